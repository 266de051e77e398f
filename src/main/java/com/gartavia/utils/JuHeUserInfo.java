package com.gartavia.utils;

/**
 * The JuHe user that a login hands to the game.
 */
public class JuHeUserInfo {

	/**
	 * Filled from the channel's user id and token at login by JuHeSdk.
	 */
	private String juhe_userid;
	private String juhe_token;

	public String getJuhe_userid() {
		return juhe_userid;
	}

	public void setJuhe_userid(String juhe_userid) {
		this.juhe_userid = juhe_userid;
	}

	public String getJuhe_token() {
		return juhe_token;
	}

	public void setJuhe_token(String juhe_token) {
		this.juhe_token = juhe_token;
	}

}
