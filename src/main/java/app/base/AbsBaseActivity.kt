/*
 * Base activity that wires a main view model, injected event handlers and navigation helpers, and
 * routes work to the fragment shown in the current nav host. Subclasses supply
 * currentNavController and may override switchGnbTab. pushFragment and clearStack act through that
 * controller, while onBackArrow and delayed activity results go to currentBaseFragment, which is
 * read from the currentCoreNavHostFragment LiveData. onDestroy cancels any result delivery still
 * pending.
 */
package app.base

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import app.dao.DatabaseComponent
import app.navigation.ActivityEventHandler
import app.navigation.AnalyticsEventHandler
import app.navigation.CategoryEventHandler
import app.navigation.DeepLinkHandler
import app.navigation.DialogEventHandler
import app.navigation.FilterEventHandler
import app.navigation.FragmentNavigationHandler
import app.navigation.HomeTabEventHandler
import app.navigation.MainEventRouter
import app.navigation.MyPageNavigationHandler
import app.navigation.NavigationEventHandler
import app.navigation.NavigationEventHandler2
import app.navigation.StoreNavigationHandler
import app.navigation.WebNavigationHandler
import app.navigation2.CoreNavHostFragment
import app.page.GnbMenu
import app.page.MainViewModel
import app.tracking.UserTracker
import core.base.BaseActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import navigation.FragmentRequest
import java.util.concurrent.TimeUnit
import androidx.viewbinding.ViewBinding
import androidx.navigation.NavController
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * The inflate lambda is passed on to BaseActivity, which builds the binding of type B from it.
 */
