/*
 * Renders a styled text field. First it packs change bits for each argument into four dirty words.
 * It skips the body when every slot reads unchanged and the composer allows it; otherwise it fills
 * in defaults for each argument whose bit is set in defaults or defaults1. The resolved values
 * flow into a surface lambda that wraps TextFieldContent with shape, background, border and
 * elevation, and selectionColors is handed over alongside it. A restart lambda re-invokes
 * TextField with the resolved locals. NoOpCallback is the default onTextLayout, and
 * isKeyboardVisible estimates keyboard visibility from window geometry.
 */
package app.ui.compose

import android.graphics.Rect
import android.view.View
import com.google.android.gms.internal.ads.re0
import px.BrandColors
import theme.TextFieldPalette

/**
 * Discards every layout result; onTextLayout takes this value when bit 0x80000 of defaults is set.
 */
object NoOpCallback: (a2.z_2) -> Unit {
    override fun invoke(it: a2.z_2) { }
}

/**
 * Flags follow argument order. Defaults bits 0x1 through 0x40000000 cover value through elevation,
 * and defaults1 bits 1 and 2 cover selectionColors and verticalAlignment. Each changed word holds
 * ten 3-bit slots from bit 1 upward: changed covers value to modifier, changed1 enabled to
 * onTextLayout, changed2 interactionSource to trailingIcon, and changed3 the last three.
 */
