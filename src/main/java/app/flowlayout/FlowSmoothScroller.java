/*
 * Tells LinearSmoothScroller how far to scroll vertically to reach an adapter position in a
 * FlowLayoutManager list. Rows hold a varying number of items, so targets outside the visible
 * children are measured by laying items out again in a local loop, row by row. This uses the
 * manager's own layout helpers and the recycler it keeps. The horizontal component of the result
 * is always zero.
 */
package app.flowlayout;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.ye_2;
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;

public final class FlowSmoothScroller extends LinearSmoothScroller {
    public final FlowLayoutManager layoutManager;

    public FlowSmoothScroller(FlowLayoutManager flowlayoutmanager, Context context) {
        super(context);
        this.layoutManager = flowlayoutmanager;
    }

    /**
     * Returns (0, distance) from one of four branches: the target equals the first visible
     * position, lies above it, lies past the last visible child, or lies among the visible
     * children.
     */
    @Override
    public final PointF computeScrollVectorForPosition(int position) {
        int unVisibleHeight;
        Rect rect = new Rect();
        FlowLayoutManager mLayoutManager = this.layoutManager;
        RecyclerView.Recycler recycler = mLayoutManager.Y;
        int firstVisiblePosition = mLayoutManager.Z0(0);
        if (firstVisiblePosition == position) {
            // The target is already the first visible item, so only child 0's offset against the
            // top padding is needed.
            unVisibleHeight = mLayoutManager.getPaddingTop() - RecyclerView.LayoutManager.P(mLayoutManager.I(0));
        } else if (position <= firstVisiblePosition) {
            // Lay out the rows above the first visible item again to measure the distance upwards.
            int rectLeft = mLayoutManager.d1().x;
            int top = mLayoutManager.getPaddingTop() - RecyclerView.LayoutManager.P(mLayoutManager.I(0));
            int rowBiggestHeight = 0;
            ye_2 rowInfo = ye_2.a(mLayoutManager.Z);
            // Walks from position 0 through the first visible item, because the row breaks before
            // the target depend on every earlier item.
            for (int i = 0; i <= firstVisiblePosition; i++) {
                View it = recycler.e(i);
                // A true result from Y0 starts a new row: x restarts from d1().x, the row height
                // becomes this item's rect height, and rowInfo.a resets to 1.
                if (mLayoutManager.Y0(it, rectLeft, top, rowBiggestHeight, rowInfo, rect)) {
                    rectLeft = FlowLayoutManager.W0(mLayoutManager.d1().x, rect, rowInfo);
                    rowBiggestHeight = rect.height();
                    // Only rows that start at or after the target add their height to top, and the
                    // negated total becomes the distance.
                    if (i >= position) {
                        top += rowBiggestHeight;
                    }
                    rowInfo.a = 1;
                } else {
                    rectLeft = FlowLayoutManager.W0(rectLeft, rect, rowInfo);
                    // An item that stays on the row raises the count and may raise the row height
                    // to its own N value.
                    rowBiggestHeight = Math.max(rowBiggestHeight, RecyclerView.LayoutManager.N(it));
                    rowInfo.a = rowInfo.a + 1;
                }
            }
            unVisibleHeight = -top;
        } else {
            // From here on the target lies past the first visible position.
            int lastVisibleChildPosition = mLayoutManager.Z0(mLayoutManager.J() - 1);
            if (lastVisibleChildPosition < position) {
                // Lay out the items below the last visible one until the target row is reached.
                int lastVisiblePosition = mLayoutManager.b1(mLayoutManager.J() - 1);
                View lastChild = mLayoutManager.I(lastVisiblePosition);
                int bottom = lastChild.getBottom();
                unVisibleHeight = RecyclerView.LayoutManager.H(lastChild) + bottom - mLayoutManager.getPaddingTop();
                int rectLeft2 = mLayoutManager.d1().x;
                int rowBiggestHeight2 = 0;
                ye_2 rowInfo2 = ye_2.a(mLayoutManager.Z);
                // The != test ends because this branch has position greater than
                // lastVisibleChildPosition; the target itself is never laid out.
                for (int i2 = lastVisibleChildPosition + 1; i2 != position; i2++) {
                    View it = recycler.e(i2);
                    if (mLayoutManager.Y0(it, rectLeft2, unVisibleHeight, rowBiggestHeight2, rowInfo2, rect)) {
                        rectLeft2 = FlowLayoutManager.W0(mLayoutManager.d1().x, rect, rowInfo2);
                        // unVisibleHeight follows the top of the newest row, so after the loop it
                        // holds where the last started row begins.
                        unVisibleHeight = rect.top;
                        rowBiggestHeight2 = rect.height();
                        rowInfo2.a = 1;
                    } else {
                        rectLeft2 = FlowLayoutManager.W0(rectLeft2, rect, rowInfo2);
                        rowBiggestHeight2 = Math.max(rowBiggestHeight2, RecyclerView.LayoutManager.N(it));
                        rowInfo2.a = rowInfo2.a + 1;
                    }
                    // Each view fetched from the recycler is handed back through recycler.j once
                    // it has been measured.
                    recycler.j(it);
                }
            } else {
                // Maps the position to a child index by counting back from the last child: for
                // example, 10 children, last visible position 20 and target 17 give child index 6.
                View view = mLayoutManager.I(mLayoutManager.J() - 1 - (lastVisibleChildPosition - position));
                unVisibleHeight = RecyclerView.LayoutManager.P(view) - mLayoutManager.getPaddingTop();
            }
        }
        return new PointF(0.0f, (float) unVisibleHeight);
    }
}
