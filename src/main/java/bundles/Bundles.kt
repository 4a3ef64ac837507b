package bundles

import android.os.Bundle

/** Bundle builders the dialogs' callers use. */
object Bundles {
    /** A new bundle holding [value] under [key]. */
    fun withString(key: String, value: String?): Bundle = Bundle().apply { putString(key, value) }
}
