package cn.zenvomex.littlegame;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lua.Splash2Activity;

/**
 * Java-side bridge for the Cocos2d-x game: instance methods forward to the attached
 * Splash2Activity, and the native methods carry results back to native code.
 */
public class LittleGameHelper extends Cocos2dxActivity {
	
	public native void loginCallback(int state, String openId, String timeStamp, String mac,
			String idfa, String appNotBundleId);
	public native void reLoginCallback(int state);
	public native void payCallback(int state);
	public native void onShareSuccess();
	public static Activity mActivity;
	public static Activity mActivityInstance;
	private Splash2Activity mLittleGame;
	float mBatteryPower = 0;
	
	public LittleGameHelper() {
		// Each new instance overwrites the static reference, so getActivityInstance always returns
		// the most recently constructed helper.
		mActivity = this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
	}

    /**
     * Must be called before getMacAddress, which dereferences mActivityInstance without a null
     * check.
     */
    public void setActivityInstance(Activity instance) {
        mActivityInstance = instance;
    }
    
    /**
     * Every forwarding method below dereferences mLittleGame, so this must be set before any of
     * them is called or they throw NullPointerException.
     */
    public void setLittleGame(Splash2Activity lgame) {
    	mLittleGame = lgame;
    }

    /**
     * Returns mActivity, the helper itself, not the value stored by setActivityInstance.
     */
    public static Object getActivityInstance() {
        return mActivity;
    }
	
	public void initSdk() {
		
	}

    @SuppressLint("MissingPermission")
	public static String getMacAddress() {
        String mac = null;
        WifiManager wifiManager = (WifiManager) mActivityInstance.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        mac = info.getMacAddress();
        // The constant address is rejected along with null and empty values, so only a
        // real-looking address returns here; otherwise the device id is tried.
        if (mac != null && mac.length() > 0 && !"02:00:00:00:00:00".equals(mac)) return mac;
        TelephonyManager telephonyManager = (TelephonyManager) mActivityInstance.getSystemService(Context.TELEPHONY_SERVICE);
        // Kept as the result if getDeviceId throws, so the method never returns null from this
        // path.
        mac = "IMEI: CAN NOT GET IMEI";
        try {
            // Any exception, including a missing permission, is swallowed and the placeholder
            // above is returned.
            mac = "IMEI:" +  telephonyManager.getDeviceId();
        } catch (Exception e) {
        }
        return mac;
    }

    public void setBattleryPower(float b){
    	mBatteryPower = b;
    }
    
    public float getBatteryPower(){
    	return mBatteryPower;
    }
	
	public void login(int type) {
		this.mLittleGame.login(type);
	}
    
    public void pay(double price, String productName, String productNamePri, String productDesc,
			String cpOrderId, String sid, String notifyUrl, int buyCount){
    	this.mLittleGame.pay(price, productName, productNamePri, productDesc, 
    			cpOrderId,sid, notifyUrl, buyCount);
    }
    
	public void reLogin(int type, int score) {
		this.mLittleGame.reLogin(type, score);
	}
    
    public void logout(){
    	this.mLittleGame.logout();
    }
    
    public void showFloat() {
    	this.mLittleGame.showFloat();
    }
    
    public void active(String url) {
    	this.mLittleGame.active(url);
    }
    
    public void create(String url) {
    	this.mLittleGame.create(url);
    }
    
    public void loginStatistic(String url) {
    	this.mLittleGame.loginStatistic(url);
    }
    
    public void level(int level, String url) {
    	this.mLittleGame.level(level, url);
    }
    
    public void clearSession() {
    	this.mLittleGame.clearSession();
    }
    public void openPage(String url){
    	this.mLittleGame.openPage(url);
    }
    
    public void sendGameInfo(int sid, String roleName, int roleLevel, int  viplevel, String unionName){
    	this.mLittleGame.sendGameInfo(sid, roleName, roleLevel, viplevel, unionName);
    }
    
    public void createRole(int sid, String roleName, int roleLevel, int  viplevel, String unionName){
    	this.mLittleGame.createRole(sid, roleName, roleLevel, viplevel, unionName);
    }
    
    public void levelUp(int sid, String roleName, int roleLevel, int  viplevel, String unionName){
    	this.mLittleGame.levelUp(sid, roleName, roleLevel, viplevel, unionName);
    }
    
    public void setCreateTime(int createTime){
    	this.mLittleGame.setCreateTime(createTime);
    }
    
    public void openWebPay(int userId){
    	this.mLittleGame.openWebPay(userId);
    }
    
    public void openCamera(){
    	this.mLittleGame.openCamera();
    }
    
    public void openPhoto(){
    	this.mLittleGame.openPhoto();
    }
    
    public void enterRoom(String roomId, String nickName, String gamePlayName){
    	this.mLittleGame.enterRoom(roomId, nickName, gamePlayName);
    }
    
    public void exitRoom(){
    	this.mLittleGame.exitRoom();
    }
    
    /**
     * Native side passes 1 for on; any other value, including 2, means off.
     */
    public void enableMic(int mFlag){
    	this.mLittleGame.enableMic(mFlag==1);
    }
    
    public void enableSpeaker(int mFlag){
    	this.mLittleGame.enableSpeaker(mFlag==1);
    }
    
    public void addPush(String title, String content, int begin_h, int begin_m, int len_hour){
    	this.mLittleGame.addPush(title, content, begin_h, begin_m, len_hour);
    }
    
    public void removePush(String title){
    	this.mLittleGame.removePush(title);
    }
    
    public void copyToClipboard(String url){
    	this.mLittleGame.copyToClipboard(url);
    }
    
    public void shareToFacebook(String info){
    	this.mLittleGame.shareToFacebook(info);
    }
    
    //拍照回调
    public native void onSelectImage(String path);
    
    public native void micCallback(String state);
    
    public native void clearSessionCallback();
    
    /**
     * Builds the main expansion file path, e.g. versionCode 12 and package a.b give
     * "<external>/Android/obb/a.b/main.12.a.b.obb".
     */
    public static String getPath() { // 取得obb文件地址
		String path = Environment.getExternalStorageDirectory().getPath()
				+ "/Android/obb/";
		String packageName = getContext().getPackageName();
		path += packageName + "/";
		try {
			PackageInfo pInfo = getContext().getPackageManager()
					.getPackageInfo(packageName, 0);
			String ver = pInfo.versionCode + "";
			path += "main." + ver + "." + packageName + ".obb";
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return path;
	}
    
}
