/*
 * Builds typed Android API values: the full authorize Uri read from a Bundle extra, and
 * package-info flags that request signing certificates.
 */
package app.intent;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

public final class PackageQueryCompat {

    public static Object getFullAuthorizeUri(Bundle extras) {
        return extras.getParcelable("key.full_authorize_uri", Uri.class);
    }

    public static PackageManager.PackageInfoFlags packageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(PackageManager.GET_SIGNING_CERTIFICATES);
    }
}
