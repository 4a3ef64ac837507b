/*
 * Only sets the fragment's keyboardAdjusted flag to true; nothing is navigated here.
 */
package com.zenvarel.app.page.event_frag.legacy

class GoToCommentListPageHandler(private val fragment: EventPageFragment) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            keyboardAdjusted = true
        }
    }
}
