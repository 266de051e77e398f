package com.gartavia.callback;

import com.gartavia.utils.ChannelUserInfo;

/**
 * Result of the channel's login, as a container reports it.
 */
public interface OnChannelLoginCallback {

	public void onLoginSuccess(ChannelUserInfo userInfo);

	public void onLoginFailed(String result, String errCode, String resultMsg);

	/**
	 * Also reached when the channel logs the player out after a login.
	 */
	public void onLogoutSuccess(String result);

}
