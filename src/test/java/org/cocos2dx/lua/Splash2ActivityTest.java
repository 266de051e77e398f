package org.cocos2dx.lua;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;

import cn.zenvomex.littlegame.LittleGameHelper;
import cn.zenvomex.littlegame.ShadowLittleGameHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import sdk.panggame.ui.android.pgmp2sdk.Pgmp2Sdk;
import sdk.panggame.ui.thirdparty.pay.PayPlugin;
import sdk.panggame.ui.thirdparty.pay.PurchaseVO;
import user.sdk.thirdparty.igaworks.IGAWroksPlugin;
import user.sdk.thirdparty.sns.facebook.PgpFaceBook;
import user.sdk.thirdparty.sns.naver.PgpNaver;

/**
 * Each feature as the game asks for it: the app started as a device would, the game's calls made
 * on the helper that LittleGameHelper.getActivityInstance() returns, and the results read where
 * the game gets them (the native-side shadow) or from the stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class Splash2ActivityTest {

    /**
     * Calls that reached the game's native side, as the shadow records them.
     */
    private final List<String> game = ShadowLittleGameHelper.calls;
    private final IGAWroksPlugin igaworks = IGAWroksPlugin.getInstance();
    private ActivityController<Splash2Activity> controller;
    private Splash2Activity activity;
    private LittleGameHelper helper;

    @Before
    public void launch() {
        game.clear();
        igaworks.events.clear();
        PgpFaceBook.getInstance().levelEvents.clear();
        PayPlugin.getInstance().setPaid(false);
        PayPlugin.getInstance().lastPurchase = null;
        controller = Device.launch();
        activity = controller.get();
        // Taken after launch, so it is the instance this start provided.
        helper = (LittleGameHelper) LittleGameHelper.getActivityInstance();
    }

    @After
    public void dropPayServer() {
        // Undoes payServer's proxy and TLS settings so later tests connect directly.
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        HttpsURLConnection.setDefaultSSLSocketFactory(DEFAULT_TLS);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the UI thread until done holds, for work done off it. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of 50 ms, about 10 s; after that the assertions run anyway.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    private static boolean logged(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.equals(msg));
    }

    @Test
    public void startRunsJuHeInitThroughTheContainerToSuccess() {
        assertTrue(logged("pangsky-init-tag:", "OnInitializeSuccess"));
        assertTrue(logged("juhe", "juhe sdk init result = {}"));
        // The exact toast text that the init success shows.
        assertEquals("초기화 성공", ShadowToast.getTextOfLatestToast());
        assertTrue(igaworks.events.contains("firstTimeExperience:App_Start"));
    }

    @Test
    public void loginSignsInTheGuestAndOpensTheCafe() {
        int cafe = PgpNaver.getInstance().cafeOpened;
        helper.login(1);
        idle();
        long userNo = activity.getSharedPreferences("pgmp2sdk", Context.MODE_PRIVATE).getLong("guest_user_no", 0);
        // The token reaches the game base64-encoded; the user number is the guest number kept in
        // preferences.
        String token = Base64.getEncoder().encodeToString(
                Pgmp2Sdk.getInstance().getServerCheckTokenData().getBytes(StandardCharsets.UTF_8));
        assertTrue(userNo > 0);
        // Exactly one login call, with its last three fields empty.
        assertEquals(Collections.singletonList("loginCallback(0, " + token + ", " + userNo + ", , , )"), game);
        assertEquals(cafe + 1, PgpNaver.getInstance().cafeOpened);
    }

    @Test
    public void unpaidPurchaseAsksBillingForTheProductAndFails() {
        helper.sendGameInfo(7, "hero", 30, 2, "S2");
        helper.pay(99.9, "unit", "vip", "gold", "a_b_c_Gem_e_f", "gem_100", "Gem", 1);
        idle();
        List<String> purchase = PayPlugin.getInstance().lastPurchase;
        // Price 99.9 reaches billing as 99, so the fraction is cut off.
        assertEquals(Arrays.asList("gem_100", "99", "1", "S2", "hero"),
                Arrays.asList(purchase.get(0), purchase.get(2), purchase.get(3), purchase.get(4), purchase.get(5)));
        // A 16-character order id of letters and digits, the form that makeRandomString gives.
        assertTrue(purchase.get(1).matches("[A-Za-z0-9]{16}"));
        // With billing unpaid, the game gets payCallback(0).
        assertEquals(Collections.singletonList("payCallback(0)"), game);
    }

    @Test
    public void exitDialogCancelKeepsTheGameRunning() {
        // In this game, logout shows the exit dialog.
        helper.logout();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        // Cancelling keeps the activity and protects session tracking again.
        assertFalse(activity.isFinishing());
        assertTrue(igaworks.events.contains("protectSessionTracking:" + activity));
    }

    @Test
    public void showFloatOpensTheCustomerCentre() {
        int opened = Pgmp2Sdk.getInstance().csCenterOpened;
        helper.showFloat();
        assertEquals(opened + 1, Pgmp2Sdk.getInstance().csCenterOpened);
    }

    @Test
    public void roleDataReachesTheContainerAndLevelEvents() {
        helper.createRole(7, "hero", 1, 2, "S2");
        helper.levelUp(7, "hero", 150, 2, "S2");
        helper.levelUp(7, "hero", 151, 2, "S2");
        helper.sendGameInfo(7, "hero", 151, 2, "S2");
        for (String type : new String[] {"createRole", "roleLevelUp", "roleLogin"}) {
            assertTrue(type, logged("kxd", "do PangGame SubmitGameData " + type));
        }
        // Level 150 counts as a first-time event and 151 does not, yet both reach the level
        // events.
        assertTrue(igaworks.events.contains("firstTimeExperience:level_150"));
        assertFalse(igaworks.events.contains("firstTimeExperience:level_151"));
        assertEquals(Arrays.asList(150, 151), PgpFaceBook.getInstance().levelEvents);
    }

    @Test
    public void createAndVipLevelAreLogged() {
        helper.create("u");
        helper.level(3, "u");
        assertTrue(igaworks.events.containsAll(Arrays.asList("firstTimeExperience:First_Charge", "firstTimeExperience:VIP_3")));
    }

    @Test
    public void pushSwitchesFollowTheirTags() {
        // Only these two tags switch pushes; other tags change nothing.
        helper.addPush("kor_all_push_tag", "", 0, 0, 0);
        helper.addPush("kor_all_push_tag_night", "", 0, 0, 0);
        helper.removePush("other");
        assertTrue(igaworks.pushEnabled && igaworks.nightPushEnabled);
        helper.removePush("kor_all_push_tag");
        assertFalse(igaworks.pushEnabled);
        assertTrue(igaworks.nightPushEnabled);
        helper.removePush("kor_all_push_tag_night");
        helper.addPush("other", "", 0, 0, 0);
        assertFalse(igaworks.pushEnabled || igaworks.nightPushEnabled);
    }

    @Test
    public void localNotificationShowsOnStopAndClearsOnStart() {
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Shown on stop with tag daily and id 1, and cleared again on restart.
        PushManager.addPush("daily", "come back", 9, 30, 2);
        controller.pause().stop();
        assertEquals(1, shadowOf(notifications).size());
        Notification daily = shadowOf(notifications).getNotification("daily", 1);
        assertEquals("come back", daily.extras.getCharSequence(Notification.EXTRA_TEXT));
        assertEquals(Splash2Activity.class.getName(),
                shadowOf(daily.contentIntent).getSavedIntent().getComponent().getClassName());
        controller.restart();
        assertEquals(0, shadowOf(notifications).size());
    }

    private void pickedImage(Runnable open, int type, String action, int resultCode, Intent result) {
        game.clear();
        open.run();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageviewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(type, started.getIntExtra("type", 0));
        // Built by hand from the started intent, since nothing here starts it.
        Activity image = Robolectric.buildActivity(ImageviewActivity.class, started).setup().get();
        Intent request = shadowOf(image).getNextStartedActivityForResult().intent;
        assertEquals(action, request.getAction());
        shadowOf(image).receiveResult(request, resultCode, result);
        idle();
        // The image activity finishes in every case, cancel included.
        assertTrue(image.isFinishing());
    }

    private String selectedPath() {
        assertEquals(1, game.size());
        String call = game.get(0);
        assertTrue(call, call.startsWith("onSelectImage("));
        // Strips "onSelectImage(" and the closing ")" to get the path.
        return call.substring("onSelectImage(".length(), call.length() - 1);
    }

    @Test
    public void cameraAndGalleryImagesReachTheGameAsFiles() throws Exception {
        // The camera result carries a bitmap under "data" and no URI.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        pickedImage(helper::openCamera, 1, MediaStore.ACTION_IMAGE_CAPTURE, Activity.RESULT_OK, photo);
        // The bitmap is compressed to JPEG, so the file is not empty.
        assertTrue(new File(selectedPath()).length() > 0);

        File picked = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "picked.png");
        Files.write(picked.toPath(), new byte[] {1, 2, 3});
        // Setting data takes the copy path, so the bytes must match exactly.
        pickedImage(helper::openPhoto, 2, Intent.ACTION_PICK, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(new File(selectedPath()).toPath()));

        // A cancelled pick sends no call to the game.
        pickedImage(helper::openPhoto, 2, Intent.ACTION_PICK, Activity.RESULT_CANCELED, null);
        assertTrue(game.isEmpty());
    }

    @Test
    public void copyToClipboardPutsTheText() {
        helper.copyToClipboard("invite-42");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void shareToFacebookReachesTheGame() {
        helper.shareToFacebook("title");
        assertEquals(Collections.singletonList("onShareSuccess()"), game);
    }

    @Test
    public void deviceFacts() throws Exception {
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setMacAddress("a4:5e:60:01:02:03");
        shadowOf(wifi).setInetAddress(InetAddress.getByName("127.0.0.5"));
        WifiManager wifiManager = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifiManager).setConnectionInfo(wifi);
        assertEquals("a4:5e:60:01:02:03", LittleGameHelper.getMacAddress());
        // This MAC value makes getMacAddress fall back to the device id with prefix "IMEI:".
        shadowOf(wifi).setMacAddress("02:00:00:00:00:00");
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
        assertEquals("IMEI:356938035643809", LittleGameHelper.getMacAddress());

        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 100));
        idle();
        // Level 45 of scale 100 gives 0.45.
        assertEquals(0.45f, helper.getBatteryPower(), 1e-6);

        String pkg = activity.getPackageName();
        // main.<versionCode>.<package>.obb under Android/obb/<package> in external storage.
        assertEquals(Environment.getExternalStorageDirectory().getPath() + "/Android/obb/" + pkg + "/main."
                + activity.getPackageManager().getPackageInfo(pkg, 0).versionCode + "." + pkg + ".obb", LittleGameHelper.getPath());

        // The address is read from a start made after the Wi-Fi info is set.
        Device.launch();
        assertEquals("127.0.0.5", Splash2Activity.getLocalIpAddress());
    }

    /**
     * Saved at class load so dropPayServer can restore it.
     */
    private static final SSLSocketFactory DEFAULT_TLS = HttpsURLConnection.getDefaultSSLSocketFactory();

    /**
     * The pay server, played on this machine: a proxy takes the tunnel to it and answers as it, with
     * a test certificate for its name, one request with reply. Returns the form that it got.
     */
    private static Map<String, String> payServer(String reply) throws Exception {
        char[] password = "loopback".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        // Holds the key and certificate for the pay host's name, used both to serve and to trust
        // it.
        keys.load(Splash2ActivityTest.class.getResourceAsStream("/pay.sdk.example.p12"), password);
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // Trusting the same store lets the client accept that certificate.
        trust.init(keys);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), trust.getTrustManagers(), null);
        // Every HttpsURLConnection made after this uses this context.
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        // Backlog 1, since a test needs only one tunnel.
        ServerSocket proxy = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Map<String, String> form = new ConcurrentHashMap<>();
        new Thread(() -> {
            try (ServerSocket listening = proxy; Socket tunnel = listening.accept()) {
                BufferedReader connect = new BufferedReader(new InputStreamReader(tunnel.getInputStream(), StandardCharsets.US_ASCII));
                // Skips the CONNECT request and its headers up to the blank line.
                while (!connect.readLine().isEmpty()) {
                }
                // Tells the client the tunnel is open; TLS starts next on the same socket.
                tunnel.getOutputStream().write("HTTP/1.1 200 OK\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                // false leaves the tunnel open for the try-with-resources to close.
                SSLSocket server = (SSLSocket) tls.getSocketFactory().createSocket(tunnel, null, tunnel.getPort(), false);
                server.setUseClientMode(false);
                BufferedReader request = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.US_ASCII));
                int length = 0;
                for (String header; !(header = request.readLine()).isEmpty();) {
                    if (header.toLowerCase().startsWith("content-length:")) {
                        // 15 is the length of "content-length:".
                        length = Integer.parseInt(header.substring(15).trim());
                    }
                }
                char[] body = new char[length];
                // read may return fewer chars than asked, so it loops until the whole body is in.
                for (int read = 0; read < length;) {
                    read += request.read(body, read, length - read);
                }
                for (String field : new String(body).split("&")) {
                    // Limit 2 keeps any further "=" in the value.
                    String[] pair = field.split("=", 2);
                    form.put(pair[0], URLDecoder.decode(pair[1], "utf-8"));
                }
                // reply.length() equals the byte count only because the reply is ASCII.
                server.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Length: " + reply.length()
                        + "\r\nConnection: close\r\n\r\n" + reply).getBytes(StandardCharsets.US_ASCII));
                server.close();
            } catch (Exception ignored) {
            }
        }).start();
        // From here on the app's HTTPS goes through the local proxy.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
        return form;
    }

    @Test
    public void paidPurchaseThatTheServerDoesNotConfirmFails() throws Exception {
        PayPlugin.getInstance().setPaid(true);
        Map<String, String> form = payServer("fail");
        helper.pay(1.0, "unit", "vip", "gold", "a_b_c_Gem_e_f", "gem_100", "Gem", 1);
        idle();
        // The server check runs off the UI thread, so the test waits for the game call.
        await(() -> !game.isEmpty());
        // Price 1.0 is sent as money "1".
        assertEquals("1", form.get("money"));
        // A "fail" reply turns a paid purchase into payCallback(0).
        assertEquals(Collections.singletonList("payCallback(0)"), game);
    }

    @Test
    public void purchaseLeftFromAnEarlierSessionIsCheckedAsItselfAtStart() throws Exception {
        PurchaseVO item = new PurchaseVO("GPA.3312-4567", "gem_100", "99");
        Map<String, String> form = payServer("success");
        PayPlugin.listener.NotCompleteConsumeListener(item);
        // A leftover purchase is checked with its own order id and price and then logged.
        await(() -> igaworks.events.contains("purchaseCompleteLog:GPA.3312-4567,gem_100,gem_100,99.0,purchase"));
        String authData = Base64.getEncoder().encodeToString(
                Pgmp2Sdk.getInstance().getPayServerAuthData(item).getBytes(StandardCharsets.UTF_8));
        assertEquals(Arrays.asList(Pgmp2Sdk.getInstance().getPayServerURL(), authData, "GPA.3312-4567", "99"),
                Arrays.asList(form.get("check_pay_url"), form.get("pay_auth_data"), form.get("out_trade_no"), form.get("money")));
        // The game gets no call for it.
        assertTrue(game.isEmpty());
    }

    @Test
    public void orderWithoutProductIdFailsWithoutBilling() {
        // An empty product id: billing is never asked and the game gets payCallback(0).
        helper.pay(1.0, "unit", "vip", "gold", "a_b_c_Gem_e_f", "", "Gem", 1);
        idle();
        assertNull(PayPlugin.getInstance().lastPurchase);
        assertEquals(Collections.singletonList("payCallback(0)"), game);
    }

    @Test
    public void channelLogoutClearsTheGameSession() {
        helper.login(1);
        idle();
        // Clears the login call so only the logout's call is checked.
        game.clear();
        Pgmp2Sdk.getInstance().openLogoutActivity();
        idle();
        assertEquals(Collections.singletonList("clearSessionCallback()"), game);
    }
}
