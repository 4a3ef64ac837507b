/*
 * Sealed set of one-shot home-screen effects: a toast carrying its message text, or a tab switch
 * with tab and sub-tab positions plus optional filter and page info.
 */
package com.zenvarel.app.page.main_home_frag

import app.filter.ProductFilter
import core.base.DeliveryEffectMarker
import app.tracking.PageInfo

sealed class HomeEffect : DeliveryEffectMarker {

  data class ShowToast(val message: String) : HomeEffect()

  data class SwitchTab(
    val tabPosition: Int,
    val subTabPosition: Int,
    val productFilter: ProductFilter?,
    val lastTrackerType: PageInfo?
  ) : HomeEffect()
}
