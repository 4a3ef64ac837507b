/*
 * Holds a layout manager and its RecyclerView, and answers layout questions for items that fill
 * lines from the left or from the right. The static check decides whether an item must start a new
 * line, using a per-line item limit and the line edges. The instance methods give the width
 * between paddings and the point where a line starts.
 */
package app.flowlayout;

import android.graphics.Point;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.bh_2;
import com.google.android.gms.internal.ads.ye_2;

public final class FlowLayoutHelper {
    public final RecyclerView.LayoutManager layoutManager;
    public final RecyclerView recyclerView;

    public FlowLayoutHelper(RecyclerView.LayoutManager layoutManager, RecyclerView recyclerView) {
        this.layoutManager = layoutManager;
        this.recyclerView = recyclerView;
    }

    // Returns true when the item has to start a new line.
    public static boolean canFit(int x, int width, int leftEdge, int rightEdge, ye_2 layoutContext) {
        Object options = layoutContext.b;
        // A limit of 0 or less means no per-line cap; once layoutContext.a equals a positive
        // limit, the item wraps regardless of the space left.
        int maxItemsPerLine = ((bh_2) options).a;
        if (maxItemsPerLine > 0 && layoutContext.a == ((bh_2) options).a) {
            return true;
        }
        // Ordinal 1 is RIGHT, so LEFT lays items out rightward: for example, x = 300, width = 120
        // and rightEdge = 400 give 420 > 400, which is a wrap. RIGHT lays items out leftward and
        // wraps when the item would cross leftEdge.
        if (((Direction) ((bh_2) options).b).ordinal() != 1) {
            return x + width > rightEdge;
        }
        return x - width < leftEdge;
    }

    public final int getAvailableWidth() {
        // Subtracts the layout manager's right padding and the RecyclerView's left padding from
        // layoutManager.I.
        return this.layoutManager.I - this.layoutManager.getPaddingRight() - this.recyclerView.getPaddingLeft();
    }

    public final Point getAnchorPoint(ye_2 anchorInfo) {
        int i = ((Direction) ((bh_2) anchorInfo.b).b).ordinal();
        // LEFT starts a line at the RecyclerView's left padding, RIGHT at layoutManager.I minus
        // the right padding; both start at the top padding.
        if (i != 1) {
            return new Point(this.recyclerView.getPaddingLeft(), this.layoutManager.getPaddingTop());
        }
        return new Point(this.layoutManager.I - this.layoutManager.getPaddingRight(), this.layoutManager.getPaddingTop());
    }
}
