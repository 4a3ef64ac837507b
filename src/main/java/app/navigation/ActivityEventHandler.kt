/*
 * Turns app-wide AppEvent values into actions on a given MainActivity. These actions include
 * clearing the stack, closing the keyboard, going back, popping navigation, switching to the home
 * tab, forwarding activity events, showing snackbars or toasts, and opening login screens for
 * guests. send hands an event to sendGlobalEvent of the base handler, and onGlobalEvent acts on
 * each event for the activity it receives. The button snackbar briefly changes the window's soft
 * input mode and hands a lambda that puts the saved mode back. The guest bookmark branches build
 * one intent and start it at the end, except the product branch, which shows a dialog and returns
 * early.
 */
package app.navigation

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import app.event.AppEvent
import app.extension.setDelayedClickListener
import app.extension.showSnackbar
import app.page.MainEvent2
import app.snackbar.showSnackbar
import app.tracking.UserTracker
import app.ui.phonecertify.TwoButtonDialogView
import com.zenvarel.R
import com.zenvarel.RootApplication
import com.zenvarel.app.page.MainActivity
import com.zenvarel.app.page.login_act.LoginActivity
import org.koin.core.component.get

class ActivityEventHandler(application: RootApplication) : AbsGlobalEventHandler<AppEvent>(application) {
    /** [sendGlobalEvent] under the name the main view model calls it by. */
    fun send(event: AppEvent) = sendGlobalEvent(event)

    override fun onGlobalEvent(activity: MainActivity, event: AppEvent) {
        when (event) {
            is AppEvent.DismissEvent -> activity.clearStack()
            is AppEvent.RefreshEvent -> activity.closeKeyboard()
            is AppEvent.ActivityResetEvent -> activity.onBackPressed()
            is AppEvent.PopBackStackEvent -> activity.currentNavController()?.popBackStack(0, false)
            is AppEvent.SelectSuperHomeTabAtPositionEvent -> activity.activityViewModel.sendMainActivityEvent(
                MainEvent2.TabEvent.HomeTab()
            )
            is AppEvent.SendActivityEvent -> event.event?.let { activity.activityViewModel.sendActivityEvent(it) }
            is AppEvent.ShowToastEvent -> {
                val msg = event.msg
                val clickListener = event.clickListener
                // Both a non-empty button text and a listener are needed for the button snackbar;
                // for example, text "OK" with a null listener falls through to the plain snackbar
                // in the outer else.
                if (event.buttonText.isNotEmpty() && clickListener != null) {
                    val rootView: ViewGroup = activity.findViewById(R.id.snackbar_layout)
                    val window: Window? = activity.window

                    // 윈도우와 루트 뷰가 모두 있을 때만 버튼 스낵바를 띄움
                    val canShow = !arrayOf<Any?>(window, rootView).contains(null)
                    if (canShow) {
                        // The original mode is saved before switching to ADJUST_RESIZE, so the
                        // window resizes for the keyboard while the snackbar is up and can be
                        // restored afterwards.
                        val originSoftInputMode = window!!.attributes.softInputMode
                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

                        val toastBinding = LayoutInflater.from(activity)
                            .inflate(R.layout.one_button_snack_bar, rootView, false)
                        toastBinding.findViewById<TextView>(R.id.tv_message).text = msg
                        toastBinding.findViewById<TextView>(R.id.tv_button).apply {
                            text = event.buttonText
                            setDelayedClickListener {
                                clickListener.invoke()
                            }
                        }

                        // The trailing lambda restores the soft input mode saved before the
                        // change.
                        rootView.showSnackbar(toastBinding) {
                            window.setSoftInputMode(originSoftInputMode)
                        }
                    } else {
                        activity.showSnackbar(msg)
                    }
                } else {
                    activity.showSnackbar(msg)
                }
            }
            is AppEvent.DeprecatedToastEvent -> {
                // A plain short toast with no button or listener.
                Toast.makeText(activity, event.msg, Toast.LENGTH_SHORT).show()
            }
            is AppEvent.GuestBookmarkEvent -> {
                // The when is an expression over the guest bookmark subtypes, and each
                // non-returning branch yields the login intent started at the end.
                val intent = when (event) {
                    is AppEvent.GuestBookmarkEvent.SignInPopupEvent -> {
                        // The current fragment's arguments are passed as lastBundle and may be
                        // null when no base fragment is shown.
                        val safeArgs = activity.currentBaseFragment?.arguments
                        LoginActivity.createIntentByLogin(
                            activity = activity,
                            lastBundle = safeArgs,
                            trackerType = event.pageInfo ?: currentPageTrackerType(activity),
                            referralActionName = event.referralActionName
                        )
                    }
                    is AppEvent.GuestBookmarkEvent.SignUpPopupEvent -> {
                        val safeArgs = activity.currentBaseFragment?.arguments
                        LoginActivity.createIntentByIdPw(
                            activity = activity,
                            lastBundle = safeArgs,
                            trackerType = event.pageInfo ?: currentPageTrackerType(activity),
                            referralActionName = event.referralActionName
                        )
                    }
                    is AppEvent.GuestBookmarkEvent.GuestBrandBookMarkEvent -> {
                        val safeArgs = activity.currentBaseFragment?.arguments
                        // Positional arguments, without a referral action name, unlike the two
                        // popup branches.
                        LoginActivity.createIntentByLogin(
                            activity,
                            safeArgs,
                            event.pageInfo ?: currentPageTrackerType(activity)
                        )
                    }
                    is AppEvent.GuestBookmarkEvent.GuestProductBookMarkEvent -> {
                        val userTracker = get<UserTracker>()
                        val safeArgs = activity.currentBaseFragment?.arguments
                        // Cancel does nothing, and confirm opens login using
                        // currentPageTrackerType only, never the event's pageInfo.
                        TwoButtonDialogView.show(
                            activity,
                            "앗! 아쉽지만 비회원은 상품을 추가할\n수가 없어요. 지금 회원가입하고 마음에\n드는 상품에 좋아요를 눌러보세요!",
                            "취소",
                            "가입하기",
                            true,
                            object : TwoButtonDialogView.TwoButtonListener {
                                override fun onCancel() {}

                                override fun onConfirm() {
                                    activity.startActivity(
                                        LoginActivity.createIntentByLogin(activity, safeArgs, currentPageTrackerType(activity))
                                    )
                                }
                            }
                        )
                        // Returns here so the shared startActivity below is skipped for this
                        // branch.
                        return
                    }
                }

                activity.startActivity(intent)
            }
        }
    }

}
