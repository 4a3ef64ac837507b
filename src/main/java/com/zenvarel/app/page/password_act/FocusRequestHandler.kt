/*
 * Serves as the focus callback for a password field. When the field gains focus, it launches
 * bringIntoView in the given scope so the field's column scrolls into view. Losing focus does
 * nothing.
 */
package com.zenvarel.app.page.password_act

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.focus.FocusState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
internal class FocusRequestHandler(
    private val receiver: CoroutineScope,
    private val bringIntoViewRequester: BringIntoViewRequester
) : Function1<FocusState, Unit> {
    override fun invoke(it: FocusState) {
        if (it.isFocused) {
            receiver.launch {
                bringIntoViewRequester.bringIntoView()
            }
        }
    }
}
