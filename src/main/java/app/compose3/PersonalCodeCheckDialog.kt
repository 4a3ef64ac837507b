/*
 * Provides a bottom sheet whose binding comes from PersonalCodeCheckBindingInflater. Confirming
 * opens WebActivity with the "url" argument and then dismisses the sheet, while the close icon
 * only dismisses it.
 */
package app.compose3

import android.os.Bundle
import android.view.View
import app.databinding.BottomDialogPersonalcodeCheckBinding
import app.dialog2.BaseBottomSheetFragment
import app.dialog2.BaseViewModel
import app.extension.setDelayedClickListener as setOnClickAction
import com.zenvarel.app.page.web_act.WebActivity
import org.koin.android.ext.android.inject

class PersonalCodeCheckDialog :
    BaseBottomSheetFragment<BottomDialogPersonalcodeCheckBinding, BaseViewModel>(PersonalCodeCheckBindingInflater) {

    override val viewModel: BaseViewModel by inject()

    /**
     * Read once, on first use. It falls back to an empty string when there are no arguments or no
     * "url" entry.
     */
    private val url by lazy { arguments?.getString("url") ?: "" }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If binding is null, no click actions are set.
        binding?.apply {
            this.btnConfirm.setOnClickAction {
                val url = url
                val context = mContext
                // Without a context, no web page is opened, but the sheet is still dismissed.
                if (context != null) {
                    context.startActivity(WebActivity.createWebIntent(context, url, ""))
                }
                dismiss()
            }

            this.ivClose.setOnClickAction {
                dismiss()
            }
        }
    }
}
