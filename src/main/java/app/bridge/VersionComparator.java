/*
 * Orders v2_2 values by delegating to a6_2.a; any other element type throws ClassCastException.
 */
package app.bridge;

import app.core.a6_2;
import app.core.v2_2;

import java.util.Comparator;

public final class VersionComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      return a6_2.a((v2_2)first, (v2_2)second);
   }
}
