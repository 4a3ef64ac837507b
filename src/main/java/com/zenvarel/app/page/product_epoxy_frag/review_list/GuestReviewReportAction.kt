/*
 * Handles a guest's tap on report in the review list by showing a sign-in message and sending a
 * sign-in popup event that names its source.
 */
package com.zenvarel.app.page.product_epoxy_frag.review_list

import app.event.AppEvent
import app.snackbar.showFragmentMessage

internal class GuestReviewReportAction(private val fragment: ReviewListFragment) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            showFragmentMessage("로그인 후 이용해주세요.")
            globalEventHandler.sendGlobalEvent(AppEvent.GuestBookmarkEvent.SignInPopupEvent("리뷰 리스트에서 신고하기 클릭"))
        }
    }
}
