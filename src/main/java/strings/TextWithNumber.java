package strings;

/** The shared string-building step of the log lines: a text followed by a number. */
public final class TextWithNumber {
    private TextWithNumber() {
    }

    public static String of(String text, int number) {
        return text + number;
    }
}
