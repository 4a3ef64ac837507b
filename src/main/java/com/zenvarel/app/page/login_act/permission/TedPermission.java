/*
 * Entry point for permission checks: with(context) returns a Builder that is configured through
 * PermissionBuilder and runs checkPermissions when check is called.
 */
package com.zenvarel.app.page.login_act.permission;

import android.content.Context;

public class TedPermission extends TedPermissionBase {

    public static final String TAG = "TedPermission";

    public static class Builder extends PermissionBuilder<Builder> {
        private Builder(Context context) {
            super(context);
        }

        public Builder(Context context, int i) {
            this(context);
        }

        public void check() {
            checkPermissions();
        }
    }

    public static Builder with(Context context) {
        return new Builder(context, 0);
    }
}
