package com.zenvarel.app.page.main_home_frag

import com.zenvarel.app.page.config_frag.config.ConfigListAction
import com.zenvarel.app.page.config_frag.config.ConfigListViewModel

/**
 * Turns the member's app push on (the settings page's own request), as when the member agreed on
 * the home pop-up.
 */
internal fun ConfigListViewModel.postPushCoroutine(pushType: ConfigListViewModel.PushType, alarmType: ConfigListViewModel.AlarmType) =
    sendEvent(ConfigListAction.PushAction.PostPushBase.PostPushAction(alarmType, pushType))
