/*
 * Shows a bottom sheet with a title, an image and a close button, and registers the calling
 * fragment for results under a per-caller key. FragmentLauncher builds the fragment with its
 * arguments, shows it and registers the listener. onCreateDialog attaches the show and key
 * listeners. onViewCreated pins the sheet expanded and fills the views from the DataModel, which
 * is read lazily from the arguments.
 */
package app.dialog.twobutton

import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.os.bundleOf
import com.airbnb.epoxy.m0_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zenvarel.R
import com.zenvarel.databinding.BottomDialogFragmentImageBinding
import kotlinx.parcelize.Parcelize
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.base.BaseFragment
import app.converter.DataModelConverter
import app.dialog.FragmentResultListenerAdapter
import app.dialog2.BaseBottomSheetFragment
import app.dialog2.BaseViewModel
import app.extension.setDelayedClickListener
import app.image.ImageLoader

class ImageBottomDialogFragment : BaseBottomSheetFragment<BottomDialogFragmentImageBinding, BaseViewModel>(BottomDialogFragmentImageBinding::inflate) {

    override val viewModel: BaseViewModel by viewModel()
    /**
     * Read on first use in onViewCreated, after FragmentLauncher has set the arguments.
     * requireArguments throws if there are none, and a missing entry yields null, which skips the
     * title and image.
     */
    private val dataModel by lazy { requireArguments().getParcelable<DataModel>("dataModel") }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Set here so the height cap runs each time this dialog is shown.
        dialog.setOnShowListener(BottomSheetShowListener(dialog, this))
        dialog.setOnKeyListener(BackKeyListener(this))
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // keep the sheet expanded, also when the user starts dragging it
        val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet?.run {
            val sheetBehavior = BottomSheetBehavior.from<View>(this)
            sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            sheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        // Any drag is switched back to the expanded state, so the user cannot drag
                        // the sheet down or away.
                        sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }

        // Without a binding, the sheet setup above still applies, but the title, image and close
        // button are left untouched.
        val bind = binding ?: return

        dataModel?.run {
            bind.tvTitle.text = dialogTitle
            // 0 means no default image
            val defaultImage = if (dialogDefaultImage != 0) dialogDefaultImage else null
            // The same drawable, or null, is passed for both placeholder arguments.
            ImageLoader.loadImageWithPlaceholders(dialogImage, bind.ivImage, defaultImage, defaultImage)
        }

        bind.ibtnClose.setDelayedClickListener {
            dismiss()
        }
    }

    /** The name the callers use for [FragmentLauncher]. */
    typealias Launcher = FragmentLauncher

    object FragmentLauncher {
        @JvmStatic
        fun show(fragment: BaseFragment<*, *>, dataModel: DataModel?, fragmentResultListener: (String, Bundle) -> Unit) {
            // This key is both the dialog's fragment tag and the result key the listener below is
            // registered under.
            val requestKey = m0_2.V(fragment)
            val bottomDialogFragment = ImageBottomDialogFragment()

            val dataModelConverter = DataModelConverter()
            // "dataModel" must match the key that the lazy dataModel property reads with
            // getParcelable.
            bottomDialogFragment.arguments = bundleOf(
                "requestKey" to requestKey,
                "dataModel" to dataModelConverter.convert(dataModel),
            )
            val fragmentManager = fragment.parentFragmentManager
            bottomDialogFragment.show(fragmentManager, requestKey)
            // The calling fragment is the lifecycle owner, so results reach it only while it is at
            // least started, and the listener is removed when it is destroyed.
            fragmentManager.setFragmentResultListener(requestKey, fragment, FragmentResultListenerAdapter(1, fragmentResultListener))
        }
    }


    /**
     * Every field has a default; a dialogDefaultImage of 0 becomes null in onViewCreated, so no
     * default image is used.
     */
    @Parcelize
    data class DataModel(
        val dialogTitle: String? = null,
        val dialogImage: String? = null,
        @DrawableRes val dialogDefaultImage: Int = 0,
    ): Parcelable
}
