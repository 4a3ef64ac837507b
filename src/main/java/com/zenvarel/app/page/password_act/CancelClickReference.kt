/*
 * Exposes the screen's cancel handler as a bound function reference whose name and JVM signature
 * match buttonCancelClick, so it carries reflection metadata.
 */
package com.zenvarel.app.page.password_act

import kotlin.jvm.internal.FunctionReferenceImpl

internal class CancelClickReference(changePasswordScreen: ChangePasswordScreen) : FunctionReferenceImpl(
    0, changePasswordScreen, ChangePasswordScreen::class.java, "buttonCancelClick", "buttonCancelClick()V", 0
), () -> Unit {

    override fun invoke() {
        (receiver as ChangePasswordScreen).buttonCancelClick()
    }
}
