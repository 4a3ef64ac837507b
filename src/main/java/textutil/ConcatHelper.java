package textutil;

/** Appends the next parts of a toString text. */
public final class ConcatHelper {
    private ConcatHelper() {
    }

    public static void appendParts(StringBuilder builder, String p1, String p2, String p3, String p4) {
        builder.append(p1);
        builder.append(p2);
        builder.append(p3);
        builder.append(p4);
    }
}
