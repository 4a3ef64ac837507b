/*
 * Text helpers for the screens: thousands-grouped numbers from a Korea-locale NumberFormat, the
 * same with a won or P suffix, HTML-to-Spanned conversion and phone hyphenation. The String
 * overloads parse with Double.parseDouble, so a non-numeric string throws NumberFormatException.
 * Apart from toPriceString, a null string throws NullPointerException.
 */
package app.common.ui;

import android.os.Build;
import android.telephony.PhoneNumberUtils;
import android.text.Html;
import android.text.Spanned;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.regex.Pattern;

public final class NumberFormatUtils {

    public static Spanned toSpanned(String html) {
        html = html != null ? html : "";

        // API 24 and up use the fromHtml that takes a mode, and older systems use the one-argument
        // form; a null html becomes an empty Spanned.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
                : Html.fromHtml(html);
    }

    public static String formatNumber(double n) {
        // Groups thousands with commas and keeps at most three fraction digits: 1234567 gives
        // "1,234,567" and 1234.5 gives "1,234.5".
        return ((DecimalFormat) NumberFormat.getNumberInstance(Locale.KOREA)).format(n);
    }

    public static String formatNumber(int n) {
        return formatNumber((double) n);
    }

    public static String formatNumber(String i) {
        return formatNumber(Double.parseDouble(i));
    }

    public static String formatWon(double n) {
        return ((DecimalFormat) NumberFormat.getNumberInstance(Locale.KOREA)).format(n) + "원";
    }

    public static String formatWon(int n) {
        return formatWon((double) n);
    }

    public static String formatWon(String i) {
        return formatWon(Double.parseDouble(i));
    }

    /*
     * The same formats under the names the screens call them by: toPriceString and formatCount give
     * the grouped number, getMoneyWon, formatMoneyWon and formatPrice the number with "원".
     */
    public static String toPriceString(double n) {
        return formatNumber(n);
    }

    public static String toPriceString(int n) {
        return formatNumber(n);
    }

    public static String toPriceString(String i) {
        // A missing price shows as an empty text.
        return i == null ? "" : formatNumber(i);
    }

    /** A point amount: the grouped number with "P", e.g. "1,000P" or "-500P". */
    public static String getPointString(int n) {
        return formatNumber(n) + "P";
    }

    public static String formatCount(int n) {
        return formatNumber(n);
    }

    public static String getMoneyWon(double n) {
        return formatWon(n);
    }

    public static String getMoneyWon(int n) {
        return formatWon(n);
    }

    public static String formatMoneyWon(double n) {
        return formatWon(n);
    }

    public static String formatMoneyWon(int n) {
        return formatWon(n);
    }

    public static String toCurrency(double n) {
        return formatWon(n);
    }

    public static String formatPrice(double n) {
        return formatWon(n);
    }

    public static String formatPrice(int n) {
        return formatWon(n);
    }

    public static String formatWonSpaced(double n) {
        // Same as formatWon but with a space before the unit, so 1000 gives "1,000 원".
        return ((DecimalFormat) NumberFormat.getNumberInstance(Locale.KOREA)).format(n) + " 원";
    }

    public static String formatIntegerText(int i) {
        return ((DecimalFormat) NumberFormat.getNumberInstance(Locale.KOREA)).format(((double) i));
    }

    public static String formatPhoneNumber(String phoneNumber) {
        if (phoneNumber == null) {
            return phoneNumber;
        }

        // Hyphens are inserted only when the platform formatter leaves none and the text is 10 or
        // 11 digits, split 3-3-4 or 3-4-4; "01012345678" becomes "010-1234-5678".
        String formatted = PhoneNumberUtils.formatNumber(phoneNumber);
        if (!formatted.contains("-")) {
            if (Pattern.matches("(\\d{3})(\\d{3,4})(\\d{4})", formatted)) {
                return formatted.replaceAll("(\\d{3})(\\d{3,4})(\\d{4})", "$1-$2-$3");
            }
        }

        return formatted;
    }
}
