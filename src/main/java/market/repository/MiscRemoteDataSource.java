/*
 * Implements the coupon data interface. Each method wraps a per-endpoint call object, built from
 * this data source and any argument, in an ApiCall. The four API clients and the account manager
 * are stored once by the constructor in public fields. getUserId gives the session's access token,
 * or an empty string when that is null.
 */
package market.repository;

import java.util.HashMap;
import java.util.Map;

import api.MetaApi;
import api.OrderApi;
import api.ReviewApi;
import api.UserInfoApi;
import app.inquiry.data.CouponApi;
import network.ApiCall;
import account.AccountManager;

public final class MiscRemoteDataSource implements CouponApi {
    public final MetaApi brandApi;
    public final ReviewApi categoryApi;
    public final OrderApi reviewApi;
    public final AccountManager session;
    public final UserInfoApi productApi;

    public MiscRemoteDataSource(UserInfoApi userInfoApi, MetaApi metaApi, ReviewApi reviewApi, OrderApi orderApi, AccountManager accountManager) {
        this.productApi = userInfoApi;
        this.brandApi = metaApi;
        this.categoryApi = reviewApi;
        this.reviewApi = orderApi;
        this.session = accountManager;
    }

    /**
     * Methods without arguments pass only this data source to the call object.
     */
    @Override // app.inquiry.data.CouponApi
    public final ApiCall fetchUsersAddInfo() {
        UserInfoFetchJob userInfoFetchJob = new UserInfoFetchJob(this);
        return new ApiCall(userInfoFetchJob);
    }

    /**
     * The caller's map is passed on unchanged; no default keys are added here, unlike the cart
     * data source.
     */
    @Override // app.inquiry.data.CouponApi
    public final ApiCall fetchTexts(HashMap hashMap) {
        LoginTextsContinuation loginTextsContinuation = new LoginTextsContinuation(this, hashMap);
        return new ApiCall(loginTextsContinuation);
    }

    @Override // app.inquiry.data.CouponApi
    public final ApiCall fetchVersions() {
        GetVersionsContinuation getVersionsContinuation = new GetVersionsContinuation(this);
        return new ApiCall(getVersionsContinuation);
    }

    /**
     * Takes a Map rather than a HashMap and passes it on as given.
     */
    @Override // app.inquiry.data.CouponApi
    public final ApiCall fetchCommonMeta(Map map) {
        CommonMetaDataLoader commonMetaDataLoader = new CommonMetaDataLoader(this, map);
        return new ApiCall(commonMetaDataLoader);
    }

    @Override // app.inquiry.data.CouponApi
    public final ApiCall fetchSignupLoginTexts() {
        LoginSignupTextsFetcher loginSignupTextsFetcher = new LoginSignupTextsFetcher(this);
        return new ApiCall(loginSignupTextsFetcher);
    }

    @Override // app.inquiry.data.CouponApi
    public final ApiCall fetchUsersSelf() {
        GetUsersSelfContinuation getUsersSelfContinuation = new GetUsersSelfContinuation(this);
        return new ApiCall(getUsersSelfContinuation);
    }

    @Override // app.inquiry.data.CouponApi
    public final ApiCall fetchUsersSelfMeta() {
        GetUsersSelfMetaSuspendLambda getUsersSelfMetaSuspendLambda = new GetUsersSelfMetaSuspendLambda(this);
        return new ApiCall(getUsersSelfMetaSuspendLambda);
    }

    /**
     * Does the same token lookup as the cart data source, so a null token becomes an empty string.
     */
    public final String getUserId() {
        String userId = this.session.getRepositoryProvider().getAccessToken();
        return userId == null ? "" : userId;
    }
}
