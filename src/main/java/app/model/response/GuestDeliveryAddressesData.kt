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
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kr.co.quavorix.design_system.domain.seoul.model.database.table.DeliveryAddressesDataTable

@Serializable
data class GuestDeliveryAddressesData(
    val data: DeliveryAddressesDataTable,
    val meta: ErrorDetail?
) : BaseResponse() {

    /**
     * Same contract as PointAllData: "data" and "meta" are both required, and data must end up
     * non-null.
     */
    object Serializer: GeneratedSerializer<GuestDeliveryAddressesData> {
        override val descriptor = PluginGeneratedSerialDescriptor(
            "kr.co.quavorix.design_system.domain.seoul.model.response.GuestDeliveryAddressesData",
            this,
            2
        ).apply {
            addElement("data", false)
            addElement("meta", false)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> = f_2.a

        /**
         * Entries must follow the element indices: 0 for data, 1 for meta.
         */
        override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(DeliveryAddressesDataTable.Serializer, i_2.t(ErrorDetail.ResponseMetaSerializer))

        override fun deserialize(decoder: Decoder): GuestDeliveryAddressesData {
            val input = decoder.beginStructure(descriptor)
            input.decodeSequentially()
            var flag = true
            var bits = 0x00
            var data: DeliveryAddressesDataTable? = null
            var meta: ErrorDetail? = null
            while (flag) {
                val index = input.decodeElementIndex(descriptor)
                when (index) {
                    -1 -> flag = false
                    0 -> {
                        data = input.decodeSerializableElement(descriptor, 0, DeliveryAddressesDataTable.Serializer, data) as DeliveryAddressesDataTable?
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
            return GuestDeliveryAddressesData(bits, data, meta)
        }

        override fun serialize(encoder: Encoder, value: GuestDeliveryAddressesData) {
            val output = encoder.beginStructure(descriptor)
            // Both keys are always written, meta even when null, since decoding requires both.
            output.encodeSerializableElement(descriptor, 0, DeliveryAddressesDataTable.Serializer, value.data)
            output.encodeNullableSerializableElement(descriptor, 1, ErrorDetail.ResponseMetaSerializer, value.meta)
            output.endStructure(descriptor)
        }
    }

    companion object {
        fun serializer(): KSerializer<GuestDeliveryAddressesData> = GuestDeliveryAddressesData.Serializer
    }

    // Used by the serializer; both fields are required, so both bits of i must be set
    constructor(i: Int, data: DeliveryAddressesDataTable?, meta: ErrorDetail?) : this(
        run {
            // Input with only "meta" gives i = 2, and 2 and 3 = 2, which is not 3. So jm0.l is
            // called and construction fails.
            if (3 != (i and 3)) {
                jm0.l(i, 3, Serializer.descriptor)
                throw NullPointerException()
            }
            // Bit 0x01 being set means data was decoded. The !! narrows it to the non-null type of
            // the primary constructor.
            data!!
        },
        meta
    )

    override fun toString(): String = "GuestDeliveryAddressesData(data=$data, meta=$meta)"
}
