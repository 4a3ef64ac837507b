package com.facebook.soloader

import android.graphics.Typeface
import android.widget.EditText
import androidx.fragment.app.Fragment
import java.text.DecimalFormat
import kotlin.properties.ReadOnlyProperty

/**
 * The app's own helpers that the shrinker merged into this library package.
 */
object i_2 {
    /** A fragment argument, read from the arguments bundle each time the property is read. */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    @JvmStatic
    fun <T> i(key: String): ReadOnlyProperty<Fragment, T> =
        ReadOnlyProperty { fragment, _ -> fragment.requireArguments().get(key) as T }

    /** Filled input shows in bold, an empty field (its hint) in the regular weight. */
    @JvmStatic
    fun F(editText: EditText) {
        editText.typeface = if (editText.text.isNullOrEmpty()) Typeface.DEFAULT else Typeface.DEFAULT_BOLD
    }

    /** A price or point amount with thousands separators: 1234567 gives "1,234,567". */
    @JvmStatic
    fun L(value: Long): String = DecimalFormat("#,##0").format(value)

    /** A count with thousands separators: 12345 gives "12,345". */
    @JvmStatic
    fun J(value: Int): String = DecimalFormat("#,##0").format(value)
}
