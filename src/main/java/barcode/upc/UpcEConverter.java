/*
 * The first character is copied as is. The six characters after it are rearranged with zero
 * padding chosen by the last of them. An eighth character, when present, is appended.
 */
package barcode.upc;

public final class UpcEConverter {
    
    public static final int[][] digitPatterns = { { 56, 52, 50, 49, 44, 38, 35, 42, 41, 37 }, { 7, 11, 13, 14, 19, 25, 28, 21, 22, 26 } };
    
    // Expands a UPC-E code into its UPC-A form
    public static String expandUpcE(final String upcE) {
        // Holds the characters at indexes 1 to 6; input shorter than seven characters makes
        // getChars throw.
        final char[] lastThreeDigits = new char[6];
        upcE.getChars(1, 7, lastThreeDigits, 0);
        final StringBuilder result = new StringBuilder(12);
        result.append(upcE.charAt(0));
        char lastDigit = lastThreeDigits[5];
        // Cases 48 to 52 are the characters '0' to '4'; any other character takes the default
        // layout.
        switch (lastDigit) {
            case 48:
            case 49:
            case 50: {
                // Example: 04252614 holds 425261 and ends in '1', giving 0, 42, 1, 0000 and 526,
                // and then 4 from the check position: 042100005264.
                result.append(lastThreeDigits, 0, 2);
                result.append(lastDigit);
                result.append("0000");
                result.append(lastThreeDigits, 2, 3);
                break;
            }
            case 51: {
                result.append(lastThreeDigits, 0, 3);
                result.append("00000");
                result.append(lastThreeDigits, 3, 2);
                break;
            }
            case 52: {
                result.append(lastThreeDigits, 0, 4);
                result.append("00000");
                result.append(lastThreeDigits[4]);
                break;
            }
            default: {
                result.append(lastThreeDigits, 0, 5);
                result.append("0000");
                result.append(lastDigit);
                break;
            }
        }
        // Seven characters yield eleven; only the eighth character is appended, and any beyond it
        // are ignored.
        if (upcE.length() >= 8) {
            result.append(upcE.charAt(7));
        }
        return result.toString();
    }
}
