package com.airbnb.epoxy

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.Flow
import org.json.JSONArray
import org.json.JSONObject

/**
 * The app's own helpers that its callers reach under this name: the request key of a dialog,
 * its result listener, and the tracking properties a web page hands over as JSON.
 */
@Suppress("ClassName")
object m0_2 {
    /** The key a dialog opened from [fragment] is shown and answers under (one per fragment). */
    fun V(fragment: Fragment): String = "${fragment.javaClass.name}:${fragment.hashCode()}"

    /** Hands the result bundle sent under [requestKey] to [listener] while [owner] lives. */
    fun W(fragmentManager: FragmentManager, requestKey: String, owner: LifecycleOwner, listener: (Bundle) -> Unit) {
        fragmentManager.setFragmentResultListener(requestKey, owner) { _, bundle -> listener(bundle) }
    }

    /** The JSON object's keys with their values (nested arrays as lists) as a map. */
    fun d0(json: JSONObject): Map<String, Any?> =
        json.keys().asSequence().associateWith { key -> json.opt(key).let { if (it is JSONArray) List(it.length()) { i -> it.opt(i) } else it } }

    /** `m0_2.w(flow) { }` = `flow.collect { }`. */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> w(flow: Flow<*>, action: suspend (T) -> Unit) = flow.collect { action(it as T) }
}
