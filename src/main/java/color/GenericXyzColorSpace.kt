/*
 * Color space whose three components are each limited to -2..2. Every conversion clamps its
 * components through clampToRange and otherwise leaves the values as they are, so inside that
 * range it acts as an identity.
 */
package color

import com.google.android.gms.internal.ads.gy_2

internal class GenericXyzColorSpace : ColorSpace("Generic XYZ", ColorModel.Xyz, 14) {

    override fun getMaxValue(i: Int): Float {
        return 2.0f
    }

    override fun getMinValue(i: Int): Float {
        return -2.0f
    }

    override fun toXy(x: Float, y: Float, z: Float): Long {
        val clampedX = clampToRange(x)
        val clampedY = clampToRange(y)
        // Packs the bits of x into the high half and of y into the low half
        return (clampedX.toBits().toLong() shl 32) or (clampedY.toBits().toLong() and 0xffffffffL)
    }

    override fun componentsToXyz(m: FloatArray): FloatArray {
        // The caller's array is changed in place and the same array is returned.
        m[0] = clampToRange(m[0])
        m[1] = clampToRange(m[1])
        m[2] = clampToRange(m[2])
        return m
    }

    override fun toZ(x: Float, y: Float, z: Float): Float {
        return clampToRange(z)
    }

    override fun toLinearRgb(m: FloatArray): FloatArray {
        m[0] = clampToRange(m[0])
        m[1] = clampToRange(m[1])
        m[2] = clampToRange(m[2])
        return m
    }

    override fun toXyz(x: Float, y: Float, z: Float, alpha: Float, colorSpace: ColorSpace): Long {
        // Alpha and the target space pass through unclamped.
        return gy_2.f(
            clampToRange(x),
            clampToRange(y),
            clampToRange(z),
            alpha,
            colorSpace
        )
    }

    companion object {

        @JvmStatic
        fun clampToRange(v: Float): Float {
            return v.coerceIn(-2.0f, 2.0f)
        }
    }
}
