package app.resources;

/**
 * Holds a single-element int array that is filled once in the static initializer.
 */
public final class ResourceIds {
   public static final int[] resourceIds;

   static {
      resourceIds = new int[]{2130904616};
   }
}
