/*
 * Reads the ResultReceiver stored under key.result.receiver from a bundle, or null when it is
 * absent.
 */
package kakao.auth.support;

import android.os.Bundle;
import android.os.ResultReceiver;

public final class ResultReceiverBundles {
    public static Object getResultReceiver(Bundle bundle) {
        return bundle.getParcelable("key.result.receiver", ResultReceiver.class);
    }
}
