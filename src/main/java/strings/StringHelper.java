package strings;

/** Starts the text of a toString from its first parts. */
public final class StringHelper {
    private StringHelper() {
    }

    public static StringBuilder startBuilder(String p1, String p2, String p3, String p4, String p5) {
        StringBuilder builder = new StringBuilder(p1);
        builder.append(p2);
        builder.append(p3);
        builder.append(p4);
        builder.append(p5);
        return builder;
    }
}
