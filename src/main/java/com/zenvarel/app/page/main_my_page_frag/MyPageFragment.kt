/*
 * Shows the composed MyPageScreen and handles push-consent and review-write results. While the
 * view exists, it collects the view model's effect flow. The default section effect either turns
 * consent off, opens the system notification settings, or shows a push-agree bottom sheet, and
 * records when that prompt appeared. onActivityResult responds to a finished review with a
 * store-review dialog or a confirmation dialog. When it returns from notification settings with
 * notifications enabled, it sends a marketing event. Consent outcomes go through
 * notifyPushPermissionResult, which shows a timestamped toast and forwards the choice to the view
 * model.
 */
package com.zenvarel.app.page.main_my_page_frag

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import app.base.BaseFragment
import com.zenvarel.R
import com.zenvarel.app.page.review_frag.my_review_list.MyReviewListFragment
import com.zenvarel.app.page.review_write_act.ReviewWriteActivity
import com.zenvarel.databinding.ActivityDummyBinding
import app.dialog.twobutton.TwoButtonDialogFragment
import app.event.AppEvent
import app.event.NavigationEvent
import com.zenvarel.app.page.config_frag.config.ConfigListViewModel.PushType
import app.navigation.ActivityEventHandler
import kotlinx.coroutines.launch
import app.page.MainEvent2
import notification.NotificationSettingsIntents
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.dialog.PushAgreeFragment
import app.tracking.PageInfo
import java.text.SimpleDateFormat
import java.util.Calendar

class MyPageFragment : BaseFragment<ActivityDummyBinding, MyPageViewModel>(R.layout.fragment_dummy) {

    override val viewModel: MyPageViewModel by viewModel()

    override val pageTrackerType: PageInfo
        get() = PageInfo.MyPageMain

