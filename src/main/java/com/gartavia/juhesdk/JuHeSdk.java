package com.gartavia.juhesdk;

import android.app.Activity;
import android.content.Intent;

import com.gartavia.callback.OnAppExitCallBack;
import com.gartavia.callback.OnChannelLoginCallback;
import com.gartavia.callback.OnInitCallBack;
import com.gartavia.callback.OnLoginCallBack;
import com.gartavia.callback.OnPayCallBack;
import com.gartavia.callback.OnRoleLoginCallBack;
import com.gartavia.container.IContainer;
import com.gartavia.container.JuHeSdkContainer_PangSky;
import com.gartavia.utils.ChannelUserInfo;
import com.gartavia.utils.JuHeGameData;
import com.gartavia.utils.JuHePayInfo;
import com.gartavia.utils.JuHeUserInfo;

import java.util.UUID;

import org.json.JSONObject;

/**
 * The JuHe SDK as the game calls it: each call is handed to the channel's container.
 */
public class JuHeSdk {

	/**
	 * Built with the class, so getInstance needs no locking.
	 */
	private static final JuHeSdk instance = new JuHeSdk();

	/**
	 * Every JuHeSdk call goes to this one channel container.
	 */
	private final IContainer container = new JuHeSdkContainer_PangSky();
	/**
	 * Null until doJuHeInit, the only method that sets it.
	 */
	private Activity currentActivity;

	public static JuHeSdk getInstance() {
		return instance;
	}

	public Activity getCurrentActivity() {
		return currentActivity;
	}

	public void doJuHeInit(Activity activity, final OnInitCallBack cb) {
		currentActivity = activity;
		container.doChannelInit(activity, new OnInitCallBack() {
			@Override
			public void onInitSuccess(JSONObject resultObj) {
				// Callers may read the object without a null check; a null from the container
				// becomes {}.
				cb.onInitSuccess(resultObj == null ? new JSONObject() : resultObj);
			}

			@Override
			public void onInitFailed(String result, String errCode, String resultMsg) {
				cb.onInitFailed(result, errCode, resultMsg);
			}
		});
	}

	public void doJuHeLogin(final OnLoginCallBack cb) {
		container.doChannelLogin(new OnChannelLoginCallback() {
			@Override
			public void onLoginSuccess(ChannelUserInfo channelUser) {
				// Only the id and token carry over; the channel's device id and name are not
				// passed on.
				JuHeUserInfo userInfo = new JuHeUserInfo();
				userInfo.setJuhe_userid(channelUser.getChannel_userid());
				userInfo.setJuhe_token(channelUser.getChannel_token());
				cb.onLoginSuccess(userInfo);
			}

			@Override
			public void onLoginFailed(String result, String errCode, String resultMsg) {
				cb.onLoginFailed(result, errCode, resultMsg);
			}

			@Override
			public void onLogoutSuccess(String result) {
				cb.onLogoutSuccess(result);
			}
		});
	}

	public void doJuHePay(JuHePayInfo info, OnPayCallBack cb) {
		// A fresh 32-character hex id on every call, replacing any id the game set: a UUID's 36
		// characters less its four dashes.
		info.setJuHeOrderId(UUID.randomUUID().toString().replace("-", ""));
		container.doChannelPay(info, cb);
	}

	public void doJuHeSubmitGameData(JuHeGameData data, String type, OnRoleLoginCallBack cb) {
		container.doChannelSubmitGameData(data, type, cb);
	}

	public void doJuHeAppExit(OnAppExitCallBack cb) {
		container.doChannelAppExit(cb);
	}

	/**
	 * These hand each activity callback to the container; the game's activity has to call them
	 * from its own.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		container.onActivityResult(requestCode, resultCode, data);
	}

	public void onResume() {
		container.onResume();
	}

	public void onPause() {
		container.onPause();
	}

	public void onRestart() {
		container.onRestart();
	}

	public void onStart() {
		container.onStart();
	}

	public void onStop() {
		container.onStop();
	}

	public void onNewIntent(Intent intent) {
		container.onNewIntent(intent);
	}

	public void onDestroy() {
		container.onDestroy();
	}

	/** The container asks for no permissions of its own, so there is nothing to hand on. */
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	}

}
