package ui.typography

import a2.b0_2
import f2.l_2
import o0.m0_2

object TypographyHelper {
    /**
     * This is built while the object initializes. BdsTypography's init calls back into
     * withFontFamilyFallback, which reads no state of this object.
     */
    @JvmField
    val defaultTypography: BdsTypography = BdsTypography()

    init {
        m0_2.c(TypographyFactory.instance)
    }

    // Keeps the style's own font family; otherwise applies the given one.
    @JvmStatic
    fun withFontFamilyFallback(textStyle: b0_2, fontFamily: l_2): b0_2 {
        if (textStyle.a.f != null) {
            return textStyle;
        }
        return b0_2.b(16777183, 0L, 0L, 0L, 0L, null, textStyle, fontFamily, null, null, null);
    }

    class TypographyFactory : () -> BdsTypography {
        override fun invoke(): BdsTypography {
            return BdsTypography();
        }

        companion object {
            @JvmField
            val instance = TypographyFactory()
        }
    }
}
