package strings;

/** The shared steps of the toString texts and log lines: start a text from its first parts, append its end. */
public final class StringHelper {
    private StringHelper() {
    }

    public static StringBuilder startBuilder(String first, String second, String third, String fourth, String fifth) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        builder.append(fifth);
        return builder;
    }

    /** Text, number, text, number, text, left open to append more. */
    public static StringBuilder startBuilder(String first, int firstNumber, String second, int secondNumber, String third) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(firstNumber);
        builder.append(second);
        builder.append(secondNumber);
        builder.append(third);
        return builder;
    }

    /** A text followed by a number. */
    public static String withNumber(String text, int number) {
        return text + number;
    }

    /** The last step: append a value and the closing text. */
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
