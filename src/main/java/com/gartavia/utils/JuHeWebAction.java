package com.gartavia.utils;

import android.os.Handler;
import android.os.Looper;

import com.gartavia.callback.JuHeWebResult;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts form data to a web address off the UI thread and hands the response body back on it.
 */
public class JuHeWebAction {

	/** Handed back when the request fails; never "success". */
	private static final String FAIL = "fail";

	private static final JuHeWebAction instance = new JuHeWebAction();

	/**
	 * Bound to the main looper, so results reach the UI thread whatever thread called
	 * doPostAction.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static JuHeWebAction getInstance() {
		return instance;
	}

	public void doPostAction(final String url, final String postData, final JuHeWebResult result) {
		// A new thread per request keeps the network call off the UI thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Never null: either the body or FAIL.
				final String body = post(url, postData);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						result.result(body);
					}
				});
			}
		}).start();
	}

	private static String post(String url, String postData) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// 10 s each to connect and to read, so a dead host yields FAIL within about 20 s.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = conn.getOutputStream()) {
				out.write(postData.getBytes("utf-8"));
			}
			// A status of 400 or more makes getInputStream throw, so error pages come back as
			// FAIL.
			try (InputStream in = conn.getInputStream()) {
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) != -1;) {
					body.write(buf, 0, n);
				}
				return body.toString("utf-8");
			}
		} catch (Exception e) {
			e.printStackTrace();
			return FAIL;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

}
