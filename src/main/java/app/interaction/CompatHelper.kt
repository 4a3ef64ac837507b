/*
 * Combines one class that implements many interfaces with a companion holding shared objects and
 * stateless helpers. The companion creates several separate CompatHelper instances, so comparing
 * any two of them by identity gives false. Its helpers compare byte ranges, check an offset and
 * count against a size, format stack traces, track pressed state in Compose, build a tab indicator
 * modifier and resolve a placeholder index. The instance overrides only cast their argument,
 * forward it to one call or do nothing, and none of them reads companion state.
 */
package app.interaction

import android.os.Bundle
import android.util.Log

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

import com.google.android.gms.internal.ads.ei0
import com.google.android.gms.internal.ads.g62
import com.google.android.gms.internal.ads.gq0
import com.google.android.gms.internal.ads.h62
import com.google.android.gms.internal.ads.ji1
import com.google.android.gms.internal.ads.jr0
import com.google.android.gms.internal.ads.ln0
import com.google.android.gms.internal.ads.qe0
import com.google.android.gms.internal.ads.rf2
import com.google.android.gms.internal.measurement.ea_2
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar

import cx.s0_2

import e0.m0_2

import g7.d0_2

import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.net.UnknownHostException

import types.e0_2

import li.x_2

import mv.z_2

import uf.s1_2
import uf.u1_2

import yf.Task

class CompatHelper : ln0, ji1, rf2, d0_2, li.f_2, k10.f_2, z_2, s1_2, yf.a_2 {

    companion object {
        @JvmField
        val INSTANCE = CompatHelper()

        @JvmField
        val ADS_HANDLER = jr0(0)

        @JvmField
        val ADS_CALLBACK = qe0(1)

        @JvmField
        val ADS_LISTENER = ei0(1)

        @JvmField
        val SHARED = CompatHelper()

        @JvmField
        val ADS_OBSERVER = gq0(1)

        /**
         * Zero-length array shared by every caller; with no elements there is nothing in it to
         * change.
         */
        @JvmField
        val EMPTY_BYTES = ByteArray(0)

        @JvmField
        val DEFAULT = CompatHelper()

        @JvmField
        val ADS_FACTORY = g62(1)

        @JvmField
        val ADS_PROVIDER = h62(1)

        @JvmField
        val NONE = x6.b_2(16, "NONE")

        @JvmField
        val PENDING = x6.b_2(16, "PENDING")

        @JvmField
        val PRIMARY = CompatHelper()

        @JvmField
        val SECONDARY = CompatHelper()

        @JvmField
        val COMMON = CompatHelper()

        @JvmField
        val GLOBAL = CompatHelper()

        @JvmField
        val STORAGE_PERMISSIONS = arrayOf("android.permission.READ_EXTERNAL_STORAGE")

        @JvmField
        val MAIN = CompatHelper()

        @JvmField
        val BASE = CompatHelper()

        // A null value is stored as the flow's null marker.
        @JvmStatic
        fun stateFlowOf(value: Any?): s0_2<Any?> {
            return s0_2<Any?>(value ?: ei.b_2.c)
        }

        @JvmStatic
        fun bytesRegionEqual(
            aOffset: Int,
            bOffset: Int,
            byteCount: Int,
            a: ByteArray,
            b: ByteArray
        ): Boolean {
            // Compares byteCount bytes from each offset. An index past either array throws
            // ArrayIndexOutOfBoundsException at the array read, and a byteCount of zero or less
            // returns true without reading.
            for (i in 0 until byteCount) {
                if (a[i + aOffset] != b[i + bOffset]) return false
            }
            return true
        }

        @JvmStatic
        fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
            // The infix or binds tighter than <, so a bitwise OR that is negative when either
            // value is negative rejects both in one test; size - offset avoids the overflow that
            // offset + byteCount could hit. Example: size 10, offset 4, byteCount 7 gives 6 < 7
            // and throws.
            if (offset or byteCount < 0L || offset > size || size - offset < byteCount) {
                throw ArrayIndexOutOfBoundsException(
                    "size=" + size + " offset=" + offset + " byteCount=" + byteCount
                )
            }
        }

        /**
         * Helper composable to determine if the source is currently pressed.
         */
        @JvmStatic
        @Composable
        fun rememberIsPressed(interactionSource: InteractionSource): MutableState<Boolean> {
            // remember keeps one state object across recompositions, so the collector launched
            // below writes to the same state the caller reads.
            val isPressed = remember { mutableStateOf(false) }
            // Observe interactions and update pressed state
            LaunchedEffect(interactionSource) {
                // The effect is keyed on interactionSource, so a new source cancels this
                // collection and starts one with a fresh press list.
                PressCollector(interactionSource, isPressed).collect()
            }
            return isPressed
        }

