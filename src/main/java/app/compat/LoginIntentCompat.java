/*
 * Fetches the Intent stored in a Bundle under a fixed key.
 */
package app.compat;

import android.content.Intent;
import android.os.Bundle;

public final class LoginIntentCompat {
    public static Object loginIntent(Bundle extras) {
        return extras.getParcelable("key.login.intent", Intent.class);
    }
}
