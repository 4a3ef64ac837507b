/*
 * Runs one of three jobs on a payload chosen by kind. Kind 0 passes the fragment to
 * ContentCardsFragment.l. Kind 1 runs CouponEvents.execute. Any other kind scans the view tree of
 * a MyPageUiState's activity and attaches short-text views through MyPageViewModel. The last two
 * skip their work while CrashGuard flags their class, and they hand any escaping Throwable to
 * CrashGuard.handle.
 */
package tasks

import android.app.Activity
import android.view.View

import com.braze.ui.contentcards.ContentCardsFragment

import couponevents.CouponEvents
import mypage.BannerType
import mypage.MyPageUiState
import mypage.MyPageViewModel
import productstate.CouponFromProductState
import safety.CrashGuard
import viewcheck.ViewChecker

/**
 * payload must have the type its kind expects, or the cast in run throws ClassCastException.
 */
class DispatchTask(val kind: Int, val payload: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> ContentCardsFragment.l(payload as ContentCardsFragment)
            1 -> {
                val events = payload as CouponEvents
                if (!CrashGuard.isCrashing(CouponEvents::class.java)) {
                    try {
                        events.execute()
                    } catch (e: Throwable) {
                        CrashGuard.handle(CouponEvents::class.java, e)
                    }
                }
            }
            else -> {
                val state = payload as MyPageUiState
                if (!CrashGuard.isCrashing(MyPageUiState::class.java)) {
                    try {
                        try {
                            val reference = state.activityReference
                            // The weak reference is read twice, and the scan goes ahead only if
                            // both the root view and the activity are still present.
                            val rootView: View? = CouponFromProductState.findRootView(reference.get() as Activity?)
                            val activity = reference.get() as Activity?
                            if (rootView != null && activity != null) {
                                for (view in BannerType.collectViews(rootView)) {
                                    if (ViewChecker.shouldSkip(view)) {
                                        continue
                                    }
                                    val text = BannerType.textOf(view)
                                    // Only views whose text is 1 to 300 characters long are
                                    // attached; empty and longer texts are skipped.
                                    if (text.length > 0 && text.length <= 300) {
                                        MyPageViewModel.attach(view, rootView, activity.localClassName)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // Exceptions while scanning the view tree are ignored.
                        }
                    } catch (e: Throwable) {
                        // Throwables that are not Exceptions, such as Errors, get past the inner
                        // catch and reach CrashGuard here.
                        CrashGuard.handle(MyPageUiState::class.java, e)
                    }
                }
            }
        }
    }
}
