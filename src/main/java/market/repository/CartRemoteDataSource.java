/*
 * Implements the order-side data interface by turning each call's arguments into a request object
 * and wrapping it in an ApiCall. Methods build query maps, with keys such as device-type,
 * response-type or version, or Gson JSON bodies, and hand them to a per-endpoint call class
 * together with this data source. Several methods add keys to the map the caller supplies, or set
 * a field on the caller's body, so those arguments are changed after the call. The API fields and
 * the account manager are set once in the constructor.
 */
package market.repository;

import java.util.HashMap;
import java.util.List;

import app.inquiry.data.OrderApi;
import app.model.response.CartListData.CartListDataBean.CartSellerBean.CartItem;
import api.CheckoutApi;
import api.MainApi;
import api.PointApi;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import network.ApiCall;
import kr.co.quavorix.design_system.domain.seoul.model.database.table.DeliveryAddressesDataTable;
import kr.co.quavorix.design_system.domain.seoul.model.request.CartBodyList;
import kr.co.quavorix.design_system.domain.seoul.model.request.OrderBody;
import account.AccountManager;

public final class CartRemoteDataSource implements OrderApi {
    public final PointApi cartApi;
    public final CheckoutApi deliveryApi;
    public final MainApi orderApi;
    public final api.OrderApi accountApi;
    public final AccountManager session;

    public CartRemoteDataSource(AccountManager accountManager, PointApi pointApi, MainApi mainApi, CheckoutApi checkoutApi, api.OrderApi orderApi) {
        this.session = accountManager;
        this.cartApi = pointApi;
        this.orderApi = mainApi;
        this.deliveryApi = checkoutApi;
        this.accountApi = orderApi;
    }

    /**
     * Returns the access token from the session's repository provider, turning null into an empty
     * string so callers never get null.
     */
    public final String getUserId() {
        String userId = this.session.getRepositoryProvider().getAccessToken();
        return userId == null ? "" : userId;
    }

    /**
     * With soldOut true, only type=sold-out is added and the list is never read, so it may be
     * null; otherwise the product ids are joined into product-id. The caller's map is changed in
     * both cases.
     */
    @Override // app.inquiry.data.OrderApi
    public final ApiCall fetchOrderSummary(List soldOutInfo, boolean soldOut, HashMap hashMap) {
        DeleteCartContinuation deleteCartContinuation;
        int index;
        // Both strings start as null so that the first id is taken without a leading comma.
        String joined = null;
        String productIds = null;
        if (soldOut) {
            hashMap.put("type", "sold-out");
            deleteCartContinuation = new DeleteCartContinuation(this, hashMap);
        } else {
            // Join the product ids of all items with commas.
            index = 0;
            while (index < soldOutInfo.size()) {
                // Elements must be CartItem, otherwise the cast throws. Ids 10, 11 and 12 give
                // "10,11,12".
                joined = productIds == null ? ((CartItem) soldOutInfo.get(index)).getProduct_id() : productIds + "," + ((CartItem) soldOutInfo.get(index)).getProduct_id();
                index++;
                productIds = joined;
            }
            // An empty list leaves productIds null, so no product-id key is added at all.
            if (productIds != null) {
                hashMap.put("product-id", productIds);
            }
            deleteCartContinuation = new DeleteCartContinuation(this, hashMap);
        }
        return new ApiCall(deleteCartContinuation);
    }

    /**
     * The JSON body comes from the cart list itself, and nothing is added to it.
     */
    @Override // app.inquiry.data.OrderApi
    public final ApiCall submitCart(CartBodyList cartBodyList) {
        PostCartsContinuation postCartsContinuation = new PostCartsContinuation(this, cartBodyList.getJsonObject());
        return new ApiCall(postCartsContinuation);
    }

