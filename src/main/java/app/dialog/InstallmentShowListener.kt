/*
 * Runs when the installment sheet is shown. It resizes the bottom sheet container to three
 * quarters of the screen height and expands it fully.
 */
package app.dialog

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zenvarel.R

class InstallmentShowListener(private val fragment: InstallmentDialogFragment) :
    DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface) {
        val dialog = dialogInterface as BottomSheetDialog
        // Both casts throw if the dialog is not a BottomSheetDialog or the sheet view is absent.
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as View

        val behavior = BottomSheetBehavior.from(bottomSheet)

        // The sheet takes 75% of the screen height and opens fully expanded
        val layoutParams = bottomSheet.layoutParams
        // Multiplying before dividing keeps integer precision, so 2400 pixels gives 1800.
        layoutParams.height = (fragment.resources.displayMetrics.heightPixels * 75) / 100
        bottomSheet.setLayoutParams(layoutParams)

        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }
}
