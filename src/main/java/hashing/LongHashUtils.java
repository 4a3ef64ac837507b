package hashing;

/** Hash of a long as the data classes fold it: the two halves xor-ed. */
public final class LongHashUtils {
    private LongHashUtils() {
    }

    public static int hash(long value) {
        return Long.hashCode(value);
    }
}
