/*
 * Runs the game's main activity and connects the game engine to an aggregated login/pay SDK
 * (JuHeSdk), analytics and push plugins, and sharing. onCreate registers a battery receiver,
 * caches the Wi-Fi IP address and starts SDK initialization unless the launching intent already
 * reports it done. Each lifecycle callback is forwarded to JuHeSdk. The public methods start SDK
 * work on the main thread through mHandler or runOnUiThread, and send results back to the game on
 * the GL thread through mLittleHelper. initOk gates login, and the role fields stored by
 * sendGameInfo are read later by pay.
 */
package org.cocos2dx.lua;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.zenvomex.littlegame.LittleGameHelper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.gartavia.callback.OnAppExitCallBack;
import com.gartavia.callback.OnInitCallBack;
import com.gartavia.callback.OnLoginCallBack;
import com.gartavia.callback.OnPayCallBack;
import com.gartavia.juhesdk.JuHeSdk;
import com.gartavia.utils.JuHeConstants;
import com.gartavia.utils.JuHeGameData;
import com.gartavia.utils.JuHePayInfo;
import com.gartavia.utils.JuHeUserInfo;
import com.tencent.bugly.crashreport.CrashReport;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;

import sdk.panggame.ui.android.pgmp2sdk.Pgmp2Sdk;

import user.sdk.thirdparty.igaworks.IGAWroksPlugin;
import user.sdk.thirdparty.sns.facebook.PgpFaceBook;
import user.sdk.thirdparty.sns.naver.PgpNaver;

public class Splash2Activity extends Cocos2dxActivity 
{
    /**
     * Set to the running activity at the end of onCreate, so it stays null until the first
     * onCreate finishes.
     */
    public static Splash2Activity instance = null;
    public Handler mHandler = new Handler();
    static String hostIPAdress = "0.0.0.0";
    LittleGameHelper mLittleHelper = new LittleGameHelper();
    /**
     * Reset to false by enterRoom; enableMic reads it only to decide whether to log a warning.
     */
    boolean mEnterin =false;
    String mUid = "";
    String mNickname = "";
    String mRoomId = "";

    /**
     * Seconds value supplied by setCreateTime and sent as the role creation time with every
     * game-data submission; it stays 0 until setCreateTime is called.
     */
    private int createRoleTime = 0;
    private boolean isBuy = false;

    public static final boolean IS_BUY = false;
    public String mActionType="0";

    private Activity pgmp2SdkCurAct=null;
    /**
     * Becomes true when the launching intent carries "init"="ok" or when the SDK's init success
     * callback fires; login starts initialization instead of logging in while it is false.
     */
    private boolean initOk=false;
    /**
     * Kept so onDestroy can dismiss a still-showing failure dialog rather than leave its window
     * attached to a destroyed activity.
     */
    private AlertDialog initFailedDialog;
    /**
     * The role_* and server_* strings are filled only by sendGameInfo and copied into every pay
     * request, so they stay null until sendGameInfo has run once.
     */
    private String role_id;
    private String role_name;
    private String role_level;
    private String server_id;
    private String server_name;

    /**
     * Replaced with a new manager on every shareToFacebook call and registered with the share
     * dialog under SHARE_REQUEST_CODE.
     */
    private CallbackManager callBackManager;
    private BatteryReceiver batteryReceiver;
    public static final int SHARE_REQUEST_CODE = 10010;

    private final String URL = "http://www.39sdk.com/";

    private String userId = "";
    private String accessToken = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        getHashKey();
        Log.i("dddddddddd", sHA1(this));
        IntentFilter iFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        batteryReceiver = new BatteryReceiver();
        registerReceiver(batteryReceiver, iFilter);
        // Reads the Wi-Fi address once; later network changes do not update hostIPAdress.
        hostIPAdress = getHostIpAddress();
        String isInit = getIntent().getStringExtra("init");
        // A yoda-style equals so a missing extra (null) leaves initOk false instead of throwing.
        if ("ok".equals(isInit)) {
            initOk = true;
        }

        Log.i("app-init-log:", "start game activity" + initOk);

