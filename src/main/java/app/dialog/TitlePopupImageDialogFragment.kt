/*
 * Shows a dialog with a title, an optional drawable and a confirm-button label, all read from a
 * DataModel stored in the fragment arguments under the "dataModel" key. In onViewCreated the views
 * are filled from that model, and the confirm button gets a listener, registered through
 * setDelayedClickListener, that dismisses the dialog.
 */
package app.dialog

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.annotation.DrawableRes
import app.databinding.DialogFragmentTitlePopupImageBinding
import app.dialog2.BaseDialogFragment
import app.dialog2.BaseViewModel
import app.extension.setDelayedClickListener
import kotlinx.parcelize.Parcelize
import org.koin.androidx.viewmodel.ext.android.viewModel

class TitlePopupImageDialogFragment : BaseDialogFragment<DialogFragmentTitlePopupImageBinding, BaseViewModel>(DialogFragmentTitlePopupImageBinding::inflate) {

    companion object {
        const val DEFAULT_ZORRO_R = 0
    }

    @Parcelize
    data class DataModel(
        val titleText: String,
        @DrawableRes val imageResource: Int?,
        val confirmText: String,
        val isCancel: Boolean
    ) : Parcelable

    override val viewModel: BaseViewModel by viewModel()
    private val dataModel: DataModel? by lazy {
        arguments?.getParcelable("dataModel")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.run {
            dataModel?.let { zorro ->
                tvTitle.text = zorro.titleText
                zorro.imageResource?.let { ivImage.setImageResource(it) }
                btnConfirm.text = zorro.confirmText
                // Registered only when both the binding and the DataModel exist; otherwise nothing
                // here dismisses the dialog.
                btnConfirm.setDelayedClickListener {
                    dismiss()
                }
            }
        }
    }
}
