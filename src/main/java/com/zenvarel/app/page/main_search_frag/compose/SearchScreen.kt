/*
 * Renders the search entry page from MainSearchViewModel's uiState and uses searchMode to choose
 * between a recent-keyword list, an autocomplete list, a loading view and an empty message. User
 * actions from the top search field and the list items become SearchEvent objects passed to
 * viewModel.sendEvent rather than being handled here. Results come back as one-shot effects, which
 * Effect collects and forwards to the global navigation, activity and store handlers. Content
 * calls Effect first on every composition, so the collector is in place whatever mode is shown.
 */
package com.zenvarel.app.page.main_search_frag.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import analytics2.TrackingEvent.PageEvent.SearchPageEvent.SearchEntryPageEvent
import analytics.AnalyticsSink
import analytics.PageTrackerType
import app.compose.common.productsSearchTextField
import app.compose.common.sendMessageField
import app.event.AppEvent
import app.event.NavigationEvent3 as NavigationEvent
import app.event.StoreEvent
import app.model.NoItemHolder
import app.navigation.ActivityEventHandler
import app.navigation.FragmentNavigationHandler
import app.navigation.StoreNavigationHandler
import px.BrandColors
import app.search.autocomplete.AutoComplete as AutoCompleteData
import app.search.recent.RecentKeywordHeader
import app.tracking.PageInfo
import app.tracking.UserTracker
import app.ui.compose.StyledText as TextComponent
import app.epoxy.LoadingIndicator
import core.base.BaseComposeScreen
import core.base.BaseMviViewModel
import core.base.CoreLazyColumn
import org.koin.androidx.compose.get
import mapper.ProductEventMapper
import com.zenvarel.R
import com.zenvarel.app.page.main_search_frag.compose.SearchEvent.SearchActionEvent
import com.zenvarel.app.page.main_search_frag.compose.SearchEvent.SearchQuery as SearchQueryEvent
import com.zenvarel.app.page.main_search_frag.compose.SearchEvent.SearchResultKeyword as SearchResultKeywordEvent
import com.zenvarel.app.page.main_search_frag.compose.SearchEffect.ScreenEffect
import search.InputMethod
import search.SearchType as SearchMode

/**
 * SearchScreen - 검색 페이지 Screen
 */
