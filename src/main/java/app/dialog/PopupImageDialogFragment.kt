/*
 * Shows a dialog with an image and a confirm button, configured from a DataModel read from the
 * fragment arguments under the key "dataModel". The private inflater builds the binding after
 * checking that the confirm button, image view and scroll view exist. onViewCreated then fills the
 * button text, background and image from the model, and onResume may shrink the scroll area's
 * height. Dependencies come from Koin through lazy delegates.
 */
package app.dialog

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import app.databinding.DialogFragmentPopupImageBinding
import app.dialog2.BaseDialogFragment
import app.dialog2.BaseViewModel
import app.extension.setDelayedClickListener
import app.image.ImageLoader
import app.tracking.UserTracker
import app.util.ColorUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.zenvarel.R
import kotlinx.parcelize.Parcelize
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PopupImageDialogFragment : BaseDialogFragment<DialogFragmentPopupImageBinding, BaseViewModel>(
    PopupImageBindingInflater
) {

    private val userTracker: UserTracker by inject()

    override val viewModel: BaseViewModel by viewModel()

    /**
     * Null when arguments are missing or hold no model under that key; onViewCreated then sets
     * nothing up.
     */
    private val dataModel by lazy {
        arguments?.getParcelable<DataModel>("dataModel")
    }

    /**
     * Runs on every resume. The cap applies only when 65% of screenHeight() exceeds dpToPx(520f);
     * for example, a screenHeight() of 2400 gives 1560, so it applies when dpToPx(520f) is below
     * 1560.
     */
    override fun onResume() {
        super.onResume()

        // On tall screens, caps the scroll area height
        if (ColorUtils.screenHeight() * 0.65 > ColorUtils.dpToPx(520f)) {
            val param = binding?.nsView?.layoutParams
            if (param != null) {
                val maxHeight = ColorUtils.dpToPx(464f)
                // Only a fixed height above the limit is lowered; MATCH_PARENT and WRAP_CONTENT
                // are negative constants, so they are never changed here.
                if (param.height > maxHeight) {
                    param.height = maxHeight
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let { binding ->
            dataModel?.let { dialogModel ->
                binding.btnConfirm.text = dialogModel.confirmText
                // buttonBackground is passed as a drawable resource id; a value of 0 leaves the
                // button with no background.
                binding.btnConfirm.setBackgroundResource(dialogModel.buttonBackground)
                ImageLoader.loadImage(dialogModel.imageUrl, binding.ivImage, null, null)
                binding.btnConfirm.setDelayedClickListener {
                    // Confirm closes the dialog through the base class's dismissDialog, passing a
                    // false result with both flags false.
                    dismissDialog(result = false, isOnBackPressed = false, isUser = false)
                }
            }
        }
    }


    @Parcelize
    data class DataModel(
        val imageUrl: String?,
        val confirmText: String,
        val buttonBackground: Int,
        val isCancel: Boolean,
        val referral: String?
    ) : Parcelable

    private object PopupImageBindingInflater : (LayoutInflater) -> DialogFragmentPopupImageBinding {
        override fun invoke(inflater: LayoutInflater): DialogFragmentPopupImageBinding {
            val view = inflater.inflate(R.layout.dialog_fragment_popup_image, null, false)
            // Tracks the id of the view being checked, reported if it is missing
            var missingId = R.id.btn_confirm
            // missingId is updated before each lookup, so the exception names the first view found
            // missing. All three views are kept in the binding.
            run {
                val btnConfirm = ViewBindings.findChildViewById<Button>(view, R.id.btn_confirm) ?: return@run
                missingId = R.id.iv_image
                val ivImage = ViewBindings.findChildViewById<SimpleDraweeView>(view, R.id.iv_image) ?: return@run
                missingId = R.id.nsView
                val nsView = ViewBindings.findChildViewById<NestedScrollView>(view, R.id.nsView) ?: return@run
                return DialogFragmentPopupImageBinding(view as ConstraintLayout, btnConfirm, ivImage, nsView)
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
