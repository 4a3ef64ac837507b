/*
 * Shows the order and delivery list as a compose screen and keeps the selected order current after
 * a review is written. A refresh comes from two places: a WRITE_REVIEW event on the activity view
 * model, or an OK result from the review write screen. After a written review, the rating and the
 * stored review-request state decide between an app-store review prompt and a completion dialog.
 * The completion dialog can navigate to the user's review list. DeliveryListDestination builds the
 * navigation action and arguments that open this fragment.
 */
package com.zenvarel.app.page.delivery_frag

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import app.base.BaseFragment
import app.base.PopupTransitionConfig
import app.bundle.BundleBuilder
import com.zenvarel.R
import com.zenvarel.app.page.review_frag.my_review_list.MyReviewListFragment
import com.zenvarel.app.page.review_write_act.ReviewWriteActivity
import core.base.BaseComposeScreen
import com.zenvarel.databinding.FragmentDummyBinding
import delivery.DeliveryListScreen
import delivery.DeliveryListViewModel
import app.dialog.twobutton.TwoButtonDialogFragment
import event.ActivityEventType
import app.model.response.OrderStatus
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeliveryListFragment :
    BaseFragment<FragmentDummyBinding, DeliveryListViewModel>(R.layout.fragment_dummy) {
    object DeliveryListBinder : (View) -> FragmentDummyBinding {
        override fun invoke(p1: View): FragmentDummyBinding {
            return FragmentDummyBinding.bind(p1)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override val bind: (View) -> FragmentDummyBinding = DeliveryListBinder

    override val viewModel: DeliveryListViewModel by viewModel()

    override fun composeScreen(): BaseComposeScreen {
        return DeliveryListScreen(
            tracker = trackerService,
            viewModel = viewModel,
            activityViewModel = activityViewModel,
            entryPoint = requireArguments().getString("entryPoint"),
        )
    }

    override fun initStartView() {
        // no-op
    }

    override fun initAfterBinding() {
        // no-op
    }

    override fun initDataBinding() {
        activityViewModel.activityEventStateFlow.observe(this@DeliveryListFragment) {
            when (it.type) {
                ActivityEventType.WRITE_REVIEW -> {
                    // Comparing with false skips the refresh both while loading is true and while
                    // the state is still null.
                    if (viewModel.loadingState.value == false) {
                        viewModel.selectedProductId?.let { id -> viewModel.getUpdatedOrderById(id) }
                        // The paging state is updated only when the refresh runs, so it is not
                        // overwritten during a load.
                        viewModel.pagingState = it.pageTrackerType
                    }
                }
                else -> {}
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Result of the review write screen
        if (requestCode == 6261) {
            // Cancelled or other results are ignored, with no refresh and no dialog.
            if (resultCode == Activity.RESULT_OK) {
                if (viewModel.loadingState.value == false) {
                    viewModel.selectedProductId?.let { viewModel.getUpdatedOrderById(it) }
                }
                // The result intent is required here; an OK result with no data throws. isPhoto
                // defaults to false.
                val isPhoto: Boolean = data!!.getBooleanExtra("isPhoto", false)
                val reviewType: ReviewWriteActivity.ReviewType =
                    data.getSerializableExtra("reviewType") as ReviewWriteActivity.ReviewType
                // A missing rating defaults to 0. The store prompt needs 4 or more, so a missing
                // rating always falls through to the completion dialog.
                val rating = data.getIntExtra("rating", 0)
                val preferenceStore = dataManager.repository
                // For example, rating 5 with requesting allowed shows the store prompt, rating 3
                // shows the completion dialog, and any rating shows the completion dialog when
                // requesting is not allowed.
                if (!preferenceStore.canRequestAppReview()) {
                    showDialog(isPhoto, reviewType)
                } else if (rating >= 4) {
                    TwoButtonDialogFragment.Launcher.show(
                        this,
                        TwoButtonDialogFragment.DataModel(
                            titleText = "리뷰가 등록되었어요.",
                            contentText = "솔직한 앱 리뷰를 함께 남겨주시면,\n다른 유저에게 큰 도움이 돼요.\n셀피 앱 리뷰를 작성하러 갈까요?",
                            confirmText = "네",
                            cancelText = "아니요",
                            isCancel = true,
                            cartProductChangedCount = 6,
                        ),
                    ) { stringResultBundle ->
                        if (stringResultBundle.getBoolean("isResult", false)) {
                            // Runs only on confirm. The store page is opened for this app's
                            // package; if the fragment is detached, activity is null and nothing
                            // starts.
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data =
                                Uri.parse("market://details?id=" + this.activity?.packageName)
                            this.activity?.startActivity(intent)
                        }
                    }
                    // Stored as soon as the prompt is shown, whatever the user answers, because
                    // the dialog callback runs later. commit writes the value synchronously.
                    val now = System.currentTimeMillis()
                    preferenceStore.preferences.edit().putLong("app_review_complete_time", now).commit()
                } else {
                    showDialog(isPhoto, reviewType)
                }
            }
        }
    }

    private fun showDialog(isPhoto: Boolean, reviewType: ReviewWriteActivity.ReviewType) {
        // Identity comparison on the enum. Any type other than WRITE gets the edit-complete text,
        // which has no cancel button text.
        val dataModel = if (reviewType === ReviewWriteActivity.ReviewType.WRITE) {
            TwoButtonDialogFragment.DataModel(
                titleText = "리뷰가 등록되었어요.",
                contentText = "작성된 리뷰는\n마이셀피에서 확인할 수 있어요.",
                confirmText = "닫기",
                cancelText = "리뷰 보기",
                isCancel = true,
            )
        } else {
            TwoButtonDialogFragment.DataModel(
                titleText = "리뷰 수정 완료",
                contentText = "수정한 리뷰는\n마이셀피에서 확인할 수 있어요.",
                confirmText = "확인",
                cancelText = null,
                isCancel = true,
            )
        }
        TwoButtonDialogFragment.Launcher.show(this, dataModel) {
            // Navigation happens on the cancel result only, which in the WRITE dialog is the "view
            // review" button.
            if (!it.getBoolean("isResult", false)) {
                // The list is opened with 0 for photo reviews and 1 otherwise. Both calls pass
                // false as the second argument.
                val action = if (isPhoto) {
                    MyReviewListFragment.ReviewListNavigation.buildNavAction(
                        0,
                        false,
                    )
                } else {
                    MyReviewListFragment.ReviewListNavigation.buildNavAction(
                        1,
                        false,
                    )
                }
                pushFragment(action)
            }
        }
    }

    class DeliveryListDestination {

        companion object {
            /**
             * The auth, name, telephone and code keys are always written as null. A null
             * orderStateId becomes OrderStatus.ALL.code, so create("home", null) carries the ALL
             * code and create("home", 3) carries 3.
             */
            fun create(entryPoint: String?, orderStateId: Int?): PopupTransitionConfig {
                val navArg = BundleBuilder().apply {
                    bundle.apply {
                        putString("g_auth_key", null)
                        putString("name", null)
                        putString("telephone", null)
                        putString("code", null)
                        putString("entryPoint", entryPoint)
                        putInt("orderStateId", orderStateId ?: OrderStatus.ALL.code)
                    }
                }
                return PopupTransitionConfig(R.id.action_global_deliveryListFragment, navArg)
            }
        }
    }
}