    override fun composeScreen() = MyPageScreen(trackerService, viewModel, activityViewModel)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Collection runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed and restarts with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.effectFlow.collect {
                when (it) {
                    MyPageAction.MyPageSectionEvent.MyPageSectionEventDefault -> {
                        // Checks run in order. If consent is already on, false is reported to
                        // switch it off. If the system blocks notifications, the settings screen
                        // opens. Otherwise the bottom sheet asks, and its isResult flag is
                        // reported, with false used when the flag is missing.
                        when {
                            viewModel.uiState.isAgreeNotification.value -> notifyPushPermissionResult(false)
                            !NotificationManagerCompat.from(requireContext()).areNotificationsEnabled() ->
                                requireActivity().startActivityForResult(
                                    NotificationSettingsIntents.create(requireContext()), REQUEST_CODE_PUSH_SETTING
                                )
                            else -> goToDialogEventHandler.sendGlobalEvent(
                                NavigationEvent.GoToPushAgreeBottomSheetDialogEvent(
                                    PushAgreeFragment.DataModel(PushType.ALL, true)
                                ) { bundle ->
                                    val isResult = bundle.getBoolean("isResult", false)
                                    notifyPushPermissionResult(isResult)
                                }
                            )
                        }
                        // This runs after all three branches, so the prompt time in epoch
                        // milliseconds is stored whichever path was taken.
                        dataManager.repository.preferences.edit {
                            putLong("guest_push_alarm_pop_up_show_time", Calendar.getInstance().timeInMillis)
                        }
                    }
                    else -> Unit
                }
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override val bind: (View) -> ActivityDummyBinding = ActivityDummyBinding::bind

    override fun printTracker() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Review results count only with RESULT_OK. A null data intent ends handling silently.
        if (requestCode == REQUEST_CODE_REVIEW_WRITE && resultCode == Activity.RESULT_OK) {

            if (data == null) {
                return
            }

            val reviewType = data.getSerializableExtra("reviewType") as ReviewWriteActivity.ReviewType
            val isPhoto = data.getBooleanExtra("isPhoto", false)
            // A missing rating defaults to 0, which can never select the store-review dialog.
            val rating = data.getIntExtra("rating", 0)
            val dataManager = dataManager.repository

            // Both conditions must hold. For example, a rating of 5 with canRequestAppReview true
            // shows the store dialog, while a rating of 3 falls through to the confirmation
            // dialog.
            if (dataManager.canRequestAppReview() && rating >= 4) {
                TwoButtonDialogFragment.show(
                    this,
                    TwoButtonDialogFragment.DataModel(
                        titleText = "리뷰가 등록되었어요.",
                        contentText = "솔직한 앱 리뷰를 함께 남겨주시면,\n" +
                                "다른 유저에게 큰 도움이 돼요.\n" +
                                "셀피 앱 리뷰를 작성하러 갈까요?",
                        confirmText = "네",
                        cancelText = "아니요",
                        isCancel = true,
                        dialogName = 6
                    )
                ) { bundle ->
                    activityViewModel.sendMainActivityEvent(MainEvent2.ReviewEvent.ReviewCancel)
                    val isResult = bundle.getBoolean("isResult", false)
                    // The tracking event is sent before the store page opens through the market
                    // scheme with this app's package name.
                    if (isResult) {
                        trackerService.brazeTracker().sendEvent("앱 리뷰 작성하기를 누르다")
                        Intent(Intent.ACTION_VIEW).apply {
                            this.data = Uri.parse("market://details?id=${activity?.packageName}")
                        }.let {
                            activity?.startActivity(it)
                        }
                    }
                }
                // The completion time is saved as soon as the dialog is shown, whatever the user
                // later chooses. commit writes it synchronously.
                dataManager.preferences.edit().putLong("app_review_complete_time", System.currentTimeMillis()).commit()
            } else {

                val reviewMessageTitle: String
                val reviewMessageContent: String

                var isConfirmDialog = false

                // WRITE produces a two-button dialog with close and view-reviews buttons. Every
                // other type gets only a confirm button, because cancelText is null.
                when (reviewType) {
                    ReviewWriteActivity.ReviewType.WRITE -> {
                        reviewMessageTitle = "리뷰가 등록되었어요."
                        reviewMessageContent = "작성된 리뷰는\n마이셀피에서 확인할 수 있어요."
                    }

                    else -> {
                        reviewMessageTitle = "리뷰 수정 완료"
                        reviewMessageContent = "수정한 리뷰는\n마이셀피에서 확인할 수 있어요."
                        isConfirmDialog = true
                    }
                }

                val model = TwoButtonDialogFragment.DataModel(
                    titleText = reviewMessageTitle,
                    contentText = reviewMessageContent,
                    confirmText = if (isConfirmDialog) "확인" else "닫기",
                    cancelText = if (isConfirmDialog) null else "리뷰 보기",
                    isCancel = true
                )
                TwoButtonDialogFragment.show(this, model) { bundle ->
                    activityViewModel.sendMainActivityEvent(MainEvent2.ReviewEvent.ReviewCancel)

                    val isResult = bundle.getBoolean("isResult", false)

                    // A false or missing isResult, as from the view-reviews button, pushes the
                    // review list. The list is built with 0 when the review had a photo and 1
                    // otherwise.
                    if (!isResult) {
                        val fragment = if (isPhoto) {
                            MyReviewListFragment.buildNavAction(0, false)
                        } else {
                            MyReviewListFragment.buildNavAction(1, false)
                        }
                        pushFragment(fragment)
                    }
                }
            }
        } else if (requestCode == REQUEST_CODE_PUSH_SETTING && NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
            viewModel.sendEvent(MyPageEvent2.MarketingEvent.MarketingObjectEvent)
        }
    }

    /**
     * The toast text pairs the agree or refuse message with the current time in minutes, using the
     * default locale and time zone. The same flag then goes to the view model as a marketing
     * switch event.
     */
    private fun notifyPushPermissionResult(isAgree: Boolean) {
        val eventHandler = get<ActivityEventHandler>()
        val msg = if (isAgree) {
            "앱PUSH 수신을 동의했어요."
        } else {
            "앱PUSH 수신을 거부했어요."
        }
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm").format(System.currentTimeMillis())
        eventHandler.sendGlobalEvent(AppEvent.ShowToastEvent("$msg ($time)"))
        viewModel.sendEvent(MyPageEvent2.MarketingEvent.EventMarketingSwitch(isAgree))
    }

    /**
     * These codes separate the review-write and push-setting branches in onActivityResult.
     */
    companion object {
        private const val REQUEST_CODE_REVIEW_WRITE = 6261
        private const val REQUEST_CODE_PUSH_SETTING = 1235
    }
}