class SearchScreen(
    private val tracker: UserTracker,
    val viewModel: MainSearchViewModel
) : BaseComposeScreen() {

    /**
     * Returns the constructor's view model as the BaseMviViewModel that the base screen override
     * asks for.
     */
    override fun getViewModel(): BaseMviViewModel = viewModel

    override fun getTracker(): AnalyticsSink = tracker

    /**
     * 검색 결과 키워드 이벤트 전송
     */
    fun clickResultKeyword(
        keyword: String,
        method: InputMethod
    ) {
        // Both the keyboard search action in TopBar and any holder of this screen come through
        // here, and the keyword and its InputMethod travel together in one
        // SearchResultKeywordEvent.
        viewModel.sendEvent(
            SearchResultKeywordEvent(keyword, method)
        )
    }

    /**
     * 최근 검색어 전체 삭제 이벤트 전송
     */
    private fun clickRemoveAllRecentKeyword() {
        // Two headers use this action, the one in RecentList and the one in the RECENT empty
        // state, so clearing works whether or not keywords are listed.
        viewModel.sendEvent(SearchActionEvent.ClearKeywordEvent)
    }


    /**
     * Side Effect 처리 영역
     * ViewModel의 effect를 구독하여 처리
     *
     * - ScreenSearchResultEffect: 검색 결과 페이지 이동 이벤트 전송
     * - ResetSearchEffect: 리셋 이벤트 전송
     * - StoreDetailEffect: 스토어 이벤트 전송
     */
    @Composable
    private fun Effect() {
        // The handlers are resolved from Koin during composition and are used here only to send
        // global events.
        val activityNavigation = get<FragmentNavigationHandler>()
        val activityEvent = get<ActivityEventHandler>()
        val storeNavigation = get<StoreNavigationHandler>()

        // Keyed on the effects object, collection restarts only if the view model exposes a
        // different flow instance, and it stops when Effect leaves composition.
        LaunchedEffect(viewModel.effects) {
            viewModel.effects.collect { effect ->
                when (effect) {
                    is ScreenEffect.ScreenSearchResult -> {
                        // Passes both the query and the way it was entered on to the search result
                        // navigation event.
                        activityNavigation.sendGlobalEvent(
                            NavigationEvent.GoToSearchResultEvent(effect.query, effect.inputMethod)
                        )
                    }

                    is ScreenEffect.ResetSearchEffect -> {
                        activityEvent.sendGlobalEvent(
                            AppEvent.ActivityResetEvent
                        )
                    }

                    is ScreenEffect.StoreDetail -> {
                        // The impression event gets a tracking object mapped from storeData with
                        // its position set to effect.index, and it is sent before the navigation
                        // event.
                        val storeTrackingData =
                            ProductEventMapper.toStoreTrackingData(effect.storeData)
                        storeTrackingData.position = effect.index
                        storeNavigation.sendGlobalEvent(
                            StoreEvent.SendStoreImpressionEvent(storeTrackingData)
                        )

                        // The navigation event gets its own freshly mapped object with the same
                        // position, not the one already sent with the impression event.
                        val storeTrackingData2 =
                            ProductEventMapper.toStoreTrackingData(effect.storeData)
                        storeTrackingData2.position = effect.index
                        storeNavigation.sendGlobalEvent(
                            StoreEvent.GoToStoreAmplitudeEvent(storeTrackingData2)
                        )
                    }
                }
            }
        }
    }

    /**
     * 연관검색 리스트
     */
    @Composable
    private fun AutoCompleteList() {
        val uiState = viewModel.uiState
        CoreLazyColumn(
            modifier = Modifier.fillMaxSize().background(ComposeColor.White),
            isRefreshEnabled = false,
            isLoadMoreEnabled = false,
            state = rememberLazyListState()
        ) {
            val list: List<AutoCompleteData> = uiState.searchResults.values()
            val inputState: TextFieldValue = uiState.query.value()
            // Each autocomplete entry becomes its own lazy item and receives the current query
            // text and its index, so three results yield items with indices 0, 1 and 2.
            list.forEachIndexed { i, listItem ->
                item {
                    KeywordInputItem(inputState, i, listItem, this@SearchScreen)
                }
            }
        }
    }

    /**
     * 최근검색어 리스트
     */
    @Composable
    private fun RecentList() {
        val uiState = viewModel.uiState
        CoreLazyColumn(
            modifier = Modifier.fillMaxSize().background(ComposeColor.White),
            isRefreshEnabled = false,
            isLoadMoreEnabled = false,
            state = rememberLazyListState()
        ) {
            val recentList = uiState.recentKeywords.values()
            val resultList = uiState.suggestions.values()
            // The divider appears once, above everything, when either list has entries. Content
            // sends the both-empty case to NoItemContent, so a RecentList reached from Content
            // always starts with this divider.
            if (recentList.isNotEmpty() || resultList.isNotEmpty()) {
                item { SearchDivider() }
            }
            //최근 검색어 리스트
            if (recentList.isNotEmpty()) {
                item { RecentKeywordHeader(::clickRemoveAllRecentKeyword) }
                // The whole recent list is one lazy item rather than one item per keyword.
                item { RecentKeywordListItem(recentList, this@SearchScreen) }
            }
            if (resultList.isNotEmpty()) {
                // The same suggestions list feeds two consecutive items; for example, with no
                // recent keywords and three suggestions the column holds the divider,
                // ResultListItem and ResultListWithClickItem.
                item { ResultListItem(resultList) }
                item { ResultListWithClickItem(resultList, this@SearchScreen) }
            }
        }
    }


    override fun printTracker() {
        // The base tracking runs first, and only then is the search entry page event sent.
        super.printTracker()
        SearchEntryPageEvent.send()
    }

    override fun pageTrackerType(): PageTrackerType = PageInfo.Search

    @Composable
    override fun Content() {
        Effect()
        val mode: SearchMode? = viewModel.uiState.searchMode.value()
        // With no keywords loaded yet (mode NONE) the keywords are loaded; other modes render
        // nothing here.
        when (mode) {
            // RECENT shows the empty state only when recent keywords and suggestions are both
            // empty; one non-empty list is enough to show RecentList.
            SearchMode.RECENT -> if (viewModel.uiState.recentKeywords.values().isEmpty() &&
                viewModel.uiState.suggestions.values().isEmpty()
            ) NoItemContent(Modifier, NoItemHolder(), {}) else RecentList()
            // AUTO_COMPLETE checks only searchResults and passes an empty NoItemHolder with a
            // no-op click, because NoItemContent picks what to draw from the mode.
            SearchMode.AUTO_COMPLETE -> if (viewModel.uiState.searchResults.values().isEmpty())
                NoItemContent(Modifier, NoItemHolder(), {}) else AutoCompleteList()
            SearchMode.NONE -> {
                LoadingContent(Modifier)
                // SideEffect runs after every successful composition, so loadMore is requested
                // again on each recomposition for as long as the mode stays NONE.
                SideEffect { viewModel.loadMore() }
            }
            else -> {}
        }
    }

    @Composable
    override fun LoadingContent(modifier: Modifier) {
        val mode: SearchMode? = viewModel.uiState.searchMode.value()
        // When called from Content this runs only in NONE mode, so there it draws the 10dp spacer;
        // the loading indicator appears only when the mode is RECENT.
        when (mode) {
            SearchMode.RECENT -> LoadingIndicator()
            else -> Spacer(Modifier.height(10.dp))
        }
    }

    @Composable
    override fun TopBar() {
        val uiState = viewModel.uiState
        val modifier = Modifier.fillMaxWidth().height(56.dp).background(BrandColors.SearchBarBackground)
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null searchMode is passed on as NONE. Clearing sends an empty TextFieldValue
            // through the same query event as typing, and cancel asks the view model to navigate
            // back.
            productsSearchTextField(
                textFieldValue = uiState.query.value(),
                searchType = uiState.searchMode.value() ?: SearchMode.NONE,
                onSearchListener = ::clickResultKeyword,
                onValueChangeListener = { textField ->
                    viewModel.sendEvent(SearchQueryEvent(textField))
                },
                onCancelListener = { viewModel.sendEvent(SearchActionEvent.NavigateBackEvent) },
                onClearListener = { viewModel.sendEvent(SearchQueryEvent(TextFieldValue(""))) })
        }
    }


    @Composable
    override fun NoItemContent(
        modifier: Modifier,
        noItemData: NoItemHolder,
        onClick: () -> Unit
    ) {
        val mode: SearchMode? = viewModel.uiState.searchMode.value()
        // What is drawn depends only on searchMode; modes other than AUTO_COMPLETE and RECENT draw
        // nothing.
        when (mode) {
            SearchMode.AUTO_COMPLETE -> {
                // The icon and message are stacked and centered horizontally, starting 100dp below
                // the top.
                Column(
                    modifier = Modifier.fillMaxWidth().padding(top = 100.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_icons_etc_ic_default_exclamation),
                        contentDescription = "noItem_Icon",
                        modifier = Modifier,
                        tint = ComposeColor(android.graphics.Color.parseColor("#989CA1"))
                    )
                    TextComponent(
                        text = "연관 검색어가 없습니다.",
                        modifier = Modifier.padding(top = 16.dp),
                        style = TextStyle(
                            fontSize = 14.sp,
                            color = ComposeColor(android.graphics.Color.parseColor("#989CA1"))
                        )
                    )
                }

            }

            SearchMode.RECENT -> Column {
                Spacer(Modifier.height(10.dp))
                // The header stays visible in the empty state, so the clear-all action can still
                // be reached when no keywords are listed.
                RecentKeywordHeader(::clickRemoveAllRecentKeyword)
                Box(Modifier.fillMaxWidth().padding(top = 100.dp)) {
                    TextComponent(
                        text = "최근 검색어가 없습니다.",
                        modifier = Modifier.wrapContentSize().align(Alignment.Center),
                        style = TextStyle(
                            fontSize = 14.sp,
                            color = ComposeColor(android.graphics.Color.parseColor("#989CA1"))
                        )
                    )
                }

            }

            else -> {}
        }
    }
}
