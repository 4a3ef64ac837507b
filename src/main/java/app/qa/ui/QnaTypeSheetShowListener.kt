package app.qa.ui

import android.content.DialogInterface
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zenvarel.R

/**
 * BottomSheet 열리는 시점에, 시트 자체가 Expanded 될 수 있도록 하기 위한 처리
 */
internal class QnaTypeSheetShowListener : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        // Both casts throw if the dialog is not a BottomSheetDialog or has no design_bottom_sheet
        // view.
        val dialog = di as BottomSheetDialog
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as View
        BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
    }
}
