// Stand-in for the PangGame SDK's billing: no store here. It answers unpaid, unless a test's own
// call to setPaid(true) lets a purchase go through.
package sdk.panggame.ui.thirdparty.pay;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class PayPlugin {

    public interface CallBackListener {
        void NotCompleteConsumeListener(PurchaseVO item);

        void PurchaseSuccessListener(PurchaseVO item);

        void PurchaseFailListener(String errorMsg);

        void CompleteConsumeListener(String result);
    }

    private static final PayPlugin instance = new PayPlugin();
    /** Set by setCallBackListener; a test reports to it what a store would, such as a purchase left unconsumed. */
    public static CallBackListener listener;

    private boolean paid = false;
    /** The last purchase asked for: product id, payload, price, count, server name, role name. */
    public List<String> lastPurchase;

    public static PayPlugin getInstance() {
        return instance;
    }

    public static void setCallBackListener(CallBackListener callBackListener) {
        listener = callBackListener;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void CallPurchase(String productId, String payload, String price, int count, String serverName, String roleName) {
        lastPurchase = Arrays.asList(productId, payload, price, String.valueOf(count), serverName, roleName);
        if (paid) {
            listener.PurchaseSuccessListener(new PurchaseVO("GPA." + UUID.randomUUID(), productId, price));
        } else {
            listener.PurchaseFailListener("not paid");
        }
    }

    public void CallConsumePurchase(PurchaseVO item) {
        listener.CompleteConsumeListener("success");
    }
}
