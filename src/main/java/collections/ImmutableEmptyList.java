/*
 * Reporting size zero makes AbstractList's iteration, contains and equals see no elements, and any
 * get throws.
 */
package collections;

import java.util.AbstractList;
import java.util.RandomAccess;

/** The one shared empty list; it cannot be changed. */
@SuppressWarnings("rawtypes")
public final class ImmutableEmptyList extends AbstractList implements RandomAccess {
    public static final ImmutableEmptyList INSTANCE = new ImmutableEmptyList();

    /**
     * Private, so INSTANCE stays the only list of this class.
     */
    private ImmutableEmptyList() {
    }

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }
}
