package com.gartavia.callback;

/**
 * Response body of a JuHe web request.
 */
public interface JuHeWebResult {

	/**
	 * Runs on the UI thread with the response body, or "fail" when the request fails.
	 */
	public void result(String result);

}