        // Returns an empty string when there is no throwable or when it was caused by an unknown host.
        @JvmStatic
        fun stackTraceString(throwable: Throwable?): String {
            if (throwable == null) {
                return ""
            }
            // Checks the whole cause chain, so an UnknownHostException nested at any depth also
            // gives an empty result.
            var cause: Throwable? = throwable
            while (cause != null) {
                if (cause is UnknownHostException) {
                    return ""
                }
                cause = cause.cause
            }
            val writer = StringWriter()
            val printWriter = PrintWriter(writer)
            throwable.printStackTrace(printWriter)
            printWriter.flush()
            return writer.toString()
        }

        @JvmStatic
        fun tabIndicatorOffset(pagerState: m0_2, tabPositions: List<*>): androidx.compose.ui.e_2 {
            // The result is the base modifier passed to androidx.compose.ui.layout.b_2.a with a
            // value that hd.o_2 builds from the tab positions, hd.l_2.d and hd.p_2 over
            // pagerState.
            val modifier = androidx.compose.ui.e_2.a_2.c
            val pageIndexMapping = hd.l_2.d
            val pagerStateReader = hd.p_2(pagerState)
            return androidx.compose.ui.layout.b_2.a(modifier, hd.o_2(tabPositions, pageIndexMapping, pagerStateReader))
        }

        // -1234567890 stands for an unset index and is replaced by the descriptor's value.
        @JvmStatic
        fun resolveIndex(descriptor: tz.i_2, index: Int): Int {
            if (index == -1234567890) {
                return descriptor.d()
            }
            return index
        }
    }

    override fun a(classDescriptor: uu.e_2) {}

    override fun b(descriptor: uu.e_2) {}

    override fun c_7(value: Any?): Any? {
        // A non-null value that is not an Exception throws ClassCastException; otherwise the
        // result is always an empty string.
        value as Exception?
        return ""
    }

    override fun d(container: x_2): Any? {
        return AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)
    }

    // Reads two percentages, optionally wrapped in an array, and scales them.
    @Throws(h7.a_2::class)
    override fun e(reader: h7.b_2, scale: Float): Any? {
        // When l() returns 1, a() runs before the reads and c() runs after them.
        val isArray = reader.l() == 1
        if (isArray) {
            reader.a()
        }
        val x = reader.i().toFloat()
        val y = reader.i().toFloat()
        // Values after the first two are skipped with u() until f() is false, so no entries remain
        // when c() runs.
        while (reader.f()) {
            reader.u()
        }
        if (isArray) {
            reader.c()
        }
        // Example: 50 and 20 with scale 2 give 1.0 and 0.4.
        return j7.d_2(x / 100.0f * scale, y / 100.0f * scale)
    }

    @Throws(IOException::class)
    override fun g(task: Task<*>): Any? {
        // When task.p() is true, l() is returned as a nullable Bundle, and any other non-null type
        // throws ClassCastException.
        if (task.p()) {
            return task.l() as Bundle?
        }
        // Level 3 is Log.DEBUG, so the message is built only when debug logging is enabled for
        // "Rpc"; length + 22 fits the 22-character prefix exactly.
        if (Log.isLoggable("Rpc", 3)) {
            val message = task.k().toString()
            val length = message.length
            Log.d("Rpc", StringBuilder(length + 22).append("Error making request: ").append(message).toString())
        }
        // Every task for which p() is false ends here, with task.k() attached as the cause.
        throw IOException("SERVICE_NOT_AVAILABLE", task.k())
    }

    override fun i(value: Any?): Any? {
        // A value that is not a gz.d0_2 throws, and so does null, because the target type is
        // non-null.
        return (value as gz.d0_2).e()
    }

    fun createIntersectionType(types: LinkedHashSet<*>): e0_2 {
        // Always throws AssertionError, so it never returns; the message appends the set as
        // rendered by tt.e0_2.I.
        throw AssertionError(
            "There should be no intersection type in existing descriptors, but found: " +
                tt.e0_2.I(types, null, null, null, null, 63)
        )
    }

    override fun zza_2(): Any? {
        // Reading u1_2.a discards its value but initializes u1_2, if needed, before ea_2.b is
        // used.
        u1_2.a
        return ea_2.b.zza_2().n()
    }

    override fun c(value: Any?) {
        // The cast is the only check: a value of another type throws ClassCastException, and null
        // throws as well.
        value as be.o_2.a_2
    }
}
