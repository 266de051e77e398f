// Stand-in for the PangGame SDK (sign-in and customer centre): no server or sign-in screen here.
// gameStart signs in a guest account whose number is made once and kept in the app's
// preferences; each sign-in gets a new session token.
package sdk.panggame.ui.android.pgmp2sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Random;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.panggame.ui.android.PgpLink;
import sdk.panggame.ui.thirdparty.pay.PurchaseVO;

public class Pgmp2Sdk {

    private static final String SERVER = "https://auth.sdk.example";
    private static final Pgmp2Sdk instance = new Pgmp2Sdk();

    private long userNo;
    private String token;
    /** How often the customer centre was opened. */
    public int csCenterOpened;

    public static Pgmp2Sdk getInstance() {
        return instance;
    }

    public void gameStart() {
        SharedPreferences prefs = PgpLink.activity.getSharedPreferences("pgmp2sdk", Context.MODE_PRIVATE);
        userNo = prefs.getLong("guest_user_no", 0);
        if (userNo == 0) {
            userNo = 1 + new Random().nextInt(Integer.MAX_VALUE);
            prefs.edit().putLong("guest_user_no", userNo).apply();
        }
        token = UUID.randomUUID().toString();
        PgpLink.listener.OnLoginListener(userNo, 0, "Guest" + userNo, 0);
    }

    /** Where a game server checks the sign-in. */
    public String getServerCheckTokenURL() {
        return SERVER + "/checkToken";
    }

    /** What a game server checks for the sign-in. */
    public String getServerCheckTokenData() {
        try {
            return new JSONObject().put("user_no", userNo).put("token", token).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getPayServerAuthData(PurchaseVO item) {
        try {
            return new JSONObject().put("user_no", userNo).put("order_id", item.getOrderId())
                    .put("product_id", item.getProduct_id()).put("product_price", item.getProduct_price()).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getPayServerURL() {
        return SERVER + "/pay";
    }

    public void openCSCenterAcitivity() {
        csCenterOpened++;
    }

    public void openLogoutActivity() {
        token = null;
        PgpLink.listener.OnLogoutListener();
    }
}
