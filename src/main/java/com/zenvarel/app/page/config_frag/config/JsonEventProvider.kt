package com.zenvarel.app.page.config_frag.config

import org.json.JSONObject

/**
 * json is held by reference and passed through unchanged.
 */
class JsonEventProvider(private val stringResource: Int, val json: JSONObject) : () -> ConfigItem {

    override fun invoke(): ConfigItem {

        return ConfigItem.TrackerItem.AmplitudeTracker(stringResource, json)
    }
}
