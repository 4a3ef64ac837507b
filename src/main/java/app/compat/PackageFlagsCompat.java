/*
 * Supplies zero-valued PackageManager flag objects for the flag-object overloads of package info
 * and resolve queries.
 */
package app.compat;

import android.content.pm.PackageManager;

public final class PackageFlagsCompat {
    public static PackageManager.PackageInfoFlags packageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(0L);
    }

    public static PackageManager.ResolveInfoFlags resolveInfoFlags() {
        return PackageManager.ResolveInfoFlags.of(0L);
    }
}
