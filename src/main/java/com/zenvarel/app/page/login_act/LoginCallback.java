/*
 * Forwards each received value, cast to Boolean, to LoginFragment.ignoreDestroyResult; a value of
 * any other type throws ClassCastException.
 */
package com.zenvarel.app.page.login_act;

import android.webkit.ValueCallback;

public final class LoginCallback implements ValueCallback {
    public LoginCallback() {
    }

    @Override
    public final void onReceiveValue(Object value) {
        LoginFragment.ignoreDestroyResult((Boolean) value);
    }
}
