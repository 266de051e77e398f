package com.gartavia.callback;

import org.json.JSONObject;

/**
 * Result of the JuHe SDK init.
 */
public interface OnInitCallBack {

	/**
	 * JuHeSdk hands the game an empty object here, never null.
	 */
	public void onInitSuccess(JSONObject resultObj);

	public void onInitFailed(String result, String errCode, String resultMsg);

}
