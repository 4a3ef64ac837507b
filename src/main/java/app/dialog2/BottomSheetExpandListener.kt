/*
 * When a full-height bottom sheet is shown, opens it fully expanded, skips the collapsed state on
 * the way down, and keeps it hideable by dragging.
 */
package app.dialog2

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zenvarel.R

class BottomSheetExpandListener(
        private val dialog: BottomSheetDialog
) : DialogInterface.OnShowListener {
    override fun onShow(
            dialogInterface: DialogInterface
    ) {
        // design_bottom_sheet is the container of the Material sheet; the cast throws if the view
        // is missing.
        val bottomSheet = dialog.findViewById<View>(
                R.id.design_bottom_sheet
        ) as FrameLayout
        // Each from call looks up the behaviour attached to the same view, so all three settings
        // act on one behaviour.
        BottomSheetBehavior.from(
                bottomSheet
        ).state = BottomSheetBehavior.STATE_EXPANDED
        BottomSheetBehavior.from(
                bottomSheet
        ).skipCollapsed = true
        BottomSheetBehavior.from(
                bottomSheet
        ).isHideable = true
    }
}
