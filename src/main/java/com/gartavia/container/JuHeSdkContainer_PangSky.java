package com.gartavia.container;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.util.Base64;
import android.util.Log;

import com.naver.glink.android.sdk.Glink;
import com.gartavia.callback.JuHeWebResult;
import com.gartavia.callback.OnAppExitCallBack;
import com.gartavia.callback.OnChannelLoginCallback;
import com.gartavia.callback.OnInitCallBack;
import com.gartavia.callback.OnLogoutCallBack;
import com.gartavia.callback.OnPayCallBack;
import com.gartavia.callback.OnRoleLoginCallBack;
import com.gartavia.juhesdk.JuHeSdk;
import com.gartavia.utils.ChannelUserInfo;
import com.gartavia.utils.JuHeGameData;
import com.gartavia.utils.JuHePayInfo;
import com.gartavia.utils.JuHeWebAction;
import com.gartavia.utils.JuHeXmlTools;

import lorrevex.util.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import sdk.panggame.ui.android.PgpLink;
import sdk.panggame.ui.android.pgmp2sdk.Pgmp2Sdk;
import sdk.panggame.ui.thirdparty.MAppPermission.AppPermissionUtils;
import sdk.panggame.ui.thirdparty.pay.PayPlugin;
import sdk.panggame.ui.thirdparty.pay.PurchaseVO;

import user.sdk.thirdparty.igaworks.IGAWroksPlugin;
import user.sdk.thirdparty.sns.naver.PgpNaver;

/**
 * Bridges the PangGame SDK into the JuHe container. doChannelInit registers every SDK listener
 * once, and later login, logout and pay calls only store the JuHe callbacks that those listeners
 * report to.
 */
public class JuHeSdkContainer_PangSky implements IContainer {

