/*
 * Bottom sheet that shows the photo detail screen in a ComposeView and hands the chosen photos
 * back to whoever opened it. Its view model is built from the "photo" and "selectedPhotoList"
 * arguments, so both must be set before the sheet is shown. Confirm sends the list through
 * sendResult, while a back press posts it as fragment result "f". Both paths put an ArrayList copy
 * under "SELECTED_PHOTO_LIST" and then dismiss the sheet.
 */
package app.photopicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import app.dialog2.BaseBottomSheetFragment
import app.dialog2.BaseViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zenvarel.R
import com.zenvarel.databinding.FragmentDummyBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PhotoPickerSheet : BaseBottomSheetFragment<FragmentDummyBinding, PhotoDetailViewModel>(DummyBindingInflater){

    /**
     * Binding handed to the base class. The visible UI is built in onCreateView instead.
     */
    object DummyBindingInflater:(LayoutInflater)->FragmentDummyBinding{
        override fun invoke(inflater:LayoutInflater):FragmentDummyBinding{
            return FragmentDummyBinding.bind(inflater.inflate(R.layout.fragment_dummy, null, false))
        }
    }

    override fun onBackPressed(): Boolean {
        // The selection is copied into an ArrayList so that it can be stored in the Bundle.
        parentFragmentManager.setFragmentResult("f", bundleOf("SELECTED_PHOTO_LIST" to viewModel.currentState().selectedPhotoList.valueFor(this).let { ArrayList(it) }))
        dismiss()
        return false
    }

    override fun provideViewModel(): BaseViewModel {
        return viewModel
    }

    /**
     * requireArguments throws if the sheet has no arguments. The photo and the list are passed in
     * this order to build the view model.
     */
    override val viewModel: PhotoDetailViewModel by viewModel {
        parametersOf(
            requireArguments().getParcelable<MediaStoreImage>("photo"),
            requireArguments().getParcelableArrayList<MediaStoreImage>("selectedPhotoList")
        )
    }

    override fun onCreateView(inflater:LayoutInflater, container:ViewGroup?, savedInstanceState:Bundle?):View{
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, not when
            // the view detaches from the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                PhotoDetailScreen(trackerService,viewModel, confirmListener).Screen()
            }
        }
    }

    private val confirmListener = object :ConfirmListener{
        override fun onConfirm() {
            sendResult(bundleOf("SELECTED_PHOTO_LIST" to viewModel.currentState().selectedPhotoList.valueFor(this@PhotoPickerSheet).let { ArrayList(it) }))
            dismiss()
        }
    }

    override fun onViewCreated(view:View, savedInstanceState:Bundle?){
        super.onViewCreated(view, savedInstanceState)
        // The !! throws if there is no dialog or it has no design_bottom_sheet view.
        val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet)
        val  behavior = BottomSheetBehavior.from(bottomSheet!!)
        // The sheet opens fully expanded.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.addBottomSheetCallback(SheetStateCallback(behavior))
    }

    interface ConfirmListener{
        fun onConfirm()
    }

    // Keeps the sheet expanded when the user starts dragging it
    private class SheetStateCallback(private val behavior: BottomSheetBehavior<View>) : BottomSheetBehavior.BottomSheetCallback(){
        override fun onSlide(bottomSheet:View, slideOffset:Float){

        }

        /**
         * A drag is snapped straight back to expanded, so the sheet can't be pulled down. Every
         * other state is left alone.
         */
        override fun onStateChanged(bottomSheet:View, newState:Int){
            when(newState){
                BottomSheetBehavior.STATE_DRAGGING -> {
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
                else -> {

                }
            }
        }
    }
}
