/*
 * Renders the main category screen with a two-tone background, a lazy column whose optional sticky
 * header is a horizontal quick-menu row of banners above the category list, and a fixed top bar.
 * Content first starts MainCategoryEffect, which listens for navigation effects from the view
 * model and turns GoToCategoryList into a global event that carries a product filter. UI state is
 * read from the view model on each composition, and the quick-menu header is shown only when its
 * banner list is non-empty. The view model is public so that the callback classes in this package
 * can send selection events through it.
 */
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
import analytics.AnalyticsSink
import app.compose.common.AppBarLayout
import core.base.BaseMviViewModel
import app.filter.ProductFilter
import core.base.BaseComposeScreen
import core.base.CoreLazyColumn
import app.event.CategoryEvent
import app.navigation.CategoryEventHandler
import app.navigation.DeepLinkHandler
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import app.model.response.BannerData
import org.koin.androidx.compose.get
import px.BrandColors
import app.tracking.UserTracker
import androidx.compose.foundation.lazy.rememberLazyListState
import app.navigation.NavigationEventHandler2

class MainCategoryScreen(
  val viewModel: MainCategoryViewModel,
  private val trackerService: UserTracker,
) : BaseComposeScreen() {

  /**
   * Gives the base screen the same view model and tracker that were passed to the constructor.
   */
  override fun getViewModel(): BaseMviViewModel = viewModel

  override fun getTracker(): AnalyticsSink = trackerService

  @Composable
  fun MainCategoryEffect() {
    val categoryEventHandler: CategoryEventHandler = get()

    // Keyed on viewModel, so collection restarts only when the view model instance changes, and it
    // is cancelled when this composable leaves composition.
    LaunchedEffect(viewModel) {
      // Only effects of type CategoryNavigationAction reach this handler, and collect() suspends
      // for as long as the effect is active.
      viewModel.effect<CategoryNavigationAction>().onEach {
        when (it) {
          is CategoryNavigationAction.CategoryNavigation.GoToCategoryList -> {
            val category = it.categoryData
            // The list screen gets a category list filter with its default sort.
            val searchData = ProductFilter.create(3, category)

            categoryEventHandler.sendGlobalEvent(
              CategoryEvent.GoToCategoryListEvent(searchData, category),
            )
          }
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
      // Each banner becomes its own lazy item, with first and last flags taken from its index:
      // with three banners, index 0 is first and index 2 is last, and a single banner is both.
      quickMenuList.forEachIndexed { index, banner ->
        val isFirst = index == 0
        val isLast = index == quickMenuList.size - 1

        item {
          with(CategoryBannerItem(isFirst, isLast, deepLinkHandler, banner)) { invoke() }
        }
      }
    }
  }

  @Composable
  override fun Content() {
    MainCategoryEffect()
    // Remembered outside the sticky header, so the quick-menu row keeps its horizontal scroll
    // position across recompositions.
    val memoTagListState = rememberLazyListState()
    val categoryUiState = viewModel.uiState()
    val quickMenuList: List<BannerData> = categoryUiState.quickMenuBannerList.value()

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
      ) {
        // With no banners the header is skipped entirely, so the column starts directly with the
        // category list.
        if (quickMenuList.isNotEmpty()) {
          stickyHeader {
            renderQuickMenu(memoTagListState, quickMenuList)
            // A 7dp white band followed by a 1dp line in the sub-background colour separates the
            // header from the list.
            Divider(thickness = 7.dp, color = Color.White)
            Divider(thickness = 1.dp, color = BrandColors.subBackground)
          }
        }
        // The whole category list is one lazy item, built from this screen and the current UI
        // state.
        item {
          with(CategoryListItem(this@MainCategoryScreen, categoryUiState)) { invoke() }
        }
      }
    }
  }

  @Composable
  override fun TopBar() {
    AppBarLayout(
      title = CategoryScreenComposables.topBar,
      trailing = CategoryScreenComposables.content,
      height = 56.dp,
    )
  }
}
