/*
 * Two varargs set builders: hashSetOf sizes a HashSet from the element count and then copies the
 * elements in; setOfItems returns EmptySets.empty when given no arguments.
 */
package collections;

import java.util.HashSet;
import java.util.Set;

public class SetUtils extends SetUtilsBase
{

  public static final <T> HashSet<T> hashSetOf(final T... elements) {
    HashSet<T> set = new HashSet<>(HashCapacity.capacityFor(elements.length));
    ArrayUtils.toCollection(set, elements);
    return set;
  }

  public static final <T> Set<T> setOfItems(final T... elements) {
    return elements.length > 0 ? ArrayUtils.toSetOf(elements) : EmptySets.empty;
  }
}
