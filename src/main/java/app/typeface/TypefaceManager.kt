/*
 * Gathers unrelated helpers behind one class that implements several interfaces: typeface
 * resolution, logging gated by log level, checks on an APK's signing certificate, validation of a
 * JSON configuration builder, packing two floats into a long, a main-thread assertion and
 * class-name lookups. Most interface overrides are empty, and the two typeface overrides both
 * route into typefaceFor. The companion holds several separate TypefaceManager objects and a
 * shared instance created on first use under a class lock. The helpers need no particular call
 * order, and the only field this code writes is instance.
 */
package app.typeface

import android.graphics.Typeface
import android.os.Build
import android.os.Looper
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.interaction.FocusCollector
import app.interaction.InteractionSource
import callback.ResultCallback
import com.airbnb.epoxy.m0_2
import com.google.android.gms.internal.ads.e70
import com.google.android.gms.internal.ads.ln0
import com.google.android.gms.internal.ads.o5_2
import com.google.android.gms.internal.ads.pe0
import com.google.android.gms.internal.ads.ug0
import com.google.android.gms.internal.ads.yj_2
import com.google.android.gms.internal.measurement.ea_2
import app.typeface.g0_2
import s1.x0_2
import uf.s1_2
import uf.u1_2
import java.io.File
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.util.Arrays
import kotlin.coroutines.CoroutineContext

class TypefaceManager : g0_2, e70, ln0, f2.f0_2, g7.d0_2<Any?>, s1_2<Any?> {

    override fun a() {}

    /**
     * Passes a null family, so a normal style at weight D gives Typeface.DEFAULT.
     */
    override fun b(fontWeight: f2.z_2, style: Int): Typeface {
        return typefaceFor(null, fontWeight, style)
    }

    /**
     * Any argument that is not a be.o_2.a_2 throws ClassCastException here.
     */
    override fun c(o: Any?) {
        (o as be.o_2.a_2).c()
    }

    override fun d() {}

    @Throws(h7.a_2::class)
    override fun e(reader: h7.b_2, scale: Float): Any? {
        return g7.n_2.b(reader, scale)
    }

    override fun f() {}

    override fun g() {}

    override fun h() {}

    override fun i() {}

    override fun j() {}

    override fun k(name: f2.a0_2, fontWeight: f2.z_2, style: Int): Typeface {
        // Unlike b, this passes the family name stored in name.f, so an empty name takes the
        // default-typeface shortcut only at style 0 and weight D.
        return typefaceFor(name.f, fontWeight, style)
    }

    fun isLoggable(priority: Int): Boolean {
        // Priority 4 and above (INFO, WARN, ERROR) is always loggable; DEBUG and VERBOSE depend on
        // the level set for the tag.
        return 4 <= priority || Log.isLoggable("FirebaseCrashlytics", priority)
    }

    fun logDebug(message: String?) {
        if (isLoggable(3)) {
            Log.d("FirebaseCrashlytics", message, null)
        }
    }

    fun logVerbose(message: String?) {
        if (isLoggable(2)) {
            Log.v("FirebaseCrashlytics", message, null)
        }
    }

    fun logWarning(message: String?, e: Exception?) {
        // Priority 5 is at least 4, so warnings are always written whatever the tag's level.
        if (isLoggable(5)) {
            Log.w("FirebaseCrashlytics", message, e)
        }
    }

    override fun zza_2(): Any? {
        u1_2.a
        return ea_2.b.zza_2().v()
    }

    override fun zza_3() {}

