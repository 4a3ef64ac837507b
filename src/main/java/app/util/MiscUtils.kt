/*
 * Static helpers that mostly forward their arguments to one call or do small arithmetic. Three
 * functions share one dialog code table, where codes 1 to 6 map to fixed names, and
 * dialogCodeFromName maps those names back.
 */
package app.util

import android.os.Parcel

import app.compose2.e_2
import app.compose2.z1_2

import com.google.android.gms.internal.ads.ec_2

import o0.k_2

import s1.c0_2
import s1.d0_2
import s1.e0_2
import s1.f0_2

import tt.q0_2

import w.o_2
import w.r1_2

object MiscUtils {
    @JvmStatic
    fun computeDurationNanos(spec: r1_2, initialValue: o_2, targetValue: o_2, initialVelocity: o_2): Long {
        // Only spec.f() and spec.g() are used; the values and the velocity are ignored. Their sum
        // times 1,000,000 is returned, so 300 and 50 give 350,000,000.
        val durationMillis = spec.f()
        val delayMillis = spec.g()
        return (durationMillis + delayMillis) * 1000000L
    }

    @JvmStatic
    fun createLayoutResult(width: Int, height: Int, scope: f0_2, alignmentLines: Map<*, *>, placementBlock: Function1<*, *>): e0_2 {
        return e0_2(width, height, scope, alignmentLines, placementBlock)
    }

    @JvmStatic
    fun measureLayout(scope: f0_2, width: Int, height: Int, function: Function1<*, *>): d0_2? {
        return scope.O(width, height, q0_2.d(), function)
    }

    @JvmStatic
    fun scaleAndOffset(value: Int, multiplier: Int, divisor: Int, offset: Int): Int {
        // Multiplies before dividing, and the division truncates: 7, 3, 2, 1 gives 21 / 2 = 10,
        // plus 1 is 11. The product can wrap past the Int range, and a divisor of 0 throws
        // ArithmeticException.
        return value * multiplier / divisor + offset
    }

    @JvmStatic
    fun readBinderInterface(parcel: Parcel, otherParcel: Parcel): hf.a_2? {
        val result = hf.a_2.a_3.q0(parcel.readStrongBinder())
        // The binder is read from parcel before ec_2.b is called with otherParcel.
        ec_2.b(otherParcel)
        return result
    }

    @JvmStatic
    fun joinWithNumbers(capacity: Int, text: String, number: Int): String {
        return StringBuilder(capacity).append(text).append(number).toString()
    }

    // Wraps the creation between two group keys on the given composer.
    @JvmStatic
    fun createWithKeys(
        composer: k_2,
        keyBefore: Int,
        arrangement: e_2.j,
        alignment: a1.b_2.b_3,
        measureComposer: k_2,
        keyAfter: Int
    ): c0_2? {
        composer.e(keyBefore)
        // If this call throws, keyAfter is never applied to composer.
        val result = z1_2.a(arrangement, alignment, measureComposer)
        composer.e(keyAfter)
        return result
    }

    @JvmStatic
    fun getRequiredBoolean(flagField: qv.b_2.a_2, flags: Int, expression: String): Boolean {
        val value = flagField.c(flags)
        // A null flag value throws NullPointerException with a message naming expression.
        return value ?: throw NullPointerException("$expression must not be null")
    }

    @JvmStatic
    fun dialogNameOrThrow(i: Int): String {
        // Codes outside 1 to 6 throw NullPointerException.
        return when (i) {
            1 -> "SIGN_UP_CLOSE"
            2 -> "CART_DELETE_PRODUCT"
            3 -> "CART_CHANGE_COUNT_PRODUCT"
            4 -> "CART_CHANGE_PRODUCT"
            5 -> "CART_RESTOCK"
            6 -> "APP_REVIEW"
            else -> throw NullPointerException()
        }
    }

    @JvmStatic
    fun dialogNameOrNull(i: Int): String {
        // Uses the same table as dialogNameOrThrow, but an unknown code returns the text "null",
        // not a null reference.
        return when (i) {
            1 -> "SIGN_UP_CLOSE"
            2 -> "CART_DELETE_PRODUCT"
            3 -> "CART_CHANGE_COUNT_PRODUCT"
            4 -> "CART_CHANGE_PRODUCT"
            5 -> "CART_RESTOCK"
            6 -> "APP_REVIEW"
            else -> "null"
        }
    }

    @JvmStatic
    fun dialogCodeFromName(s: String?): Int {
        if (s == null) {
            throw NullPointerException("Name is null")
        }
        // Matching is exact and case-sensitive: "CART_RESTOCK" gives 5, while "cart_restock"
        // throws IllegalArgumentException.
        return when (s) {
            "SIGN_UP_CLOSE" -> 1
            "CART_DELETE_PRODUCT" -> 2
            "CART_CHANGE_COUNT_PRODUCT" -> 3
            "CART_CHANGE_PRODUCT" -> 4
            "CART_RESTOCK" -> 5
            "APP_REVIEW" -> 6
            else -> throw IllegalArgumentException("No enum constant com.zenvarel.app.dialog.sign_in.TwoButtonDialogFragment.Companion.DIALOG_NAME." + s)
        }
    }
}
