/*
 * Receives the outcome of a permission check: granted, or the list of denied permissions.
 */
package com.zenvarel.app.page.login_act.permission;

import java.util.List;

public interface PermissionListener {

    void onPermissionGranted();

    void onPermissionDenied(List<String> deniedPermissions);
}
