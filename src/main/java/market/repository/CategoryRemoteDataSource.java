/*
 * Implements the member data interface by wrapping each request in an ApiCall built from this data
 * source and a query map. The product API and the account manager are fixed at construction.
 */
package market.repository;

import java.util.HashMap;

import api.ProductApi;
import app.inquiry.data.MemberApi;
import network.ApiCall;
import account.AccountManager;

public final class CategoryRemoteDataSource implements MemberApi {
    public final ProductApi searchApi;
    public final AccountManager session;

    public CategoryRemoteDataSource(ProductApi productApi, AccountManager accountManager) {
        this.searchApi = productApi;
        this.session = accountManager;
    }

    /**
     * The caller's map is passed on without changes.
     */
    @Override // app.inquiry.data.MemberApi
    public final ApiCall fetchMemberInfo(HashMap hashMap) {
        StoreRankBrandSuspend storeRankBrandSuspend = new StoreRankBrandSuspend(this, hashMap);
        return new ApiCall(storeRankBrandSuspend);
    }

    /**
     * Puts category-no into the caller's map, replacing any earlier value; a null map throws
     * NullPointerException.
     */
    @Override // app.inquiry.data.MemberApi
    public final ApiCall fetchMemberByKey(String categoryNo, HashMap hashMap) {
        hashMap.put("category-no", categoryNo);
        StoreRankFetchContinuation storeRankFetchContinuation = new StoreRankFetchContinuation(this, hashMap);
        return new ApiCall(storeRankFetchContinuation);
    }

    @Override // app.inquiry.data.MemberApi
    public final ApiCall updateMemberInfo(HashMap hashMap) {
        StoreRankProductContinuation storeRankProductContinuation = new StoreRankProductContinuation(this, hashMap);
        return new ApiCall(storeRankProductContinuation);
    }
}
