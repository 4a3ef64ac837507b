/*
 * Gathers static string and hash helpers together with two interface callbacks for a row store and
 * a span-size lookup, with no shared state.
 */
package app.epoxy.item;

import android.database.Cursor;

import com.zenvarel.app.dialog.filter.review.ReviewFilterBottomDialogController;

import app.inquiry.data.ReviewApi;
import dispatch.RowStore;

import java.util.HashMap;

public final class ModelHelpers implements RowStore.RowFilter, com.airbnb.epoxy.v_2.b_2 {
    public static String statusName(int status) {
        if (status == 1) {
            return "OK";
        }
        if (status == 2) {
            return "BAD_CONFIG";
        }
        // Any status other than 1 or 2 yields the four-letter string "null", not a null reference.
        return "null";
    }

    public static String joinWithNumbers(String number1, int part1, String number2, int part2) {
        // For example, ("a", 1, "b", 2) returns "a1b2".
        StringBuilder sb = new StringBuilder(number1);
        sb.append(part1);
        sb.append(number2);
        sb.append(part2);
        return sb.toString();
    }

    @Override
    public Object hasNextRow(Object row) {
        Cursor cursor = (Cursor) row;
        // Advances the cursor one row as a side effect and returns the boxed result. A row that is
        // not a Cursor throws ClassCastException.
        return cursor.moveToNext();
    }

    @Override
    public int e(int span, int position, int totalItemCount) {
        return ReviewFilterBottomDialogController.spanSizeOfSensationChip(span, position, totalItemCount);
    }

    public static Object queryWithMap(final ReviewApi api, final String stringId, HashMap<String, String> params, wt.d_2 continuation) {
        return api.fetchFilteredReviews(stringId, null, false, null, params);
    }

    /**
     * Each step computes result * multiplier + next hash. With (h, 31, 0, 31, 0, 31, 0, 31, 0, 31)
     * the result is h * 31^5, wrapping on int overflow.
     */
    public static int hashCombine(int hashCode, int multiplier, int hashCode2, int multiplier2, int hashCode3, int multiplier3, int hashCode4, int multiplier4, int hashCode5, int multiplier5) {
        int result = hashCode;
        result = result * multiplier + hashCode2;
        result = result * multiplier2 + hashCode3;
        result = result * multiplier3 + hashCode4;
        result = result * multiplier4 + hashCode5;
        return result * multiplier5;
    }

    public static String appendBoth(StringBuilder sb, String first, String second) {
        // Appends into the caller's builder, so the returned string includes whatever sb held
        // before. With sb holding "x", ("a", "b") returns "xab" and sb keeps that text.
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }
}
