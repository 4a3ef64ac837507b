package app.dialog

import android.webkit.WebSettings

/** WebSettings' supportMultipleWindows()/setSupportMultipleWindows() as a property. */
var WebSettings.supportMultipleWindows: Boolean
    get() = supportMultipleWindows()
    set(value) = setSupportMultipleWindows(value)
