// Stand-in for the PangGame SDK's permission screen: there is none here, so nothing is reported.
package sdk.panggame.ui.thirdparty.MAppPermission;

public class AppPermissionUtils {

    public interface CallBackListener {
        void OnMAppPermissionAllGrantsGameStartListener();

        void OnMAppPermissionAllGrantsClientGameListener();

        void OnMAppPermissionActivityCloseListener();
    }

    private static CallBackListener listener;

    public static void setCallBackListener(CallBackListener callBackListener) {
        listener = callBackListener;
    }
}
