/*
 * Combines three roles in one abstract base. It is a one-dimensional barcode writer that scales
 * the bit pattern from encodeBits into a BitMatrix. It is a REST callback that sends every outcome
 * through ResultReporter to deliverResult. It also supplies default serialization encoder and
 * decoder plumbing. Each element-level encode calls beginElement before the matching primitive
 * encode. Each element-level decode ignores the descriptor and index and calls the plain decoder.
 * Plain decodes of strings, floats, booleans, doubles, chars and enums throw through failUntyped
 * unless a subclass overrides them.
 */
package codec

import android.graphics.Typeface

import adapters.InstanceAdapter
import barcode.BarcodeFormat
import barcode.EncodeHintType
import barcode.Writer
import barcodecommon.BitMatrix
import checks.Condition
import checks.Source

import com.facebook.imagepipeline.producers.q0_2
import com.google.crypto.tink.shaded.protobuf.k_2
import com.kakao.sdk.common.model.ApiError
import com.kakao.sdk.common.model.ApiErrorCause
import com.kakao.sdk.common.model.ApiErrorResponse

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import java.util.EnumMap

import kotlin.math.max

import members.Member
import requests.RequestEntry
import requests.RequestModel
import requestsource.RequestSource
import restclient.Call
import restclient.Callback
import restclient.ErrorContext
import restclient.HttpResponse
import sdkcommon.JsonMapper
import sdkcommon.ResultReporter
import sdkerrors.Wrapper
import serialcore.DeserializationStrategy
import serialcore.KSerializer
import serialcore.SerializationException
import serialcore.SerializationStrategy
import serialdescriptors.EnumDescriptor
import serialdescriptors.SerialDescriptor
import serialencoding.CompositeDecoder
import serialencoding.CompositeEncoder
import serialencoding.Decoder
import serialencoding.Encoder
import serialinternal.ElementDescriptor
import serialinternal.InlineDescriptor
import serialjson.StructureEncoder
import serialjsonimpl.PlaybackTarget
import serialjsonimpl.StreamingEncoder
import sharedstate.SharedHolder
import typeref.ClassReference

abstract class BaseCodec : Callback, q0_2, Writer, Encoder, CompositeDecoder, Decoder, CompositeEncoder {

    open fun getSourceName(): String? = null

    open val label: String?
        get() {
            return null
        }

    open fun getTitle(): String? = null

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    abstract fun newInstance(clazz: Class<*>): Any

    abstract fun readFloatValue(obj: Any?): Float

    abstract fun createRequest(source: RequestSource): RequestModel

    abstract fun createEntry(source: RequestSource): RequestEntry

    abstract fun beginElement(descriptor: SerialDescriptor, index: Int)

    abstract fun isSupported(condition: Condition): Boolean

    abstract fun resolve(source: Source): Any?

    abstract fun setPadding(padding: Int)

    abstract fun applyScale(scale: Float, scaleType: Any?)

    /**
     * Margin used by encode when the hints carry no MARGIN entry.
     */
    open fun getDefaultMargin(): Int = 10

    abstract fun applyTypeface(typeface: Typeface, str: Boolean)

    abstract fun removeMember(member: Member)

    abstract fun stopPlayback(target: PlaybackTarget)

    abstract fun createAdapter(clazz: Class<*>): InstanceAdapter

    abstract fun deliverResult(result: Any?, error: Throwable?)

    /**
     * Returning Nothing lets this stand in as the body of any typed decode method; the message
     * names the runtime class of the subclass.
     */
    fun failUntyped(): Nothing {
        throw SerializationException(this::class.toString() + " can't retrieve untyped values")
    }

    /**
     * Every element-level encode calls beginElement first, so a subclass sees the descriptor and
     * index before the value is written.
     */
    override fun encodeFloatElement(descriptor: SerialDescriptor, index: Int, value: Float) {
        beginElement(descriptor, index)
        encodeFloat(value)
    }

    abstract fun filterList(str: String, list: List<*>?): List<*>?

    override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int {
        // The descriptor and index are ignored; the result is simply the next decodeInt value.
        return decodeInt()
    }

    /**
     * Left empty, so a null read here consumes nothing.
     */
    override fun decodeNull() {
    }

    override fun encodeNotNullMark() {
    }

    override fun decodeString(): String = failUntyped()