fun TextField(
    value: g2.f0_2,
    valueChangeListener: (g2.f0_2) -> Unit,
    secondaryValueListener: ((g2.f0_2) -> Unit)?,
    secondaryColor: Long,
    textColor: Long,
    fontSize: Long,
    fontWeight: f2.z_2?,
    placeholder: String?,
    placeholderColor: Long,
    modifier: androidx.compose.ui.e_2?,
    enabled: Boolean,
    readOnly: Boolean,
    textStyle: a2.b0_2?,
    keyboardOptions: i0.u0_2?,
    keyboardActions: i0.t0_2?,
    singleLine: Boolean,
    maxLines: Int,
    maxLength: Int?,
    visualTransformation: g2.r0_2?,
    onTextLayout: ((a2.z_2) -> Unit)?,
    interactionSource: a0.j_2?,
    cursorBrush: f1.n_2?,
    decorationBox: eu.n_2<in ((o0.j_2, Int) -> Unit), in o0.j_2, in Int, Unit>?,
    contentPadding: b0.r1_2?,
    borderColor: Long,
    backgroundColor: Long,
    border: x.o_2?,
    shape: f1.u0_2?,
    leadingIcon: ((o0.j_2, Int) -> Unit)?,
    trailingIcon: ((o0.j_2, Int) -> Unit)?,
    elevation: Int,
    selectionColors: k0.i0_2?,
    verticalAlignment: a1.a_2.c_2?,
    composer: o0.j_2,
    changed: Int,
    changed1: Int,
    changed2: Int,
    changed3: Int,
    defaults: Int,
    defaults1: Int
) {
    // Every parameter is shadowed by a var so the default branch can overwrite it. The restart
    // lambda captures these locals, so a re-run receives the resolved defaults rather than the raw
    // arguments.
    var dirty = changed
    var dirty1 = changed1
    var dirty2 = changed2
    var dirty3 = changed3
    var secondaryValueListener = secondaryValueListener
    var secondaryColor = secondaryColor
    var textColor = textColor
    var fontSize = fontSize
    var fontWeight = fontWeight
    var placeholder = placeholder
    var placeholderColor = placeholderColor
    var modifier = modifier
    var enabled = enabled
    var readOnly = readOnly
    var textStyle = textStyle
    var keyboardOptions = keyboardOptions
    var keyboardActions = keyboardActions
    var singleLine = singleLine
    var maxLines = maxLines
    var maxLength = maxLength
    var visualTransformation = visualTransformation
    var onTextLayout = onTextLayout
    var interactionSource = interactionSource
    var cursorBrush = cursorBrush
    var decorationBox = decorationBox
    var contentPadding = contentPadding
    var borderColor = borderColor
    var backgroundColor = backgroundColor
    var border = border
    var shape = shape
    var leadingIcon = leadingIcon
    var trailingIcon = trailingIcon
    var elevation = elevation
    var selectionColors = selectionColors
    var verticalAlignment = verticalAlignment

    val restartComposer = composer.p(813956177)

    // Record for every argument whether it changed since the last composition
    if ((defaults and 0x1) != 0) {
        // A slot is written only when the caller left it zero. A defaulted argument gets 6 in its
        // slot; otherwise it gets 4 when the comparison returns true and 2 when it returns false.
        // For example, changed 0 with J(value) true gives dirty 4.
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (restartComposer.J(value)) 4 else 2) or changed
    }
    if ((defaults and 0x2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (restartComposer.l(valueChangeListener)) 32 else 16)
    }
    if ((defaults and 0x4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (restartComposer.l(secondaryValueListener)) 256 else 128)
    }
    if ((defaults and 0x8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (restartComposer.j(secondaryColor)) 2048 else 1024)
    }
    // textColor has no preset default slot. With bit 0x10 set, the slot becomes 8192 without a
    // comparison, and it is cleared again once the palette value is assigned.
    if ((changed and 0xe000) == 0) {
        dirty = dirty or (if ((defaults and 0x10) == 0 && restartComposer.j(textColor)) 16384 else 8192)
    }
    if ((defaults and 0x20) != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x70000) == 0) {
        dirty = dirty or (if (restartComposer.j(fontSize)) 131072 else 65536)
    }
    if ((defaults and 0x40) != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x380000) == 0) {
        dirty = dirty or (if (restartComposer.J(fontWeight)) 1048576 else 524288)
    }
    if ((defaults and 0x80) != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0x1c00000) == 0) {
        dirty = dirty or (if (restartComposer.J(placeholder)) 8388608 else 4194304)
    }
    if ((changed and 0xe000000) == 0) {
        dirty = dirty or (if ((defaults and 0x100) == 0 && restartComposer.j(placeholderColor)) 67108864 else 33554432)
    }
    if ((defaults and 0x200) != 0) {
        dirty = dirty or 0x30000000
    } else if ((changed and 0x70000000) == 0) {
        dirty = dirty or (if (restartComposer.J(modifier)) 536870912 else 268435456)
    }

    // Booleans are compared with c, Ints with i, Long colours with j, objects with J and function
    // values with l.
    if ((defaults and 0x400) != 0) {
        dirty1 = changed1 or 6
    } else if ((changed1 and 0xe) == 0) {
        dirty1 = changed1 or (if (restartComposer.c(enabled)) 4 else 2)
    }
    if ((defaults and 0x800) != 0) {
        dirty1 = dirty1 or 0x30
    } else if ((changed1 and 0x70) == 0) {
        dirty1 = dirty1 or (if (restartComposer.c(readOnly)) 32 else 16)
    }
    if ((defaults and 0x1000) != 0) {
        dirty1 = dirty1 or 0x180
    } else if ((changed1 and 0x380) == 0) {
        dirty1 = dirty1 or (if (restartComposer.J(textStyle)) 256 else 128)
    }
    if ((defaults and 0x2000) != 0) {
        dirty1 = dirty1 or 0xc00
    } else if ((changed1 and 0x1c00) == 0) {
        dirty1 = dirty1 or (if (restartComposer.J(keyboardOptions)) 2048 else 1024)
    }
    if ((defaults and 0x4000) != 0) {
        dirty1 = dirty1 or 0x6000
    } else if ((changed1 and 0xe000) == 0) {
        dirty1 = dirty1 or (if (restartComposer.J(keyboardActions)) 16384 else 8192)
    }
    if ((defaults and 0x8000) != 0) {
        dirty1 = dirty1 or 0x30000
    } else if ((changed1 and 0x70000) == 0) {
        dirty1 = dirty1 or (if (restartComposer.c(singleLine)) 131072 else 65536)
    }
    if ((defaults and 0x10000) != 0) {
        dirty1 = dirty1 or 0x180000
    } else if ((changed1 and 0x380000) == 0) {
        dirty1 = dirty1 or (if (restartComposer.i(maxLines)) 1048576 else 524288)
    }
    if ((defaults and 0x20000) != 0) {
        dirty1 = dirty1 or 0xc00000
    } else if ((changed1 and 0x1c00000) == 0) {
        dirty1 = dirty1 or (if (restartComposer.J(maxLength)) 8388608 else 4194304)
    }
    if ((defaults and 0x40000) != 0) {
        dirty1 = dirty1 or 0x6000000
    } else if ((changed1 and 0xe000000) == 0) {
        dirty1 = dirty1 or (if (restartComposer.J(visualTransformation)) 67108864 else 33554432)
    }
    if ((defaults and 0x80000) != 0) {
        dirty1 = dirty1 or 0x30000000
    } else if ((changed1 and 0x70000000) == 0) {
        dirty1 = dirty1 or (if (restartComposer.l(onTextLayout)) 536870912 else 268435456)
    }

    if ((defaults and 0x100000) != 0) {
        dirty2 = changed2 or 6
    } else if ((changed2 and 0xe) == 0) {
        dirty2 = changed2 or (if (restartComposer.J(interactionSource)) 4 else 2)
    }
    if ((defaults and 0x200000) != 0) {
        dirty2 = dirty2 or 0x30
    } else if ((changed2 and 0x70) == 0) {
        dirty2 = dirty2 or (if (restartComposer.J(cursorBrush)) 32 else 16)
    }
    if ((defaults and 0x400000) != 0) {
        dirty2 = dirty2 or 0x180
    } else if ((changed2 and 0x380) == 0) {
        dirty2 = dirty2 or (if (restartComposer.l(decorationBox)) 256 else 128)
    }
    if ((defaults and 0x800000) != 0) {
        dirty2 = dirty2 or 0xc00
    } else if ((changed2 and 0x1c00) == 0) {
        dirty2 = dirty2 or (if (restartComposer.J(contentPadding)) 2048 else 1024)
    }
    if ((changed2 and 0xe000) == 0) {
        dirty2 = dirty2 or (if ((defaults and 0x1000000) == 0 && restartComposer.j(borderColor)) 16384 else 8192)
    }
    if ((changed2 and 0x70000) == 0) {
        // The tests are inverted here, but the result matches the other slots. A default, or j
        // returning false, sets the slot's low bit (65536); j returning true sets its middle bit
        // (131072). The border slot below and the trailingIcon slot follow the same pattern.
        dirty2 = dirty2 or (if ((defaults and 0x2000000) != 0 || !restartComposer.j(backgroundColor)) 65536 else 131072)
    }
    if ((changed2 and 0x380000) == 0) {
        dirty2 = dirty2 or (if ((defaults and 0x4000000) != 0 || !restartComposer.J(border)) 524288 else 1048576)
    }
    if ((changed2 and 0x1c00000) == 0) {
        dirty2 = dirty2 or (if ((defaults and 0x8000000) == 0 && restartComposer.J(shape)) 8388608 else 4194304)
    }
    if ((defaults and 0x10000000) != 0) {
        dirty2 = dirty2 or 0x6000000
    } else if ((changed2 and 0xe000000) == 0) {
        dirty2 = dirty2 or (if (restartComposer.l(leadingIcon)) 67108864 else 33554432)
    }
    if ((defaults and 0x20000000) != 0) {
        dirty2 = dirty2 or 0x30000000
    } else if ((changed2 and 0x70000000) == 0) {
        dirty2 = dirty2 or (if (!restartComposer.l(trailingIcon)) 268435456 else 536870912)
    }

    if ((defaults and 0x40000000) != 0) {
        dirty3 = changed3 or 6
    } else if ((changed3 and 0xe) == 0) {
        dirty3 = changed3 or (if (restartComposer.i(elevation)) 4 else 2)
    }
    if ((changed3 and 0x70) == 0) {
        // The selectionColors default is governed by bit 1 of defaults1, not by defaults.
        dirty3 = dirty3 or (if ((defaults1 and 1) == 0 && restartComposer.J(selectionColors)) 32 else 16)
    }
    if ((defaults1 and 2) != 0) {
        dirty3 = dirty3 or 0x180
    } else if ((changed3 and 0x380) == 0) {
        dirty3 = dirty3 or (if (restartComposer.J(verticalAlignment)) 256 else 128)
    }

    // Nothing changed: skip this composition
    if ((dirty and 0x5b6db6db) == 306783378 && (dirty1 and 0x5b6db6db) == 306783378 &&
        (0x5b6db6db and dirty2) == 306783378 && (dirty3 and 0x2db) == 146 && restartComposer.s()
    ) {
        // To skip, every slot of all four words must have its low bit set and its top bit clear,
        // and bit 0 must be clear. The middle bit is masked out, so a slot holding 2 or 6 passes
        // while 4 fails: a changed value (dirty 4) blocks the skip. s() must also return true.
        restartComposer.x()
    } else {
        // B0 here and Y after the default branch bracket the resolution of defaults.
        restartComposer.B0()
        // Bit 0 of changed is set by the restart lambda. When that bit is set and e0 returns
        // false, defaults are not recomputed, because the captured locals already hold them. Only
        // the same seven slots that the default branch clears are zeroed.
        if ((changed and 1) != 0 && !restartComposer.e0()) {
            restartComposer.x()
            if ((defaults and 0x10) != 0) {
                dirty = dirty and 0xe000.inv()
            }
            if ((defaults and 0x100) != 0) {
                dirty = dirty and 0xe000000.inv()
            }
            if ((defaults and 0x1000000) != 0) {
                dirty2 = dirty2 and 0xe000.inv()
            }
            if ((defaults and 0x2000000) != 0) {
                dirty2 = dirty2 and 0x70000.inv()
            }
            if ((defaults and 0x4000000) != 0) {
                dirty2 = dirty2 and 0x380000.inv()
            }
            if ((defaults and 0x8000000) != 0) {
                dirty2 = dirty2 and 0x1c00000.inv()
            }
            if ((defaults1 and 1) != 0) {
                dirty3 = dirty3 and 0x70.inv()
            }
        } else {
            // Fill in the default for every argument that was not supplied
            if ((defaults and 0x4) != 0) {
                secondaryValueListener = null
            }
            if ((defaults and 0x8) != 0) {
                secondaryColor = 0L
            }
            if ((defaults and 0x10) != 0) {
                // Clearing leaves the slot at 0, so the flags forwarded to TextFieldContent and
                // the surface carry neither "same" nor "changed" for a value computed here.
                textColor = TextFieldPalette.textColor
                dirty = dirty and 0xe000.inv()
            }
            if ((defaults and 0x20) != 0) {
                fontSize = o2.m_2.c
            }
            if ((defaults and 0x40) != 0) {
                fontWeight = null
            }
            if ((defaults and 0x80) != 0) {
                placeholder = ""
            }
            if ((defaults and 0x100) != 0) {
                placeholderColor = TextFieldPalette.placeholderColor
                dirty = dirty and 0xe000000.inv()
            }
            if ((defaults and 0x200) != 0) {
                modifier = androidx.compose.foundation.layout.f_2.f(
                    androidx.compose.foundation.layout.f_2.e(androidx.compose.ui.e_2.a_2.c),
                    42
                )
            }
            if ((defaults and 0x400) != 0) {
                enabled = true
            }
            if ((defaults and 0x800) != 0) {
                readOnly = false
            }
            if ((defaults and 0x1000) != 0) {
                textStyle = a2.b0_2.d
            }
            if ((defaults and 0x2000) != 0) {
                keyboardOptions = i0.u0_2.e
            }
            if ((defaults and 0x4000) != 0) {
                keyboardActions = i0.t0_2.g
            }
            if ((defaults and 0x8000) != 0) {
                singleLine = true
            }
            if ((defaults and 0x10000) != 0) {
                maxLines = Int.MAX_VALUE
            }
            if ((defaults and 0x20000) != 0) {
                maxLength = null
            }
            if ((defaults and 0x40000) != 0) {
                visualTransformation = g2.r0_2.a_2.a.b
            }
            if ((defaults and 0x80000) != 0) {
                onTextLayout = NoOpCallback
            }
            if ((defaults and 0x100000) != 0) {
                // Remembered interaction source
                restartComposer.e(-492369756)
                // When h0 returns the sentinel o0.j_2.a_2.a, a1.d_2.e supplies the source; any
                // other value is used as is. The e and X(false) calls enclose this step, and the
                // cast throws if the slot holds another type.
                val remembered = restartComposer.h0()
                val source = if (remembered === o0.j_2.a_2.a) a1.d_2.e(restartComposer) else remembered
                restartComposer.X(false)
                interactionSource = source as a0.j_2
            }
            if ((defaults and 0x200000) != 0) {
                cursorBrush = f1.x0_2(f1.s_2.b)
            }
            if ((defaults and 0x400000) != 0) {
                decorationBox = null
            }
            if ((defaults and 0x800000) != 0) {
                contentPadding = androidx.compose.foundation.layout.e_2.a(16, 2)
            }
            if ((defaults and 0x1000000) != 0) {
                borderColor = TextFieldPalette.borderColor
                dirty2 = dirty2 and 0xe000.inv()
            }
            if ((defaults and 0x2000000) != 0) {
                backgroundColor = TextFieldPalette.backgroundColor
                dirty2 = dirty2 and 0x70000.inv()
            }
            if ((defaults and 0x4000000) != 0) {
                // This step must stay after the borderColor default. The default border is 1.5
                // wide and drawn in borderColor, which by now holds either the palette colour or
                // the caller's colour.
                border = x.o_2(1.5f, f1.x0_2(borderColor))
                dirty2 = dirty2 and 0x380000.inv()
            }
            if ((defaults and 0x8000000) != 0) {
                shape = h0.f_2.a(6)
                dirty2 = dirty2 and 0x1c00000.inv()
            }
            if ((defaults and 0x10000000) != 0) {
                leadingIcon = null
            }
            if ((defaults and 0x20000000) != 0) {
                trailingIcon = null
            }
            if ((defaults and 0x40000000) != 0) {
                elevation = 0
            }
            if ((defaults1 and 1) != 0) {
                selectionColors = k0.i0_2(BrandColors.selectionHandle, BrandColors.selectionBackground)
                dirty3 = dirty3 and 0x70.inv()
            }
            if ((defaults1 and 2) != 0) {
                verticalAlignment = a1.a_2.a_3.k
            }
        }
        restartComposer.Y()

        // selectionColors is wrapped with k0.j0_2.a_6.b and passed together with the surface
        // lambda to o0.m0_2.a.
        val providedValues = arrayOf(k0.j0_2.a_6.b(selectionColors))
        // The lambda reads the shadowed locals, so it sees the values left after default
        // resolution or after the restart path.
        val surfaceContent: (o0.j_2, Int) -> Unit = { surfaceComposer, surfaceChanged ->
            if ((surfaceChanged and 0xb) == 2 && surfaceComposer.s()) {
                surfaceComposer.x()
            } else {
                val surfaceModifier = androidx.compose.ui.c_2.b(modifier, SurfaceModifierFactory)
                val surfaceElevation = elevation.toFloat()
                // TextFieldContent receives all four dirty words alongside the values, so any
                // change to the slot layout above affects it too.
                val content = v0.b_2.b(
                    surfaceComposer,
                    -1085701426,
                    TextFieldContent(
                        verticalAlignment, dirty3, leadingIcon, secondaryColor, dirty, trailingIcon, dirty2,
                        textStyle, textColor, fontSize, fontWeight, decorationBox, value, enabled, readOnly,
                        keyboardOptions, keyboardActions, singleLine, maxLines, visualTransformation,
                        onTextLayout, interactionSource, cursorBrush, dirty1, contentPadding, placeholder,
                        placeholderColor, maxLength, valueChangeListener, secondaryValueListener
                    )
                )
                // Each dirty2 slot is shifted into the slot of the matching l0.a5_2.a argument.
                // Shape's bits 22-24 shr 18 land in 0x70 (second), backgroundColor's bits 16-18
                // shr 9 land in 0x380 (third), and border's bits 19-21 shr 6 land in 0xe000
                // (fifth). 0x180000 is a fixed value in the seventh slot, which holds content.
                val surfaceFlags = ((dirty2 shr 6) and 0xe000) or
                    (((dirty2 shr 18) and 0x70) or 0x180000 or ((dirty2 shr 9) and 0x380))
                // This e call and the H call after the surface call enclose l0.a5_2.a.
                surfaceComposer.e(1956755640)
                l0.a5_2.a(
                    surfaceModifier,
                    shape,
                    backgroundColor,
                    l0.p_2.b(backgroundColor, surfaceComposer),
                    border,
                    surfaceElevation,
                    content,
                    surfaceComposer,
                    (surfaceFlags and 0xe) or (surfaceFlags and 0x70) or (surfaceFlags and 0x380) or
                        (surfaceFlags and 0x1c00) or (0xe000 and surfaceFlags) or (0x70000 and surfaceFlags) or
                        (surfaceFlags and 0x380000),
                    0
                )
                surfaceComposer.H()
            }
        }
        o0.m0_2.a(providedValues, v0.b_2.b(restartComposer, 789692305, surfaceContent), restartComposer, 56)
    }

    // Re-run with the same arguments on recomposition
    val scope = restartComposer.a0()
    // When a0 returns null, no restart lambda is stored. The lambda ORs bit 0 into changed before
    // re0.K, which is the bit the restart check tests, and passes defaults and defaults1
    // unchanged.
    if (scope != null) {
        scope.d = { nextComposer: o0.j_2, _: Int ->
            TextField(
                value, valueChangeListener, secondaryValueListener, secondaryColor, textColor, fontSize,
                fontWeight, placeholder, placeholderColor, modifier, enabled, readOnly, textStyle,
                keyboardOptions, keyboardActions, singleLine, maxLines, maxLength, visualTransformation,
                onTextLayout, interactionSource, cursorBrush, decorationBox, contentPadding, borderColor,
                backgroundColor, border, shape, leadingIcon, trailingIcon, elevation, selectionColors,
                verticalAlignment, nextComposer, re0.K(changed or 1), re0.K(changed1), re0.K(changed2),
                re0.K(changed3), defaults, defaults1
            )
        }
    }
}
/**
 * The area of the root view below the visible frame counts as keyboard when it exceeds 15% of the
 * root height. A 2000 px root with a frame bottom of 1600 leaves 400, which is more than 300, so
 * the result is true; a bottom of 1800 leaves 200 and gives false.
 */
fun isKeyboardVisible(view: View): Boolean {
    val r = Rect()
    view.getWindowVisibleDisplayFrame(r)
    val screenHeight = view.rootView.height
    val keypadHeight = screenHeight - r.bottom
    return keypadHeight > screenHeight * 0.15 // Threshold to determine if keyboard is open
}
