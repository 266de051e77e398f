package com.gartavia.container;

import android.app.Activity;
import android.content.Intent;

import com.gartavia.callback.OnAppExitCallBack;
import com.gartavia.callback.OnChannelLoginCallback;
import com.gartavia.callback.OnInitCallBack;
import com.gartavia.callback.OnLogoutCallBack;
import com.gartavia.callback.OnPayCallBack;
import com.gartavia.callback.OnRoleLoginCallBack;
import com.gartavia.utils.JuHeGameData;
import com.gartavia.utils.JuHePayInfo;

/**
 * A channel's SDK as JuHeSdk drives it.
 */
public interface IContainer {

	/**
	 * Called from doJuHeInit after the current activity is stored; a null result object becomes an
	 * empty one there.
	 */
	public void doChannelInit(Activity activity, OnInitCallBack icb);

	public void doChannelShowGameCenter();

	public void doChannelShowFloat();

	public void doChannelShowFloat(Activity activity);

	public void doChannelHideFloat();

	public void doChannelSwitchAccount(OnLogoutCallBack cb);

	public void doChannelLogin(OnChannelLoginCallback lcb);

	public void doChannelLogout(OnLogoutCallBack cb);

	public String getChannelSdkVersion();

	/**
	 * info already holds a fresh JuHe order id when it comes from doJuHePay.
	 */
	public void doChannelPay(JuHePayInfo info, OnPayCallBack cb);

	/**
	 * type is passed through from JuHeSdk unchanged, as in the JuHeConstants values.
	 */
	public void doChannelSubmitGameData(JuHeGameData data, String type, OnRoleLoginCallBack cb);

	public void onActivityResult(int requestCode, int resultCode, Intent i);

	public void doChannelAppExit(OnAppExitCallBack back);

	public void onBackPressed();

	public void onDestroy();

	public void onNewIntent(Intent intent);

	public void onPause();

	public void onRestart();

	public void onResume();

	public void onStart();

	public void onStop();

}
