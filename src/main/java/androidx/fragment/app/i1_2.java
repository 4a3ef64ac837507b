package androidx.fragment.app;

/** The shared string-building step of the log lines: a text followed by a number. */
public final class i1_2 {
    private i1_2() {
    }

    public static String e(String text, int number) {
        return text + number;
    }
}
