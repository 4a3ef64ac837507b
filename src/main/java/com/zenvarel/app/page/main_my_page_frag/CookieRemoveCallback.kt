package com.zenvarel.app.page.main_my_page_frag

import android.webkit.ValueCallback

/** Cookie removal answers whether any cookie was removed; the My page web does not need it. */
class CookieRemoveCallback : ValueCallback<Boolean> {
    override fun onReceiveValue(value: Boolean?) {}
}

/** The same, for the removal on a web logout. */
class LogoutCookieRemoveCallback : ValueCallback<Boolean> {
    override fun onReceiveValue(value: Boolean?) {}
}
