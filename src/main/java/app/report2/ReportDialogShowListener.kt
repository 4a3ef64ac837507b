/*
 * Opens a BottomSheetDialog fully expanded, not at its peek height, once it is shown.
 */
package app.report2

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zenvarel.R

class ReportDialogShowListener: DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        // Attaching this listener to any other dialog type fails this cast with a
        // ClassCastException.
        val dialog = di as BottomSheetDialog

        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as View

        val behavior = BottomSheetBehavior.from(bottomSheet)

        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
