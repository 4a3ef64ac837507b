/*
 * Builds a pager screen that can show a tab bar above it, with either a scrollable or a fixed row
 * of tabs, and styles each tab's title. TabPagerContent passes the tab bar to PagerScreenHost as a
 * slot lambda together with the PagerState. The tab rows read `currentPage` from that state to
 * mark the selected tab. A tab click either goes to the caller's listener or animates the pager to
 * that page. In the scrollable row, each tab reports its measured width into remembered state,
 * which is summed and compared with the screen width. TabTitleText draws the title text, and
 * themeColorsFor maps a theme number to a TabColors pair.
 */
package app.tabs

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Divider
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Surface
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import colors.TabBarBackground
import colors.TabBarBackgroundAlt
import colors.TabBarContent
import colors.TabBarContentAlt
import colors.TabIndicatorColor
import colors.TabTitleColor
import colors.TabUnselectedColor
import indicator.pagerIndicatorOffset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pagerscreen.PagerScreenHost
import core.base.PagerScreenOwner
import core.base.TabItem
import app.ui.compose.StyledText as AppText
import text.AutoSizeText
import typography.AppTypography
import app.extension.DimenUtils.screenWidth as getScreenWidth

/**
 * Every tab bar colour, size and padding is a parameter with a default, so callers only pass the
 * screen owner, the page list and a title getter.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TabPagerContent(
  parentsPagerScreen: PagerScreenOwner,
  pagerScreenList: List<TabItem>,
  pagerState: PagerState = rememberPagerState(0) {
    // The page count is read from the list through a lambda, and the pager starts on page 0.
    pagerScreenList.size
  },
  coroutineScope: CoroutineScope = rememberCoroutineScope(),
  selectedTabIndex: Int = 0,
  tabRowPadding: PaddingValues = PaddingValues(horizontal = 8.dp),
  contentPadding: PaddingValues = PaddingValues(horizontal = 8.dp),
  tabTitleGetter: (Int) -> String,
  tabContent: ((Int) -> (@Composable ColumnScope.() -> Unit))? = null,
  tabPadding: PaddingValues = PaddingValues(4.dp, 14.5.dp, 4.dp, 14.5.dp),
  tabHeight: Int = 48,
  tabEdgePadding: Int = 0,
  textSize: Int = 28,
  titleColor: Color = TabTitleColor,
  showTabBar: Boolean = true,
  dividerColor: Color = Color(0xFFF2F4F7),
  dividerHeight: Int = 1,
  selectedColor: Color = TabTitleColor,
  unselectedColor: Color = TabUnselectedColor,
  indicatorHeight: Int = 2,
  indicatorColor: Color = TabIndicatorColor,
  indicatorPadding: PaddingValues = PaddingValues(horizontal = 1.dp),
  isScrollable: Boolean = true,
  autoSizeTitle: Boolean = false,
  tabColors: TabColors = themeColorsFor(1),
  tabConfig: TabConfig = TabConfig(0),
  textStyle: TextStyle = AppTypography.tabTitle,
  onTabSelected: ((Int) -> Unit)? = null,
  tabBarVisible: Boolean = true,
) {
  val context = LocalContext.current
  // The screen width is the limit that the summed tab widths are compared against below.
  val screenWidth = getScreenWidth(context)

  val totalTabWidth = remember { mutableStateOf(0f) }

  // Starts as true, so the tabs count as fitting until a tab has been measured.
  val tabsFitScreen = remember {
    mutableStateOf(true)
  }

  // Only set, never reset; it becomes true on the first layout callback of any tab.
  val tabsMeasured = remember {
    mutableStateOf(false)
  }
  // Sized from the list. The remember is keyed on the list size, so the array is rebuilt when the
  // tab count changes.
  val tabWidths = remember(pagerScreenList.size) {
    Array(size = pagerScreenList.size) {
      0f
    }
  }

  // Shared click handling: a custom listener wins over scrolling the pager
  val onTabClick: (Int) -> Unit = { index ->
    if (onTabSelected != null) {
      // With a listener present, a click does not move the pager, so the listener must scroll it
      // if paging is wanted.
      onTabSelected(index)
    } else {
      // animateScrollToPage suspends, so it runs in a coroutine from the supplied scope rather
      // than in the click callback.
      coroutineScope.launch { pagerState.animateScrollToPage(index) }
    }
  }

  // A selected tab is coloured with titleColor, not selectedColor, and textSize overrides the
  // style's font size, e.g. 28 becomes 28.sp. The selected flag also selects the auto-sizing text
  // path in TabTitleText.
  val tabTitle: @Composable (Int, Boolean) -> Unit = { index, selected ->
    TabTitleText(
      modifier = Modifier.padding(tabPadding),
      textStyle = textStyle.copy(
        color = if (selected) titleColor else unselectedColor,
        fontSize = textSize.sp
      ),
      text = tabTitleGetter(index),
      isBold = selected,
      useScoreBasedText = autoSizeTitle
    )
  }

  // The arguments are positional: owner, pages, modifier, pager state, start index, then the tab
  // bar slot. Swiping is tied to showTabBar, so hiding the bar that way also stops swiping, while
  // tabBarVisible = false hides only the bar.
  PagerScreenHost(
    parentsPagerScreen,
    pagerScreenList,
    Modifier.fillMaxSize(),
    pagerState,
    selectedTabIndex,
    {
      // The bar and the divider below it appear only when both flags are true.
      if (tabBarVisible && showTabBar) {
        Surface(elevation = 0.dp) {
          if (isScrollable) {
            // The scrollable row uses tabRowPadding and tabEdgePadding, while the fixed row below
            // uses contentPadding.
            ScrollableTabRow(
              selectedTabIndex = pagerState.currentPage,
              modifier = Modifier.padding(tabRowPadding),
              edgePadding = tabEdgePadding.dp,
              indicator = { tabPositions ->
                if (tabPositions.isNotEmpty()) {
                  // The indicator position comes from pagerIndicatorOffset, which takes the pager
                  // state and the tab positions, and is then inset by indicatorPadding.
                  TabRowDefaults.Indicator(
                    pagerIndicatorOffset(pagerState, tabPositions).padding(indicatorPadding),
                    indicatorHeight.dp,
                    indicatorColor
                  )
                }
              },
              divider = ComposableSingletons.lambda1
            ) {
              // Selection follows the pager's current page, not selectedTabIndex, so it changes as
              // the user swipes.
              pagerScreenList.forEachIndexed { index, _ ->
                val selected = pagerState.currentPage == index
                Tab(
                  selected = selected,
                  onClick = { onTabClick(index) },
                  modifier = Modifier
                    .height(tabHeight.dp)
                    .onGloballyPositioned { coordinates ->
                      // Track the measured tab widths to know whether all tabs fit on screen
                      tabWidths[index] = coordinates.size.width.toFloat()
                      // The sum is recomputed on every callback, and tabs not yet positioned count
                      // as 0. For example, widths of 120, 150 and 0 give 270, which fits a screen
                      // width of 360.
                      totalTabWidth.value = tabWidths.sum()
                      tabsFitScreen.value = totalTabWidth.value <= screenWidth
                      tabsMeasured.value = true
                    },
                  selectedContentColor = selectedColor,
                  unselectedContentColor = unselectedColor
                ) {
                  // tabContent can return null for an index, which makes that tab fall back to the
                  // styled title.
                  val content = tabContent?.invoke(index)
                  if (content != null) {
                    content(this)
                  } else {
                    tabTitle(index, selected)
                  }
                }
              }
            }
          } else {
            // The fixed row uses its default indicator and records no tab widths.
            TabRow(
              selectedTabIndex = pagerState.currentPage,
              modifier = Modifier.padding(contentPadding),
              divider = ComposableSingletons.lambda2
            ) {
              pagerScreenList.forEachIndexed { index, _ ->
                val selected = pagerState.currentPage == index
                Tab(
                  selected = selected,
                  onClick = { onTabClick(index) },
                  modifier = Modifier.height(tabHeight.dp),
                  selectedContentColor = selectedColor,
                  unselectedContentColor = unselectedColor
                ) {
                  val content = tabContent?.invoke(index)
                  if (content != null) {
                    content(this)
                  } else {
                    tabTitle(index, selected)
                  }
                }
              }
            }
          }
        }
        // A thin full-width rule drawn under the tab surface in dividerColor.
        Divider(
          modifier = Modifier
            .fillMaxWidth()
            .height(dividerHeight.dp),
          color = dividerColor
        )
      }
    },
    userScrollEnabled = showTabBar
  )
}

/**
 * Only the colour, font size, weight and alignment of textStyle are passed on. Bold (selected)
 * titles use AutoSizeText with useScoreBasedText as its autoSize flag, and other titles use
 * AppText, which ignores that flag.
 */
