package strings;

/** The shared last step of the generated toString texts: append a value and the closing text. */
public final class StringEndHelper {
    private StringEndHelper() {
    }

    public static String finish(StringBuilder builder, int value, String end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    public static String finish(StringBuilder builder, boolean value, String end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
