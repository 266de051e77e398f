// Stand-in for the IGAWorks analytics and push plug-in: sends nothing; it keeps each event it is
// told and the push switches.
package user.sdk.thirdparty.igaworks;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class IGAWroksPlugin {

    private static final IGAWroksPlugin instance = new IGAWroksPlugin();

    /** Each call, as "name:argument", in order. */
    public final List<String> events = new ArrayList<>();
    public boolean pushEnabled;
    public boolean nightPushEnabled;

    public static IGAWroksPlugin getInstance() {
        return instance;
    }

    public void firstTimeExperience(String name) {
        events.add("firstTimeExperience:" + name);
    }

    public void retention(String name) {
        events.add("retention:" + name);
    }

    public void setPushIcon(String smallIcon, String largeIcon) {
        events.add("setPushIcon:" + smallIcon + "," + largeIcon);
    }

    public void purchaseCompleteLog(String orderId, String productId, String productName, double price, String category) {
        events.add("purchaseCompleteLog:" + orderId + "," + productId + "," + productName + "," + price + "," + category);
    }

    public void protectSessionTracking(Activity activity) {
        events.add("protectSessionTracking:" + activity);
    }

    public void onResume(Context context) {
        events.add("onResume:" + context);
    }

    public void onPause() {
        events.add("onPause:");
    }

    public void pushEnable(boolean enable) {
        pushEnabled = enable;
    }

    public void nightPushEnable(boolean enable) {
        nightPushEnabled = enable;
    }
}
