package com.zenvarel.app.page.config_frag.config

import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * The count is read at invocation; json is held by reference and passed through unchanged.
 */
class JsonEventProvider(private val countRef: Ref.ObjectRef<Int>, val json: JSONObject) : () -> ConfigItem {

    override fun invoke(): ConfigItem {

        return ConfigItem.TrackerItem.AmplitudeTracker(countRef.element, json)
    }
}
