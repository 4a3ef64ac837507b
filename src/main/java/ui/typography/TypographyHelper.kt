package ui.typography

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily

object TypographyHelper {
    /**
     * This is built while the object initializes. BdsTypography's init calls back into
     * withFontFamilyFallback, which reads no state of this object.
     */
    @JvmField
    val defaultTypography: BdsTypography = BdsTypography()

    /** The same typography under the names its callers give it. */
    val Default: BdsTypography get() = defaultTypography
    @get:JvmName("typographyValue")
    val typography: BdsTypography get() = defaultTypography
    val styles: BdsTypography get() = defaultTypography
    val buttonTextStyle: TextStyle get() = defaultTypography.button
    /** A top bar's text action (the coupon box's "등록"). */
    val actionText: TextStyle get() = defaultTypography.button

    fun getDefaultTypography(): BdsTypography = defaultTypography

    fun getTypography(): BdsTypography = defaultTypography

    init {
        staticCompositionLocalOf(TypographyFactory.instance)
    }

    // Keeps the style's own font family; otherwise applies the given one.
    @JvmStatic
    fun withFontFamilyFallback(textStyle: TextStyle, fontFamily: FontFamily): TextStyle {
        if (textStyle.fontFamily != null) {
            return textStyle;
        }
        return textStyle.copy(fontFamily = fontFamily);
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
