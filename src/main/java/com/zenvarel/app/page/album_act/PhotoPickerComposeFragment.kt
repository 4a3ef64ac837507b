/*
 * Hosts the photo picker compose screen in a fragment and returns the chosen photos to the calling
 * activity. initStartView reads earlier selections from the activity intent under
 * "selectPhotoList" and seeds the view model's selected-photo state. DoneClickListener later reads
 * that state back and returns it as the activity result under the same key.
 */
package com.zenvarel.app.page.album_act

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.view.View
import app.base.BaseFragment
import com.zenvarel.R
import com.zenvarel.databinding.FragmentDummyBinding
import core.base.BaseComposeScreen
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.photopicker.MediaStoreImage
import app.photopicker.PhotoListStateLambda
import app.photopicker.PhotoPickerScreen
import app.photopicker.PhotoPickerViewModel
import app.tracking.PageInfo

class PhotoPickerComposeFragment : BaseFragment<FragmentDummyBinding, PhotoPickerViewModel>(R.layout.fragment_dummy) {

    /**
     * Initialize compose screen
     */
    override fun composeScreen(): BaseComposeScreen {
        return PhotoPickerScreen(
            tracker = trackerService,
            viewModel = viewModel,
            fragment = this,
            onBack = DoneClickListener()
        )
    }

    /**
     * Ends the picker with the selection (the back icon and the "선택(n/3)" label).
     */
    inner class DoneClickListener : () -> Unit {
        override fun invoke() {
            // Reads the current selection through the fragment, so it returns whatever
            // initStartView seeded plus any later changes.
            val selectionList = viewModel.uiState.selectedPhotoList.valueFor(this@PhotoPickerComposeFragment)
            val intent = Intent().apply {
                // The list is copied into an ArrayList because putParcelableArrayListExtra accepts
                // only that type.
                putParcelableArrayListExtra("selectPhotoList", ArrayList(selectionList))
            }
            // The result is set before finish so the caller receives it when the activity closes.
            activity?.setResult(Activity.RESULT_OK, intent)
            activity?.finish()
        }
    }

    override val bind: (View) -> FragmentDummyBinding
        get() = FragmentDummyBinding::bind

    override fun initAfterBinding() {

    }

    override fun initDataBinding() {
    }

    /**
     * initialize start view, handle data or state before screen event
     *
     */
    override fun initStartView() {
        // A missing intent, extras bundle or key leaves this null, and the state is then seeded
        // with an empty list.
        val selectPhotoList = requireActivity().intent?.extras?.getParcelableArrayList<Parcelable>("selectPhotoList")

        viewModel.contentResolver = requireActivity().contentResolver

        viewModel.sendState(
            viewModel.uiState.selectedPhotoList,
            PhotoListStateLambda(
                photos = selectPhotoList?.filterIsInstance<MediaStoreImage>() ?: emptyList()
            )
        )
    }

    override val pageTrackerType: PageInfo
        get() = PageInfo.PhotoPick

    override val viewModel: PhotoPickerViewModel by viewModel()
}
