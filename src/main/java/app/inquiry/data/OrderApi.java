/*
 * Declares order, payment, cart, delivery-address and return operations, each returning an
 * ApiCall. Cart items travel as the nested CartItem response type, and addresses as
 * DeliveryAddressesDataTable rows. Optional fields go in a concrete HashMap, so a caller holding
 * some other Map must copy it into a HashMap first.
 */
package app.inquiry.data;

import app.model.response.CartListData;

import network.ApiCall;

import java.util.HashMap;
import java.util.List;

import kr.co.quavorix.design_system.domain.seoul.model.database.table.DeliveryAddressesDataTable;
import kr.co.quavorix.design_system.domain.seoul.model.request.CartBodyList;
import kr.co.quavorix.design_system.domain.seoul.model.request.OrderBody;

public interface OrderApi {

    ApiCall fetchOrderSummary(List<CartListData.CartListDataBean.CartSellerBean.CartItem> cartItems,
                               boolean primeExcept, HashMap<String, String> params);

    ApiCall submitCart(CartBodyList cartBodyList);

    ApiCall requestPayment(String couponId, String dataset, String allBarcode);

    /**
     * Takes seven positional arguments, six of them Strings; swapping any two of the Strings still
     * compiles, so callers must keep this exact order.
     */
    ApiCall requestCardPayment(String cardNumber, String expiryDate, String cardPassword,
                                String regNumber, String installmentMonths, String orderId, boolean dataset);

    ApiCall fetchOrderStatus(HashMap<String, String> params);

    ApiCall fetchPaymentMethods();

    ApiCall fetchOldMemberNo();

    ApiCall placeOrder(OrderBody orderBody);

    ApiCall fetchOrderById(String orderId);

    ApiCall fetchOrdersSelfCount();

    ApiCall fetchCancelledOrders();

    /**
     * cartCount is passed beside the changed item rather than inside it; the item type is the same
     * nested response class that fetchOrderSummary takes in a list.
     */
    ApiCall updateOrderItem(CartListData.CartListDataBean.CartSellerBean.CartItem changedItem,
                             int cartCount);

    ApiCall fetchDeliveryOptions();

    ApiCall fetchTrackingInfo(HashMap<String, String> params);

    ApiCall fetchUsersSelfPoints(HashMap<String, String> params);

    ApiCall fetchReturnList(HashMap<String, String> params);

    ApiCall addDeliveryAddress(DeliveryAddressesDataTable address);

    ApiCall fetchOrdersDetail(String orderId);

    ApiCall updateDeliveryAddress(DeliveryAddressesDataTable address);

    ApiCall deleteDeliveryAddress(String addressId);

    ApiCall fetchDefaultAddress(String memberId);

    ApiCall setDefaultAddress(String addressId);

    ApiCall saveAddressBook(DeliveryAddressesDataTable address);

    ApiCall fetchAddressList();

    ApiCall fetchCheckoutAddress();

    ApiCall requestExchange(String orderId, String reason, String productId, String optionId);
}
