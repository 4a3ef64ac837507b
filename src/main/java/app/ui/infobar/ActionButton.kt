/*
 * Builds a clickable row holding an icon and a text label, and skips that work when the skip test
 * below passes. Each parameter is first checked against `changed` and `defaults` to fill its own
 * 3-bit slot in `dirty`. When the body runs, the row's modifier chain and a remembered click
 * lambda are built, and then the icon and the label are emitted as children. Finally a restart
 * lambda is stored so the function can run itself again with the same arguments.
 */
package app.ui.infobar

import a2.b0_2
import app.bridge.t_2
import androidx.activity.r_2
import androidx.compose.ui.e_2
import androidx.lifecycle.q0_2
import app.compose2.g1_2
import com.google.android.gms.internal.ads.re0
import o0.j_2
import o0.y2_2
import app.ui.compose.o_2
import x.n0_2

/**
 * Rounded, clickable row with an icon and the button text.
 */
fun showActionButton(
    modifier: e_2?,
    iconRes: Int,
    buttonName: String,
    textStyle: b0_2,
    backgroundColor: Long,
    onClick: (() -> Unit)?,
    parentComposer: j_2,
    changed: Int,
    defaults: Int,
) {
    val composer = parentComposer.p(-142912935)
    // `dirty` packs one 3-bit slot per parameter: modifier uses mask 0xe, iconRes 0x70, buttonName
    // 0x380, textStyle 0x1c00, backgroundColor 0xe000 and onClick 0x70000.
    var dirty = changed
    val noModifier = defaults and 1
    var rowModifier = modifier
    // A set `defaults` bit forces that slot to 6, or to 6 shifted into place (0x30, 0x180 and so
    // on), with no comparison. Otherwise the slot is filled only when `changed` leaves it zero.
    if (noModifier != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (composer.J(modifier)) 4 else 2) or changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composer.i(iconRes)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composer.J(buttonName)) 256 else 128)
    }
    if ((defaults and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composer.J(textStyle)) 2048 else 1024)
    }
    if ((defaults and 0x10) != 0) {
        dirty = dirty or 0x6000
    } else if ((0xe000 and changed) == 0) {
        dirty = dirty or (if (composer.j(backgroundColor)) 16384 else 8192)
    }
    val noClick = defaults and 0x20
    var clickAction = onClick
    if (noClick != 0) {
        dirty = dirty or 0x30000
    } else if ((0x70000 and changed) == 0) {
        dirty = dirty or (if (composer.l(onClick)) 131072 else 65536)
    }
    // Skip when nothing changed
    if ((dirty and 0x5b6db) == 74898 && composer.s()) {
        composer.x()
    } else {
        // The substitutions happen only when the body runs. Because rowModifier and clickAction
        // are vars, the restart lambda at the end captures the substituted values.
        val companion = e_2.a_2.c
        if (noModifier != 0) {
            rowModifier = companion
        }
        if (noClick != 0) {
            clickAction = null
        }
        // The calls nest from the inside out: rowModifier is wrapped first by the r_2.l call,
        // backgroundColor enters at the second level, and the call taking 12.0f is applied last.
        val background = androidx.compose.foundation.layout.e_2.i(
            androidx.compose.foundation.c_2.c(
                androidx.compose.foundation.layout.f_2.f(r_2.l(rowModifier, h0.f_2.a(8)), 32.0f),
                backgroundColor
            ),
            12.0f, 0.0f, 2
        )
        // Remembered click handler, recreated when the action changes
        composer.e(1157296644)
        // The lambda is rebuilt only when clickAction compares different or the slot still holds
        // j_2.a_2.a. It invokes the action through a safe call, so with a null action the row's
        // clicks do nothing.
        val clickChanged = composer.J(clickAction)
        var remembered = composer.h0()
        if (clickChanged || remembered == j_2.a_2.a) {
            val action = clickAction
            val click: () -> Unit = { action?.invoke() }
            remembered = click
            composer.P0(remembered)
        }
        composer.X(false)
        @Suppress("UNCHECKED_CAST")
        val clickableModifier = ny.b_2.b(background, null, remembered as () -> Unit, 15)
        val verticalAlignment = a1.a_2.a_3.k
        val measurePolicy = t_2.e(composer, 693286680, b0.e_2.e, verticalAlignment, composer, -1323940314)
        val compositeKeyHash = bk.i_2.n(composer)
        val localMap = composer.S()
        val factory = u1.g_2.a_2.b_5
        val materializer = s1.r_2.c(clickableModifier)
        // This throws unless composer.a is an o0.d_2, so every call after it runs only with that
        // type.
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
        g1_2.g(0, materializer, y2_2(composer), composer, 2058660585)
        val iconModifier = androidx.compose.foundation.layout.e_2.k(companion, 0.0f, 0.0f, 2.0f, 0.0f, 11)
        n0_2.a(x1.d_2.a(iconRes, composer), "", iconModifier, null, null, 0.0f, null, composer, 440, 120)
        // (dirty shr 6) and 0xe moves the buttonName slot (0x380) down to the lowest slot. (dirty
        // shl 9) and 0x380000 moves the textStyle slot (0x1c00) up to 0x380000.
        o_2.a(
            buttonName, null, 0L, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, textStyle, false, false,
            composer, (dirty shr 6) and 0xe, (dirty shl 9) and 0x380000, 458750
        )
        q0_2.g(composer, false, true, false, false)
    }
    val scope = composer.a0()
    if (scope != null) {
        // The defaults mask is passed unchanged, so on restart the same parameters are treated as
        // defaulted again.
        val restartModifier = rowModifier
        val restartOnClick = clickAction
        scope.d = { nextComposer: j_2, _: Int ->
            showActionButton(
                restartModifier, iconRes, buttonName, textStyle, backgroundColor, restartOnClick,
                nextComposer, re0.K(changed or 1), defaults
            )
        }
    }
}