    companion object {
        @JvmField
        var initialized: Boolean = false

        @JvmField
        var callback: ResultCallback? = null

        @JvmField
        var instance: TypefaceManager? = null

        @JvmField
        val dispatcher = yj_2(0)

        @JvmField
        val fontLoader: TypefaceManager = TypefaceManager()

        @JvmField
        val fontRequestHandler: TypefaceManager = TypefaceManager()

        @JvmField
        val executor = ug0(1)

        @JvmField
        val resultHandler = pe0(5)

        // SHA-256 digests of the accepted signing certificates
        @JvmField
        val releaseSignature = byteArrayOf(
            61, 122, 18, 35, 1, -102, -93, -99, -98, -96, -29, 67, 106, -73, -64, -119, 107, -5, 79, -74, 121, -12, -34, 95, -25, -62, 63, 50, 108, -113, -103, 74
        )

        @JvmField
        val debugSignature = byteArrayOf(
            16, 57, 56, -18, 69, 55, -27, -98, -114, -25, -110, -10, 84, 80, 79, -72, 52, 111, -58, -77, 70, -48, -69, -60, 65, 95, -61, 57, -4, -4, -114, -63
        )

        @JvmField
        val textLoader: TypefaceManager = TypefaceManager()

        @JvmField
        val fallbackLoader: TypefaceManager = TypefaceManager()

        @JvmField
        val cacheLoader: TypefaceManager = TypefaceManager()

        @JvmField
        val defaultLoader: TypefaceManager = TypefaceManager()

        @JvmStatic
        fun invokeWithContext(
            context: CoroutineContext,
            value: Any?,
            countOrElement: Any?,
            block: Function2<Any?, Any?, Any?>,
            frame: wt.d_2<Any?>
        ): Any? {
            // The state swapped in here is restored in finally, so the context is reset even when
            // block throws.
            val oldState = ex.w_2.c(context, countOrElement)
            val result: Any?
            try {
                val continuation = dx.w_2(frame, context)
                result = block.invoke(value, continuation)
            } finally {
                ex.w_2.a(context, oldState)
            }
            return result
        }

        @JvmStatic
        fun toSerialCode(clientResult: Int): Int {
            // For example 1000 maps to 1001; any unlisted code, including negatives, maps to 0.
            return when (clientResult) {
                0 -> 1
                1 -> 2
                1000 -> 1001
                else -> 0
            }
        }

        /**
         * Accepts the APK when its single signing certificate matches the release digest,
         * or the debug digest on non-user builds.
         */
        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun verifyApkSignature(file: File): Boolean {
            val absolutePath = file.absolutePath
            val certificates: Array<Array<X509Certificate>> = try {
                m0_2.n0(absolutePath)
            } catch (e: o5_2) {
                throw GeneralSecurityException("Package is not signed", e)
            } catch (e: IOException) {
                throw GeneralSecurityException("Failed to verify signatures", e)
            } catch (e: RuntimeException) {
                throw GeneralSecurityException("Failed to verify signatures", e)
            }
            var verified = true
            // Any signer count other than one throws, and only the first certificate of that
            // signer's chain is hashed below.
            if (certificates.size != 1) {
                throw GeneralSecurityException("APK has more than one signature.")
            }
            val certificate: Certificate = certificates[0][0]
            val digest = MessageDigest.getInstance("SHA-256").digest(certificate.encoded)
            if (!Arrays.equals(releaseSignature, digest)) {
                // On a user build a release mismatch is always rejected; on other build types the
                // debug digest gets a second chance.
                if ("user" != Build.TYPE) {
                    if (!Arrays.equals(debugSignature, digest)) {
                        return false
                    }
                } else {
                    verified = false
                }
            }
            return verified
        }

        @JvmStatic
        fun buildJson(builderAction: (mx.d_2) -> Unit): mx.q_2 {
            val from = mx.a_2.d
            val builder = mx.d_2(from)
            builderAction(builder)
            // The message ties builder.i to array polymorphism and builder.j to the class
            // discriminator, which must stay "type" when i is set.
            if (builder.i && builder.j != "type") {
                throw IllegalArgumentException("Class discriminator should not be specified when array polymorphism is specified")
            }
            val prettyPrint = builder.f
            val indent = builder.g
            // Four spaces is the default indent, so any other indent without pretty printing
            // throws.
            if (!prettyPrint) {
                if (indent != "    ") {
                    throw IllegalArgumentException("Indent should not be specified when default printing mode is used")
                }
            } else if (indent != "    ") {
                var allWhitespace = true
                // With pretty printing, an indent of "\t" passes this loop, while "--" stops it at
                // the first '-' and throws.
                for (ch in indent) {
                    if (ch != ' ' && ch != '\t' && ch != '\r' && ch != '\n') {
                        allWhitespace = false
                        break
                    }
                }
                if (!allWhitespace) {
                    throw IllegalArgumentException(
                        "Only whitespace, tab, newline and carriage return are allowed as pretty print symbols. Had $indent"
                    )
                }
            }
            val configuration = mx.f_2(
                builder.a, builder.c, builder.d, builder.e, builder.f, builder.b,
                builder.g, builder.h, builder.i, builder.j, builder.k, builder.l
            )
            return mx.q_2(configuration, builder.m)
        }

        /** Packs two floats into one long, the first in the high 32 bits. */
        @JvmStatic
        fun packFloats(first: Float, second: Float): Long {
            val high = first.toBits().toLong()
            // Masking is needed because toLong sign-extends: -1.0f has bits 0xBF800000, which
            // would fill the high half with ones. For (1.0f, 2.0f) the result is
            // 0x3F80000040000000.
            return (second.toBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        @JvmStatic
        fun checkMainThread() {
            // Compares loopers, so a background thread with its own looper still fails this check.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().name)
            }
        }

        @JvmStatic
        @Composable
        fun InteractionSource.rememberLoadedState(): MutableState<Boolean> {
            // The state survives recomposition and starts false; the FocusCollector is the only
            // code here that is given it.
            val rememberedState = remember { mutableStateOf(false) }
            // Keyed on the receiver, so the listener is added again whenever a different
            // InteractionSource is passed.
            LaunchedEffect(this) {
                addChangeListener(this@rememberLoadedState, FocusCollector(rememberedState))
            }
            return rememberedState
        }

        @JvmStatic
        fun readOnlyToMutable(readOnly: uu.e_2): uu.e_2 {
            val fqName = wv.h_2.g(readOnly)
            // A class with no entry in the map throws, so only classes registered as read-only
            // collections convert.
            val mutableName = tu.c_2.k[fqName]
                ?: throw IllegalArgumentException("Given class $readOnly is not a read-only collection")
            return aw.c_2.e(readOnly).j(mutableName)
        }

        @JvmStatic
        fun typefaceFor(family: String?, weight: f2.z_2, style: Int): Typeface {
            // An empty family counts as absent only on this shortcut; past it, "" is passed to
            // Typeface.create as a family name.
            if (style == 0 && weight == f2.z_2.D && (family == null || family.isEmpty())) {
                return Typeface.DEFAULT
            }
            val base = if (family == null) Typeface.DEFAULT else Typeface.create(family, Typeface.NORMAL)
            // The platform overload taking a weight and an italic flag is used, and only style 1
            // turns italic on.
            return Typeface.create(base, weight.a, style == 1)
        }

        @JvmStatic
        fun getInstance(): TypefaceManager = synchronized(TypefaceManager::class.java) {
            instance ?: TypefaceManager().also { instance = it }
        }

        @JvmStatic
        fun findKotlinClass(manager: TypefaceManager, fqName: tv.c_2, builtIns: ru.k_2): uu.e_2? {
            val classId = tu.c_2.f(fqName)
            // The manager argument is not used; an fqName that yields no class id gives null.
            return if (classId != null) builtIns.j(classId.b()) else null
        }

        @JvmStatic
        fun throwSubtypeNotRegistered(subClassName: String?, baseClass: lu.d_2<*>): Nothing {
            val scope = "in the scope of '" + baseClass.g() + "'"
            // This always throws: a null subClassName means the discriminator was absent,
            // otherwise the named subclass lacked a registered serializer.
            throw ix.i_2(
                if (subClassName == null) {
                    "Class discriminator was missing and no default polymorphic serializers were registered $scope"
                } else {
                    "Class '$subClassName' is not registered for polymorphic serialization $scope" +
                        ".\nMark the base class as 'sealed' or register the serializer explicitly."
                }
            )
        }

        @JvmStatic
        fun scaleSize(size: Long, scale: Long): Long {
            val width = e1.f_2.d(size)
            // The width and height unpacked from size are each multiplied by their own component
            // of scale before being packed again.
            val scaledWidth = x0_2.a(scale) * width
            val height = e1.f_2.b(size)
            return ei.b_2.b(scaledWidth, x0_2.b(scale) * height)
        }

        @JvmStatic
        fun keyboardTypeName(type: Int): String {
            // Values outside 1 to 9, including 0, give "Invalid".
            return when (type) {
                1 -> "Text"
                2 -> "Ascii"
                3 -> "Number"
                4 -> "Phone"
                5 -> "Uri"
                6 -> "Email"
                7 -> "Password"
                8 -> "NumberPassword"
                9 -> "Decimal"
                else -> "Invalid"
            }
        }
    }
}
