/*
 * Static lookups that turn small integer codes into names, plus the hash-combining helpers that
 * generated models call. The class also serves as an Epoxy span size callback and passes every
 * request to the review filter dialog's controller. The lookups share one shape, a chain of
 * equality tests counting up from 1. A code that matches no test either throws or returns the
 * four-letter text "null".
 */
package app.epoxy.item;

import com.airbnb.epoxy.EpoxyModel;
import com.zenvarel.app.dialog.filter.review.ReviewFilterBottomDialogController;
import common.Label;
import hashing.LongHashUtils;
import androidx.compose.ui.text.TextStyle;

public final class EpoxyHelpers implements EpoxyModel.SpanSizeOverrideCallback {

    // Only 1 and 2 are valid; anything else fails.
    public static int toOneOrTwo(int value) {
        if (value == 1) {
            return 1;
        }
        if (value != 2) {
            // throw null raises a NullPointerException, so a bad value such as 0 or 3 fails with
            // that type.
            throw null;
        }
        return 2;
    }

    // Maps a 1-based index to a standard system property key.
    public static String getSystemPropertyName(int index) {
        // Indices 1 through 28 each map to one key, in order: for example, 20 gives os.name and 28
        // gives user.dir.
        if (index == 1) {
            return "java.version";
        }
        if (index == 2) {
            return "java.vendor";
        }
        if (index == 3) {
            return "java.vendor.url";
        }
        if (index == 4) {
            return "java.home";
        }
        if (index == 5) {
            return "java.vm.specification.version";
        }
        if (index == 6) {
            return "java.vm.specification.vendor";
        }
        if (index == 7) {
            return "java.vm.specification.name";
        }
        if (index == 8) {
            return "java.vm.version";
        }
        if (index == 9) {
            return "java.vm.vendor";
        }
        if (index == 10) {
            return "java.vm.name";
        }
        if (index == 11) {
            return "java.specification.version";
        }
        if (index == 12) {
            return "java.specification.vendor";
        }
        if (index == 13) {
            return "java.specification.name";
        }
        if (index == 14) {
            return "java.class.version";
        }
        if (index == 15) {
            return "java.class.path";
        }
        if (index == 16) {
            return "java.library.path";
        }
        if (index == 17) {
            return "java.io.tmpdir";
        }
        if (index == 18) {
            return "java.compiler";
        }
        if (index == 19) {
            return "java.ext.dirs";
        }
        if (index == 20) {
            return "os.name";
        }
        if (index == 21) {
            return "os.arch";
        }
        if (index == 22) {
            return "os.version";
        }
        if (index == 23) {
            return "file.separator";
        }
        if (index == 24) {
            return "path.separator";
        }
        if (index == 25) {
            return "line.separator";
        }
        if (index == 26) {
            return "user.name";
        }
        if (index == 27) {
            return "user.home";
        }
        // Any value outside 1 to 28, including 0 and negatives, reaches throw null and fails with
        // a NullPointerException.
        if (index != 28) {
            throw null;
        }
        return "user.dir";
    }

    public static int hashCombineLong(long value, int offset, int multiplier) {
        // Adds offset to the long's hash and then scales it: with offset 0 and multiplier 31, a
        // hash of 5 gives 155. Overflow wraps, as int arithmetic does.
        return (LongHashUtils.hash(value) + offset) * multiplier;
    }

    /** Same as hashCombineLong, under the name the colour classes call. */
    public static int combineHash(long value, int offset, int multiplier) {
        return hashCombineLong(value, offset, multiplier);
    }

    public static int hashCombine(TextStyle style, int offset, int multiplier) {
        // The same pattern for a TextStyle; a null style throws a NullPointerException at
        // hashCode.
        return (style.hashCode() + offset) * multiplier;
    }

    public static String appendTo(StringBuilder builder, Label label, String suffix) {
        // Appends the label's string form and then the suffix. It returns the builder's whole
        // content, not just the added part, and the builder keeps the new text.
        builder.append(label);
        builder.append(suffix);
        return builder.toString();
    }

    public static String getPurchaseTypeName(int type) {
        if (type == 1) {
            return "NONE";
        }
        if (type == 2) {
            return "BOOKMARK";
        }
        if (type == 3) {
            return "PURCHASE";
        }
        // The product card prints its viewType through this method, so an unset type of 0 shows as
        // the text "null" rather than a null reference.
        return "null";
    }

    public static String toString(int token) {
        if (token == 1) {
            return "BEGIN_ARRAY";
        }
        if (token == 2) {
            return "END_ARRAY";
        }
        if (token == 3) {
            return "BEGIN_OBJECT";
        }
        if (token == 4) {
            return "END_OBJECT";
        }
        if (token == 5) {
            return "NAME";
        }
        if (token == 6) {
            return "STRING";
        }
        if (token == 7) {
            return "NUMBER";
        }
        if (token == 8) {
            return "BOOLEAN";
        }
        if (token == 9) {
            return "NULL";
        }
        if (token == 10) {
            return "END_DOCUMENT";
        }
        // Unknown tokens, 0 included, give the text "null" instead of throwing.
        return "null";
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Passes the three arguments through in the same order; the result sets how many grid
        // columns an item spans.
        return ReviewFilterBottomDialogController.getSpanSize(totalSpanCount, position, itemCount);
    }
}
