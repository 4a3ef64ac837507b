package app.inquiry.data;

import network.ApiCall;

import java.util.HashMap;
import java.util.Map;

/**
 * Versions, meta, texts and users/self. fetchTexts requires a HashMap, while fetchCommonMeta accepts any Map
 * implementation.
 */
public interface CouponApi {

    ApiCall fetchUsersAddInfo();

    ApiCall fetchTexts(HashMap<String, String> params);

    ApiCall fetchVersions();

    ApiCall fetchCommonMeta(Map<String, Boolean> params);

    ApiCall fetchSignupLoginTexts();

    ApiCall fetchUsersSelf();

    ApiCall fetchUsersSelfMeta();
}
