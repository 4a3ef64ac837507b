// Stand-in for the TedPermission library's base class (not served by any Maven registry here; the
// app keeps the library under its own package). Nothing of it is called beyond the builder.
package com.zenvarel.app.page.login_act.permission;

public abstract class TedPermissionBase {
}