    /**
     * Builds a flat body with delivery_request_id and delivery_memo; the order id is passed to the
     * call object separately.
     */
    @Override // app.inquiry.data.OrderApi
    public final ApiCall requestPayment(String orderId, String deliveryRequestId, String deliveryMemo) {
        JsonObject body = new JsonObject();
        body.addProperty("delivery_request_id", deliveryRequestId);
        body.addProperty("delivery_memo", deliveryMemo);
        PostDeliveryAddressesSuspend postDeliveryAddressesSuspend = new PostDeliveryAddressesSuspend(this, orderId, body);
        return new ApiCall(postDeliveryAddressesSuspend);
    }

    /**
     * The two cancel reason fields are always set. The bank object is added only when bankId is
     * non-null, and the agreement only when privacyAgreed is true. A fresh map carries
     * response-type=default.
     */
    @Override // app.inquiry.data.OrderApi
    public final ApiCall requestCardPayment(String orderId, String bankId, String accountNumber, String accountHolder, String cancelReasonContent, String cancelReasonNo, boolean privacyAgreed) {
        JsonObject body = new JsonObject();
        body.addProperty("cancel_reason_cn", cancelReasonContent);
        body.addProperty("cancel_reason_no", cancelReasonNo);
        if (bankId != null) {
            JsonObject bank = new JsonObject();
            bank.addProperty("id", bankId);
            bank.addProperty("account_number", accountNumber);
            bank.addProperty("accounter", accountHolder);
            body.add("bank", bank);
        }
        if (privacyAgreed) {
            JsonObject agreement = new JsonObject();
            agreement.addProperty("privacy_collect", Boolean.TRUE);
            body.add("agreement", agreement);
        }
        HashMap map = new HashMap();
        map.put("response-type", "default");
        OrderDetailCancelContinuation orderDetailCancelContinuation = new OrderDetailCancelContinuation(this, orderId, body, map);
        return new ApiCall(orderDetailCancelContinuation);
    }

    /**
     * Adds device-type=android to the caller's map, replacing any earlier value; a null map throws
     * NullPointerException.
     */
    @Override // app.inquiry.data.OrderApi
    public final ApiCall fetchOrderStatus(HashMap hashMap) {
        hashMap.put("device-type", "android");
        OrdersTemporaryContinuation ordersTemporaryContinuation = new OrdersTemporaryContinuation(this, hashMap);
        return new ApiCall(ordersTemporaryContinuation);
    }

    /**
     * Sends a fresh, empty query map.
     */
    @Override // app.inquiry.data.OrderApi
    public final ApiCall fetchPaymentMethods() {
        HashMap map = new HashMap();
        DeliveryAddressCollector deliveryAddressCollector = new DeliveryAddressCollector(this, map);
        return new ApiCall(deliveryAddressCollector);
    }

    @Override // app.inquiry.data.OrderApi
    public final ApiCall fetchOldMemberNo() {
        OldMemberNoContinuation oldMemberNoContinuation = new OldMemberNoContinuation(this);
        return new ApiCall(oldMemberNoContinuation);
    }

    /**
     * Sets the device type on the caller's body to G before wrapping it, so the body object stays
     * changed after the call.
     */
    @Override // app.inquiry.data.OrderApi
    public final ApiCall placeOrder(OrderBody orderBody) {
        orderBody.setDevice_type("G");
        PostCheckoutCoroutine postCheckoutCoroutine = new PostCheckoutCoroutine(this, orderBody);
        return new ApiCall(postCheckoutCoroutine);
    }

    /**
     * The order id is passed straight through.
     */
    @Override // app.inquiry.data.OrderApi
    public final ApiCall fetchOrderById(String orderId) {
        CheckoutCompleteCall checkoutCompleteCall = new CheckoutCompleteCall(this, orderId);
        return new ApiCall(checkoutCompleteCall);
    }

    /**
     * Takes no arguments; the call object gets only this data source.
     */
    @Override // app.inquiry.data.OrderApi
    public final ApiCall fetchOrdersSelfCount() {
        OrderStateCountSuspend orderStateCountSuspend = new OrderStateCountSuspend(this);
        return new ApiCall(orderStateCountSuspend);
    }

