package com.zenvarel.app.page.point_frag.coupon

import app.inquiry.data.ShopApi
import app.model.ApiResult
import app.model.response.CouponCallBackData
import kotlinx.coroutines.flow.Flow

/** POST coupons/download {code}: registers a coupon by its code (ShopApi.fetchFaq), typed. */
@Suppress("UNCHECKED_CAST")
fun ShopApi.fetchFaq(couponCode: String) = fetchFaq(couponCode) /* the member */ as Flow<ApiResult<CouponCallBackData>>
