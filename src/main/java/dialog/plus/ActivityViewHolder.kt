// Part of the app's copy of the DialogPlus library (dialog/plus/DialogPlus.kt).
package dialog.plus

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** A holder over a view its activity inflated; [dialog] is the dialog showing it, once set. */
open class ActivityViewHolder(val activity: Activity, private val contentView: View) : DialogHolder() {
    var dialog: DialogPlus? = null

    override fun createContent(inflater: LayoutInflater, parent: ViewGroup): View = contentView
}
