package app.maincategory

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.compose.common.AppBar
import core.base.BaseComposeScreen
import core.base.CoreLazyColumn
import app.event.CategoryEvent
import app.navigation.CategoryEventHandler
import app.navigation.DeepLinkHandler
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import app.model.response.BannerData
import app.model.response.ViewMode
import org.koin.androidx.compose.get
import paging.rememberPagedEffectEvent
import search.SearchData
import px.BrandColors
import app.tracking.UserTracker
import util.rememberListState

class MainCategoryScreen(
  override val viewModel: MainCategoryViewModel,
  override val tracker: UserTracker,
) : BaseComposeScreen() {
  @Composable
  fun MainCategoryEffect() {
    val categoryEventHandler: CategoryEventHandler = get()

    // Keyed on the effect flow, so collection restarts only if the view model returns a different
    // flow, and stops when this leaves composition.
    LaunchedEffect(viewModel.effect()) {
      viewModel.effect().onEach {
        when (it) {
          is CategoryEffect.Navigation.OpenCategory -> {
            val category = it.rootCategory
            // Only root categories in LIST view mode navigate here; other view modes and other
            // effects are ignored.
            when (category.viewMode) {
              ViewMode.LIST -> {
                // The list screen gets this search data with its tags reset and its option
                // unselected.
                val searchData = SearchData.create(3, category)
                searchData.tags.reset()
                searchData.option.isSelected = false

                categoryEventHandler.handle(
                  CategoryEvent.GoToCategoryListEvent(searchData, category),
                )
              }

              else -> Unit
            }
          }

          else -> Unit
        }
      }.collect()
    }
  }

  @Composable
  fun renderQuickMenu(listState: LazyListState, quickMenuList: List<BannerData>) {
    val deepLinkHandler = get<DeepLinkHandler>()

    LazyRow(
      modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .background(BrandColors.background)
        .padding(vertical = 16.dp),
      state = listState,
      horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
      // Each banner is its own item. With 3 banners only index 0 is first and only index 2 is
      // last; a single banner is both.
      quickMenuList.forEachIndexed { index, banner ->
        val isFirst = index == 0
        val isLast = index == quickMenuList.size - 1

        item {
          quickMenuRowContent(isFirst, isLast, deepLinkHandler, banner)
        }
      }
    }
  }

  @Composable
  override fun renderContent() {
    // Called first so effects are collected whenever the content is composed.
    MainCategoryEffect()
    val pagedEffectEvent = rememberPagedEffectEvent()
    // Created outside the sticky header, so the quick menu scroll position survives when the
    // header is recomposed.
    val memoTagListState = rememberListState()
    val categoryUiState = viewModel.uiState
    val quickMenuList: List<BannerData> = stateValue(categoryUiState.quickMenuList)

    Box(
      modifier = Modifier
        .fillMaxSize()
        .background(BrandColors.subBackground),
    ) {
      // Background for the area to the right of the first 100dp
      Box(
        modifier = Modifier
          .padding(start = 100.dp)
          .fillMaxSize()
          .background(BrandColors.background),
      ) {}

      CoreLazyColumn(
        modifier = Modifier.background(BrandColors.background, RectangleShape),
        isRefreshEnabled = false,
        isScrollToTopEnabled = false,
        pagedEffectEvent = pagedEffectEvent,
      ) {
        // With an empty quick menu no header is added, so no empty row or dividers show.
        if (quickMenuList.isNotEmpty()) {
          stickyHeader {
            renderQuickMenu(memoTagListState, quickMenuList)
            Divider(thickness = 7.dp, color = Color.White)
            Divider(thickness = 1.dp, color = BrandColors.subBackground)
          }
        }
        item {
          // Receives this screen so list items can reach its view model.
          categoryListItem(
            screen = this@MainCategoryScreen,
            categoryUiState = categoryUiState,
          )
        }
      }
    }
  }

  @Composable
  override fun renderTopBar() {
    AppBar(
      title = { MainCategoryTopBarTitle() },
      actions = { MainCategoryTopBarActions() },
      height = 56.dp,
    )
  }
}
