// Part of the app's copy of the DialogPlus library (dialog/plus/DialogPlus.kt): what a dialog
// shows. The content sits in a vertical frame that takes the header above and the footer below.
package dialog.plus

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

abstract class DialogHolder {
    private var frame: LinearLayout? = null
    private var backgroundColor: Int? = null

    /** The content view; there once [createView] has run. */
    lateinit var view: View
        private set

    protected abstract fun createContent(inflater: LayoutInflater, parent: ViewGroup): View

    fun createView(inflater: LayoutInflater, parent: ViewGroup): View {
        view = createContent(inflater, parent)
        val layout = LinearLayout(parent.context)
        layout.orientation = LinearLayout.VERTICAL
        layout.addView(view)
        backgroundColor?.let { layout.setBackgroundColor(it) }
        frame = layout
        return layout
    }

    fun addHeader(header: View) {
        frame?.addView(header, 0)
    }

    fun addFooter(footer: View) {
        frame?.addView(footer)
    }

    fun setBackgroundColor(color: Int) {
        backgroundColor = color
        frame?.setBackgroundColor(color)
    }

    /** The dialog's key listener (the back key), on the content frame, which takes the focus. */
    fun setOwner(listener: View.OnKeyListener) {
        frame?.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            setOnKeyListener(listener)
            requestFocus()
        }
    }
}

/** A holder whose content is a list (the dialog visits its views as it builds). */
abstract class ListDialogHolder : DialogHolder()

/** The holder a dialog gets when none is given: an empty white frame. */
class DefaultDialogHolder : DialogHolder() {
    override fun createContent(inflater: LayoutInflater, parent: ViewGroup): View =
        FrameLayout(parent.context).apply { setBackgroundColor(Color.WHITE) }
}