    @Override // app.inquiry.data.OrderApi
    public final ApiCall fetchCancelledOrders() {
        CartCountJob cartCountJob = new CartCountJob(this);
        return new ApiCall(cartCountJob);
    }

    /**
     * Passes the item and the count through unchanged, and no range check is made on count here.
     */
    @Override // app.inquiry.data.OrderApi
    public final ApiCall updateOrderItem(CartItem cartInfo, int count) {
        PutCartCountSuspend putCartCountSuspend = new PutCartCountSuspend(this, cartInfo, count);
        return new ApiCall(putCartCountSuspend);
    }

    /**
     * Unlike fetchTrackingInfo and fetchOrderStatus, builds its own map, so no caller state
     * changes.
     */
    @Override // app.inquiry.data.OrderApi
    public final ApiCall fetchDeliveryOptions() {
        HashMap map = new HashMap();
        map.put("device-type", "android");
        CouponsCountCoroutine couponsCountCoroutine = new CouponsCountCoroutine(this, map);
        return new ApiCall(couponsCountCoroutine);
    }

    /**
     * Adds device-type=android to the caller's map, the same change fetchOrderStatus makes.
     */
    @Override // app.inquiry.data.OrderApi
    public final ApiCall fetchTrackingInfo(HashMap hashMap) {
        hashMap.put("device-type", "android");
        GetCartContinuation getCartContinuation = new GetCartContinuation(this, hashMap);
        return new ApiCall(getCartContinuation);
    }

    /**
     * A null map is allowed and passed on as null; otherwise embed gets the comma-joined value
     * user-point,extinction-point.
     */
    @Override // app.inquiry.data.OrderApi
    public final ApiCall fetchUsersSelfPoints(HashMap hashMap) {
        if (hashMap != null) {
            hashMap.put("embed", "user-point,extinction-point");
        }
        PointWithExtinctionPointFetch pointWithExtinctionPointFetch = new PointWithExtinctionPointFetch(this, hashMap);
        return new ApiCall(pointWithExtinctionPointFetch);
    }

    /**
     * Handles null the same way as fetchUsersSelfPoints, adding version=2203 when a map is given.
     */
    @Override // app.inquiry.data.OrderApi
    public final ApiCall fetchReturnList(HashMap hashMap) {
        if (hashMap != null) {
            hashMap.put("version", "2203");
        }
        GetOrdersLambda getOrdersLambda = new GetOrdersLambda(this, hashMap);
        return new ApiCall(getOrdersLambda);
    }

    /**
     * Wraps the single address in a one-element delivery_addresses array; unlike
     * updateDeliveryAddress, it sends no is_international_shipping field.
     */
    @Override // app.inquiry.data.OrderApi
    public final ApiCall addDeliveryAddress(DeliveryAddressesDataTable table) {
        JsonObject address = new JsonObject();
        JsonArray addresses = new JsonArray();
        JsonObject body = new JsonObject();
        address.addProperty("is_default", table.is_default());
        address.addProperty("name", table.getName());
        address.addProperty("telephone", table.getTelephone());
        address.addProperty("zipcode", table.getZipcode());
        address.addProperty("address1", table.getAddress1());
        address.addProperty("address2", table.getAddress2());
        address.addProperty("legalcode", table.getLegalcode());
        addresses.add(address);
        body.add("delivery_addresses", addresses);
        PostDeliveryAddressesCall postDeliveryAddressesCall = new PostDeliveryAddressesCall(this, body);
        return new ApiCall(postDeliveryAddressesCall);
    }

    /**
     * Builds a fresh map with response-type=default and version=2203, the same version value that
     * fetchReturnList adds.
     */
    @Override // app.inquiry.data.OrderApi
    public final ApiCall fetchOrdersDetail(String orderId) {
        HashMap map = new HashMap();
        map.put("response-type", "default");
        map.put("version", "2203");
        OrderDetailFetcher orderDetailFetcher = new OrderDetailFetcher(this, orderId, map);
        return new ApiCall(orderDetailFetcher);
    }

