/*
 * Sealed set of home-screen view events: a tab click holding only its position, and a tab-switch
 * request carrying the same four fields as HomeEffect.SwitchTab.
 */
package com.zenvarel.app.page.main_home_frag

import app.filter.ProductFilter
import core.base.ViewEvent
import app.tracking.PageInfo

sealed class HomeEvent : ViewEvent {

  data class TabClick(
    val tabPosition: Int
  ) : HomeEvent()

  data class SwitchTab(
    val tabPosition: Int,
    val subTabPosition: Int,
    val productFilter: ProductFilter?,
    val lastTrackerType: PageInfo?
  ) : HomeEvent()
}
