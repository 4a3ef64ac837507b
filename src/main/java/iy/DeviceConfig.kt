package iy

import android.content.Context

/**
 * The kind of device the app runs on: [deviceType] is 2 on a tablet (smallest width 600dp or
 * more) and 1 on a phone; screens size their floating buttons by it.
 */
class DeviceConfig(context: Context) {
    val deviceType: Int =
        if (context.resources.configuration.smallestScreenWidthDp >= 600) 2 else 1
}
