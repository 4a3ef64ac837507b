package ui.typography

import a2.b0_2
import bd.a_2
import f2.l_2
import f2.z_2

/**
 * Eighteen styles built from fixed values with no constructor input, so any two instances compare
 * equal and share a hash code.
 */
class BdsTypography {
    val display1: b0_2
    val display2: b0_2
    val display3: b0_2
    val heading1: b0_2
    val heading2: b0_2
    val heading3: b0_2
    val subtitle1: b0_2
    val subtitle2: b0_2
    val subtitle3: b0_2
    val body1: b0_2
    val body2: b0_2
    val body3: b0_2
    val body4: b0_2
    val button1: b0_2
    val button2: b0_2
    val button3: b0_2
    val caption1: b0_2
    val caption2: b0_2

    init {
        val defaultFontFamily = l_2.a
        // Display and heading roles pass z_2.V, the others z_2.D. Sizes step down: display 28, 24,
        // 20, then heading 18, 17, 16.
        val display1Style = b0_2(0L, a_2.E(28), z_2.V, null, null, 0L, 16777209)
        val display2Style = b0_2(0L, a_2.E(24), z_2.V, null, null, 0L, 16777209)
        val display3Style = b0_2(0L, a_2.E(20), z_2.V, null, null, 0L, 16777209)
        val heading1Style = b0_2(0L, a_2.E(18), z_2.V, null, null, 0L, 16777209)
        val heading2Style = b0_2(0L, a_2.E(17), z_2.V, null, null, 0L, 16777209)
        val heading3Style = b0_2(0L, a_2.E(16), z_2.V, null, null, 0L, 16777209)
        // Several roles repeat the same arguments: subtitle1, body2 and button2 all use 14 with
        // z_2.D, so they come out equal.
        val subtitle1Style = b0_2(0L, a_2.E(14), z_2.D, null, null, 0L, 16777209)
        val subtitle2Style = b0_2(0L, a_2.E(13), z_2.D, null, null, 0L, 16777209)
        val subtitle3Style = b0_2(0L, a_2.E(12), z_2.D, null, null, 0L, 16777209)
        val body1Style = b0_2(0L, a_2.E(16), z_2.D, null, null, 0L, 16777209)
        val body2Style = b0_2(0L, a_2.E(14), z_2.D, null, null, 0L, 16777209)
        val body3Style = b0_2(0L, a_2.E(13), z_2.D, null, null, 0L, 16777209)
        val body4Style = b0_2(0L, a_2.E(12), z_2.D, null, null, 0L, 16777209)
        val button1Style = b0_2(0L, a_2.E(16), z_2.D, null, null, 0L, 16777209)
        val button2Style = b0_2(0L, a_2.E(14), z_2.D, null, null, 0L, 16777209)
        val button3Style = b0_2(0L, a_2.E(13), z_2.D, null, null, 0L, 16777209)
        val caption1Style = b0_2(0L, a_2.E(11), z_2.D, null, null, 0L, 16777209)
        val caption2Style = b0_2(0L, a_2.E(10), z_2.D, null, null, 0L, 16777209)
        // Every val is assigned exactly once, after all styles exist. A style that already carries
        // its own family keeps it.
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
     * The identity check short-circuits first. Any field added to the class must also be added
     * here, in hashCode and in toString.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true;
        }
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
        // This is the usual 31-fold in declaration order, e.g. ((display1*31 + display2)*31 +
        // display3)*31 and so on. Int overflow wraps silently. The same fields feed equals, so
        // equal objects hash alike.
        return caption2.hashCode() + (caption1.hashCode() + (button3.hashCode() + (button2.hashCode() + (button1.hashCode() + (body4.hashCode() + (body3.hashCode() + (body2.hashCode() + (body1.hashCode() + (subtitle3.hashCode() + (subtitle2.hashCode() + (subtitle1.hashCode() + (heading3.hashCode() + (heading2.hashCode() + (heading1.hashCode() + (display3.hashCode() + (display2.hashCode() + display1.hashCode() * 31) * 31) * 31) * 31) * 31) * 31) * 31) * 31) * 31) * 31) * 31) * 31) * 31) * 31) * 31) * 31) * 31;
    }

    override fun toString(): String {
        // Output looks like "BdsTypography(display1=…, …, caption2=…)", with fields in declaration
        // order.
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
}
