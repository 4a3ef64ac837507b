/*
 * Builds eighteen base text styles, each a size and a weight, and passes each through
 * TypographyHelper.withFontFamilyFallback with FontFamily.Default so that every field carries a
 * font family. equals, hashCode and toString read exactly these eighteen fields. The role
 * properties below are getters that hand back one of them, or a modified copy in the case of
 * medium16, and take no part in comparison. The companion object is itself an instance, so the
 * class name can be used as the default typography.
 */
package ui.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Open so that the companion object can extend it.
 */
open class BdsTypography {
    /**
     * Every field is a val assigned once in init, and TextStyle is immutable, so an instance never
     * changes after construction.
     */
    val display1: TextStyle
    val display2: TextStyle
    val display3: TextStyle
    val heading1: TextStyle
    val heading2: TextStyle
    val heading3: TextStyle
    val subtitle1: TextStyle
    val subtitle2: TextStyle
    val subtitle3: TextStyle
    val body1: TextStyle
    val body2: TextStyle
    val body3: TextStyle
    val body4: TextStyle
    val button1: TextStyle
    val button2: TextStyle
    val button3: TextStyle
    val caption1: TextStyle
    val caption2: TextStyle

    init {
        // FontFamily.Default is the family every base style falls back to when it sets none of its
        // own.
        val defaultFontFamily = FontFamily.Default
        // Display and heading roles are FontWeight.Bold, the others FontWeight.Normal. Sizes step
        // down: display 28, 24, 20, then heading 18, 17, 16.
        val display1Style = TextStyle(fontSize = 28.sp, fontWeight = FontWeight.Bold)
        val display2Style = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold)
        val display3Style = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)
        val heading1Style = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold)
        val heading2Style = TextStyle(fontSize = 17.sp, fontWeight = FontWeight.Bold)
        val heading3Style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold)
        // Several roles repeat the same arguments: subtitle1, body2 and button2 all use 14 with
        // FontWeight.Normal, so they come out equal.
        val subtitle1Style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal)
        // The same repetition holds at 13 and 12: subtitle2, body3 and button3 are equal, and so
        // are subtitle3 and body4. body1 and button1 share 16 and Normal, while heading3 is also
        // 16 but Bold, so it compares unequal to them.
        val subtitle2Style = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.Normal)
        val subtitle3Style = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal)
        val body1Style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal)
        val body2Style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal)
        val body3Style = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.Normal)
        val body4Style = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal)
        val button1Style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal)
        val button2Style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal)
        val button3Style = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.Normal)
        val caption1Style = TextStyle(fontSize = 11.sp, fontWeight = FontWeight.Normal)
        val caption2Style = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Normal)
        // None of the raw styles above sets a font family, and TextStyle's own default for it is
        // null, so the helper's copy branch runs for each one and every field ends up with
        // FontFamily.Default. A style given its own family above would keep it unchanged.
        display1 = TypographyHelper.withFontFamilyFallback(display1Style, defaultFontFamily)
        display2 = TypographyHelper.withFontFamilyFallback(display2Style, defaultFontFamily)
        display3 = TypographyHelper.withFontFamilyFallback(display3Style, defaultFontFamily)
        heading1 = TypographyHelper.withFontFamilyFallback(heading1Style, defaultFontFamily)
        heading2 = TypographyHelper.withFontFamilyFallback(heading2Style, defaultFontFamily)
        heading3 = TypographyHelper.withFontFamilyFallback(heading3Style, defaultFontFamily)
        subtitle1 = TypographyHelper.withFontFamilyFallback(subtitle1Style, defaultFontFamily)
        subtitle2 = TypographyHelper.withFontFamilyFallback(subtitle2Style, defaultFontFamily)
        subtitle3 = TypographyHelper.withFontFamilyFallback(subtitle3Style, defaultFontFamily)
        body1 = TypographyHelper.withFontFamilyFallback(body1Style, defaultFontFamily)
        body2 = TypographyHelper.withFontFamilyFallback(body2Style, defaultFontFamily)
        body3 = TypographyHelper.withFontFamilyFallback(body3Style, defaultFontFamily)
        body4 = TypographyHelper.withFontFamilyFallback(body4Style, defaultFontFamily)
        button1 = TypographyHelper.withFontFamilyFallback(button1Style, defaultFontFamily)
        button2 = TypographyHelper.withFontFamilyFallback(button2Style, defaultFontFamily)
        button3 = TypographyHelper.withFontFamilyFallback(button3Style, defaultFontFamily)
        caption1 = TypographyHelper.withFontFamilyFallback(caption1Style, defaultFontFamily)
        caption2 = TypographyHelper.withFontFamilyFallback(caption2Style, defaultFontFamily)
    }

    /**
     * Compares the fields in declaration order using TextStyle's value equality and stops at the
     * first mismatch; the identity test is only a shortcut. Since every instance is built by the
     * same init, the companion and TypographyHelper.defaultTypography compare equal even though
     * they are separate objects.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true;
        }
        // The is check admits any subclass, so a subclass instance equals a plain one whenever its
        // eighteen styles match.
        if (!(other is BdsTypography)) {
            return false;
        }
        if (display1 != other.display1) {
            return false;
        }
        if (display2 != other.display2) {
            return false;
        }
        if (display3 != other.display3) {
            return false;
        }
        if (heading1 != other.heading1) {
            return false;
        }
        if (heading2 != other.heading2) {
            return false;
        }
        if (heading3 != other.heading3) {
            return false;
        }
        if (subtitle1 != other.subtitle1) {
            return false;
        }
        if (subtitle2 != other.subtitle2) {
            return false;
        }
        if (subtitle3 != other.subtitle3) {
            return false;
        }
        if (body1 != other.body1) {
            return false;
        }
        if (body2 != other.body2) {
            return false;
        }
        if (body3 != other.body3) {
            return false;
        }
        if (body4 != other.body4) {
            return false;
        }
        if (button1 != other.button1) {
            return false;
        }
        if (button2 != other.button2) {
            return false;
        }
        if (button3 != other.button3) {
            return false;
        }
        if (caption1 != other.caption1) {
            return false;
        }
        if (caption2 != other.caption2) {
            return false;
        }
        return true;
    }

    override fun hashCode(): Int {
        // Folds the eighteen hashes in the same order as equals, as h = h * 31 + next starting
        // from display1. With only two fields this would be display1 * 31 + display2. Int overflow
        // wraps silently. It reads only fields that equals compares, so equal objects get equal
        // hashes.
        return caption2.hashCode() + (caption1.hashCode() + (button3.hashCode() + (button2.hashCode() + (button1.hashCode() + (body4.hashCode() + (body3.hashCode() + (body2.hashCode() + (body1.hashCode() + (subtitle3.hashCode() + (subtitle2.hashCode() + (subtitle1.hashCode() + (heading3.hashCode() + (heading2.hashCode() + (heading1.hashCode() + (display3.hashCode() + (display2.hashCode() + display1.hashCode() * 31) * 31) * 31) * 31) * 31) * 31) * 31) * 31) * 31) * 31) * 31) * 31) * 31) * 31) * 31) * 31) * 31;
    }

    override fun toString(): String {
        // Produces BdsTypography(display1=…, display2=…, …) with each value written by TextStyle's
        // toString, in the same order as equals.
        val wr = StringBuilder();
        wr.append("BdsTypography(");
        wr.append("display1=");
        wr.append(display1);
        wr.append(", display2=");
        wr.append(display2);
        wr.append(", display3=");
        wr.append(display3);
        wr.append(", heading1=");
        wr.append(heading1);
        wr.append(", heading2=");
        wr.append(heading2);
        wr.append(", heading3=");
        wr.append(heading3);
        wr.append(", subtitle1=");
        wr.append(subtitle1);
        wr.append(", subtitle2=");
        wr.append(subtitle2);
        wr.append(", subtitle3=");
        wr.append(subtitle3);
        wr.append(", body1=");
        wr.append(body1);
        wr.append(", body2=");
        wr.append(body2);
        wr.append(", body3=");
        wr.append(body3);
        wr.append(", body4=");
        wr.append(body4);
        wr.append(", button1=");
        wr.append(button1);
        wr.append(", button2=");
        wr.append(button2);
        wr.append(", button3=");
        wr.append(button3);
        wr.append(", caption1=");
        wr.append(caption1);
        wr.append(", caption2=");
        wr.append(caption2);
        wr.append(')');
        return wr.toString();
    }

    // The styles screens read by the role they give the text; each is one of the eighteen above.
    val headline: TextStyle get() = display3
    /**
     * Each alias returns the field object itself, so for example headline === display3 holds.
     */
    val headlineStyle: TextStyle get() = display3
    val title: TextStyle get() = heading1
    val heading: TextStyle get() = heading2
    val titleStyle: TextStyle get() = heading3
    val total: TextStyle get() = heading3
    val priceTextStyle: TextStyle get() = heading3
    val subtitle: TextStyle get() = subtitle1
    val tabLabel: TextStyle get() = subtitle1
    /**
     * Unlike the other aliases, this one computes a new value on every read: a copy of body1 with
     * FontWeight.Medium, giving 16 sp Medium with body1's font family. Two reads give equal but
     * distinct objects.
     */
    val medium16: TextStyle get() = body1.copy(fontWeight = FontWeight.Medium)
    val body: TextStyle get() = body2
    val bodyStyle: TextStyle get() = body2
    val regular14: TextStyle get() = body2
    val itemTitle: TextStyle get() = body2
    val itemText: TextStyle get() = body2
    val infoText: TextStyle get() = body2
    val hint: TextStyle get() = body2
    val amount: TextStyle get() = body2
    val subBody: TextStyle get() = body3
    val bodyText: TextStyle get() = body2
    val baseStyle: TextStyle get() = body2
    val titleText: TextStyle get() = heading3
    val labelStyle: TextStyle get() = body3
    val linkText: TextStyle get() = body3
    val nameTextStyle: TextStyle get() = body3
    /**
     * Despite its name, captionXl maps to body4 at 12 sp, which is larger than either caption
     * field.
     */
    val captionXl: TextStyle get() = body4
    val button: TextStyle get() = button2
    val buttonLabel: TextStyle get() = button2
    val label: TextStyle get() = caption1
    val caption: TextStyle get() = caption1
    val iconLabelStyle: TextStyle get() = caption1
    val rankLabel: TextStyle get() = caption1
    val brandTextStyle: TextStyle get() = caption1
    /**
     * caption3 maps to caption2 at 10 sp; there is no third caption field behind it.
     */
    val caption3: TextStyle get() = caption2
    val badge: TextStyle get() = caption2

    /**
     * The default typography, read on the class itself (`BdsTypography.body1`,
     * `BdsTypography.styles.amount`).
     */
    companion object : BdsTypography() {
        /**
         * All three return the companion itself, so BdsTypography.styles.amount and
         * BdsTypography.amount read the same object. It is a different instance from
         * TypographyHelper.defaultTypography, which equals nonetheless treats as equal.
         */
        val styles: BdsTypography get() = this
        val defaultTypography: BdsTypography get() = this
        val Default: BdsTypography get() = this
    }
}
