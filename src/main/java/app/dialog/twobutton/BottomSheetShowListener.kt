/*
 * When the bottom sheet dialog is shown, this looks up the dialog's sheet container and limits how
 * tall its behavior lets it grow, using the owner fragment's screen metrics.
 */
package app.dialog.twobutton

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zenvarel.R

class BottomSheetShowListener(
    val dialog: BottomSheetDialog,
    val owner: ImageBottomDialogFragment
) : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface) {
        // cap the sheet height at 80% of the screen height
        val dialog = this.dialog
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        val sheetBehavior = BottomSheetBehavior.from<FrameLayout>(bottomSheet)
        // Multiplying before dividing keeps integer precision, so a 2400 px tall screen gives 1920
        // px.
        val height = owner.resources.displayMetrics.heightPixels * 80 / 100
        sheetBehavior.maxHeight = height
    }
}
