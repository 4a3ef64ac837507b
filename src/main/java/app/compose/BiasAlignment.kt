/*
 * Positions a child inside a container by bias, mapping -1 to one edge, 0 to the centre and 1 to
 * the other edge on each axis. The outer class works on packed two-axis size and offset values.
 * The nested Horizontal and Vertical classes apply the same formula to a single Int axis. Only
 * horizontal bias is mirrored for a right-to-left layout; vertical bias never depends on
 * direction.
 */
package app.compose

import geometry.LayoutDirection
import geometry.Size
import maths.MathUtils
import offsets.packOffset

class BiasAlignment(val horizontalBias: Float, val verticalBias: Float) : Alignment {

    override fun align(
        size: Long,
        space: Long,
        layoutDirection: LayoutDirection
    ): Long {
        // Half the leftover room; it goes negative when the child is larger than the space, so at
        // bias 0 the child then overflows both edges evenly.
        val centerX = (Size(space).width - Size(size).width) / 2f
        val centerY = (Size(space).height - Size(size).height) / 2f

        // The sign flip puts a given bias on the mirrored side, so bias 1 lands where -1 would in
        // a left-to-right layout.
        val resolvedHorizontalBias =
            if (layoutDirection == LayoutDirection.Ltr) horizontalBias else horizontalBias * -1
        // Example: space width 100 and child width 20 give centerX 40; bias -1 yields x 0, bias 0
        // yields 40 and bias 1 yields 80.
        val x = centerX * (1 + resolvedHorizontalBias)
        val y = centerY * (1 + verticalBias)
        return packOffset(MathUtils.roundToInt(x), MathUtils.roundToInt(y))
    }

    /**
     * Horizontal bias
     *
     * @param bias horizontal bias with 0f being the center, -1f the left and 1f the right of the
     * container in a left-to-right layout
     */
    class Horizontal(val bias: Float) : Alignment.HorizontalAlignment {

        override fun align(
            size: Int,
            space: Int,
            layoutDirection: LayoutDirection
        ): Int {
            // Same formula as the outer align, but for one axis with plain Int sizes.
            val centerX = (space - size) / 2f
            val resolvedBias = if (layoutDirection == LayoutDirection.Ltr) bias else {
                bias * -1
            }
            // Example: space 100, size 20, bias 1 in a right-to-left layout resolves to -1, so the
            // result is 40 * 0 = 0.
            return MathUtils.roundToInt(centerX * (1 + resolvedBias))
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Horizontal) return false
            // compareTo rather than == makes NaN equal to itself and 0f differ from -0f, which
            // keeps equals consistent with Float.hashCode.
            return bias.compareTo(other.bias) == 0
        }

        override fun hashCode(): Int = bias.hashCode()

        override fun toString(): String {
            return "Horizontal(bias=$bias)"
        }
    }

    /**
     * Vertical bias
     *
     * @param bias vertical bias with 0f being the center, -1f the top and 1f the bottom of the
     * container
     */
    class Vertical(val bias: Float) : Alignment.TextFieldLayoutPolicy {

        override fun align(size: Int, space: Int): Int {
            val centerY = (space - size) / 2f
            // Example: space 50, size 10 and bias 1 give centerY 20 and a result of 40.
            return MathUtils.roundToInt(centerY * (1 + bias))
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Vertical) return false
            return bias.compareTo(other.bias) == 0
        }

        override fun hashCode(): Int = bias.hashCode()

        override fun toString(): String {
            return "Vertical(bias=$bias)"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BiasAlignment) return false
        // Both biases use the same compareTo rule as the nested classes.
        return horizontalBias.compareTo(other.horizontalBias) == 0 &&
                verticalBias.compareTo(other.verticalBias) == 0
    }

    override fun hashCode(): Int {
        // Mixing with 31 makes swapped biases, such as (1, 0) and (0, 1), usually hash
        // differently.
        return 31 * horizontalBias.hashCode() + verticalBias.hashCode()
    }

    override fun toString(): String {
        return "BiasAlignment(horizontalBias=$horizontalBias, verticalBias=$verticalBias)"
    }
}
