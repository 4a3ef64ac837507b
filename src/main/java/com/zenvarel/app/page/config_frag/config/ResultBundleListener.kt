/*
 * Acts as a callback on a result Bundle. When the bundle's isResult flag is true, it posts a
 * PostPushAction carrying the alarm source and push key fixed at construction.
 */
package com.zenvarel.app.page.config_frag.config

import android.os.Bundle

class ResultBundleListener(
    private val screen: ConfigListScreen,
    private val resultSource: ConfigListViewModel.AlarmType,
    private val resultKey: ConfigListViewModel.PushType
) : (Bundle) -> Unit {
    // 결과처리
    override fun invoke(bundle: Bundle) {
        // A missing key reads as false, so such bundles send nothing.
        val isResult = bundle.getBoolean("isResult", false)
        if (isResult) {
            screen.viewModel.sendEvent(ConfigListAction.PushAction.PostPushBase.PostPushAction(resultSource, resultKey))
        }
    }
}
