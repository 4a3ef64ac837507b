package android.support.v4.media.session;

/** The shared last step of the generated toString texts: append a value and the closing text. */
public final class a_2 {
    private a_2() {
    }

    public static String d(StringBuilder builder, int value, String end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    public static String g(StringBuilder builder, boolean value, String end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
