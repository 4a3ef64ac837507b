/*
 * Ignores the delay argument and just starts the fragment's view-model login request.
 */
package com.zenvarel.app.page.intro_act

class DelayedActionHandler(private val fragment: IntroFragment) : (Long) -> Unit {
    override fun invoke(delayMillis: Long) {
        fragment.viewModel.reqLogin()
    }
}
