package com.gartavia.callback;

/**
 * Result of a payment.
 */
public interface OnPayCallBack {

	/**
	 * JuHeSdk hands this straight to the container, so each channel decides when it runs.
	 */
	public void onPaySuccess(String resultMsg);

	public void onPayFailed(String result, String errCode, String resultMsg);

}
