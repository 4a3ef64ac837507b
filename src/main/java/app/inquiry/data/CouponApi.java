package app.inquiry.data;

import network.ApiCall;

import java.util.HashMap;
import java.util.Map;

/**
 * Coupon requests. fetchCouponHistory requires a HashMap, while fetchCouponByCode accepts any Map
 * implementation.
 */
public interface CouponApi {

    ApiCall fetchAvailableCoupons();

    ApiCall fetchCouponHistory(HashMap<String, String> params);

    ApiCall fetchCouponCount();

    ApiCall fetchCouponByCode(Map<String, Boolean> params);

    ApiCall fetchExpiredCoupons();

    ApiCall fetchUsersSelf();

    ApiCall fetchUsersSelfMeta();
}
