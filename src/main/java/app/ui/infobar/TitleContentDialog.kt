/*
 * Lays out a row with two children: a weighted annotated text (the title plus a space, then the
 * content, each with its own style) followed by showActionButton. Parameter changes are folded
 * into `dirty` the same way as in showActionButton, with eight 3-bit slots here. Parts of that
 * word are shifted to build the child's `changed` argument. The body never replaces the modifier,
 * even when defaults bit 1 is set, while defaults bit 0x80 forces onClick to null.
 */
package app.ui.infobar

import a2.b0_2
import a2.u_2
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.e_2
import androidx.lifecycle.q0_2
import app.compose2.g1_2
import app.compose2.z1_2
import com.google.android.gms.internal.ads.re0
import f2.z_2
import o0.j_2
import o0.y2_2
import s1.r_2
import app.ui.compose.o_2

/**
 * Row with the styled title and content text, followed by an action button.
 */
fun showTitleContentDialog(
    modifier: e_2,
    title: String,
    content: String,
    iconRes: Int,
    buttonName: String,
    backgroundColor: Long,
    textStyle: b0_2,
    onClick: (() -> Unit)?,
    parentComposer: j_2,
    changed: Int,
    defaults: Int,
) {
    val composer = parentComposer.p(-1643192113)
    // Slot masks: modifier 0xe, title 0x70, content 0x380, iconRes 0x1c00, buttonName 0xe000,
    // backgroundColor 0x70000, textStyle 0x380000, onClick 0x1c00000.
    var dirty = changed
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (composer.J(modifier)) 4 else 2) or changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composer.J(title)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composer.J(content)) 256 else 128)
    }
    if ((defaults and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composer.i(iconRes)) 2048 else 1024)
    }
    if ((defaults and 0x10) != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (composer.J(buttonName)) 16384 else 8192)
    }
    if ((defaults and 0x20) != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x70000) == 0) {
        dirty = dirty or (if (composer.j(backgroundColor)) 131072 else 65536)
    }
    if ((defaults and 0x40) != 0) {
        dirty = dirty or 1572864
    } else if ((0x380000 and changed) == 0) {
        dirty = dirty or (if (composer.J(textStyle)) 1048576 else 524288)
    }
    val noClick = defaults and 0x80
    var clickAction = onClick
    if (noClick != 0) {
        dirty = dirty or 0xc00000
    } else if ((0x1c00000 and changed) == 0) {
        dirty = dirty or (if (composer.l(onClick)) 8388608 else 4194304)
    }
    // Skip when nothing changed
    if ((0x16db6db and dirty) == 4793490 && composer.s()) {
        composer.x()
    } else {
        if (noClick != 0) {
            clickAction = null
        }
        val verticalAlignment = a1.a_2.a_3.k
        val horizontalArrangement = b0.e_2.g
        composer.e(693286680)
        val measurePolicy = z1_2.a(horizontalArrangement, verticalAlignment, composer)
        composer.e(-1323940314)
        val compositeKeyHash = bk.i_2.n(composer)
        val localMap = composer.S()
        val factory = u1.g_2.a_2.b_5
        val materializer = r_2.c(modifier)
        val materializerChanged = ((((((dirty and 0xe) or 0x1b0) shl 3) and 0x70) shl 9) and 0x1c00) or 6
        if (composer.a !is o0.d_2) {
            bk.i_2.t()
            throw NullPointerException()
        }
        composer.r()
        if (composer.M) {
            composer.v(factory)
        } else {
            composer.C()
        }
        kh.d_2.A(composer, measurePolicy, u1.g_2.a_2.f_4)
        kh.d_2.A(composer, localMap, u1.g_2.a_2.e_4)
        val setCompositeKeyHash = u1.g_2.a_2.i
        if (composer.M || composer.h0() != compositeKeyHash) {
            mj.g_2.c(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        g1_2.g((materializerChanged shr 3) and 0x70, materializer, y2_2(composer), composer, 2058660585)
        // weight must be positive
        if ((if (1.0f > 0.0) 1 else 0) == 0) {
            val message = a1.d_2.g("invalid weight ", 1.0f, "; must be greater than zero")
            throw IllegalArgumentException(message.toString())
        }
        val textModifier = androidx.compose.foundation.layout.f_2.e(
            androidx.compose.foundation.layout.e_2.k(LayoutWeightElement(1.0f, true), 0.0f, 0.0f, 24.0f, 0.0f, 11)
        )
        // Each text.f index is passed to text.e in a finally block, so that call still happens if
        // text.c throws and the builder is not left mid-span.
        val text = a2.b_2.a_2()
        val titleWeight = z_2.V
        val titleSize = bd.a_2.E(14)
        val titleColor = px.a_2.E
        val titleIndex = text.f(u_2(titleColor, titleSize, titleWeight, null, null, null, null, 0L, null, null, null, 0L, null, null, 65528))
        try {
            // The trailing space separates the title from the content, which is appended next with
            // no separator of its own.
            text.c("$title ")
        } finally {
            text.e(titleIndex)
        }
        val contentSize = bd.a_2.E(13)
        val contentColor = px.a_2.l
        val contentIndex = text.f(u_2(contentColor, contentSize, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65532))
        try {
            text.c(content)
        } finally {
            text.e(contentIndex)
        }
        o_2.b(
            text.g(), textModifier, 0L, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, false, false,
            null, composer, 0, 0, 1048572
        )
        val shifted = dirty shr 6
        // The child's slots are remapped as follows: iconRes 0x1c00 shr 6 to 0x70, buttonName
        // 0xe000 shr 6 to 0x380, textStyle 0x380000 shr 9 to 0x1c00, backgroundColor 0x70000 shr 3
        // to 0xe000, and onClick 0x1c00000 shr 6 to 0x70000. The modifier slot stays empty, and
        // defaults 1 makes the child use its companion modifier.
        showActionButton(
            null, iconRes, buttonName, textStyle, backgroundColor, clickAction, composer,
            (shifted and 0x70000) or ((shifted and 0x70) or (shifted and 0x380) or ((dirty shr 9) and 0x1c00) or ((dirty shr 3) and 0xe000)),
            1
        )
        q0_2.g(composer, false, true, false, false)
    }
    val scope = composer.a0()
    if (scope != null) {
        // The restart lambda captures clickAction after the null substitution, while the modifier
        // and the other arguments are passed as received.
        val restartOnClick = clickAction
        scope.d = { nextComposer: j_2, _: Int ->
            showTitleContentDialog(
                modifier, title, content, iconRes, buttonName, backgroundColor, textStyle, restartOnClick,
                nextComposer, re0.K(changed or 1), defaults
            )
        }
    }
}
