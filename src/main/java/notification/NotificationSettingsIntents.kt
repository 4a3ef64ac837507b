package notification

import android.content.Context
import android.content.Intent
import android.provider.Settings

/**
 * The system screen of this app's notification settings, opened when notifications are off
 * before a push consent is asked for.
 */
object NotificationSettingsIntents {
    fun create(context: Context): Intent =
        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
}
