/*
 * Models a points response: a required Data block and a nullable ErrorDetail, each with a
 * hand-written kotlinx serializer. Data holds user and extinction point totals plus an optional
 * list of PointListDataBean entries. The outer serializer always writes both "data" and "meta"
 * and, on decoding, insists that both keys appeared. Data's serializer treats every key as
 * optional and falls back to 0 or null. In both deserializers each decoded key sets a bit, and the
 * mask passed to a secondary constructor decides which values are kept and which keys count as
 * missing.
 */
package app.model.response

import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = PointAllData.Serializer::class)
data class PointAllData(
    val data: Data,
    val meta: ErrorDetail?
) : BaseResponse() {

    object Serializer: GeneratedSerializer<PointAllData>{
        override val descriptor = buildClassSerialDescriptor(
            "kr.co.quavorix.design_system.domain.seoul.model.response.PointAllData"
        ) {
            // Not optional: meta may hold null, but its key must still appear.
            element("data", Data.Serializer.descriptor)
            element("meta", ErrorDetail.ResponseMetaSerializer.nullable.descriptor)
        }

        override fun serialize(encoder: Encoder, value: PointAllData) {
            val output = encoder.beginStructure(descriptor)
            // Data.Serializer handles the nested object, so its own optional-key rules apply
            // inside "data".
            output.encodeSerializableElement(descriptor, 0, Data.Serializer, value.data)
            output.encodeNullableSerializableElement(descriptor, 1, ErrorDetail.ResponseMetaSerializer, value.meta)
            output.endStructure(descriptor)
        }

        override fun deserialize(decoder: Decoder): PointAllData {
            val input = decoder.beginStructure(descriptor)
            input.decodeSequentially()
            var flag = true
            var bits = 0
            var data: Data? = null
            var meta: ErrorDetail? = null
            while (flag) {
                // Any index past 1 raises SerializationException, since the descriptor has only
                // two elements.
                val index = input.decodeElementIndex(descriptor)
                when (index) {
                    -1 -> flag = false
                    0 -> {
                        data = input.decodeSerializableElement(descriptor, 0, Data.Serializer, data) as Data?
                        bits = bits or 0x01
                    }
                    1 -> {
                        meta = input.decodeNullableSerializableElement(descriptor, 1, ErrorDetail.ResponseMetaSerializer, meta) as ErrorDetail?
                        bits = bits or 0x02
                    }
                    else -> throw SerializationException("An unknown field for index $index")
                }
            }
            input.endStructure(descriptor)
            // Example: {"data":{},"meta":null} gives bits = 3 with data = Data(0, 0, null) and
            // meta = null, which passes the constructor check.
            return PointAllData(bits, data, meta)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

        /**
         * Same order as the descriptor: Data at 0, the nullable meta at 1.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Data.Serializer, ErrorDetail.ResponseMetaSerializer.nullable)
    }

    // Used by the serializer; both fields are required, so both bits of i must be set
    constructor(i: Int, data: Data?, meta: ErrorDetail?) : this(
        kotlin.run {
            // Both bits must be set. Input with only "data" gives i = 1, and 1 and 3 = 1, which is
            // not 3, so the missing-field exception is thrown.
            if (3 != (i and 3)) {
                throwMissingFieldException(i, 3, Serializer.descriptor)
                throw NullPointerException()
            }
            // Bit 0x01 set means Data.Serializer produced a value for index 0, so data is non-null
            // here.
            data!!
        },
        meta
    )

    override fun toString(): String = "PointAllData(data=$data, meta=$meta)"

    /**
     * Point totals for the user; every field has a default, so an empty object decodes to Data(0,
     * 0, null).
     */
    @Serializable(with = PointAllData.Data.Serializer::class)
    data class Data(
        val userPoint: Int = 0,
        val extinctionPoint: Int = 0,
        val points: List<PointListDataBean>? = null
    ) {

        object Serializer: GeneratedSerializer<Data> {
            override val descriptor = buildClassSerialDescriptor(
                "kr.co.quavorix.design_system.domain.seoul.model.response.PointAllData.Data"
            ) {
                // Keys are snake_case on the wire while the properties are camelCase.
                element("user_point", Int.serializer().descriptor, isOptional = true)
                element("extinction_point", Int.serializer().descriptor, isOptional = true)
                element("points", ListSerializer(PointListDataBean.serializer()).nullable.descriptor, isOptional = true)
            }

            override fun serialize(encoder: Encoder, value: Data) {
                val output = encoder.beginStructure(descriptor)
                // A zero is skipped unless the format encodes defaults. Decoding a missing key yields 0 again,
                // so the value round-trips.
                if (output.shouldEncodeElementDefault(descriptor, 0) || value.userPoint != 0) {
                    output.encodeIntElement(descriptor, 0, value.userPoint)
                }
                if (output.shouldEncodeElementDefault(descriptor, 1) || value.extinctionPoint != 0) {
                    output.encodeIntElement(descriptor, 1, value.extinctionPoint)
                }
                if (output.shouldEncodeElementDefault(descriptor, 2) || value.points != null) {
                    // Index 2 of fieldSerializers holds the list serializer; the !! relies on that
                    // entry being non-null.
                    output.encodeNullableSerializableElement(descriptor, 2, fieldSerializers[2]!!, value.points)
                }
                output.endStructure(descriptor)
            }

            override fun deserialize(decoder: Decoder): Data {
                val input = decoder.beginStructure(descriptor)
                // Read once into a local before the loop; it is the same index-2 entry that
                // serialize uses.
                val serializers = fieldSerializers
                input.decodeSequentially()
                var flag = true
                var bits = 0
                var userPoint = 0
                var extinctionPoint = 0
                var points: List<PointListDataBean>? = null
                while (flag) {
                    val index = input.decodeElementIndex(descriptor)
                    when (index) {
                        -1 -> flag = false
                        0 -> {
                            userPoint = input.decodeIntElement(descriptor, 0)
                            bits = bits or 0x01
                        }
                        1 -> {
                            extinctionPoint = input.decodeIntElement(descriptor, 1)
                            bits = bits or 0x02
                        }
                        2 -> {
                            // "points": null decodes to null but still sets bit 0x04, which gives
                            // the same result as an absent key.
                            points = input.decodeNullableSerializableElement(descriptor, 2, serializers[2]!!, points) as List<PointListDataBean>?
                            bits = bits or 0x04
                        }
                        else -> throw SerializationException("An unknown field for index $index")
                    }
                }
                input.endStructure(descriptor)
                // Example: {"user_point":5,"points":[]} gives bits = 0x01 or 0x04 = 5, so Data(5,
                // 0, []) is built; extinctionPoint falls back to 0 because bit 0x02 is clear.
                return Data(bits, userPoint, extinctionPoint, points)
            }

            override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

            /**
             * Order matches descriptor indices 0 to 2, with points as the nullable list.
             */
            override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer(), Int.serializer(), ListSerializer(PointListDataBean.serializer()).nullable)
        }

        /**
         * Indexed by element position and shared by both Data serializer methods; the null entries
         * belong to the Int fields, which go through encodeIntElement and decodeIntElement
         * instead.
         */
        companion object {
            // Serializers of the fields that need one built; only points does
            @JvmField
            val fieldSerializers: Array<KSerializer<Any?>?> = arrayOf(
                null,
                null,
                ListSerializer(PointListDataBean.serializer()) as KSerializer<Any?>
            )
        }

        // Used by the serializer; each bit of i marks a field that was present in the input
        constructor(i: Int, userPoint: Int, extinctionPoint: Int, points: List<PointListDataBean>?) : this(
            if ((i and 0x01) == 0) 0 else userPoint,
            if ((i and 0x02) == 0) 0 else extinctionPoint,
            if ((i and 4) == 0) null else points
        ) {
            if ((i and 0) != 0) {
                throwMissingFieldException(i, 0, Serializer.descriptor)
                throw NullPointerException()
            }
        }

        /**
         * Uses the wire key names in its output, not the property names.
         */
        override fun toString(): String = "Data(user_point=$userPoint, extinction_point=$extinctionPoint, points=$points)"

    }
}
