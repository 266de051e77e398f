// Stand-in for the game's native (Lua) side: a Robolectric shadow of LittleGameHelper, registered
// in robolectric.properties, that takes the results its native methods carry to the game. It
// records each call with its arguments, in order, and logs it.
package cn.zenvomex.littlegame;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(LittleGameHelper.class)
public class ShadowLittleGameHelper extends ShadowActivity {

    /** Each call the game got, as "name(arg, arg, ...)", in order. */
    public static final List<String> calls = new ArrayList<>();

    private static void record(String name, Object... args) {
        StringBuilder call = new StringBuilder(name).append('(');
        for (int i = 0; i < args.length; i++) {
            call.append(i == 0 ? "" : ", ").append(args[i]);
        }
        calls.add(call.append(')').toString());
        Log.i("game", call.toString());
    }

    @Implementation
    protected void loginCallback(int state, String openId, String timeStamp, String mac, String idfa, String appNotBundleId) {
        record("loginCallback", state, openId, timeStamp, mac, idfa, appNotBundleId);
    }

    @Implementation
    protected void reLoginCallback(int state) {
        record("reLoginCallback", state);
    }

    @Implementation
    protected void payCallback(int state) {
        record("payCallback", state);
    }

    @Implementation
    protected void onShareSuccess() {
        record("onShareSuccess");
    }

    @Implementation
    protected void onSelectImage(String path) {
        record("onSelectImage", path);
    }

    @Implementation
    protected void micCallback(String state) {
        record("micCallback", state);
    }

    @Implementation
    protected void clearSessionCallback() {
        record("clearSessionCallback");
    }
}
