package com.zenvarel.app.page.config_frag.config

/**
 * Builds the Braze tracker item for the given string resource each time it is invoked.
 */
class ItemCountProvider(private val count: Int) : () -> ConfigItem {

    override fun invoke(): ConfigItem {

        return ConfigItem.TrackerItem.BrazeTracker(count)
    }
}
