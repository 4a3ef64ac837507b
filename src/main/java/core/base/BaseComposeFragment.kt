/*
 * Lets a fragment render either a Compose screen or its normal view-binding layout. When the
 * subclass's composeScreen() returns a screen, the created view, page tracker type, current tab
 * and tracking all go to that screen. When it returns null, each of these falls back to the
 * BaseFragment behaviour.
 */
package core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import analytics.PageTrackerType
import androidx.viewbinding.ViewBinding

abstract class BaseComposeFragment<V : ViewBinding, VM : BaseComposePagedViewModel>(
    layoutRes : Int
) : BaseFragment<V, VM>(layoutRes) {

    /**
     * Built lazily, so composeScreen() runs once per fragment instance and every later null check
     * sees the same result.
     */
    private val _composeScreen by lazy { composeScreen() }

    val composeScreen : BaseComposeScreen?
        get() {
        return _composeScreen
    }

    abstract fun composeScreen(): BaseComposeScreen?

    override val pageTrackerType: PageTrackerType?
        get() = if (composeScreen == null) super.pageTrackerType
        else if (composeScreen is PagerScreenOwner) (composeScreen as PagerScreenOwner).pageTrackerType()
        else composeScreen?.pageTrackerType()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return if (composeScreen == null) super.onCreateView(inflater, container, savedInstanceState)
        else ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, so it
            // ends with the fragment's view, not with the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                InitCommonEffect()
                composeScreen!!.Screen()
            }
        }
    }

    // 默认不做任何处理，子类可覆盖
    @Composable
    open fun InitCommonEffect(){
    }

    /**
     * Pager screens report their own tab, and any other compose screen always reports 0.
     */
    override fun currentTab(): Int {
        return if (composeScreen == null) super.currentTab()
        else if (composeScreen is PagerScreenOwner) (composeScreen as PagerScreenOwner).currentTab()
        else 0
    }

    override fun printTracker() {
        if (composeScreen == null) super.printTracker()
        else composeScreen!!.printTracker()
    }
}
