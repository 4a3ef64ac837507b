package com.zenvarel.app.page.config_frag.config

import android.os.Bundle

class ResultBundleListener(
    private val screen: ConfigListScreen,
    private val resultSource: ConfigViewModel.ResultSource,
    private val resultKey: ConfigViewModel.ResultKey
) : (Bundle) -> Unit {
    // 결과처리
    override fun invoke(bundle: Bundle) {
        // A missing "isResult" key reads as false, so only an explicit true sends PostPushAction
        // with this listener's source and key.
        val isResult = bundle.getBoolean("isResult", false)
        if (isResult) {
            screen.viewModel.sendEvent(ConfigContract.Event.PostPushBase.PostPushAction(resultSource, resultKey))
        }
    }
}
