package com.zenvarel.app.page.store_detail_frag

import analytics.AnalyticsSink
import analytics.PageTrackerType
import analytics2.TrackingEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.TextFieldValue
import app.compose.common.ChipList
import app.event.StoreEvent
import app.navigation.StoreNavigationHandler
import org.koin.core.context.GlobalContext
import product.analytics.StoreEventLogger
import app.filter.ProductFilter
import app.model.response.CategoryData
import app.mvi.FragmentEventViewModel
import app.navigation.AbsGlobalEventHandler
import app.seller.ui.SellerScreen
import app.storedetail.sellers.SectionType
import app.storedetail.sellers.State
import app.tracking.BrazeTracker
import app.tracking.FirebaseTracker
import app.tracking.PageInfo
import app.tracking.UserTracker
import com.braze.models.outgoing.BrazeProperties
import core.base.BaseComposeScreen
import core.base.BaseMviViewModel
import core.base.ListStateHolder
import core.base.ViewEvent
import core.lazylist.BannerTheme
import kotlinx.coroutines.flow.Flow
import lazycolumn.CoreLazyColumnListState
import searchfield.searchKeywordTextField
import seller.SellerEntity
import seller.SellerTypeBean

/**
 * The store home's screen base: the page type, its view model and tracker, its view and filter
 * logs, and its scaffold, loading view and footer.
 */
abstract class StoreScreenBase : BaseComposeScreen() {
    abstract fun getScreenType(): PageInfo

    abstract fun eventViewModel(): FragmentEventViewModel

    abstract fun screenTracker(): AnalyticsSink

    /** The store's view log (when the store has loaded). */
    open fun trackStoreListView() {}

    /** The filter log of the store's list. */
    open fun trackStoreFilter() {}

    @Composable
    open fun DefaultScreen(modifier: Modifier) {}

    @Composable
    open fun CreateScaffold() {}

    @Composable
    open fun FooterContent() {}

    override fun getViewModel(): BaseMviViewModel = eventViewModel()

    override fun getTracker(): AnalyticsSink = screenTracker()

    override fun pageTrackerType(): PageTrackerType = getScreenType()

    override fun printTracker() {
        super.printTracker()
        trackStoreListView()
    }

    @Composable
    override fun Content() {
        CreateScaffold()
    }

    @Composable
    override fun LoadingContent(modifier: Modifier) {
        DefaultScreen(modifier)
    }

    @Composable
    override fun ListEndContent() {
        FooterContent()
    }

    fun <T> currentItems(holder: ListStateHolder<T>): List<T> = holder.resolveList(this)

    fun <T> resolveList(holder: ListStateHolder<T>): List<T> = holder.resolveList(this)
}

/** The store home's taps: the sort (2) and filter (3) sheets, a filter handed back by a sheet. */
object StoreDetailEvent {
    val ClickSort: DetailEvent get() = DetailEvent.SelectEvent.ClickFilter(2)
    val ClickFilter: DetailEvent get() = DetailEvent.SelectEvent.ClickFilter(3)
    fun ApplyFilter(productFilter: ProductFilter): DetailEvent = DetailEvent.ChangeProductFilter(productFilter)
}

/** The store home view model's effects under the screen's names. */
object StoreDetailSideEffect {
    typealias OpenFilter = FilterAction.GoToFilter

    object Scroll {
        typealias ToKey = FilterAction.ScrollAction.ScrollToKey
    }
}

val StoreProductsViewModel.effect: Flow<FilterAction> get() = effects

val FilterAction.GoToFilter.filter: ProductFilter get() = productFilter

fun <T> AbsGlobalEventHandler<T>.handle(event: T) = sendGlobalEvent(event)

/** The search word of the store's search. */
val State.searchKeyword get() = searchedKeyword

/** The store's names as the store home's logs read them. */
val SellerEntity.storeName: String? get() = name
val SellerEntity.storeNo: String? get() = id
val SellerEntity.storeInfo: SellerTypeBean? get() = type
val SellerTypeBean.storeType: String? get() = name
val SellerTypeBean.miniApp: String? get() = groupName
val SellerEntity.isHelpyProduct: Boolean get() = is_partner
val SellerEntity.brandStoreNo: String? get() = brandInfoData?.id
val SellerEntity.brandStoreName: String? get() = brandInfoData?.name

/** The store's header image. */
val SellerEntity.storeHeader: String? get() = background_image_url ?: image_url

/** The Braze name of a page's view event. */
val PageInfo.eventName: String? get() = description

val UserTracker.firebaseTracker: FirebaseTracker get() = firebaseTracker()
val UserTracker.brazeTracker: BrazeTracker get() = brazeTracker()

fun BrazeTracker.logCustomEvent(eventName: String, properties: BrazeProperties) = sendEventWithProperties(eventName, properties)

/** Sends the store's view log (the store impression). */
fun StoreEventLogger.StoreTrackingData.track() =
    GlobalContext.get().get<StoreNavigationHandler>().sendGlobalEvent(StoreEvent.SendStoreImpressionEvent(this))

/** The properties an event is sent with. */
val TrackingEvent.properties get() = payload

/** The count, sort and filter bar of the store's list. */
@Composable
fun StoreDetailScreen.searchResultHeader() = renderResultHeader()

/** The store's profile and its events above the list (app.seller.ui's seller section). */
@Composable
fun ListPreamble(seller: SellerEntity, state: State, listState: CoreLazyColumnListState, onEvent: (ViewEvent) -> Unit) {
    SellerScreen(seller, state.eventsList.resolveList(seller), listState.lazyListState, PageInfo.StoreDetail)
}

/** The search field of the store: the keyboard's search or the button searches, the clear button ends the search. */
@Composable
fun StoreSearchBar(keyword: String, onEvent: (ViewEvent) -> Unit) {
    var value by remember(keyword) { mutableStateOf(TextFieldValue(keyword)) }
    searchKeywordTextField(
        textFieldValue = value,
        searchType = null,
        onQueryChange = { value = it },
        onImeAction = { onEvent(DetailEvent.SearchEvent.SearchQuery(value.text)) },
        onCloseClick = {
            value = TextFieldValue("")
            onEvent(DetailEvent.SearchEvent.ClearQuery)
        },
        onSearchIconClick = { onEvent(DetailEvent.SearchEvent.SearchQuery(value.text)) },
    )
}

/** The store's categories while it lists a category (a tap selects one); nothing while it searches. */
@Composable
fun ListFilterBar(screenType: SectionType, state: State, listState: CoreLazyColumnListState, onEvent: (ViewEvent) -> Unit) {
    if (screenType != SectionType.CATEGORY) return
    Box(Modifier.background(Color.White)) {
        ChipList(
            items = state.categoryList.resolveList(state),
            selected = state.selectedCategory.value,
            onClick = { category: CategoryData -> onEvent(DetailEvent.SelectEvent.SelectCategory(category)) },
            label = CategoryNameMapper,
        )
    }
}

/** The category chips in the sticky header's form. */
@Composable
internal fun ChipList(
    lstCategory: List<CategoryData>,
    selectedCategory: CategoryData?,
    clickListener: (CategoryData) -> Unit,
    theme: BannerTheme,
    nameHelper: (CategoryData) -> String,
) = ChipList(items = lstCategory, selected = selectedCategory, onClick = clickListener, lazyState = theme.listState, label = nameHelper)
