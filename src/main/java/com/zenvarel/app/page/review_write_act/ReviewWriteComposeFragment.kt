/*
 * Hosts the review-writing Compose screen. It builds ReviewWriteViewModel through Koin from the
 * navigation arguments that ReviewWriteActivity supplies, passes the view model to
 * ReviewWriteScreen, and forwards photo-picker results to it as SetSelectedPhotoEvent.
 */
package com.zenvarel.app.page.review_write_act

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.view.View
import app.base.BaseFragment
import com.zenvarel.R
import com.zenvarel.databinding.FragmentDummyBinding
import core.base.BaseComposeScreen
import app.photopicker.MediaStoreImage
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ReviewWriteComposeFragment : BaseFragment<FragmentDummyBinding, ReviewWriteViewModel>(R.layout.fragment_dummy) {

    override val bind: (View) -> FragmentDummyBinding = FragmentDummyBinding::bind


    /**
     * The view model is created lazily. requireArguments throws if the fragment has no arguments,
     * and parametersOf is positional, so this order must match the order the view model's
     * definition expects.
     */
    override val viewModel: ReviewWriteViewModel by viewModel{
        parametersOf(
            requireArguments().getString("productId"),
            requireArguments().getParcelable("reviewProductTmpData"),
            requireArguments().getSerializable("reviewType"),
            requireArguments().getParcelable("oldDataBean")
        )
    }

    override fun composeScreen(): BaseComposeScreen {
       return ReviewWriteScreen(tracker = trackerService, viewModel = viewModel, fragment = this)
    }

    override fun initStartView() {
    }

    override fun initDataBinding() {
    }

    override fun initAfterBinding() {
    }


    /**
     * Handles only request code 1310 with RESULT_OK. A cancelled result, a null intent or a
     * missing "selectPhotoList" leaves the view model unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if ((requestCode == 1310) && (resultCode == Activity.RESULT_OK)) {
            data?.getParcelableArrayListExtra<MediaStoreImage>("selectPhotoList")?.let { selPhotoList ->
                viewModel.sendEvent(ReviewWriteAction.SetSelectedPhotoEvent(selPhotoList))
            }
        }
    }

}
