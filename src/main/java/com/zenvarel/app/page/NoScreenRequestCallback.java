/*
 * Handles the two buttons of the coupon-issued dialog for NoScreenRequestActivity, finishing the
 * activity and then logging a Firebase event for the button chosen.
 */
package com.zenvarel.app.page;

import app.ui.phonecertify.CouponIssuedDialog;

public final class NoScreenRequestCallback implements CouponIssuedDialog.TwoButtonListener {
    public final NoScreenRequestActivity activity;

    public NoScreenRequestCallback(NoScreenRequestActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        NoScreenRequestActivity activity = this.activity;
        String result = "쿠폰이 발급되었습니다.";
        // Confirm finishes with code -1 and the issued-coupon message; close, below, finishes with
        // code 0 and no message.
        activity.finishWithResult(-1, result);
        activity.getTrackerService().firebaseTracker().logEvent("기획전_쿠폰함바로가기팝업_쿠폰함가기");
    }

    @Override
    public final void close() {
        NoScreenRequestActivity activity = this.activity;
        activity.finishWithResult(0, null);
        activity.getTrackerService().firebaseTracker().logEvent("기획전_쿠폰함바로가기팝업_닫기");
    }
}
