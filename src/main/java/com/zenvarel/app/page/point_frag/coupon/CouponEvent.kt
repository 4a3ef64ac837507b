package com.zenvarel.app.page.point_frag.coupon

import app.model.ApiResult
import core.base.ViewEvent
import androidx.compose.material.ModalBottomSheetValue as SheetValue

sealed class CouponEvent : ViewEvent {
	object Empty : CouponEvent()

	/**
	 * The error may be null.
	 */
	data class SetErrorEvent(val error: ApiResult.Error?) : CouponEvent()

	data class CouponCountEvent(
		val availableCouponCount: Int,
		val expireCouponCount: Int
	) : CouponEvent()
	data class CouponRegisterEvent(
		val couponCode: String
	) : CouponEvent()
	/**
	 * Default tabIndex of 0, so ScrollToTabEvent() with no argument targets the first tab.
	 */
	data class ScrollToTabEvent(
		val tabIndex: Int = 0
	) : CouponEvent()
	data class CouponBottomSheetStateEvent(
		val bottomSheetState: SheetValue
	) : CouponEvent()

	typealias BottomSheetStateEvent = CouponBottomSheetStateEvent

	/** The coupon box screen and its code sheet: the sheet's position. */
	typealias ShowSheet = CouponBottomSheetStateEvent
	typealias ChangeBottomSheetValue = CouponBottomSheetStateEvent

	/** The code sheet: the code is edited or the sheet moves, so the last error goes. */
	typealias ClearError = Empty

	/** The code field gains focus while [SetErrorEvent.error] shows: the error is shown again. */
	typealias InputFocused = SetErrorEvent
}
