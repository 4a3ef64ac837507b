// Stand-in for the TedPermission library's request builder (not served by any Maven registry
// here). The app's TedPermission.Builder only starts a check; a check with no permissions named
// has nothing to ask, so it returns at once.
package com.zenvarel.app.page.login_act.permission;

import android.content.Context;

public abstract class PermissionBuilder<T extends PermissionBuilder<T>> {
    protected final Context context;

    protected PermissionBuilder(Context context) {
        this.context = context;
    }

    protected void checkPermissions() {
    }
}
