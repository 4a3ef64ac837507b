package textutil;

/** Appends the next parts of a toString text. */
public final class ConcatHelper {
    private ConcatHelper() {
    }

    public static void appendParts(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }
}