    /**
     * Example: 95 code bits with the default margin 10 give inputWidth 105 and outputWidth 200.
     * That makes multiple 200 / 105 = 1 and leftPadding (200 - 95) / 2 = 52, so bars occupy
     * columns 52 to 146.
     */
    override fun encode(contents: String, format: BarcodeFormat, hints: EnumMap<EncodeHintType, *>): BitMatrix {
        // Rejects empty contents before encodeBits is ever called.
        if (contents.isEmpty()) {
            throw IllegalArgumentException("Found empty contents")
        }

        val defaultMargin = getDefaultMargin()
        // The hint value is turned into text and parsed, so a non-numeric MARGIN throws
        // NumberFormatException.
        val margin = if (hints.containsKey(EncodeHintType.MARGIN)) Integer.parseInt(hints[EncodeHintType.MARGIN]!!.toString()) else defaultMargin
        val code = encodeBits(contents)
        val inputWidth = code.size + margin
        // Width is at least 200; wider input keeps its own width, and multiple then drops to 1.
        val outputWidth = max(200, inputWidth)
        // Height is fixed at 200 rows whatever the hints say.
        val outputHeight = max(1, 200)
        // Integer division, so any leftover width is split as padding rather than stretching the
        // bars.
        val multiple = outputWidth / inputWidth
        var leftPadding = (outputWidth - (code.size * multiple)) / 2

        val output = BitMatrix(outputWidth, outputHeight)
        var inputX = 0
        var outputX = leftPadding
        while (inputX < code.size) {
            if (code[inputX]) {
                // Each true bit sets a full-height strip of multiple columns; false bits leave the
                // columns clear.
                output.setRegion(outputX, 0, multiple, outputHeight)
            }
            inputX++
            outputX += multiple
        }
        return output
    }

    /**
     * Must return one entry per module, true for a bar; encode reads only its length and values.
     */
    abstract fun encodeBits(input: String): BooleanArray

    override fun encodeShortElement(descriptor: ElementDescriptor, index: Int, value: Short) {
        beginElement(descriptor, index)
        encodeShort(value)
    }

    abstract fun findEncoder(obj: Any?, classRef: ClassReference): SerializationStrategy<*>?

    override fun beginCollection(descriptor: SerialDescriptor): StructureEncoder {
        // Only works when the concrete class is a StreamingEncoder; otherwise the cast throws
        // ClassCastException.
        return (this as StreamingEncoder).beginEncoderStructure(descriptor)
    }

    open fun addToMember(member: Member, sourceNode: Collection<*>) {
        member.setRelated(sourceNode)
    }

    /**
     * Reports every value as present, which decides the branch taken in
     * decodeNullableSerializableElement.
     */
    override fun decodeNotNullMark(): Boolean {
        return true
    }

    override fun decodeSerializableValue(deserializer: DeserializationStrategy<*>): Any? {
        // The deserializer receives this object and reads its fields back through the decode
        // methods above.
        return deserializer.deserialize(this)
    }

    override fun decodeSerializableElement(descriptor: SerialDescriptor, index: Int, deserializer: DeserializationStrategy<*>, oldValue: Any?): Any? {
        // oldValue is ignored, so a previous value is never merged into the result.
        return decodeSerializableValue(deserializer)
    }

    /**
     * A response with a body is a success. Otherwise the error body is parsed into an ApiError,
     * and that error, or whatever failed while building it, goes to onFailure.
     */
    override fun onResponse(call: Call, response: HttpResponse) {
        val body = response.body
        if (body != null) {
            ResultReporter.reportSuccess(body)
            // The return keeps a successful response from also reaching the failure path.
            deliverResult(body, null)
            return
        }
        val errorContext = ErrorContext(response)
        val error: Throwable = try {
            // A missing error body leaves text null, so the non-null assertion on the next line
            // throws and the catch turns that into the delivered error.
            val text = errorContext.response?.errorBody?.string()
            val errorResponse = JsonMapper.fromJson(text!!, ApiErrorResponse::class.java) as ApiErrorResponse
            // The error code's string form is parsed as JSON into a cause; a null result falls
            // back to ApiErrorCause.Unknown below.
            val cause = JsonMapper.fromJson(errorResponse.code.toString(), ApiErrorCause::class.java) as ApiErrorCause?
            ApiError(errorContext.code, cause ?: ApiErrorCause.Unknown, errorResponse)
        } catch (th: Throwable) {
            // Any failure while parsing the error body becomes the error reported to the caller.
            th
        }
        // Success and failure therefore both end in deliverResult, through the two separate paths.
        onFailure(call, error)
    }

