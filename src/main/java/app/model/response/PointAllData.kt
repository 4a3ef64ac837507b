package app.model.response

import app.model.BaseResponse
import app.model.ErrorDetail
import com.facebook.soloader.i_2
import com.google.android.gms.internal.ads.jm0
import com.google.gson.internal.f_2
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@Serializable
data class PointAllData(
    val data: Data,
    val meta: ErrorDetail?
) : BaseResponse() {

    /**
     * Both "data" and "meta" are required elements. Decoding input that lacks either key ends in
     * the constructor check below.
     */
    object Serializer: GeneratedSerializer<PointAllData>{
        override val descriptor = PluginGeneratedSerialDescriptor(
            "kr.co.quavorix.design_system.domain.seoul.model.response.PointAllData",
            this,
            2
        ).apply {
            // false marks the key as required. meta may hold null, but its key must still appear.
            addElement("data", false)
            addElement("meta", false)
        }

        override fun serialize(encoder: Encoder, value: PointAllData) {
            val output = encoder.beginStructure(descriptor)
            // Both elements are always written, meta even when null, because the decoder requires
            // both keys.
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
            // bits holds 0x01 for data and 0x02 for meta. The constructor accepts only 3.
            return PointAllData(bits, data, meta)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> = f_2.a

        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Data.Serializer, i_2.t(ErrorDetail.ResponseMetaSerializer))
    }

    companion object {
        fun serializer(): KSerializer<PointAllData> = PointAllData.Serializer
    }

    // Used by the serializer; both fields are required, so both bits of i must be set
    constructor(i: Int, data: Data?, meta: ErrorDetail?) : this(
        run {
            // Both bits must be set. Input with only "data" gives i = 1, and 1 and 3 = 1, which is
            // not 3. So jm0.l is called, and a NullPointerException follows if that call returns.
            if (3 != (i and 3)) {
                jm0.l(i, 3, Serializer.descriptor)
                throw NullPointerException()
            }
            // Reaching this point means bit 0x01 was set, so data was assigned during decoding.
            // The !! gives the non-null Data the primary constructor needs.
            data!!
        },
        meta
    )

    override fun toString(): String = "PointAllData(data=$data, meta=$meta)"

    /**
     * Every element is optional. Absent keys fall back to 0, 0 and null.
     */
    @Serializable
    data class Data(
        val userPoint: Int = 0,
        val extinctionPoint: Int = 0,
        val points: List<PointListDataBean>? = null
    ) {

        object Serializer: GeneratedSerializer<Data> {
            override val descriptor = PluginGeneratedSerialDescriptor(
                "kr.co.quavorix.design_system.domain.seoul.model.response.PointAllData.Data",
                this,
                3
            ).apply {
                addElement("user_point", true)
                addElement("extinction_point", true)
                addElement("points", true)
            }

            override fun serialize(encoder: Encoder, value: Data) {
                val output = encoder.beginStructure(descriptor)
                // A zero is skipped unless i0 returns true. Decoding a missing key yields 0 again,
                // so the value round-trips.
                if (output.i0(descriptor) || value.userPoint != 0) {
                    output.z(0, value.userPoint, descriptor)
                }
                if (output.i0(descriptor) || value.extinctionPoint != 0) {
                    output.z(1, value.extinctionPoint, descriptor)
                }
                if (output.i0(descriptor) || value.points != null) {
                    output.encodeNullableSerializableElement(descriptor, 2, fieldSerializers[2]!!, value.points)
                }
                output.endStructure(descriptor)
            }

            override fun deserialize(decoder: Decoder): Data {
                val input = decoder.beginStructure(descriptor)
                // Only index 2 of fieldSerializers is non-null, which is why only serializers[2]
                // is dereferenced with !!.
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
                            // Int elements are read directly, without a serializer from
                            // fieldSerializers.
                            userPoint = input.decodeIntElement(descriptor, 0)
                            bits = bits or 0x01
                        }
                        1 -> {
                            extinctionPoint = input.decodeIntElement(descriptor, 1)
                            bits = bits or 0x02
                        }
                        2 -> {
                            points = input.decodeNullableSerializableElement(descriptor, 2, serializers[2]!!, points) as List<PointListDataBean>?
                            bits = bits or 0x04
                        }
                        else -> throw SerializationException("An unknown field for index $index")
                    }
                }
                input.endStructure(descriptor)
                // bits holds 0x01 for user_point, 0x02 for extinction_point and 0x04 for points.
                // For example, input with only "points" gives bits = 4, so both point counts come
                // out 0.
                return Data(bits, userPoint, extinctionPoint, points)
            }

            override fun typeParametersSerializers(): Array<KSerializer<*>> = f_2.a

            /**
             * The array order must follow the element indices: user_point, extinction_point,
             * points.
             */
            override fun childSerializers(): Array<KSerializer<*>> = arrayOf(IntSerializer, IntSerializer, i_2.t(fieldSerializers[2]!!))
        }

        companion object {
            fun serializer(): KSerializer<Data> = PointAllData.Data.Serializer

            // Serializers of the fields that need one built; only points does
            @JvmField
            val fieldSerializers: Array<KSerializer<Any?>?> = arrayOf(
                null,
                null,
                ArrayListSerializer(PointListDataBean.Serializer) as KSerializer<Any?>
            )
        }

        // Used by the serializer; each bit of i marks a field that was present in the input
        constructor(i: Int, userPoint: Int, extinctionPoint: Int, points: List<PointListDataBean>?) : this(
            if ((i and 0x01) == 0) 0 else userPoint,
            if ((i and 0x02) == 0) 0 else extinctionPoint,
            if ((i and 4) == 0) null else points
        ) {
            if ((i and 0) != 0) {
                jm0.l(i, 0, Serializer.descriptor)
                throw NullPointerException()
            }
        }

        override fun toString(): String = "Data(user_point=$userPoint, extinction_point=$extinctionPoint, points=$points)"

    }
}