        if (initOk == false){
            // Initialization is posted to the UI thread and finishes asynchronously, so onCreate
            // returns before initOk can become true through the callback.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JuHeSdk.getInstance().doJuHeInit(Splash2Activity.this, new OnInitCallBack() {
                        @Override
                        public void onInitSuccess(JSONObject resultObj) {
                            Log.d("juhe", "juhe sdk init result = " + resultObj.toString());
                            initOk = true;
                            Toast.makeText(Splash2Activity.this, "초기화 성공", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onInitFailed(String result, String errCode, String resultMsg) {
                            //강제로 종료 프로세스 호출
                            AlertDialog.Builder ad = new AlertDialog.Builder(Splash2Activity.this);
                            ad.setTitle("초기화 실패");
                            ad.setMessage("게임을 종료하시겠습니까?");
                            // Confirming finishes the activity and then kills the whole process,
                            // so no later lifecycle work is guaranteed to run.
                            ad.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Splash2Activity.this.finish();
                                    android.os.Process.killProcess(android.os.Process.myPid());
                                }
                            });

                            // The cancel button only dismisses the dialog; initOk stays false, so
                            // the next login call retries initialization.
                            ad.setNegativeButton("취소", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });

                            ad.create();
                            initFailedDialog = ad.show();
                        }

                    });
                }
            });
        }

        mLittleHelper.setActivityInstance(this);
        mLittleHelper.setLittleGame(this);

        instance = this;
        pgmp2SdkCurAct = this;
        PushManager.clearNotification(this);

    }

    /**
     * Builds the first signing certificate's SHA-1 fingerprint as upper-case hex pairs joined by
     * colons, and returns null if the package or algorithm is unavailable.
     */
    public static String sHA1(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] cert = info.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < publicKey.length; i++) {
                // Masking with 0xFF turns a negative byte into 0..255; a byte 0x0A gives "a",
                // upper-cased to "A" and padded to "0A" on the next line.
                String appendString = Integer.toHexString(0xFF & publicKey[i])
                        .toUpperCase(Locale.US);
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            String result = hexString.toString();
            // Drops the trailing colon; a 20-byte digest yields 20*2 hex digits plus 19 colons, 59
            // characters in all.
            return result.substring(0, result.length() - 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Logs a Base64 SHA digest of every signing signature; Base64.DEFAULT adds a line break to
     * each value. A missing package or algorithm is silently ignored.
     */
    public void getHashKey(){
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : packageInfo.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.i("cccccccccc", "KeyHash:" + Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {

        }
    }


    /**
     * Inner class, so it reaches mLittleHelper of the enclosing activity; it is registered in
     * onCreate and unregistered in onDestroy.
     */
    class BatteryReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                int level = intent.getIntExtra("level", 0);
                int scale = intent.getIntExtra("scale", 100);
                // The cast forces float division: level 45 with scale 100 gives 0.45 rather than
                // integer 0.
                float percent = (float) level / scale;
                mLittleHelper.setBattleryPower(percent);
            }
        }
    }

    //判断是否有网络连接
    private boolean isNetworkConnected() {
        // Only Wi-Fi and, where the platform defines it, Ethernet count as connected; an active
        // mobile connection returns false.
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr != null) {
            NetworkInfo info = connMgr.getActiveNetworkInfo();
            List<Integer> networkTypes = new ArrayList<Integer>();
            networkTypes.add(ConnectivityManager.TYPE_WIFI);
            try {
                // 通过反射获取TYPE_ETHERNET
                int typeEthernet = ConnectivityManager.class.getDeclaredField("TYPE_ETHERNET").getInt(null);
                networkTypes.add(typeEthernet);
            } catch (NoSuchFieldException nsfe) {

            } catch (IllegalAccessException iae) {
                throw new RuntimeException(iae);
            }
            if (info != null && networkTypes.contains(info.getType())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取当前手机IP地址
     */
    public String getHostIpAddress(){
        WifiManager wifiManager = (WifiManager) this.getSystemService(WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // The address comes packed with its first octet in the lowest byte; for example 0x0101A8C0
        // unpacks to 192.168.1.1. With no Wi-Fi connection it yields 0.0.0.0.
        int i = wifiInfo.getIpAddress();
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "." + (i >> 24 & 0xFF);
    }

    public static String getLocalIpAddress() {
        return hostIPAdress;
    }

    /**
     * 隐藏虚拟按键
     */

    @SuppressLint("NewApi")
    protected void hideBottomUIMenu() {
        // Above API 11 and below 19 only the navigation bar is hidden; from 19 on the status bar
        // is hidden too and immersive-sticky mode applies. API 11 and lower are left untouched.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {    // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            View decorView = getWindow().getDecorView();
            // hide navbar and status bar
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to JuHeSdk after the base class has handled it.
        JuHeSdk.getInstance().onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onResume() {
        super.onResume();
        JuHeSdk.getInstance().onResume();
        IGAWroksPlugin.getInstance().onResume(this);
        // Hides the system bars again each time the activity comes back to the foreground.
        Splash2Activity.this.hideBottomUIMenu();
    }


    @Override
    protected void onPause() {
        super.onPause();
        JuHeSdk.getInstance().onPause();
        IGAWroksPlugin.getInstance().onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        JuHeSdk.getInstance().onRestart();
    }


    @Override
    protected void onStart() {
        // Clears pending notifications before the activity becomes visible; onStop shows one when
        // it leaves the screen, so the two calls form a pair.
        PushManager.clearNotification(this);
        super.onStart();
        JuHeSdk.getInstance().onStart();
    }

    @Override
    protected void onStop() {
        PushManager.showNotification(this);
        super.onStop();
        JuHeSdk.getInstance().onStop();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        JuHeSdk.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        // Dismisses a failure dialog left open, then unregisters the battery receiver registered
        // in onCreate; both happen before super.onDestroy.
        if(initFailedDialog != null){
            initFailedDialog.dismiss();
        }
        unregisterReceiver(batteryReceiver);

        super.onDestroy();

        JuHeSdk.getInstance().onDestroy();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        JuHeSdk.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private static native boolean nativeIsLandScape();

    private static native boolean nativeIsDebug();

    public void reLogin(final int isOK, final int status) {
    }

    /**
     * Only the two known tags change anything; other tags are ignored, and a null tag throws
     * NullPointerException from equals.
     */
    public void addPush(String tag, String content, int interval, int hour, int min) {

        // Enables the day or night push channel and sets the same icon for both kinds of push.
        if (tag.equals("kor_all_push_tag")){
            IGAWroksPlugin.getInstance().pushEnable(true);
            IGAWroksPlugin.getInstance().setPushIcon("push_icon", "push_icon");
        } else if (tag.equals("kor_all_push_tag_night")) {
            IGAWroksPlugin.getInstance().nightPushEnable(true);
            IGAWroksPlugin.getInstance().setPushIcon("push_icon", "push_icon");
        }
    }

    /**
     * Mirror of addPush: turns off the channel the tag names and leaves the push icon as set.
     */
    public void removePush(String tag) {

        if (tag.equals("kor_all_push_tag")){
            IGAWroksPlugin.getInstance().pushEnable(false);
        } else if (tag.equals("kor_all_push_tag_night")) {
            IGAWroksPlugin.getInstance().nightPushEnable(false);
        }

    }

    public void onSelectImage(String pathExternalPublicDir) {
        final String path = pathExternalPublicDir;
        Log.i("devtest path:",pathExternalPublicDir);
        // Hands the path to the game helper on the GL thread so game code runs on the engine's own
        // thread.
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                mLittleHelper.onSelectImage(path);
            }
        });
    }

    public void enableSpeaker(boolean enable) {
    }


    public void login(final int type) {
        // While uninitialized, login only starts SDK initialization and returns without logging
        // in; the caller must call login again after initialization succeeds.
        if(initOk == false){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JuHeSdk.getInstance().doJuHeInit(Splash2Activity.this, new OnInitCallBack() {
                        @Override
                        public void onInitSuccess(JSONObject resultObj) {
                            Log.d("juhe", "juhe sdk init result = " + resultObj.toString());
                            initOk = true;
                            Toast.makeText(Splash2Activity.this, "초기화 성공", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onInitFailed(String result, String errCode, String resultMsg) {
                            //강제로 종료 프로세스 호출
                            AlertDialog.Builder ad = new AlertDialog.Builder(Splash2Activity.this);
                            ad.setTitle("초기화 실패");
                            ad.setMessage("게임을 종료하시겠습니까?");
                            ad.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Splash2Activity.this.finish();
                                    android.os.Process.killProcess(android.os.Process.myPid());
                                }
                            });

                            ad.setNegativeButton("취소", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });

                            ad.create();
                            // Stored in initFailedDialog so onDestroy can dismiss it; this replaces
                            // any dialog stored by the init in onCreate.
                            initFailedDialog = ad.show();
                        }

                    });
                }
            });
            return;
        }

        // Login is posted to the main thread through mHandler.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.d("devtest","step 0");

                JuHeSdk.getInstance().doJuHeLogin(new OnLoginCallBack() {

                    @Override
                    public void onLoginSuccess(JuHeUserInfo userInfo) {
                        // Token and user id are copied into final locals so the GL-thread runnable
                        // below can capture them.
                        final String token = userInfo.getJuhe_token();
                        final String user_id = userInfo.getJuhe_userid();

                        runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.d("devtest","user_id:" + user_id);
                                // Status 0 plus token and user id reach the game on the GL thread;
                                // the three trailing arguments are always empty strings here.
                                mLittleHelper.loginCallback(0, token, user_id, "", "", "");
                                Log.d("devtest","step 1");
                            }
                        });
                        Log.d("devtest","step 2");
                        // Runs on the callback's thread right after posting the GL work, so these
                        // UI steps do not wait for the game to handle the login.
                        Splash2Activity.this.hideBottomUIMenu();
                        PgpNaver.getInstance().openNaverCafeApp();
                        Log.d("devtest","step 3");
                    }

                    @Override
                    public void onLoginFailed(String result, String errCode,
                                              String resultMsg) {
                        // A failed login is only logged; the game gets no callback, so it must
                        // handle the lack of a reply itself.
                        Log.d("devtest","step 4 errorCode:" + result + " errorMsg:" + errCode + " errorExt:" + resultMsg);
                    }

                    @Override
                    public void onLogoutSuccess(String arg0) {
                        Log.d("devtest","step 5");
                        // A logout reported by the SDK clears the game's session on the GL thread.
                        runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                mLittleHelper.clearSessionCallback();
                            }
                        });
                    }
                });
            }
        });
    }

    public void clearSession() {
    }

    public void logout() {
            // A Timer thread cannot touch views, so after one second it posts the bar-hiding back
            // to the main thread through mHandler.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Splash2Activity.this.hideBottomUIMenu();
                        }
                    });
                }

            }, 1000);
                // The exit request is posted at once, so the SDK exit flow starts about a second
                // before the delayed bar-hiding runs.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The SDK picks one branch: GameExit asks the game to show its own confirm
                        // dialog, while ChannelSDKExit means the exit was already confirmed inside
                        // the SDK.
                        JuHeSdk.getInstance().doJuHeAppExit(new OnAppExitCallBack() {
                            @Override
                            public void GameExit() {
                                AlertDialog.Builder ad = new AlertDialog.Builder(Splash2Activity.this);
                                ad.setTitle("게임종료！");
                                ad.setMessage("게임을 종료하시겠습니까?");
                                ad.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Splash2Activity.this.finish();
                                        android.os.Process.killProcess(android.os.Process.myPid());
                                    }
                                });

                                ad.setNegativeButton("취소", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Cancelling closes the dialog and hides the system bars
                                        // the dialog may have revealed.
                                        Splash2Activity.this.hideBottomUIMenu();
                                    }
                                });

                                ad.create();
                                ad.show();
                            }
                            @Override
                            public void ChannelSDKExit() {
                                // Finishes the activity at once and kills the process a second
                                // later on a Timer thread, giving the finish time to proceed.
                                Splash2Activity.this.finish();
                                new Timer().schedule(new TimerTask() {
                                    @Override
                                    public void run() {

                                        android.os.Process.killProcess(android.os.Process.myPid());
                                        System.exit(0);
                                    }
                                }, 1000);
                            }

                        });

                    }
                });
    }

    public void openPage(String type) {
    }

    public void active(String event) {
    }

    /**
     * product_code must split on "_" into at least six parts; for "a_b_c_d_e_f" the product name
     * and description become "d" and the extra field becomes "a_b_c_e_f". Fewer parts throw
     * ArrayIndexOutOfBoundsException.
     */
    public void pay(double pay_number, String pay_unit, String vip_name, String currency_name, String product_code, String pay_code, String product_name, int currency_number) {

        String mstr = product_code;
        String[] strArr = mstr.split("_");
        String bbbb = strArr[3];

        final JuHePayInfo payInfo = new JuHePayInfo();
        payInfo.setProductName(bbbb);
        payInfo.setProductId(pay_code);
        payInfo.setCpOrderId(vip_name);
        payInfo.setProductDesc(bbbb);
        /*利用int强制对以上获取的数值进行取整计算*/
        payInfo.setProductPrice(String.valueOf((new Double(pay_number).intValue())));
        payInfo.setProductNumber("1");
        payInfo.setExtra(strArr[0] + "_" + strArr[1] + "_" + strArr[2] + "_" + strArr[4] + "_" + strArr[5]);
        // Role and server values come from the last sendGameInfo call and are null before it.
        payInfo.setRoleId(role_id);
        payInfo.setRoleName(role_name);
        payInfo.setRoleLevel(role_level);
        payInfo.setServerId(server_id);
        payInfo.setServerName(server_name);
        // The pay request runs on the main thread, and both outcomes are passed back to the game
        // on the GL thread as 1 for success and 0 for failure.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                JuHeSdk.getInstance().doJuHePay(payInfo, new OnPayCallBack() {

                    @Override
                    public void onPaySuccess(String resultMsg) {
                        Log.d("kxd", "Demo pay success , msg = " + resultMsg);
                        runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                mLittleHelper.payCallback(1); // 成功
                            }
                        });
                    }

                    @Override
                    public void onPayFailed(String result, String errCode, String resultMsg) {
                        Log.d("kxd", "Demo pay failed, errorcode = " + result + ", errorMsg = " + errCode);
                        runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                mLittleHelper.payCallback(0);// 失败
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * openCamera and openPhoto start the same ImageviewActivity and differ only in the "type"
     * extra: 1 here, 2 in openPhoto.
     */
    public void openCamera() {
        Intent intent = new Intent();
        intent.setClass(Splash2Activity.this, ImageviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void openPhoto() {
        Intent intent = new Intent();
        intent.setClass(Splash2Activity.this, ImageviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void openWebPay(int exchangeId) {
    }

    public void showFloat() {
        Pgmp2Sdk.getInstance().openCSCenterAcitivity();
    }

    public void loginStatistic(String userName) {
    }

    /**
     * The userName argument is ignored; each call sends the same first-time event.
     */
    public void create(String userName) {
        Log.i("app-pay-tag:", "---First_Charge---");
        IGAWroksPlugin.getInstance().firstTimeExperience("First_Charge");
    }

    public void level(int level, String userName) {

        String l = String.valueOf(level);
        Log.i("app-init-log:", "VIP_level" + l);

        // Event name is "VIP_" plus the level, for example level 3 sends "VIP_3".
        IGAWroksPlugin.getInstance().firstTimeExperience("VIP_" + l);

    }

    /**
     * Stores the role and server as strings for later pay requests, then reports a role login to
     * the SDK with no result callback.
     */
    public void sendGameInfo(int roleId, String roleName, int level, int serverId, String serverName) {
        role_id =""+roleId;
        role_name =roleName;
        role_level =""+level;
        server_id =""+serverId;
        server_name =serverName;

        JuHeGameData gameData = new JuHeGameData();
        gameData.setRoleCreateTime(Integer.toString(createRoleTime));
        gameData.setRoleId(role_id);
        gameData.setRoleLevel(String.valueOf(level));
        gameData.setRoleName(role_name);
        gameData.setServerId(String.valueOf(serverId));
        gameData.setServerName(serverName);
        JuHeSdk.getInstance().doJuHeSubmitGameData(gameData, JuHeConstants.JUHE_DATA_ROLE_LOGIN, null);
    }

    /**
     * Same report as sendGameInfo but tagged as role creation, and the role fields stay unchanged,
     * so pay keeps using the last sendGameInfo values.
     */
    public void createRole(int roleId, String roleName, int level, int serverId, String serverName) {
        JuHeGameData gameData = new JuHeGameData();
        gameData.setRoleCreateTime(Integer.toString(createRoleTime));
        gameData.setRoleId(String.valueOf(roleId));
        gameData.setRoleLevel(String.valueOf(level));
        gameData.setRoleName(roleName);
        gameData.setServerId(String.valueOf(serverId));
        gameData.setServerName(serverName);
        JuHeSdk.getInstance().doJuHeSubmitGameData(gameData, JuHeConstants.JUHE_DATA_CREATE_ROLE, null);
    }

    public void levelUp(int roleId, String roleName, int level, int serverId, String serverName) {
        // Only levels up to 150 send a first-time event; level 151 skips it but still logs the
        // level event and submits level-up data.
        if(level <= 150)
        IGAWroksPlugin.getInstance().firstTimeExperience("level_" + String.valueOf(level));

        //加入FaceBook计量水平
        PgpFaceBook.getInstance().logLevelEvent(level);

        JuHeGameData gameData = new JuHeGameData();
        gameData.setRoleCreateTime(Integer.toString(createRoleTime));
        gameData.setRoleId(String.valueOf(roleId));
        gameData.setRoleLevel(String.valueOf(level));
        gameData.setRoleName(roleName);
        gameData.setServerId(String.valueOf(serverId));
        gameData.setServerName(serverName);
        JuHeSdk.getInstance().doJuHeSubmitGameData(gameData, JuHeConstants.JUHE_DATA_ROLE_LEVELUP, null);
    }

    /**
     * Must be called before the game-data methods for them to send a real creation time instead of
     * 0.
     */
    public void setCreateTime(int time) {
        createRoleTime = time;
    }

    /**
     * Stores the room identity for getTT and marks the room as not yet entered.
     */
    public void enterRoom(String uid, String nickname, String roomId) {
        mUid = uid;
        mNickname = nickname;
        mRoomId = roomId;

        mEnterin = false;
    }

    public void exitRoom() {

    }

    public void enableMic(boolean enable) {
        if (!mEnterin){
            Log.i("enableMic", " 未成功进入实时语音房间 ");
        }
    }

    /**
     * Fills the two placeholders as-is, with no escaping; mUid "42" and mNickname "abc" give
     * {"uid":"42","nickname":"abc"}.
     */
    private String getTT(){

        String tt = "{\"uid\":\"{uid}\",\"nickname\":\"{nickname}\"}";
        tt = tt.replace("{uid}",mUid).replace("{nickname}",mNickname);
        return tt;
    }

    /**
     * The clipboard must be written on the UI thread, so the write is posted there; str is final
     * so the runnable can capture it.
     */
    public void copyToClipboard(final String str) {
        try {
            Splash2Activity.this.runOnUiThread(new Runnable() {
                @SuppressLint("NewApi")
                @SuppressWarnings("deprecation")
                @Override
                public void run() {
                    Context context = Cocos2dxActivity.getContext();
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Copied Text", str);
                    clipboard.setPrimaryClip(clip);
                }
            });
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a share dialog for this activity and only reports successful shares to the game;
     * cancel and error callbacks do nothing.
     */
    public void shareToFacebook(String title) {
        ShareDialog shareDialog  = new ShareDialog(Splash2Activity.this);
        callBackManager = CallbackManager.Factory.create();
        shareDialog.registerCallback(callBackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                mLittleHelper.onShareSuccess();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
            }
        }, SHARE_REQUEST_CODE);

        // 创建 ShareLinkContent
        ShareLinkContent.Builder linkBuilder = new ShareLinkContent.Builder();
        linkBuilder.setContentDescription("测试")
                .setContentTitle(title)
                .setContentUrl(Uri.parse("http://www.share-site.example/"))
                .setImageUrl(Uri.parse("icon.png"));

        ShareLinkContent content = linkBuilder.build();
        // canShow is checked first, so when the dialog cannot present link content the call
        // returns quietly without sharing.
        if (shareDialog.canShow(content)) {
            shareDialog.show(content);
        }
    }
}
