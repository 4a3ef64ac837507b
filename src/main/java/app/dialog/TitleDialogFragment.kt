/*
 * Shows a dialog whose title, body text and confirm-button label come from a DataModel passed in
 * the fragment arguments under the "dataModel" key. The text is applied in onViewCreated once the
 * binding exists, and the confirm button is then handed to attachConfirmButton.
 */
package app.dialog

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import app.databinding.DialogFragmentTitleBinding
import app.dialog2.BaseDialogFragment
import app.dialog2.BaseViewModel
import kotlinx.parcelize.Parcelize
import mj.attachConfirmButton
import org.koin.androidx.viewmodel.ext.android.viewModel

class TitleDialogFragment : BaseDialogFragment<DialogFragmentTitleBinding, BaseViewModel>(DialogFragmentTitleBinding::inflate) {

    companion object {
        const val DEFAULT_ZORRO_R = 0
    }

    @Parcelize
    data class DataModel(
        val titleText: String,
        val contentsText: String,
        val confirmText: String,
        val isCancel: Boolean
    ) : Parcelable

    override val viewModel: BaseViewModel by viewModel()
    /**
     * Read on first access; null when there are no arguments or no "dataModel" entry, and the
     * views then keep their layout text.
     */
    private val dataModel: DataModel? by lazy {
        arguments?.getParcelable("dataModel")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.run {
            dataModel?.let { zorro ->
                tvTitle.text = zorro.titleText
                tvContents.text = zorro.contentsText
                btnConfirm.text = zorro.confirmText
            }
        }

        // Runs even when no DataModel was supplied; receives null if the binding is null.
        attachConfirmButton(binding?.btnConfirm)
    }
}
