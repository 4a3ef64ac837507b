/*
 * Holds every argument for OrdererInfoForm.LabeledTextField so the call can run later through the
 * (j_2, Int) function shape. The stored flags get bit 1 set and pass through re0.K before the
 * call. The incoming changed value is not used.
 */
package app.orderer

import androidx.compose.ui.Modifier

import com.google.android.gms.internal.ads.re0

import g2.f0_2

import i0.u0_2

import o0.j_2

class TextFieldWrapper(
    val modifier: Modifier,
    val enabled: Boolean,
    val text: String,
    val value: f0_2,
    val label: String,
    val placeholder: String,
    val onValueChange: (f0_2) -> Unit,
    val colors: u0_2,
    val onTextChange: (String) -> Unit,
    val flags: Int,
    val defaultFlags: Int,
) : (j_2, Int) -> Unit {

    override fun invoke(c: j_2, changed: Int) {
        OrdererInfoForm.LabeledTextField(
            modifier,
            enabled,
            text,
            value,
            label,
            placeholder,
            onValueChange,
            colors,
            onTextChange,
            c,
            re0.K(flags or 1),
            defaultFlags,
        )
    }
}
