/*
 * Asks for several permissions at once: getSynchronousResult answers without launching when
 * nothing is requested or all are already granted. Otherwise createIntent packs the names into a
 * REQUEST_PERMISSIONS intent, and parseResult pairs the returned names with their grant codes.
 */
package activity.result

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import java.io.Serializable

class RequestMultiplePermissions : ActivityResultContract<Array<String>, Map<String, Boolean>>() {
    override fun createIntent(context: ComponentActivity, input: Array<String>): Intent =
        Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)

    override fun getSynchronousResult(
        context: ComponentActivity,
        input: Array<String>
    ): SynchronousResult<Map<String, Boolean>>? {
        // An empty request yields an empty map right away.
        if (input.isEmpty()) {
            return SynchronousResult(emptyMap<String, Boolean>() as Serializable)
        }
        // all stops at the first permission that is not granted.
        val allGranted = input.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
        if (allGranted) {
            return SynchronousResult(input.associateWith { true } as Serializable)
        }

        // Null means at least one permission is missing, so the caller must launch the intent.
        return null
    }

    override fun parseResult(intent: Intent?, resultCode: Int): Map<String, Boolean> {
        // A failed or cancelled result, or a missing intent, yields an empty map rather than a map
        // of denials.
        if (resultCode != Activity.RESULT_OK || intent == null) return emptyMap()

        val permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        if (grantResults == null || permissions == null) return emptyMap()

        // zip stops at the shorter array, so 3 names with 2 results give a 2-entry map; a repeated
        // name keeps its last value.
        return permissions.asList().zip(
            grantResults.map {
                it == PackageManager.PERMISSION_GRANTED
            }
        ).toMap()
    }
}
