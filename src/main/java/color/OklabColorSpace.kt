/*
 * Oklab space with component 0 limited to 0..1 and the other two to -0.5..0.5. In toXy, toZ and
 * componentsToXyz, the clamped components pass through the inverse of fromLmsMatrix, are cubed,
 * then pass through the inverse of toLmsMatrix. In toLinearRgb and toXyz, values pass through
 * toLmsMatrix, a signed cube root, then fromLmsMatrix. The four companion matrices are built once
 * when the class loads and are shared by every conversion.
 */
package color

import com.google.android.gms.internal.ads.gy_2
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sign

internal class OklabColorSpace : ColorSpace("Oklab", ColorModel.Lab, 17) {
    /**
     * Index 0 gets the 0..1 bound; any other index, even one out of range, gets the ±0.5 bound.
     */
    override fun getMaxValue(i: Int) = if (i == 0) {
        1.0f
    } else {
        0.5f
    }

    override fun getMinValue(i: Int) = if (i == 0) {
        0.0f
    } else {
        -0.5f
    }

    override fun toXy(x: Float, y: Float, z: Float): Long {
        // Clamp to (0.0..1.0, -0.5..0.5, -0.5..0.5)
        val a = x.coerceIn(0.0f, 1.0f)
        val b = y.coerceIn(-0.5f, 0.5f)
        val c = z.coerceIn(-0.5f, 0.5f)
        val l = ColorMath.multiplyFirst(a, b, c, fromLmsInverseMatrix)
        val m = ColorMath.multiplySecond(a, b, c, fromLmsInverseMatrix)
        val s = ColorMath.multiplyThird(a, b, c, fromLmsInverseMatrix)
        // Cubing keeps the sign, so negative values stay negative; e.g. -0.5 gives -0.125.
        val l3 = l * l * l
        val m3 = m * m * m
        val s3 = s * s * s
        val resultX = ColorMath.multiplyFirst(l3, m3, s3, toLmsInverseMatrix)
        // Only the first two rows of the last product are needed here; toZ repeats the same steps
        // for the third.
        val resultY = ColorMath.multiplySecond(l3, m3, s3, toLmsInverseMatrix)
        // Packs the bits of x into the high half and of y into the low half
        return (resultX.toBits().toLong() shl 32) or (resultY.toBits().toLong() and 0xffffffffL)
    }

    override fun componentsToXyz(m: FloatArray): FloatArray {
        m[0] = m[0].coerceIn(0.0f, 1.0f)
        m[1] = m[1].coerceIn(-0.5f, 0.5f)
        m[2] = m[2].coerceIn(-0.5f, 0.5f)
        // In-place form of toXy and toZ combined, run on the caller's array.
        ColorMath.multiplyInPlace(fromLmsInverseMatrix, m)
        m.run {
            this[0] = this[0] * this[0] * this[0]
            this[1] = this[1] * this[1] * this[1]
            this[2] = this[2] * this[2] * this[2]
        }
        ColorMath.multiplyInPlace(toLmsInverseMatrix, m)
        return m
    }

    override fun toZ(x: Float, y: Float, z: Float): Float {
        // Clamp to (0.0..1.0, -0.5..0.5, -0.5..0.5)
        val a = x.coerceIn(0.0f, 1.0f)
        val b = y.coerceIn(-0.5f, 0.5f)
        val c = z.coerceIn(-0.5f, 0.5f)
        val l = ColorMath.multiplyFirst(a, b, c, fromLmsInverseMatrix)
        val m = ColorMath.multiplySecond(a, b, c, fromLmsInverseMatrix)
        val s = ColorMath.multiplyThird(a, b, c, fromLmsInverseMatrix)
        return ColorMath.multiplyThird(
            l * l * l,
            m * m * m,
            s * s * s,
            toLmsInverseMatrix
        )
    }

    override fun toLinearRgb(m: FloatArray): FloatArray {
        ColorMath.multiplyInPlace(toLmsMatrix, m)
        // Signed cube root of each LMS component
        m.run {
            // A plain pow gives NaN for a negative base, so the root is taken of the magnitude and
            // the sign is put back; e.g. -0.125 becomes -0.5.
            this[0] = sign(this[0]) * abs(this[0]).pow(0.33333334f)
            this[1] = sign(this[1]) * abs(this[1]).pow(0.33333334f)
            this[2] = sign(this[2]) * abs(this[2]).pow(0.33333334f)
        }
        ColorMath.multiplyInPlace(fromLmsMatrix, m)
        return m
    }

    override fun toXyz(x: Float, y: Float, z: Float, alpha: Float, colorSpace: ColorSpace): Long {
        // Same steps as toLinearRgb, computed on three scalars and handed to gy_2.f together with
        // alpha and the target space.
        val lmsR = ColorMath.multiplyFirst(x, y, z, toLmsMatrix)
        val lmsG = ColorMath.multiplySecond(x, y, z, toLmsMatrix)
        val lmsB = ColorMath.multiplyThird(x, y, z, toLmsMatrix)
        val l = sign(lmsR) * abs(lmsR).pow(0.33333334f)
        val m = sign(lmsG) * abs(lmsG).pow(0.33333334f)
        val s = sign(lmsB) * abs(lmsB).pow(0.33333334f)
        return gy_2.f(
            ColorMath.multiplyFirst(l, m, s, fromLmsMatrix),
            ColorMath.multiplySecond(l, m, s, fromLmsMatrix),
            ColorMath.multiplyThird(l, m, s, fromLmsMatrix),
            alpha,
            colorSpace
        )
    }

    companion object {

        @JvmField
        val toLmsMatrix: FloatArray = floatArrayOf(
            0.818933f, 0.032984544f, 0.0482003f,
            0.36186674f, 0.9293119f, 0.26436627f,
            -0.12885971f, 0.03614564f, 0.6338517f
        ).run {
            // The base matrix is multiplied by an adaptation between the two given white points,
            // so that adaptation is part of every later use.
            ColorMath.multiply(
                this,
                ColorMath.chromaticAdaptation(
                    WhitePoint.DEFAULT.matrix,
                    floatArrayOf(0.964212f, 1.0f, 0.8251883f),
                    floatArrayOf(0.95042855f, 1.0f, 1.0889004f)
                )
            )
        }

        @JvmField
        val fromLmsMatrix: FloatArray = floatArrayOf(
            0.21045426f, 1.9779985f, 0.025904037f,
            0.7936178f, -2.4285922f, 0.78277177f,
            -0.004072047f, 0.4505937f, -0.80867577f
        )

        /**
         * Built after toLmsMatrix in declaration order, which it depends on; moving it above that
         * field would read a null array.
         */
        @JvmField
        val toLmsInverseMatrix: FloatArray = ColorMath.inverse(toLmsMatrix)

        @JvmField
        val fromLmsInverseMatrix: FloatArray = ColorMath.inverse(fromLmsMatrix)
    }
}
