/*
 * Provides a shared base for app screens that pair a view binding with a BaseViewModel, adding
 * lifecycle logging, injected navigation handlers and host-activity UI adjustments. onAttach
 * stores the host as AbsBaseActivity and creates the activity-scoped MainViewModel. onCreate runs
 * initStartView then initDataBinding before super.onCreate, and onViewCreated sets the title,
 * wires pull-to-refresh and finally calls initAfterBinding. Refresh requests go to baseController
 * when one is set, otherwise to the view model. Each resume resizes the bottom navigation and
 * snackbar area of a MainActivity host, and onDestroy clears the view model's disposables.
 */
package app.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zenvarel.R
import com.zenvarel.app.page.MainActivity
import app.dao.DatabaseComponent
import app.mvi.BaseViewModel
import app.navigation.ActivityEventHandler
import app.navigation.AnalyticsEventHandler
import app.navigation.CategoryEventHandler
import app.navigation.DeepLinkHandler
import app.navigation.FilterEventHandler
import app.navigation.FragmentNavigationHandler
import app.navigation.MainEventRouter
import app.navigation.MyPageNavigationHandler
import app.navigation.NavigationEventHandler
import app.navigation.NavigationEventHandler2
import app.navigation.StoreNavigationHandler
import app.navigation.WebNavigationHandler
import app.page.MainViewModel
import app.tracking.PageInfo
import app.tracking.UserTracker
import core.base.BaseComposeFragment
import core.base.BaseComposeScreen
import dimension.px
import androidx.viewbinding.ViewBinding
import kr.co.fenlerex.core.base.BasePagedEpoxyController
import logging.Logger
import app.extension.showToast
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel

/**
 * Common Implementation of the App Fragment for [B]inding and [V]iew[M]odel
 */
