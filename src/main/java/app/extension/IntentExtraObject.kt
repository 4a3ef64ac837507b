package app.extension

import android.content.Intent
import android.os.Parcelable

/** Puts [value] (a Parcelable model, or null) under [key]; the receiver reads it back with getParcelableExtra. */
fun Intent.putExtraObject(key: String, value: Parcelable?): Intent = putExtra(key, value)
