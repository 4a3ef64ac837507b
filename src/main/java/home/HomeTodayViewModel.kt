/*
 * Holds the today tab's state and turns its events into effects for the screen. The three state
 * lists start empty from initialState and are emptied again by initialData through reset functions
 * that ignore the current list. loadData launches HomeTodayLoader, which fills the lists from the
 * repository. handleEvents maps a banner link click to an OpenBannerLink effect carrying the
 * clicked banner, and a home tab click to a PageView tracking effect. Every other event is
 * ignored.
 */
package home

import androidx.lifecycle.viewModelScope
import core.base.ViewEvent
import core.base.ViewState
import com.zenvarel.app.page.main_home_frag.HomeEvent
import kotlinx.coroutines.launch
import app.model.response.ProductListData.CouponProduct as HomeProduct
import model.HomeTodayResponse
import repository.HomeRepository
import app.mvi.FragmentEventViewModel

class HomeTodayViewModel(
    val repository: HomeRepository
) : FragmentEventViewModel() {

    override fun isComposeViewModel(): Boolean = true

    /**
     * Shared state: HomeTodayLoader writes the three lists and the screen reads them.
     */
    val homeState = state<HomeState>()

    class EmptyEffect : () -> HomeTodayEffect {
        override fun invoke(): HomeTodayEffect {
            return HomeTodayEffect.Tracking.PageView
        }

    }

    /**
     * Produces the OpenBannerLink effect for the clicked banner, which the screen turns into a
     * deep-link navigation when the link's type and value are both present.
     */
    class ShowErrorEffect(private val event: HomeTodayEvent.BannerLinkClick) : () -> HomeTodayEffect {
        override fun invoke(): HomeTodayEffect {
            return HomeTodayEffect.OpenBannerLink(event.banner)
        }

    }


    class ResetProducts : (List<HomeProduct>) -> List<HomeProduct> {
        override fun invoke(p1: List<HomeProduct>): List<HomeProduct> {
            return emptyList()
        }
    }

    class ResetSpecials : (List<HomeTodayResponse.Content.Special>) -> List<HomeTodayResponse.Content.Special> {
        override fun invoke(p1: List<HomeTodayResponse.Content.Special>): List<HomeTodayResponse.Content.Special> {
            return emptyList()
        }
    }

    class ResetBanners : (List<HomeTodayResponse.BannerSection>) -> List<HomeTodayResponse.BannerSection> {
        override fun invoke(p1: List<HomeTodayResponse.BannerSection>): List<HomeTodayResponse.BannerSection> {
            return emptyList()
        }
    }

    override fun loadData() {
        // The load runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch {
            HomeTodayLoader(this@HomeTodayViewModel)()
        }

    }

    override fun initialData() {
        homeState.apply {
            productsFlow sendState ResetProducts()
            specialsFlow sendState ResetSpecials()
            bannerFlow sendState ResetBanners()
        }
    }

    override fun initialState(): ViewState {
        return HomeState(
            mutableBrandiStateListOf(emptyList()),
            mutableBrandiStateListOf(emptyList()),
            mutableBrandiStateListOf(emptyList())
        )

    }

    override fun handleEvents(event: ViewEvent) {
        when (event) {
            is HomeTodayEvent.BannerLinkClick -> {
                sendEffect(ShowErrorEffect(event))
            }
            is HomeEvent.TabClick -> {
                sendEffect(EmptyEffect())
            }
            else -> {}
        }
    }
}