abstract class BaseFragment<B : ViewBinding, VM : BaseViewModel>(layoutResId: Int) :
    BaseComposeFragment<B, VM>(layoutResId) {

    /**
     * When non-null, pull-to-refresh and onRefresh are sent to this controller instead of the view
     * model.
     */
    var baseController: BasePagedEpoxyController? = null
    /**
     * Each injected field is a lazy Koin lookup, resolved on its first access rather than at
     * construction.
     */
    val dataManager: DatabaseComponent by inject()
    val activityViewModel: MainViewModel by activityViewModel()
    val myPageNavigationHandler: MyPageNavigationHandler by inject()
    val goToFilterDialogEventHandler: FilterEventHandler by inject()
    val goToOtherFragmentEventHandler: FragmentNavigationHandler by inject()
    val globalEventHandler: ActivityEventHandler by inject()
    val appBarEventHandler: NavigationEventHandler2 by inject()
    val goToProductEventHandler: MainEventRouter by inject()
    val goToIntentFilterActivityEventHandler: WebNavigationHandler by inject()
    val goToDialogEventHandler: NavigationEventHandler by inject()
    val goToStoreEventHandler: StoreNavigationHandler by inject()
    val bannerEventHandler: DeepLinkHandler by inject()
    val bookMarkEventHandler: AnalyticsEventHandler by inject()
    val goToCategoryEventHandler: CategoryEventHandler by inject()

    override val trackerService: UserTracker by inject()

    /**
     * 프래그먼트 pager안에 있는 프래그먼트 뷰의 포지션
     */
    open var fragmentPagerPosition: Int = 0

    /**
     * Applied as the bottom margin of the host's snackbar_layout on every resume, but only when
     * the host is a MainActivity.
     */
    open var snackBarBottomMarginPx: Int = 0

    // Called first in onCreate
    open fun initStartView() {
    }

    // DataBinding : Second
    open fun initDataBinding() {
    }

    // Called at the end of onViewCreated
    open fun initAfterBinding() {
    }

    override fun composeScreen(): BaseComposeScreen? {
        return null
    }

    // Activity 와 Fragment 사이의 연결고리
    @JvmField
    var activity: AbsBaseActivity<*>? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException for any host that is not an AbsBaseActivity, so only
        // such activities can host these fragments.
        this.activity = context as AbsBaseActivity<*>
        Logger.log("${javaClass.simpleName} ___ onAttach : ")
        // Creates the shared MainViewModel in the activity's store
        getActivityViewModel<MainViewModel>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.log("${javaClass.simpleName} ___ onCreate : ")
        // Both hooks run before super.onCreate and before any view exists, so they must not touch
        // the binding.
        initStartView()
        initDataBinding()
        // Gives subclasses a non-null arguments bundle; it is skipped once state is saved, because
        // the fragment framework rejects setting arguments at that point.
        if (arguments == null && isStateSaved.not()) arguments = Bundle()
        super.onCreate(savedInstanceState)
    }

    // Shows the tracked page title in tvMainTitle when the layout has one
    private fun initTitle(view: View) {
        // The title changes only when a PageInfo is present, the layout contains tvMainTitle and
        // the title is non-null; otherwise the text is left as inflated.
        if (pageTrackerType != null) {
            if (view.findViewById<View>(R.id.tvMainTitle) != null) {
                pageTrackerType?.title?.let {
                    view.findViewById<TextView>(R.id.tvMainTitle).text = it
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.log("${javaClass.simpleName} ___ onCreateView : ")
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Stays null for layouts without ibtnTopScroll.
        ibScrollTop = view?.findViewById(R.id.ibtnTopScroll)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTitle(view)
        Logger.log("${javaClass.simpleName} ___ onViewCreated : ")
        // An included RecyclerView layout whose root is a SwipeRefreshLayout takes precedence;
        // otherwise the swipeRefreshLayout id is used, and a view with that id of another type
        // would make the cast throw.
        val includedRecyclerView = view.findViewById<View>(R.id.includeRecyclerView)
        if (includedRecyclerView is SwipeRefreshLayout) {
            swipeRefreshLayout = includedRecyclerView
        } else {
            swipeRefreshLayout =
                (view.findViewById<View>(R.id.swipeRefreshLayout) as SwipeRefreshLayout?)
        }
        swipeRefreshLayout?.let {
            it.setOnRefreshListener {
                // The spinner is cleared at once, so any loading indication must come from what
                // onRefresh triggers.
                it.isRefreshing = false
                onRefresh()
            }
        }
        // Runs after the title and refresh listener are set, so subclasses can override either.
        initAfterBinding()
        if (arguments == null && isStateSaved.not()) arguments = Bundle()
    }

    override fun onRefresh() {
        // Only one target is refreshed: the controller when set, else the view model.
        if (baseController != null) baseController?.onRefresh()
        else (viewModel as BaseViewModel).onRefresh()
    }

    override fun onStart() {
        Logger.log("${javaClass.simpleName} ___ onStart : ")
        super.onStart()
    }

    open fun visibilityGNB(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        Logger.log("${javaClass.simpleName} ___ onResume : ")

        val activity = activity
        if (activity is MainActivity) {
            val visibilityGNB = visibilityGNB()
            activity.bottomNavigationView.visibility = if (visibilityGNB) View.VISIBLE else View.GONE
            // Bottom padding is 56f.px while the bar is shown and 0 when it is hidden, so the two
            // settings always change together.
            activity.container.setPadding(0, 0, 0, if (visibilityGNB) 56f.px else 0)

            val container = activity.findViewById<ViewGroup>(R.id.snackbar_layout)
            // The cast assumes snackbar_layout sits in a ConstraintLayout; reassigning
            // layoutParams makes the new margin take effect.
            val params = container.layoutParams as ConstraintLayout.LayoutParams
            params.bottomMargin = snackBarBottomMarginPx
            container.layoutParams = params
        }
    }

    override fun onPause() {
        Logger.log("${javaClass.simpleName} ___ onPause : ")
        super.onPause()
    }

    override fun onStop() {
        Logger.log("${javaClass.simpleName} ___ onStop : ")
        super.onStop()
    }

    override fun onDestroy() {
        Logger.log("${javaClass.simpleName} ___ onDestroy : ")
        // CompositeDisposable.clear disposes every subscription the view model holds but leaves
        // the container usable for new ones.
        super.onDestroy()
        (viewModel as BaseViewModel).compositeDisposable.clear()
    }

    override fun onDetach() {
        Logger.log("${javaClass.simpleName} ___ onDetach : ")
        super.onDetach()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        Logger.log("${javaClass.simpleName} ___ onHiddenChanged hidden : $hidden // isResume : $isResumed")
        super.onHiddenChanged(hidden)
    }

    fun showDialogFragment(dialogFragment: DialogFragment) {
        activity?.showDialogFragment(dialogFragment)
    }

    open fun onBackPressed(): Boolean = true

    open fun onBackArrow(): Boolean = true

    /**
     * Narrows the inherited value; anything that is not a PageInfo reads as null, which also turns
     * off initTitle.
     */
    override val pageTrackerType: PageInfo?
        get() = super.pageTrackerType as? PageInfo

    open fun pushFragment(popupConfig: PopupTransitionConfig?) {
        // Does nothing for a null config or while the fragment is detached.
        if (popupConfig != null) activity?.pushFragment(popupConfig)
    }

    open fun setStatusBarColor() {
        activity?.setStatusBarColor()
    }

    /**
     * Returning null by default leaves touch handling to the host; subclasses override to return a
     * result.
     */
    open fun dispatchTouchEvent(event: MotionEvent): Boolean? {
        return null
    }

    /** A short toast of [message]. */
    fun appToast(message: String) {
        // requireContext throws if called while the fragment is not attached.
        requireContext().showToast(message)
    }

    fun isGuest(): Boolean {
        val repository = dataManager.repository
        // Reads the guest flag from the repository of the lazily injected DatabaseComponent on
        // every call.
        return repository.isGuest()
    }
}
