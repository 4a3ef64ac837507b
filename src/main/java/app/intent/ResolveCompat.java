/*
 * Reads the "key.url" Uri extra with the typed getParcelable form, and builds resolve flags
 * matching only default-category activities.
 */
package app.intent;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

public final class ResolveCompat {

    public static Object getParcelableUrl(Bundle extras) {
        return extras.getParcelable("key.url", Uri.class);
    }

    public static PackageManager.ResolveInfoFlags resolveInfoFlags() {
        return PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY);
    }
}
