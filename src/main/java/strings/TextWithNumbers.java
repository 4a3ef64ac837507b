package strings;

/** The shared string-building step of the log lines: text, number, text, number, text, left open to append more. */
public final class TextWithNumbers {
    private TextWithNumbers() {
    }

    public static StringBuilder startBuilder(String first, int firstNumber, String second, int secondNumber, String third) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(firstNumber);
        builder.append(second);
        builder.append(secondNumber);
        builder.append(third);
        return builder;
    }
}
