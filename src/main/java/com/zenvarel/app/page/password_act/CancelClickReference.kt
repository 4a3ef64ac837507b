package com.zenvarel.app.page.password_act

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound to the given screen, so invoke calls closeScreen on that screen.
 */
internal class CancelClickReference(changePasswordScreen: ChangePasswordScreen) : FunctionReferenceImpl(
    0, changePasswordScreen, ChangePasswordScreen::class.java, "closeScreen", "closeScreen()V", 0
), () -> Any? {

    override fun invoke(): Any? = (receiver as ChangePasswordScreen).closeScreen()
}
