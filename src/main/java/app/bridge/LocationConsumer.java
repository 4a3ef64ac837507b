/*
 * Adapts a location callback to bo.app.p_2.a, passing the stored owner along with each delivered
 * value.
 */
package app.bridge;

import android.location.Location;

import java.util.function.Consumer;

public final class LocationConsumer implements Consumer {
   public final bo.app.p_2 owner;

   public LocationConsumer(bo.app.p_2 owner) {
      this.owner = owner;
   }

   @Override
   public final void accept(Object location) {
      // The raw Consumer takes Object, so any non-Location value fails on this cast.
      bo.app.p_2.a(this.owner, (Location)location);
   }
}