	private OnChannelLoginCallback lcb;
	private OnLogoutCallBack logoutcb;
	private OnPayCallBack pcb;
	private boolean isLandScape = false;
	private Activity pgmp2SdkCurAct = null;
	private Context pgmp2SdkCurCtx = null;
	private Activity activity;
	/**
	 * The most recent pay request. PurchaseSuccessListener takes the order id, price and product
	 * name from it, so a second doChannelPay before the first completes replaces them.
	 */
	private JuHePayInfo info2;
    /**
     * The last purchase passed to either purchase listener, kept so CompleteConsumeListener can
     * log it.
     */
    private PurchaseVO purchaseVO2 = null;


   
	@Override
	public void doChannelInit(final Activity activity, final OnInitCallBack icb) {
		pgmp2SdkCurAct = activity;
		pgmp2SdkCurCtx = activity;
		
		Log.d("kxd","do PangGame init");

        String value =JuHeXmlTools.readXmlMsg(JuHeSdk.getInstance().getCurrentActivity(), "juhe_config.xml", "JuHe_Landscape");
        // Only the exact text "false" selects portrait. Any other value, including "False", means
        // landscape.
        if (value.equals("false")){
            isLandScape = false;
        }else{
            isLandScape = true;
         
        }
        

        /***
     	 * 用户权限询问返回并通知开始游戏监听器
     	 */
        AppPermissionUtils.setCallBackListener(new AppPermissionUtils.CallBackListener() {
			//사용자권한 요청 후 게임시작 알림리스너
			public void OnMAppPermissionAllGrantsGameStartListener() {
				Log.i("pangsky-login-tag:","OnMAppPermissionAllGrantsGameStartListener");
			}
			
			//사용자권한 요청 후 게임대응클라이언트 시작 알림리스너
			public void OnMAppPermissionAllGrantsClientGameListener() {
				Log.i("pangsky-login-tag:","OnMAppPermissionAllGrantsClientGameListener");
			}
			
			//권한요청Activity가 정상적으로 닫힐때
			public void OnMAppPermissionActivityCloseListener() {
				Log.i("pangsky-login-tag:","OnMAppPermissionActivityCloseListener");
				// Closing the permission screen ends the app: the activity is finished and the
				// process is killed.
				activity.finish();
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});

		/***
		 * 팡게임서버 최저 버전 확인 및 로그인 처리 결과와 푸시수신여부 처리결과를 알림받는 콜백
		 */
		PgpLink.setCallBackListener(new PgpLink.CallBackListener() {
			/** 로그인결과
			 */
			public void OnLoginListener(long user_no, int tournament_flag, String nickname, int cp_flag) {
				Log.i("pangsky-login-tag:","OnLoginListener");
				// The server check URL travels in the device id field. The token is the check data
				// as UTF-8, Base64 without line breaks. If encoding fails, the token is left
				// unset.
				String url = Pgmp2Sdk.getInstance().getServerCheckTokenURL();
				String data = Pgmp2Sdk.getInstance().getServerCheckTokenData();
				ChannelUserInfo cui = new ChannelUserInfo();
				cui.setChannel_deviceid(url);
				try {
					cui.setChannel_token(new String(Base64.encode(data.getBytes("utf-8"), Base64.NO_WRAP), "utf-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				// The numeric user_no becomes the channel user id, e.g. 1024 gives "1024".
				cui.setChannel_userid(user_no + "");
				cui.setChannel_username("");
				lcb.onLoginSuccess(cui);
				//igaworks 초당 로그인 시작
				IGAWroksPlugin.getInstance().firstTimeExperience("Login");
				IGAWroksPlugin.getInstance().retention("Login");
				//igaworks 초당 로그인 종료
			}
			
			//로그아웃
			public void OnLogoutListener() {
				Log.i("pangsky-login-tag:","OnLogoutListener");
				lcb.onLogoutSuccess("success");
				// logoutcb is set only by doChannelLogout. A logout started inside the SDK reaches
				// here with it null, and the catch absorbs that.
				try {
					logoutcb.onLogoutSuccess("channel PangGamesdk logout");
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
			
			//로그인을 진행하지 않을때
			public void OnNoLoginCloseListener() {
				Log.i("pangsky-login-tag:","OnNoLoginCloseListener");
				// "-3" is used for every path where the user leaves without logging in.
				lcb.onLoginFailed("-3", "OnNoLoginCloseListener", "-3");
			}

			//약관을 동의하지 않고 로그인을 진행하지 않을때
			public void OnNoAgreeNoLoginCloseListener() {
				Log.i("pangsky-login-tag:","OnNoAgreeNoLoginCloseListener");
				lcb.onLoginFailed("-3", "OnNoAgreeNoLoginCloseListener", "-3");
			}

			
			//최초 약관동의 및 로그인 패스(항상 로그인 처리) 처리가 완료되었을때
			// >> 게임을 시작합니다.
			public void OnAllFirstAgreeNoLoginCloseListener() {
				Log.i("pangsky-login-tag:","OnAllFirstAgreeNoLoginCloseListener");
				// Once the first agreement is done, gameStart is called again to carry on to
				// login.
				Pgmp2Sdk.getInstance().gameStart();
			}
			
			//CP또는 비CP계정에 따른 Activity가 정상적으로 닫힌 경우
			public void OnCheckActivityCloseListener() {
				Log.i("pangsky-login-tag:","OnCheckActivityCloseListener");
				lcb.onLoginFailed("-3", "OnCheckActivityCloseListener", "-3");
			}

			//구성정보등 초기화(initGame)에 실패한 경우
			public void OnInitializeFailed(int reason) {
				Log.i("pangsky-init-tag:","OnInitializeFailed");
				// The SDK's int reason is not forwarded. Init failure is always reported as "-2".
				icb.onInitFailed("-2", "초기화(initGame) 실패", "");
			}

			//구성정보등 초기화(initGame)에 성공한 경우
			public void OnInitializeSuccess() {
				Log.i("pangsky-init-tag:","OnInitializeSuccess");
				icb.onInitSuccess(null);
				//igaworks 초당 게임시작 처리 시작
				IGAWroksPlugin.getInstance().setPushIcon( "push_icon" , "push_icon");//push 아이콘 설정, 파일명을 입력. (drawable폴더에 입력한 파일영역으로 이미지추가)
				IGAWroksPlugin.getInstance().firstTimeExperience("App_Start");
				IGAWroksPlugin.getInstance().retention("App_Start");
				//igaworks 초당 게임시작 처리 종료
			}
		});
		
		/***
		 * 팡게임서버 결제 관련 리스너.
		 ***/
		PayPlugin.setCallBackListener(new PayPlugin.CallBackListener() {			
			//결제가 완료되지 않은 아이템이 있는 경우
			public void NotCompleteConsumeListener(PurchaseVO item) {
				Log.d("pangsky-pay-tag:","NotCompleteConsumeListener");
				// Stored so CompleteConsumeListener can log this purchase.
				purchaseVO2=item;
	                // 서버에 등록할 결제문자열 OBJ > String으로 변환
                String json = Pgmp2Sdk.getInstance().getPayServerAuthData(item);
                String data = "";
                try {
                    // NO_WRAP keeps the Base64 text on one line. It is then URL-encoded below
                    // because '+', '/' and '=' would otherwise be misread in the form body.
                    data = new String(Base64.encode(json.getBytes("utf-8"), Base64.NO_WRAP), "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // 서버에 결제문자열 등록처리하는 URL
                String url = Pgmp2Sdk.getInstance().getPayServerURL();
                logd("NotCompleteConsumeListener:"+url);
                
                logd("NotComplete-out_trade_no="+item.getOrderId());
                logd("NotComplete-money="+item.getProduct_price());
                logd("NotComplete-data = " + data+"===end");
    
                try {
                // Only check_pay_url and pay_auth_data are URL-encoded here. The order id and
                // price are appended as they are.
                String post_data="check_pay_url="+URLEncoder.encode(url, "utf-8")+"&pay_auth_data="+URLEncoder.encode(data, "utf-8")+"&out_trade_no="+item.getOrderId()+"&money="+item.getProduct_price();
                JuHeWebAction.getInstance().doPostAction("https://pay.sdk.example/Api/Callback/pay/platform/Pangsky/package_id/197", post_data, new JuHeWebResult() {
					@Override
					public void result(String result) {
						logd("NotCompleteConsumeListener:"+result);
						  
					      // The purchase is consumed only when the server answers exactly
					      // "success". Any other reply leaves it unconsumed.
					      if(result.equals("success")){
					    	  logd("NotComplete验证成功！");
					    	  logd("NotCompleteConsumeListener:"+item.getOrderId()+"---"+item.getProduct_id()+"---"+item.getProduct_id()+"---"+item.getProduct_price()+"---"+"purchase");
					    	  IGAWroksPlugin.getInstance().purchaseCompleteLog(item.getOrderId(), 
					    			  item.getProduct_id(),item.getProduct_id(),Double.parseDouble(item.getProduct_price()),"purchase");
					    	  PayPlugin.getInstance().CallConsumePurchase(item);
							
						}else {
							logd("NotComplete验证失败！");
							// A purchase left over from an earlier session can arrive before any
							// doChannelPay in this one, so pcb may still be null here.
							if (pcb != null) {
								pcb.onPayFailed("-6", "验证失败", "");
							}
						}
						
					}
				});
                } catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			//결제완료
			public void PurchaseSuccessListener(PurchaseVO item) {
				Log.d("pangsky-pay-tag:","PurchaseSuccessListener");
				purchaseVO2=item;
                // 서버에 등록할 결제문자열 OBJ > String으로 변환
                String json = Pgmp2Sdk.getInstance().getPayServerAuthData(item);
                String data = "";
                try {
                    data = new String(Base64.encode(json.getBytes("utf-8"), Base64.NO_WRAP), "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // 서버에 결제문자열 등록처리하는 URL
                String url = Pgmp2Sdk.getInstance().getPayServerURL();
                logd("PurchaseSuccessListener:"+url);
                logd("PurchaseSuccess-out_trade_no="+info2.getJuHeOrderId());
                logd("PurchaseSuccess-money="+info2.getProductPrice());
                logd("PurchaseSuccess-data = " + data+"===end");
                
                String post_data;
                try {
                // Unlike the unfinished-purchase path, the order id and price come from the JuHe
                // pay request, not from the SDK item.
                post_data="check_pay_url="+URLEncoder.encode(url, "utf-8")+"&pay_auth_data="+URLEncoder.encode(data, "utf-8")+"&out_trade_no="+info2.getJuHeOrderId()+"&money="+info2.getProductPrice();
                JuHeWebAction.getInstance().doPostAction("https://pay.sdk.example/Api/Callback/pay/platform/Pangsky/package_id/197", post_data, new JuHeWebResult() {
					@Override
					public void result(String result) {
						logd("PurchaseSuccessListener:"+result);
						
						 
					    if(result.equals("success")){
					    	logd("PurchaseSuccess验证成功！");
							logd("PurchaseSuccessListener:"+item.getOrderId()+"---"+item.getProduct_id()+"---"+info2.getProductName()+"---"+item.getProduct_price()+"---"+"purchase");
							IGAWroksPlugin.getInstance().purchaseCompleteLog(item.getOrderId(), 
									item.getProduct_id(),info2.getProductName(),Double.parseDouble(item.getProduct_price()),"purchase");
							PayPlugin.getInstance().CallConsumePurchase(item);
							 
														
						}else {
							logd("PurchaseSuccess验证失败！");
							pcb.onPayFailed("-6", "验证失败", "");
						}
						
					}
				});
                } catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			//결제실패
			public void PurchaseFailListener(String errorMsg){
				Log.d("pangsky-pay-tag:","PurchaseFailListener");
				// The SDK's errorMsg is not passed on. Every purchase failure reports "-6".
				pcb.onPayFailed("-6", "channel PangGame pay failed", "");
			}

			//SDK최종인증 결과
			public void CompleteConsumeListener(String result){
				// String : SDK최종인증 결과
				Log.d("pangsky-pay-tag:","CompleteConsumeListener"+"-SDK最终验证结果:"+result);
				// A purchase left from an earlier session is consumed with no order of this one waiting.
				if (pcb == null) {
					return;
				}
                // The literal comes first, so a null result falls through to the failure branch.
                if("success".equals(result)){
                	// The game hears of success only after the SDK's final consume result, not
                	// when the server verification succeeds.
                	pcb.onPaySuccess("google pay success");
				        Log.d("pangsky-pay-tag:","IGAWroksPlugin-purchaseCompleteLog:"+purchaseVO2.getOrderId()+"---"+purchaseVO2.getProduct_id()+"---"+info2.getProductName()+"---"+purchaseVO2.getProduct_price()+"---"+"purchase");
						}else {
					pcb.onPayFailed("-6", result, "");
				}
           
				
			}
			
		});
		
		PgpNaver.setCallBackListener(new PgpNaver.CallBackListener() {
			//네이버 그룹 가입시 콜백메소드
			public void OnJoinedListener(long user_no, int isMember, String nickname) {
				Log.d("PgpNaver-log:", "OnJoinedListener");				
			}

			//네이버 그룹 게시글 작성시 콜백메소드
			public void OnPostedArticleListener(long user_no, int is_success, String article_serial, int level, int vip, int user_power) {
				Log.d("PgpNaver-log:", "OnPostedArticleListener");				
			}

			//네이버 그룹 게시글 댓글 작성시 콜백메소드
			public void OnPostedCommentListener(long user_no, int is_success, String comment_serial, int user_power) {
				Log.d("PgpNaver-log:", "OnPostedCommentListener");				
			}

			//네이버 CAFE 게시물에 추천(좋아요)하였을때 콜백메소드
			public void OnVotedListener(long user_no, int is_success, String survey_serial, int user_power) {
				Log.d("PgpNaver-log:", "OnVotedListener");
			}

			//스크린샷 위젯 콜백, 이미지로 글쓰기 화면을 연다
			public void setOnWidgetScreenshotClickListener(long user_no, int isCapture, String imagePath) {
				Log.d("PgpNaver-log:", "setOnWidgetScreenshotClickListener");	
				// imagePath : 갤러리에 저장된 이미지파일의 full path 문자열
				Glink.startImageWrite(activity, imagePath);
			}

			//녹화 완료 콜백, 비디오로 글쓰기 화면을 연다
			public void setOnRecordFinishListener(long user_no, int isRecord, String videoPath) {
				Log.d("PgpNaver-log:", "setOnRecordFinishListener");	
				// videoPath : 기기 폴더에 저장된 비디오파일의 full path 문자열	
				Glink.startVideoWrite(activity, videoPath);
			}
		});
		
        /**
         * 앱 버전 정보 확인하기 (Android Manifest에서 정보수집)
         */
		String google_play_app_id = JuHeXmlTools.readXmlMsg(JuHeSdk.getInstance().getCurrentActivity(), "pang_game_config.xml", "Google_Play_App_Id");
        // Stays 0 if the package lookup fails. It is passed to initPermission as a string.
        int verCode = 0;
        PackageManager pm = activity.getPackageManager();
        try {
			PackageInfo packageInfo = pm.getPackageInfo(activity.getPackageName(), 0);
			verCode = packageInfo.versionCode;
		} catch (NameNotFoundException e1) {
			e1.printStackTrace();
		}
        Log.i("pangsky-log-tag:",verCode+"");
		
		// bg_mpermission : 권한확인 화면의 배경 이미지 리소스
		PgpLink.initPermission(activity, google_play_app_id, String.valueOf(verCode), 
				new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE},
				"bg_mpermission");
	}

	// 渠道专属方法 - 유저센터호출
	@Override
	public void doChannelShowGameCenter() {
		Log.d("kxd","do PangGame ShowGameCenter");
		
		// The user center and both float calls all open the same CS center screen.
		Pgmp2Sdk.getInstance().openCSCenterAcitivity();
	}

	@Override
	public void doChannelShowFloat() {
		Log.d("kxd","do PangGame ShowFloat");
		
		Pgmp2Sdk.getInstance().openCSCenterAcitivity();
	}

	@Override
	public void doChannelShowFloat(Activity activity) {
		Log.d("kxd","do PangGame ShowFloat");
		
		Pgmp2Sdk.getInstance().openCSCenterAcitivity();
	}

	@Override
	public void doChannelHideFloat() {
		Log.d("kxd","do PangGame HideFloat");

	}

	@Override
	public void doChannelSwitchAccount(OnLogoutCallBack cb) {
	}

	// 渠道专属方法 - 渠道登录
	@Override
	public void doChannelLogin(final OnChannelLoginCallback lcb) {
		// Stored before gameStart, because OnLoginListener reports through lcb.
		this.lcb = lcb;
		Log.d("kxd","do PangGame login");
		
		/**
		 * 게임시작 - 인증에 필요한 모든 절차를 수행하고 로그인창을 출력합니다.
		 * 사용자 인증결과를 알림받기 위해선 OnLoginListener을 등록해야합니다.
		 */ 
		Pgmp2Sdk.getInstance().gameStart();
	}

	
	// 渠道专属方法 - 渠道登出
	@Override
	public void doChannelLogout(OnLogoutCallBack cb) {
		Log.d("kxd","do PangGame logout");
		// Stored before the logout screen opens, so OnLogoutListener can reach it.
		this.logoutcb = cb;
		Pgmp2Sdk.getInstance().openLogoutActivity();
	}

	
	// 渠道专属方法 - 获取版本号
	@Override
	public String getChannelSdkVersion() {
		// A fixed string, not read from the SDK.
		return "1.0.0";
	}

	// 渠道专属方法 - 渠道支付
	@SuppressLint("NewApi")
	@Override
	public void doChannelPay(final JuHePayInfo info, final OnPayCallBack cb) {
		Log.d("kxd","do PangGame Pay");
		// Both are stored before CallPurchase, because the purchase listeners read them later.
		this.pcb = cb;
		info2=info;

    String pid = info.getProductId();

		// A new random 16-character payload is made for every purchase.
		String payload = Utils.makeRandomString(16);
		String product_price = info.getProductPrice();
		// A non-numeric product count throws here, before any purchase starts and without calling
		// cb.
		int product_count = Integer.parseInt(info.getProductNumber());
		String cur_game_server = info.getServerName();
		String char_name = info.getRoleName();
		   
		// An empty or null product id fails with "-6" and never reaches the SDK.
		if (pid != null && !pid.isEmpty()) {
			Log.d("pangsky-pay-tag:","pid == "+pid+"payload == "+payload+"product_price == "+product_price+"product_count == "+product_count+"cur_game_server == "+cur_game_server+"char_name == "+char_name);
			PayPlugin.getInstance().CallPurchase(pid, payload, product_price, product_count, cur_game_server, char_name);
		} else {
			Log.d("pangsky-pay-tag:","pid is null");
			cb.onPayFailed("-6", "pid is null", "");
		}
	}

	// 渠道专属方法 - 渠道提交角色信息
	@Override
	public void doChannelSubmitGameData(final JuHeGameData data,String type,final OnRoleLoginCallBack cb) {
		Log.d("kxd","do PangGame SubmitGameData "+type);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent i) {
		Log.d("kxd","container onActivityResult");
	}

	@Override
	public void doChannelAppExit(OnAppExitCallBack back) {
		//igaworks 초당 게임종료 처리 시작
		IGAWroksPlugin.getInstance().protectSessionTracking(pgmp2SdkCurAct);
			back.GameExit();
		//igaworks 초당 게임종료 처리 종료
		
	} 

	@Override
	public void onBackPressed() {
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onNewIntent(Intent intent) {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onRestart() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onStop() {
	}

	private void logd(String message) {	
	    Log.d("pangsky-pay-tag:", message);  
	} 
	
	
}
