/*
 * Builds a push toast item from the code and the timestamp formatted by DateFormatter.
 */
package com.zenvarel.app.page.config_frag.config

import app.util.DateFormatter

class TimestampEventProvider(val code: Int, private val timestamp: Long) : () -> ConfigItem {

    override fun invoke(): ConfigItem {

        return ConfigItem.TrackerItem.PushToast(code, DateFormatter.formatDate(timestamp))
    }
}
