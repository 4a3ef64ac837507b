/*
 * Finishes the receiving activity when an ACTIVITY_FINISH broadcast arrives, logging every
 * non-null intent it gets.
 */
package core.base

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import logging.Logger

class ExitBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null) {
            Logger.d("ExitBroadcastReceiver $intent")

            // An intent without an action stops handling here.
            val action = intent.action ?: return

            // The finish only happens when the context is itself an Activity; any other context is
            // ignored after logging.
            if (action == "ACTIVITY_FINISH") {
                Logger.d("ExitBroadcastReceiver action $action")

                (context as? Activity)?.finish()
            }
        }
    }
}
