package app.snackbar

import android.app.Activity

/** The call form `showSnackbar(activity, text)` of [Activity.showSnackbar]. */
fun showSnackbar(activity: Activity, text: String) = activity.showSnackbar(text)
