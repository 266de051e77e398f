// Stand-in for the PangGame SDK's record of a purchase.
package sdk.panggame.ui.thirdparty.pay;

public class PurchaseVO {

    private final String orderId;
    private final String productId;
    private final String productPrice;

    public PurchaseVO(String orderId, String productId, String productPrice) {
        this.orderId = orderId;
        this.productId = productId;
        this.productPrice = productPrice;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProduct_id() {
        return productId;
    }

    public String getProduct_price() {
        return productPrice;
    }
}
