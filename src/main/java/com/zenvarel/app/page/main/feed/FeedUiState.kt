/*
 * Holds the main feed's view state as a ViewState: two observable values, the current time in
 * milliseconds and a nullable date string, and one list holder for each feed section, from main
 * banners to style curation brand feeds.
 */
package com.zenvarel.app.page.main.feed

import core.base.ListStateHolder
import core.base.ObservableState2
import core.base.ViewState
import app.model.response.BannerData
import app.model.response.EventData
import app.model.response.LandingEventZoning
import app.model.response.MainFeedData
import app.model.response.ProductListData

/**
 * Time sale product cards read currentTimeMillis as their current time.
 */
data class FeedUiState(
    val currentTimeMillis: ObservableState2<Long>,
    val dateString: ObservableState2<String?>,
    val mainBanners: ListStateHolder<BannerData>,
    val editionProducts: ListStateHolder<LandingEventZoning>,
    val rankingProducts: ListStateHolder<ProductListData.CouponProduct>,
    val brandCurations: ListStateHolder<MainFeedData.FeedData.BrandCurationZoning>,
    val subBanners: ListStateHolder<BannerData>,
    val timeSaleProducts: ListStateHolder<LandingEventZoning>,
    val contentBanners: ListStateHolder<BannerData>,
    val styleCurationThemes: ListStateHolder<EventData>,
    val styleCurationStyles: ListStateHolder<EventData>,
    val styleCurationBrandFeeds: ListStateHolder<MainFeedData.FeedData.StyleCurationBrandFeedZoning>
) : ViewState
