package androidx.fragment.app;

/** The shared string-building step of the log lines: text, number, text, number, text, left open to append more. */
public final class g1_2 {
    private g1_2() {
    }

    public static StringBuilder f(String first, int firstNumber, String second, int secondNumber, String third) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(firstNumber);
        builder.append(second);
        builder.append(secondNumber);
        builder.append(third);
        return builder;
    }
}
