package com.zenvarel.app.page.main.feed

import core.base.ListStateHolder
import core.base.ObservableState
import core.base.ViewState
import app.model.response.BannerData
import app.model.response.LandingEventZoning
import model.MainFeedResponse
import model.RankingResponse
import model.StyleCuration

/**
 * One list holder per feed section. editionProducts and timeSaleProducts share an element type, as
 * do the three banner lists, so swapping them still compiles. currentTimeMillis drives the time
 * sale cards.
 */
data class State(
    val currentTimeMillis: ObservableState<Long>,
    val dateString: ObservableState<String?>,
    val mainBanners: ListStateHolder<BannerData>,
    val editionProducts: ListStateHolder<LandingEventZoning>,
    val rankingProducts: ListStateHolder<RankingResponse.Product>,
    val brandCurations: ListStateHolder<MainFeedResponse.Curation.Brand>,
    val subBanners: ListStateHolder<BannerData>,
    val timeSaleProducts: ListStateHolder<LandingEventZoning>,
    val contentBanners: ListStateHolder<BannerData>,
    val styleCurationThemes: ListStateHolder<StyleCuration>,
    val styleCurationStyles: ListStateHolder<StyleCuration>,
    val styleCurationBrandFeeds: ListStateHolder<MainFeedResponse.Curation.BrandFeed>
) : ViewState
