package com.gartavia.callback;

/**
 * Result of logging in after creating a role.
 */
public interface OnRoleLoginCallBack {

	/**
	 * 创建角色登陆失败回调
	 * 
	 * @param loginBack
	 *            创建角色回调后返回的结果
	 */
	public void onRoleLoginFailed(String loginBack);

	/**
	 * 创建角色登陆成功回调
	 * 
	 * @param loginBack
	 *            创建角色回调后返回的结果
	 */
	public void onRoleLoginSuccess(String loginBack);

}
