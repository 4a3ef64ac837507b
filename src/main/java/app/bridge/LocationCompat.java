/*
 * Requests one current location from the named provider without a cancellation signal, delivering
 * the result to the consumer through the given executor.
 */
package app.bridge;

import android.location.LocationManager;

import java.util.concurrent.ThreadPoolExecutor;

public final class LocationCompat {
   public static void requestCurrentLocation(LocationManager manager, String provider, ThreadPoolExecutor executor, java.util.function.Consumer<android.location.Location> consumer) {
      manager.getCurrentLocation(provider, null, executor, consumer);
   }
}
