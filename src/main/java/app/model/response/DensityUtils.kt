/*
 * DensityUtils is a set of stateless helpers. Its unit conversions run a value through the
 * supplied density object, and the rest map small integer type codes to bracket characters or
 * badge names, attach a layout weight element to a modifier, and build strings. None of the
 * helpers keeps any state between calls.
 */
package app.model.response

import androidx.compose.foundation.layout.LayoutWeightElement

object DensityUtils {

    fun dpToPxInt(dp: Float, density: o2.c_2): Int {
        val px = density.p0(dp)
        // An infinite result is turned into Int.MAX_VALUE directly instead of being handed to
        // gu.c_2.b.
        return if (px.isInfinite()) Int.MAX_VALUE else gu.c_2.b(px)
    }

    fun textUnitToSize(textUnit: Long, density: o2.c_2): Long {
        // static field read; the value is not used
        val sizeFlag = e1.f_2.d
        // When textUnit equals the sentinel e1.f_2.c, o2.g_2.c is returned without conversion.
        // Otherwise the two values taken from textUnit are each run through density.e0 and
        // combined by yc.b_2.b.
        return if (textUnit != e1.f_2.c) {
            val textUnitToSize = yc.b_2.b(
                density.e0(e1.f_2.d(textUnit)),
                density.e0(e1.f_2.b(textUnit))
            )
            textUnitToSize
        } else {
            val dpSizeFlag = o2.g_2.d
            o2.g_2.c
        }
    }

    fun spToPx(textUnit: Long, density: o2.c_2): Float {
        val units = o2.m_2.b(textUnit)
        // 4294967296L is the Sp unit type
        if (!o2.n_2.a(units, 4294967296L)) {
            throw IllegalStateException("Only Sp can convert to Px")
        }
        // For example, with density 2, n0() returning 1.5 and a unit value of 10, the result is 2
        // * (1.5 * 10) = 30.
        return density.density * (density.n0() * o2.m_2.c(textUnit))
    }

    fun sizeToTextUnit(size: Long, density: o2.c_2): Long {
        // static field read; the value is not used
        val dpSizeFlag = o2.g_2.d
        // This mirrors textUnitToSize in the other direction: the sentinel o2.g_2.c maps to
        // e1.f_2.c, and any other size converts both parts through density.p0.
        return if (size != o2.g_2.c) {
            val sizeToTextUnit = ei.b_2.b(
                density.p0(o2.g_2.b(size)),
                density.p0(o2.g_2.a(size))
            )
            sizeToTextUnit
        } else {
            val sizeFlag = e1.f_2.d
            e1.f_2.c
        }
    }

    fun pxToSp(density: s1.m_2, px: Int): Long {
        // This inverts the product used in spToPx. Continuing that example, px 30 divided by (1.5
        // * 2) gives 10 before bd.a_2.D is applied.
        return bd.a_2.D(px / (density.n0() * density.density))
    }

    /**
     * Types 1 and 3 both give a brace and types 2 and 4 both give a square bracket, matching
     * closeBracket case by case. Any other type throws NullPointerException.
     */
    fun openBracket(type: Int): Char {
        return when (type) {
            1 -> '{'
            2 -> '['
            3 -> '{'
            4 -> '['
            else -> throw NullPointerException()
        }
    }

    fun closeBracket(type: Int): Char {
        return when (type) {
            1 -> '}'
            2 -> ']'
            3 -> '}'
            4 -> ']'
            else -> throw NullPointerException()
        }
    }

    /**
     * The same element instance that is passed to modifier.b is returned, so the caller can keep a
     * reference to it.
     */
    fun layoutWeight(f: Float, fill: Boolean, modifier: androidx.compose.ui.e_2.a_2): LayoutWeightElement {
        val element = LayoutWeightElement(f, fill)
        modifier.b(element)
        return element
    }

    /**
     * The caller's builder is mutated, so the returned string also contains anything the builder
     * held before this call.
     */
    fun appendClassName(clazz: Class<*>, tag: StringBuilder, uuid: Char): String {
        tag.append(v00.a_2.a(clazz.kotlin))
        tag.append(uuid)
        return tag.toString()
    }

    fun concatThree(a: String, b: String, c3: String): String {
        return "$a$b$c3"
    }

    fun checkNotNullParams(
        applier: o0.d_2?,
        applierName: String,
        slots: o0.c3_2?,
        slotsName: String,
        rememberManager: o0.v2_2?,
        rememberManagerName: String
    ) {
        kotlin.jvm.internal.p_2.g(applier, applierName)
        kotlin.jvm.internal.p_2.g(slots, slotsName)
        kotlin.jvm.internal.p_2.g(rememberManager, rememberManagerName)
    }

    /**
     * Only codes 1 to 4 have names, and any other code throws NullPointerException.
     */
    fun badgeName(type: Int): String {
        when (type) {
            1 -> return "NORMAL"
            2 -> return "NEW"
            3 -> return "UP"
            4 -> return "DOWN"
            else -> throw NullPointerException()
        }
    }
}
