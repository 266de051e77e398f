// Stand-in for the PangGame SDK's link to its servers (sign-in and start-up): no server here.
// It keeps the listener and the activity that the other PangGame stand-ins report to and use.
package sdk.panggame.ui.android;

import android.app.Activity;

public class PgpLink {

    public interface CallBackListener {
        void OnLoginListener(long user_no, int tournament_flag, String nickname, int cp_flag);

        void OnLogoutListener();

        void OnNoLoginCloseListener();

        void OnNoAgreeNoLoginCloseListener();

        void OnAllFirstAgreeNoLoginCloseListener();

        void OnCheckActivityCloseListener();

        void OnInitializeFailed(int reason);

        void OnInitializeSuccess();
    }

    public static CallBackListener listener;
    public static Activity activity;

    public static void setCallBackListener(CallBackListener callBackListener) {
        listener = callBackListener;
    }

    /** Starts the SDK for the app: it fails with no app id, and there is no permission screen. */
    public static void initPermission(Activity activity, String appId, String version, String[] permissions, String backgroundName) {
        PgpLink.activity = activity;
        if (appId == null || appId.isEmpty()) {
            listener.OnInitializeFailed(0);
        } else {
            listener.OnInitializeSuccess();
        }
    }
}
