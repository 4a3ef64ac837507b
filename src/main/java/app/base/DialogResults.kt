package app.base

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import java.util.UUID

/** A request key no other dialog uses, for one dialog's result. */
fun generateKey(): String = UUID.randomUUID().toString()

/** Hands the result a dialog sends under [requestKey] to [listener] while [owner] is started. */
fun FragmentManager.setDialogResultListener(requestKey: String, owner: LifecycleOwner, listener: (Bundle) -> Unit) {
    setFragmentResultListener(requestKey, owner) { _, bundle -> listener(bundle) }
}
