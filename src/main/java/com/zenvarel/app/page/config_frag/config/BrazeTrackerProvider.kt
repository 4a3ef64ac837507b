package com.zenvarel.app.page.config_frag.config

/**
 * Builds the Braze tracker item for the given string resource each time it is invoked.
 */
class BrazeTrackerProvider(private val stringResource: Int) : () -> ConfigItem {

    override fun invoke(): ConfigItem {

        return ConfigItem.TrackerItem.BrazeTracker(stringResource)
    }
}