@Composable
fun TabTitleText(
    modifier: Modifier = Modifier,
    textStyle: TextStyle,
    text: String,
    isBold: Boolean,
    useScoreBasedText: Boolean,
    alignment: Arrangement.Vertical = Arrangement.Top,
    alignItems: Alignment.Horizontal = Alignment.Start,
) {
  Column(
    modifier = modifier.fillMaxWidth(),
    verticalArrangement = alignment,
    horizontalAlignment = alignItems
  ) {
    if (isBold) {
      AutoSizeText(
        text = text,
        color = textStyle.color,
        fontSize = textStyle.fontSize,
        fontWeight = textStyle.fontWeight,
        textAlign = textStyle.textAlign,
        autoSize = useScoreBasedText
      )
    } else {
      AppText(
        text = text,
        color = textStyle.color,
        fontSize = textStyle.fontSize,
        fontWeight = textStyle.fontWeight,
        textAlign = textStyle.textAlign
      )
    }
  }
}

/**
 * Theme numbers 1, 2 and 4 give the default bar colours and 3 gives the alternate pair. For
 * example, 3 minus 1 is 2, which picks TabBarBackgroundAlt. Any other number throws.
 */
fun themeColorsFor(appThemeType: Int): TabColors {
  return when (appThemeType - 1) {
    0, 1 -> TabColors(TabBarBackground, TabBarContent)

    2 -> TabColors(TabBarBackgroundAlt, TabBarContentAlt)

    3 -> TabColors(TabBarBackground, TabBarContent)

    else -> throw NoWhenBranchMatchedException()
  }
}
