/*
 * Base for screens built on a view binding and a view model. It inflates the layout from the
 * constructor's layout id, wraps the view with the subclass's bind function, and wires the
 * optional widgets that subclasses assign: back button, swipe refresh, list, scroll-to-top button,
 * app bar and pager. In onCreate it subscribes to the view model's loading, error, dialog-progress
 * and view-event streams and mirrors them into loadData, errorData, progress dialogs and
 * scrolling. Page-view tracking goes from onResume through viewModel.sendTrackerEvent back to the
 * observer set up in initScreenTracker. Widget properties must be set while the view exists,
 * because setters use viewLifecycleOwner, and onDestroyView clears them all.
 */
package core.base

import app.adapter.FvpAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import androidx.activity.OnBackPressedCallback
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.AppBarLayout
import com.zenvarel.R
import config.AppBuildType
import app.extension.collectClicksIn
import app.extension.toGone
import app.extension.toVisible
import logging.Logger
import app.model.ApiResult
import org.json.JSONException
import org.json.JSONObject
import org.koin.android.ext.android.inject
import analytics.AnalyticsSink
import analytics.PageTrackerType
import tracker.TrackerEvent
import app.viewpager2.LockableViewPager

abstract class BaseFragment<B : ViewBinding, V : BaseViewModel>(
    layoutId: Int,
) : Fragment(layoutId) {

    /**
     * Assigning a button starts collecting its clicks in the view lifecycle scope to pop the back
     * stack, so it may only be set between onCreateView and onDestroyView. Setting null just drops
     * the reference.
     */
    var ibBack: ImageButton? = null
        set(value) {
            field = value
            value?.collectClicksIn(viewLifecycleOwner.lifecycleScope) { onBackClick() }
        }

    /**
     * Holds the binding only while the view exists. binding throws if read before onCreateView or
     * after onDestroyView, so use isSafeBinding when the timing is uncertain.
     */
    private var _binding: B? = null
    val binding: B
        get() = _binding!!

    val baseApplication: BaseApplicationRef by inject()
    val appContext: Context
        get() = baseApplication.context
    private val appBuildType: AppBuildType by inject()

    /**
     * Called once in onCreateView with the view inflated from layoutId.
     */
    abstract val bind: (View) -> B
    abstract val viewModel: V
    abstract val trackerService: AnalyticsSink

    /**
     * When present, it is registered with the activity dispatcher in onCreate, bound to this
     * fragment's lifecycle, and removed in onDetach.
     */
    open val backPressedCallback: OnBackPressedCallback? = null

    /**
     * The refresh listener stops the spinner and calls onRefresh. Loading updates from the view
     * model also disable the layout while loading.
     */
    var swipeRefreshLayout: SwipeRefreshLayout? = null
        set(value) {
            field = value
            value?.setOnRefreshListener { onSwipeRefresh() }
        }

    /**
     * The listener is removed from the old list, and also from the new one before it is added, so
     * assigning the same list twice never registers it twice.
     */
    var recyclerView: RecyclerView? = null
        set(value) {
            field?.removeOnScrollListener(visibleTopButtonScrollerListener)
            field = value
            value?.removeOnScrollListener(visibleTopButtonScrollerListener)
            field?.addOnScrollListener(visibleTopButtonScrollerListener)
        }

    /**
     * Setting the button runs one synthetic scroll pass so its visibility matches the list
     * position at once. Clicks go through the view model as a scroll-top event instead of
     * scrolling directly.
     */
    var ibScrollTop: ImageButton? = null
        set(value) {
            field = value
            value?.apply {
                setOnClickListener { viewModel.sendViewEvent(ViewEventsContainer.ScrollTopViewEvent) }
                recyclerView?.let { visibleTopButtonScrollerListener.onScrolled(it, 0, 0) }
            }
        }

    var appBarLayout: AppBarLayout? = null

    /**
     * While loading, the last adapter item is not counted. With hideButtonSize 3: 4 items while
     * loading count as 3, so the button is visible; 3 items while loading count as 2, so it is
     * gone. With no adapter, it is visible unless loadData is true.
     */
    open val visibleScrollButton: Int
        get() {
            val itemsCount = recyclerView
                ?.adapter
                ?.itemCount
                ?.let {
                    when (loadData) {
                        true -> it - 1
                        else -> it
                    }
                }

            // 어댑터가 없으면 로딩 중일 때만 숨김
            val visibleViaItemsCount = itemsCount == null || itemsCount >= hideButtonSize
            val visibleViaLoadingState = (itemsCount ?: 0) >= hideButtonSize || loadData != true

            return when {
                visibleViaItemsCount && visibleViaLoadingState -> View.VISIBLE
                else -> View.GONE
            }
        }

    // trackerEventData 에서 현재 탭 정보를 참조하기 위한 값
    open fun currentTab(): Int = -1

    // 스크롤 버튼이 나오는 아이템의 갯수
    open val hideButtonSize = 3

    /**
     * Mirrors the view model's loading state. Only true counts as loading in visibleScrollButton.
     */
    var loadData: Boolean? = false

    /**
     * Latest error from the view model. It is cleared whenever loading starts again.
     */
    var errorData: Pair<ApiResult.Error, String>? = null

    open val pageTrackerType: PageTrackerType?
        get() = null
    /**
     * Parsed once, on first read, from the argument string. Missing arguments or malformed JSON
     * give null instead of throwing.
     */
    private val amplitudeJsonDelegate by lazy {
        val jsonString = arguments?.getString(BUNDLE_AMPLITUDE_JSON)
        try {
            jsonString?.let { JSONObject(it) }
        } catch (e: JSONException) {
            null
        }
    }
    open val amplitudeJson: JSONObject?
        get() = amplitudeJsonDelegate

    /**
     * Separate from the amplitudeJson property. This function supplies the payload for
     * printTracker, while the property is logged once in onCreate.
     */
    open fun amplitudeJson(): JSONObject? = null

    /**
     * Hides the button when the list cannot scroll further up and shows it otherwise. Returns
     * early when no button is assigned.
     */
    open val visibleTopButtonScrollerListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val mIbScrollTop = ibScrollTop ?: return

            if (!recyclerView.canScrollVertically(-1)) {
                mIbScrollTop.toGone()
            } else {
                if (mIbScrollTop.visibility != View.VISIBLE)
                    mIbScrollTop.toVisible()
            }
        }
    }

    //Braze 이벤트
    open val brazeEventNameOnCreate = ""

    open var isVisibleGnb = true
        get() = field
        set(value) { field = value }

    /**
     * The same shared object is added on every resume and removed on every pause, so only the
     * resumed fragment's controller reports destinations.
     */
    private val listener = NavDestinationTracker

    var fvpLayout: LockableViewPager? = null

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Once resumed, an empty adapter prompts the subclass to rebuild its model. A missing list
        // or adapter skips this.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            with(recyclerView) {
                if (this?.adapter?.itemCount == 0) {
                    onResumeRequestModelBuild()
                }
            }
        }
        setGnbVisible(isVisibleGnb)
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        backPressedCallback?.let {
            activity?.onBackPressedDispatcher?.addCallback(this, it)
        }

        // Stops the spinner and disables swipe while loading, then updates loadData. A new load
        // clears the previous error.
        viewModel.loadingState.observe(this) {
            val msg = !it
            if (msg) swipeRefreshLayout?.isRefreshing = false
            swipeRefreshLayout?.isEnabled = !it
            loadData = it
            if (loadData == true) errorData = null
        }
        viewModel.errorState.observe(this) {
            errorData = it
        }
        // The pair holds a show flag and an optional message. With no message, the shared progress
        // string is shown.
        viewModel.dialogLoadingState.observe(this) {
            if (it.first)
                it.second?.let {
                    showProgress(it)
                } ?: showProgress(appContext.getString(R.string.share_progress))
            else
                hideProgress()
        }

        viewModel.viewEvent.observe(this) {
            when (it) {
                is ViewEventsContainer.ScrollTopViewEvent -> {
                    scrollTop()
                }
                is ViewEventsContainer.RefreshViewEvent -> onRefresh()
                else -> {}
            }
        }

        // Logged once per creation, and only when both a JSON argument and a page type exist.
        amplitudeJson?.let { json ->
            pageTrackerType?.also {
                trackerService.appInitializer().run {
                    log(it.description, json)
                }
            }
        }

        if (brazeEventNameOnCreate.isNotEmpty()) {
            trackerService
                .brazeTracker()
                .sendEvent(
                    brazeEventNameOnCreate,
                )
        }

        // Handed to the view model before initScreenTracker starts observing tracker events.
        viewModel.trackerType = pageTrackerType
        initScreenTracker()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // super inflates layoutId, so the view is non-null here.
        _binding = bind(view!!)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    @CallSuper
    override fun onDestroyView() {
        // Listeners and adapters are detached before the references are nulled. The keyboard is
        // closed while the root still exists.
        recyclerView?.removeOnScrollListener(visibleTopButtonScrollerListener)
        recyclerView?.adapter = null
        (fvpLayout?.adapter as? FvpAdapter)?.apply {
            this.viewPager?.removeOnPageChangeListener(this)
            this.viewPager = null
        }
        fvpLayout?.adapter = null
        closeKeyboard(_binding?.root)

        // Nulling recyclerView through its setter also removes the scroll listener from the old
        // list.
        swipeRefreshLayout = null
        ibScrollTop = null
        appBarLayout = null
        recyclerView = null
        fvpLayout = null
        ibBack = null
        _binding = null

        super.onDestroyView()
    }

    override fun onDestroy() {
        // Dismisses any activity progress dialog this fragment left open.
        hideProgress()
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        backPressedCallback?.remove()
    }

    @CallSuper
    open fun onRefresh() {
    }

    @CallSuper
    override fun onResume() {
        super.onResume()

        // The event carries the current tab. The observer in initScreenTracker logs only when
        // currentTab is -1, so screens that override currentTab get no screen logging from it.
        val event = TrackerEvent(TrackerEvent.TrackerEventType.PAGE_VIEW)
        event.tab = currentTab()
        viewModel.sendTrackerEvent(event)

        findNavController().addOnDestinationChangedListener(listener)
    }

    override fun onPause() {
        super.onPause()
        findNavController().removeOnDestinationChangedListener(listener)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        // 빌드 타입 상수 중 두 번째 값일 때만 Fragment 에서 직접 호출
        when (appBuildType.type.ordinal) {
            1 -> {
                super.startActivityForResult(intent, requestCode)
            }
            else -> {
                activity?.startActivityForResult(intent, requestCode)
            }
        }
    }

    //==============================================================================================
    open fun onResumeRequestModelBuild() {
    }

    open fun onDataLoadInit() {
    }

    /**
     * [showProgress] / [hideProgress] fragment 내부 코드에서 사용처
     */
    fun showProgress(message: String = "잠시만 기다려주세요.") {
        (activity as? BaseActivity<*, *>)?.showProgress(message)
    }

    /**
     * Both progress helpers delegate only when the host is a BaseActivity; otherwise they do
     * nothing.
     */
    fun hideProgress() {
        (activity as? BaseActivity<*, *>)?.hideProgress()
    }

    //==============================================================================================
    fun isSafeBinding(): Boolean = _binding != null

    /**
     * 이전 화면 이동 스틱 안에 들어있는 fragment 를 지움
     */
    open fun clearNavigationStack() {
        // Pops every entry above the graph's start destination and keeps the start destination
        // itself.
        findNavController().popBackStack(
            destinationId = findNavController().graph.startDestinationId,
            inclusive = false
        )
    }

    open fun setGnbVisible(visible: Boolean = true) {
        (activity as? BaseActivity<*, *>)?.setGnbVisible(visible)
    }

    /**
     * 키보드 숨김
     *
     * @param view 포커스를 해제할 뷰
     */
    fun closeKeyboard(view: View?) {
        // Clears focus, then hides the soft keyboard for this view's window. A null view does
        // nothing.
        view?.apply {
            clearFocus()
            val imm =
                this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(this.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    open fun scrollToPosition(position: Int = 0) {
        recyclerView?.scrollToPosition(position)
    }

    fun scrollTop() {
        // Expands the app bar with animation so the header shows again when the list returns to
        // position 0.
        appBarLayout?.setExpanded(true, true)
        scrollToPosition(0)
    }

    private fun onBackClick() {
        findNavController().popBackStack()
    }

    private fun onSwipeRefresh() {
        // Stops the spinner at once instead of waiting for the loading state to turn false.
        swipeRefreshLayout?.isRefreshing = false
        onRefresh()
    }

    /**
     * Sends the page description as an event through brazeTracker and logs it with amplitudeJson()
     * through appInitializer. Nothing is sent when pageTrackerType or its description is null.
     */
    open fun printTracker() {

        val trackerType = pageTrackerType

        Logger.debug(javaClass.simpleName + " ___ printTracker " + trackerType)

        trackerType?.description?.let {
            trackerService
                .brazeTracker()
                .sendEvent(it)
        }

        trackerType?.description?.let {
            trackerService.appInitializer()
                .run {
                    log(trackerType?.description, amplitudeJson())
                }
        }
    }

    /**
     * FireBase Screen Tracker
     */
    open fun printFirebaseTracker() {
        // Falls back to the class's simple name when there is no page type or description. Nothing
        // is logged without an attached activity.
        val screenName = this@BaseFragment.pageTrackerType?.description
            ?: this@BaseFragment.javaClass.simpleName
        activity?.let {
            trackerService.firebaseTracker()
                .logScreen(
                    it,
                    screenName,
                )
        }
    }

    open fun initScreenTracker() {
        // Only page-view events from screens whose currentTab is -1 are logged, and printTracker
        // also needs a page type.
        viewModel.trackerEventData.observe(this) {
           if (it.type == TrackerEvent.TrackerEventType.PAGE_VIEW) {
               if (currentTab() == -1) {
                   if (pageTrackerType != null) printTracker()
                   printFirebaseTracker()
               }
           }
        }
    }

    companion object {
        const val BUNDLE_AMPLITUDE_JSON = "BUNDLE_AMPLITUDE_JSON"
        /**
         * Shared across all instances and written only by NavDestinationTracker.
         */
        internal var currentNavDestination = ""
    }
}
