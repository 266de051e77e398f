package com.gartavia.callback;

import com.gartavia.utils.JuHeUserInfo;

/**
 * Result of the JuHe login, and the channel's logout after it.
 */
public interface OnLoginCallBack {

	/**
	 * Holds the channel's user id and token under JuHe names.
	 */
	public void onLoginSuccess(JuHeUserInfo userInfo);

	public void onLoginFailed(String result, String errCode, String resultMsg);

	public void onLogoutSuccess(String result);

}
