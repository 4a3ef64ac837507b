/*
 * Composes the text field body. It builds a modifier that holds the focus requester and a
 * remembered FocusStateListener, and it builds a remembered ItForwarder for value changes. It then
 * passes these to f_2.a together with value, colors and an InnerTextFieldContent decoration. Both
 * remembered objects use the same c.e, c.J, c.f, c.D, c.H sequence, so each group opens and closes
 * in the same order on every run.
 */
package app.orderer

import a2.b0_2
import androidx.compose.ui.Modifier
import app.compose2.c2_2
import d1.q_2
import d1.v_2
import f2.z_2
import g2.f0_2
import i0.f_2
import i0.u0_2
import o0.j_2
import o0.q1_2

class TextFieldBody(
    val focusRequester: q_2,
    val isFocused: q1_2<Boolean>,
    val value: f0_2,
    val onValueChange: (f0_2) -> Unit,
    val flags: Int,
    val colors: u0_2,
    val text: String,
) : (j_2, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(c: j_2, changed: Int) {
        // The early return means that neither remember group is entered when the body is skipped.
        if ((changed and 0xb) == 2 && c.s()) {
            c.x()
            return
        }

        val focusModifier = androidx.compose.ui.focus.d_2.a(Modifier, focusRequester)

        // Remembered focus listener, recreated only when the focus state holder changes.
        c.e(1157296644)
        val isFocusedState = isFocused
        val isFocusedChanged = c.J(isFocusedState)
        var focusListener = c.f()
        val empty = j_2.a_2.a
        // A slot equal to the sentinel j_2.a_2.a holds nothing yet, so the first run always
        // creates and stores the listener.
        if (isFocusedChanged || focusListener === empty) {
            focusListener = FocusStateListener(
                isFocused = isFocusedState,
            )
            c.D(focusListener)
        }
        c.H()
        // The cast is needed because c.f() returns an untyped slot value. The listener only ever
        // writes true into isFocused.
        val modifier = androidx.compose.ui.focus.a_2.a(focusModifier, focusListener as (v_2) -> Unit)

        val textStyle = b0_2(0L, 0L, z_2.V, null, null, 0L, 16777211)

        // Remembered value callback, recreated only when onValueChange changes.
        c.e(1157296644)
        val valueCallback = onValueChange
        val valueCallbackChanged = c.J(valueCallback)
        var valueForwarder = c.f()
        if (valueCallbackChanged || valueForwarder === empty) {
            valueForwarder = ItForwarder(
                callback = valueCallback,
            )
            c.D(valueForwarder)
        }
        c.H()

        // For the changed value, flags shr 9 and 0xe moves the caller's bits down: for example,
        // flags 0x400 gives 2. flags shr 3 and 0x380000 moves a second group of bits.
        f_2.a(
            value,
            valueForwarder as (f0_2) -> Unit,
            modifier,
            false,
            false,
            textStyle,
            colors,
            null,
            true,
            0,
            0,
            null,
            null,
            null,
            null,
            v0.b_2.b(
                c,
                -1475816025,
                InnerTextFieldContent(
                    value = value,
                    textStyle = c2_2.a,
                    text = text,
                    flags = flags,
                ),
            ),
            c,
            (flags shr 9 and 0xe) or 0x6030000 or (flags shr 3 and 0x380000),
            196608,
            32408,
        )
    }
}