abstract class AbsBaseActivity<B : ViewBinding>(private val inflate: (LayoutInflater) -> B) :
    BaseActivity<B, MainViewModel>(inflate) {

    val trackerService: UserTracker by inject()

    val dataManager: DatabaseComponent by inject()

    override val activityViewModel: MainViewModel by viewModel()

    /** 배너 클릭관련해서 처리하는 핸들러 */
    private val bannerNavigationHandler by inject<DialogEventHandler>()
    /** 마이페이지 이동 처리 */
    private val myPageNavigationHandler by inject<MyPageNavigationHandler>()
    /** 필터 다이얼로그 관련된 이벤트 처리 */
    private val goToFilterDialogEventHandler by inject<FilterEventHandler>()
    /** 프래그먼트에서 다른 프래그먼트로 이동하는 이벤트 처리 */
    private val goToOtherFragmentEventHandler by inject<FragmentNavigationHandler>()
    /** 공통이벤트 처리 */
    private val globalEventHandler by inject<ActivityEventHandler>()
    /** 액션바와 관련된 이벤트 처리 */
    private val appBarEventHandler by inject<NavigationEventHandler2>()
    /** 상품 상세 이동 이벤트 처리 */
    private val goToProductEventHandler by inject<MainEventRouter>()
    /** 인텐트필터 액티비티로 이동하는 이벤트 처리 */
    private val goToIntentFilterActivityEventHandler by inject<WebNavigationHandler>()
    /** 다이얼로그 관련된 이벤트 처리 */
    private val goToDialogEventHandler by inject<NavigationEventHandler>()
    /** 스토어를 여는 이벤트 처리 */
    private val goToStoreEventHandler by inject<StoreNavigationHandler>()
    /** 배너 관련 이벤트 처리 */
    private val bannerEventHandler by inject<DeepLinkHandler>()
    /** 북마크 관련 이벤트 처리 */
    private val bookMarkEventHandler by inject<AnalyticsEventHandler>()
    /** 카테고리 이동 이벤트 처리 */
    private val goToCategoryEventHandler by inject<CategoryEventHandler>()
    /** 액티비티에서 프래그먼트로 이벤트 전달 처리 */
    private val activityToFragmentEventHandler by inject<HomeTabEventHandler>()

    /**
     * While this or its value is null, currentBaseFragment is null and delayed activity results
     * are dropped.
     */
    var currentCoreNavHostFragment: LiveData<CoreNavHostFragment>? = null
    private val activityResultDisposables = CompositeDisposable()
    abstract fun currentNavController(): NavController?

    open fun switchGnbTab(gnbMenu: GnbMenu): Boolean{
        return false
    }

    /**
     * The safe cast yields null when there is no primary navigation fragment or it is not a
     * BaseFragment.
     */
    override val currentBaseFragment: BaseFragment<*, *>? get() {
        return currentCoreNavHostFragment?.value?.childFragmentManager?.primaryNavigationFragment as? BaseFragment<*, *>
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.info("onCreate")
        super.onCreate(savedInstanceState)
    }

    fun isGuest() = dataManager.repository.isGuest()

    override fun pushFragment(fragmentRequest: FragmentRequest) {

        fragmentRequest ?: return
        // The wait runs in lifecycleScope, so it is cancelled with the activity. There are at most
        // 10 checks 100 ms apart, so if the controller is still null after about one second, the
        // request is dropped without error.
        lifecycleScope.launch {
            // 네비게이션 컨트롤러가 준비될 때까지 100ms 간격으로 최대 10회 대기
            var retryCount = 0
            while (currentNavController() == null && retryCount < 10) {
                retryCount++
                delay(100)
            }
            currentNavController()?.navigate(fragmentRequest.requestCode, fragmentRequest.listener?.getBundle(), fragmentRequest.options, fragmentRequest.background)
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse. The flags and
     * the 300 ms animation apply only when the color changes, for example from white to black. The
     * same color skips both.
     */
    fun setStatusBarColor(color: String = "#ffffff", lightStatusBar: Boolean = false) {
        val prevColor = window.statusBarColor
        val newColor = Color.parseColor(color)

        if (prevColor != newColor) {
            // Android paints statusBarColor only when the window draws system bar backgrounds and
            // the status bar is not translucent.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            ObjectAnimator.ofArgb(window, "statusBarColor", prevColor, newColor).apply {
                duration = 300
            }.start()
        }
        window.decorView.systemUiVisibility = if (lightStatusBar) { 0 } else { View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR }
    }

    override fun onDestroy() {
        Logger.debug("onDestroy")
        // Clearing before super stops a delayed onActivityResult delivery from reaching a fragment
        // after the activity is gone.
        activityResultDisposables.clear()
        // An IllegalStateException is rethrown only if its message lacks the NavController text.
        // One with a null message is swallowed as well.
        try {
            super.onDestroy()
        } catch (e: IllegalStateException) {
            e.message?.let {
                if (!it.contains("does not have a NavController set")) {
                    throw e
                }
            }
        }
    }

    override fun clearStack() {
        currentNavController()?.let {
            // Pops every destination above the graph's start destination and keeps that one, since
            // inclusive is false.
            it.popBackStack(it.graph.startDestinationId, false)
        }
    }


    /**
     * Does nothing when no view has focus. Otherwise it clears focus and hides the soft keyboard
     * using that view's window token.
     */
    fun closeKeyboard() {
        val view = currentFocus
        view?.let { v ->
            v.clearFocus()
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(v.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * The fragment is looked up when the 500 ms main-thread delay fires, not when the result
     * arrives. If no fragment is current then, the result is dropped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 500ms 뒤 메인 스레드에서 현재 프래그먼트로 결과 전달
        activityResultDisposables.add(Observable.just("onActivityResult")
            .delay(500L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe { _ ->
                currentBaseFragment?.onActivityResult(requestCode, resultCode, data)
            })
    }

    /**
     * When the fragment's onBackArrow returns true, the superclass onBackPressed runs directly.
     * Otherwise onBackPressed runs through any override.
     */
    open fun onBackArrow(view: View) {
        if (currentBaseFragment!!.onBackArrow()) {
            super.onBackPressed()
        } else {
            onBackPressed()
        }
    }
}
