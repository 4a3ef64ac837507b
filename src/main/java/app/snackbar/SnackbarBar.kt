package app.snackbar

import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.BaseTransientBottomBar

/**
 * A bottom bar that shows a custom [content] view in [parent], animated through [callback].
 */
class SnackbarBar(
    parent: ViewGroup,
    content: View,
    callback: com.google.android.material.snackbar.ContentViewCallback,
) :
    BaseTransientBottomBar<SnackbarBar>(parent, content, callback)
