package com.zenvarel.app.page.point_frag.coupon

import app.base.AbsBaseActivity
import app.page.MainViewModel
import core.base.BaseComposeScreen
import core.base.BaseMviViewModel
import core.base.TabItem

// The coupon box screen's names for what the app holds under others.

/** The main screen's view model (the coupon count in the bottom bar and My page). */
fun AbsBaseActivity<*>.getActivityViewModel(): MainViewModel = activityViewModel

/** A tab page's view model (the screen reloads each page after a code is registered). */
val TabItem.viewModel: BaseMviViewModel
    get() = (this as BaseComposeScreen).getViewModel()
