package com.gartavia.callback;

/**
 * Result of a logout.
 */
public interface OnLogoutCallBack {

	/**
	 * Passed to the container's logout and account switch.
	 */
	public void onLogoutSuccess(String result);

}
