package com.zenvarel.app.util

import android.content.Intent
import android.os.Parcelable
import androidx.core.content.IntentCompat

/** The Parcelable extra [key] of class [type] (null when absent), on every API level. */
fun <T : Parcelable> Intent.getParcelableExtraByType(key: String, type: Class<T>): T? =
    IntentCompat.getParcelableExtra(this, key, type)

/** The Parcelable list extra [key] of class [type] (null when absent), on every API level. */
fun <T : Parcelable> Intent.getParcelableArrayListExtraByType(key: String, type: Class<T>): ArrayList<T>? =
    IntentCompat.getParcelableArrayListExtra(this, key, type)