    override fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String) {
        beginElement(descriptor, index)
        encodeString(value)
    }

    override fun onStateChanged() {
    }

    override fun encodeCharElement(descriptor: ElementDescriptor, index: Int, value: Char) {
        beginElement(descriptor, index)
        encodeChar(value)
    }

    override fun decodeByteElement(descriptor: ElementDescriptor, index: Int): Byte {
        return decodeByte()
    }

    override fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long) {
        beginElement(descriptor, index)
        encodeLong(value)
    }

    /**
     * Enum decoding is unsupported here and always throws unless overridden.
     */
    override fun decodeEnum(enumDescriptor: EnumDescriptor): Int = failUntyped()

    override fun encodeSerializableElement(descriptor: SerialDescriptor, index: Int, serializer: SerializationStrategy<*>, value: Any?) {
        beginElement(descriptor, index)
        encodeSerializableValue(serializer, value)
    }

    override fun endStructure(descriptor: SerialDescriptor) {
    }

    override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long {
        return decodeLong()
    }

    override fun beginStructure(
        descriptor: SerialDescriptor,
    ): CompositeDecoder {
        // Nested structures are read by the same object, so no per-level decoder state is created.
        return this
    }

    override fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean) {
        beginElement(descriptor, index)
        encodeBoolean(value)
    }

    override fun decodeFloat(): Float = failUntyped()

    override fun encodeDoubleElement(descriptor: SerialDescriptor, index: Int, value: Double) {
        beginElement(descriptor, index)
        encodeDouble(value)
    }

    override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean {
        return decodeBoolean()
    }

    override fun decodeBoolean(): Boolean = failUntyped()

    override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double {
        return decodeDouble()
    }

    override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String {
        return decodeString()
    }

    override fun decodeDouble(): Double = failUntyped()

    override fun decodeChar(): Char = failUntyped()

    abstract fun findDecoder(serialName: String?, classRef: ClassReference): DeserializationStrategy<*>?

    abstract fun findPolymorphicDecoder(classRef: ClassReference, list: List<*>?): KSerializer<*>?

    override fun onFailure(call: Call, t: Throwable) {
        // Only one layer of Wrapper is removed; a Wrapper nested inside another is reported as is.
        var error = t
        if (error is Wrapper) {
            error = error.wrapped
        }
        ResultReporter.reportFailure(error)
        // A failure is delivered as a null result paired with the error.
        deliverResult(null, error)
    }

    override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float {
        return decodeFloat()
    }

    override fun decodeCharElement(descriptor: ElementDescriptor, index: Int): Char {
        return decodeChar()
    }

    override fun decodeShortElement(descriptor: ElementDescriptor, index: Int): Short {
        return decodeShort()
    }

    override fun decodeNullableSerializableElement(descriptor: SerialDescriptor, index: Int, deserializer: KSerializer<*>, oldValue: Any?): Any? {
        // With the default decodeNotNullMark returning true this test is false, so the
        // deserializer runs. The null branch runs only when an override reports a missing value
        // for a non-nullable descriptor.
        return if (!deserializer.descriptor.isNullable && !decodeNotNullMark()) {
            decodeNull()
            null
        } else {
            decodeSerializableValue(deserializer)
        }
    }

    override fun encodeByteElement(descriptor: ElementDescriptor, index: Int, value: Byte) {
        beginElement(descriptor, index)
        encodeByte(value)
    }

    override fun encodeInline(inlineDescriptor: InlineDescriptor): Encoder {
        // Inline values are written by this same encoder, with no separate wrapper.
        return this
    }

    /**
     * Unlike its siblings, this takes index and value before the descriptor.
     */
    override fun encodeIntElement(index: Int, value: Int, descriptor: SerialDescriptor) {
        beginElement(descriptor, index)
        encodeInt(value)
    }

    abstract override fun encodeChar(c: Char)

    companion object {
        // Shared, mutable and static; stays null until something assigns it.
        @JvmField
        var holder: SharedHolder.Instance? = null

        @JvmStatic
        fun fillAlternatingRuns(target: BooleanArray, start: Int, counts: IntArray, firstValue: Boolean): Int {
            var position = start
            var fillValue = firstValue
            var totalInputCount = 0
            for (count in counts) {
                var filled = 0
                while (filled < count) {
                    target[position] = fillValue
                    filled++
                    position++
                }
                totalInputCount += count
                fillValue = fillValue xor true // Flip the boolean.
            }
            return totalInputCount
        }

        @JvmStatic
        fun checkInstantiable(clazz: Class<*>) {
            val modifiers = clazz.modifiers
            if (Modifier.isInterface(modifiers)) {
                throw UnsupportedOperationException("Interface can't be instantiated! Interface name: " + clazz.name)
            }
            if (Modifier.isAbstract(modifiers)) {
                throw UnsupportedOperationException("Abstract class can't be instantiated! Class name: " + clazz.name)
            }
        }
    }

    abstract fun mergeMembers(member: Member, member2: Member)

    abstract override fun decodeInt(): Int

    abstract override fun decodeLong(): Long

    abstract override fun decodeByte(): Byte

    abstract override fun decodeShort(): Short

    abstract override fun encodeString(string: String)

    abstract override fun encodeDouble(double: Double)

    abstract override fun encodeSerializableValue(serializationStrategy: SerializationStrategy<*>, any: Any?)

    abstract override fun encodeShort(short: Short)

    abstract override fun encodeByte(b: Byte)

    abstract override fun encodeBoolean(z: Boolean)

    abstract override fun encodeFloat(float: Float)

    abstract override fun encodeLong(long: Long)

    abstract override fun encodeInt(int: Int)

    @Throws(k_2.b_2::class, com.google.protobuf.h_2.b_2::class)
    abstract fun parseBytes(byteArray: ByteArray, offset: Int, length: Int)
}