    /**
     * Sends the address fields as a flat object plus is_international_shipping, and passes the
     * table itself along with the body.
     */
    @Override // app.inquiry.data.OrderApi
    public final ApiCall updateDeliveryAddress(DeliveryAddressesDataTable table) {
        JsonObject body = new JsonObject();
        body.addProperty("is_default", table.is_default());
        body.addProperty("name", table.getName());
        body.addProperty("telephone", table.getTelephone());
        body.addProperty("zipcode", table.getZipcode());
        body.addProperty("address1", table.getAddress1());
        body.addProperty("address2", table.getAddress2());
        body.addProperty("legalcode", table.getLegalcode());
        body.addProperty("is_international_shipping", table.isInternationalShipping());
        PutDeliveryAddressesContinuation putDeliveryAddressesContinuation = new PutDeliveryAddressesContinuation(this, table, body);
        return new ApiCall(putDeliveryAddressesContinuation);
    }

    /**
     * Only the id string is passed on; no body is built.
     */
    @Override // app.inquiry.data.OrderApi
    public final ApiCall deleteDeliveryAddress(String orderId) {
        PutOrdersCancelSuspendLambda putOrdersCancelSuspendLambda = new PutOrdersCancelSuspendLambda(this, orderId);
        return new ApiCall(putOrdersCancelSuspendLambda);
    }

    /**
     * Sends response-type=default in a fresh map along with the order id.
     */
    @Override // app.inquiry.data.OrderApi
    public final ApiCall fetchDefaultAddress(String orderId) {
        HashMap map = new HashMap();
        map.put("response-type", "default");
        OrderDetailCancelFlow orderDetailCancelFlow = new OrderDetailCancelFlow(this, orderId, map);
        return new ApiCall(orderDetailCancelFlow);
    }

    /**
     * The body has one field, code, which holds sidoCode.
     */
    @Override // app.inquiry.data.OrderApi
    public final ApiCall setDefaultAddress(String sidoCode) {
        JsonObject body = new JsonObject();
        body.addProperty("code", sidoCode);
        PostCouponsPointContinuation postCouponsPointContinuation = new PostCouponsPointContinuation(this, body);
        return new ApiCall(postCouponsPointContinuation);
    }

    /**
     * The table is passed on whole, and no JSON is built here.
     */
    @Override // app.inquiry.data.OrderApi
    public final ApiCall saveAddressBook(DeliveryAddressesDataTable table) {
        DeleteDeliveryAddressesSuspend deleteDeliveryAddressesSuspend = new DeleteDeliveryAddressesSuspend(this, table);
        return new ApiCall(deleteDeliveryAddressesSuspend);
    }

    @Override // app.inquiry.data.OrderApi
    public final ApiCall fetchAddressList() {
        GetPointFlow getPointFlow = new GetPointFlow(this);
        return new ApiCall(getPointFlow);
    }

    @Override // app.inquiry.data.OrderApi
    public final ApiCall fetchCheckoutAddress() {
        MainDeliveryInfoFlow mainDeliveryInfoFlow = new MainDeliveryInfoFlow(this);
        return new ApiCall(mainDeliveryInfoFlow);
    }

    /**
     * device-type and type are always set. search-type and product-id are put even when null,
     * since HashMap accepts null values. qty and delivery-code are added only when non-null.
     */
    @Override // app.inquiry.data.OrderApi
    public final ApiCall requestExchange(String searchType, String productId, String quantity, String deliveryCode) {
        HashMap map = new HashMap();
        map.put("device-type", "android");
        map.put("type", "max-discount-coupon");
        map.put("search-type", searchType);
        map.put("product-id", productId);
        if (quantity != null) {
            map.put("qty", quantity);
        }
        if (deliveryCode != null) {
            map.put("delivery-code", deliveryCode);
        }
        OrdersCouponsFetch ordersCouponsFetch = new OrdersCouponsFetch(this, map);
        return new ApiCall(ordersCouponsFetch);
    }
}
