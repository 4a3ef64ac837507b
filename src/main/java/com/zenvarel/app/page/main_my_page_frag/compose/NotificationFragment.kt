/*
 * Hosts the notification screen. The fragment binds a placeholder layout and hands its UI to a
 * NotificationScreen, which shares its view model and tracker. On composition it may pass the view
 * model a position for the new-alarm count, and each resume logs a screen view. Results from the
 * review writing screen come back through onActivityResult. That method shows either an app review
 * prompt or a review completion dialog, and their callbacks dismiss through the view model and may
 * open the store page or push the review list.
 */
package com.zenvarel.app.page.main_my_page_frag.compose

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import app.base.BaseFragment
import app.dialog.twobutton.TwoButtonDialogFragment
import app.tracking.PageInfo
import com.zenvarel.R
import com.zenvarel.app.page.review_frag.my_review_list.MyReviewListFragment
import com.zenvarel.app.page.review_write_act.ReviewWriteActivity
import core.base.BaseComposeScreen
import core.base.ViewEventsContainer
import com.zenvarel.databinding.FragmentDummyBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationFragment : BaseFragment<FragmentDummyBinding, NotificationViewModel>(R.layout.fragment_dummy) {
    /**
     * Resolved lazily through Koin and scoped to this fragment.
     */
    override val viewModel: NotificationViewModel by viewModel()

    // ==========================================
    // 레이아웃 바인딩 & 초기화
    // ==========================================
    override val bind: (View) -> FragmentDummyBinding = FragmentDummyBinding::bind
    /**
     * All three setup hooks are empty because the content comes from composeScreen rather than
     * from the bound layout.
     */
    override fun initStartView() {}
    override fun initDataBinding() {}
    override fun initAfterBinding() {}

    @Composable
    override fun InitCommonEffect() {
        // SideEffect runs after every successful composition of this block, so the count event can
        // be sent more than once for the same position. A missing argument bundle or key yields
        // -1, and then nothing is sent.
        SideEffect {
            val position = arguments?.getInt("position", -1) ?: -1
            if (position != -1) {
                viewModel.sendEvent(
                    NotificationEvent.NotificationCountEvent.NotificationNewCount(position)
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A null breadcrumb is logged as an empty screen name.
        trackerService.firebaseTracker().logScreen(requireActivity(), PageInfo.Notifications.breadcrumb ?: "")
    }

    // ==========================================
    // Compose 화면 생성
    // ==========================================
    override fun composeScreen(): BaseComposeScreen {
        return NotificationScreen(
            tracker = trackerService,
            viewModel = viewModel,
            fragment = this
        )
    }

    // ==========================================
    // Activity & 시스템 결과 처리
    // ==========================================
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 리뷰 작성 화면의 요청 코드
        if (requestCode == 6261 && resultCode == Activity.RESULT_OK) {
            // A null result intent skips both dialogs.
            data?.let { intentData ->
                val reviewType = intentData.getSerializableExtra("reviewType") as ReviewWriteActivity.ReviewType
                val isPhoto = intentData.getBooleanExtra("isPhoto", false)
                val rating = intentData.getIntExtra("rating", 0)

                val dataManager = dataManager
                val pref = dataManager.repository
                val checkAppReviewStatus = pref.canRequestAppReview()

                // The app review prompt appears only when canRequestAppReview is true and the
                // rating is 4 or more. For example, rating 5 with permission shows the prompt,
                // while rating 3 falls through to the completion dialog.
                if (checkAppReviewStatus && rating >= 4) {
                    val tbModel = TwoButtonDialogFragment.DataModel(
                        titleText = "리뷰가 등록되었어요.",
                        contentText = "솔직한 앱 리뷰를 함께 남겨주시면,\n다른 유저에게 큰 도움이 돼요.\n모아 앱 리뷰를 작성하러 갈까요?",
                        confirmText = "네",
                        cancelText = "아니요",
                        isCancel = true,
                        dialogName = 6
                    )

                    // The callback receives the dialog's result bundle and first asks the view
                    // model to dismiss. When isResult is true, it also logs a Braze event and
                    // opens this app's store listing through a market URI.
                    TwoButtonDialogFragment.Launcher.show(
                        this@NotificationFragment,
                        tbModel,
                        { bundle ->
                            viewModel.sendViewEvent(ViewEventsContainer.Dismiss)
                            val isResult = bundle.getBoolean("isResult", false)
                            if (isResult) {
                                trackerService.brazeTracker().sendEvent("앱 리뷰 작성하기를 누르다")

                                val intent = Intent(Intent.ACTION_VIEW)
                                val uri = "market://details?id=${activity?.packageName}"
                                intent.data = Uri.parse(uri)
                                activity?.startActivity(intent)
                            }
                        }
                    )
                    // The current time is saved as soon as the prompt is shown, before the user
                    // answers, and commit writes it synchronously.
                    val dateType = System.currentTimeMillis()
                    pref.preferences.edit().putLong("app_review_complete_time", dateType).commit()
                } else {
                    val titleText: String
                    val contentText: String
                    val confirmText: String
                    val cancelText: String?

                    if (reviewType == ReviewWriteActivity.ReviewType.WRITE) {
                        titleText = "리뷰가 등록되었어요."
                        contentText = "작성된 리뷰는\n마이모아에서 확인할 수 있어요."
                        confirmText = "닫기"
                        cancelText = "리뷰 보기"
                    } else {
                        titleText = "리뷰 수정 완료"
                        contentText = "수정한 리뷰는\n마이모아에서 확인할 수 있어요."
                        confirmText = "확인"
                        cancelText = null
                    }

                    val tbModel = TwoButtonDialogFragment.DataModel(
                        titleText = titleText,
                        contentText = contentText,
                        confirmText = confirmText,
                        cancelText = cancelText,
                        isCancel = true
                    )

                    TwoButtonDialogFragment.Launcher.show(
                        this@NotificationFragment,
                        tbModel,
                        { bundle ->
                            viewModel.sendViewEvent(ViewEventsContainer.Dismiss)
                            // Navigation happens only when isResult is false, so the confirm
                            // button just closes the dialog. The review list opens with argument 0
                            // for a photo review and 1 otherwise.
                            val isResult = bundle.getBoolean("isResult", false)
                            if (!isResult) {
                                val navAction = if (isPhoto) {
                                    MyReviewListFragment.buildNavAction(
                                        0, false
                                    )
                                } else {
                                    MyReviewListFragment.buildNavAction(
                                        1, false
                                    )
                                }
                                pushFragment(navAction)
                            }
                        }
                    )
                }
            }
        }
    }
}
