/*
 * Holds a guest's delivery-address response under the keys "data" and "meta": a required
 * DeliveryAddressesDataTable and a nullable ErrorDetail, with a hand-written serializer. Serialize
 * writes both elements in descriptor order. Deserialize reads keys in any order and records each
 * key it sees as a bit. It then hands the bits to the secondary constructor, which rejects input
 * missing either key. The descriptor, childSerializers and the index cases must keep the same
 * element order, index 0 for data and 1 for meta.
 */
package app.model.response

import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kr.co.quavorix.design_system.domain.seoul.model.database.table.DeliveryAddressesDataTable

@Serializable(with = GuestDeliveryAddressesData.Serializer::class)
data class GuestDeliveryAddressesData(
    val data: DeliveryAddressesDataTable,
    val meta: ErrorDetail?
) : BaseResponse() {

    object Serializer: GeneratedSerializer<GuestDeliveryAddressesData> {
        override val descriptor = buildClassSerialDescriptor(
            "kr.co.quavorix.design_system.domain.seoul.model.response.GuestDeliveryAddressesData"
        ) {
            element("data", DeliveryAddressesDataTable.serializer().descriptor)
            element("meta", ErrorDetail.ResponseMetaSerializer.nullable.descriptor)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

        override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(DeliveryAddressesDataTable.serializer(), ErrorDetail.ResponseMetaSerializer.nullable)

        override fun deserialize(decoder: Decoder): GuestDeliveryAddressesData {
            val input = decoder.beginStructure(descriptor)
            input.decodeSequentially()
            var flag = true
            var bits = 0x00
            var data: DeliveryAddressesDataTable? = null
            var meta: ErrorDetail? = null
            // Loops until decodeElementIndex returns -1, the done marker; a repeated key only sets
            // its bit again, so a duplicate never counts as missing.
            while (flag) {
                val index = input.decodeElementIndex(descriptor)
                when (index) {
                    -1 -> flag = false
                    0 -> {
                        data = input.decodeSerializableElement(descriptor, 0, DeliveryAddressesDataTable.serializer(), data) as DeliveryAddressesDataTable?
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
            // With both keys present, bits is 0x01 or 0x02 = 3, which the constructor accepts;
            // data is still typed nullable here and only the constructor asserts it.
            return GuestDeliveryAddressesData(bits, data, meta)
        }

        override fun serialize(encoder: Encoder, value: GuestDeliveryAddressesData) {
            val output = encoder.beginStructure(descriptor)
            output.encodeSerializableElement(descriptor, 0, DeliveryAddressesDataTable.serializer(), value.data)
            // meta is always written, as null when absent, so the output of serialize carries both
            // keys and decodes back without a missing-field error.
            output.encodeNullableSerializableElement(descriptor, 1, ErrorDetail.ResponseMetaSerializer, value.meta)
            output.endStructure(descriptor)
        }
    }

    // Used by the serializer; both fields are required, so both bits of i must be set
    constructor(i: Int, data: DeliveryAddressesDataTable?, meta: ErrorDetail?) : this(
        kotlin.run {
            // Input with only "meta" gives i = 2, and 2 and 3 = 2, which is not 3, so construction
            // fails with the missing-field exception.
            if (3 != (i and 3)) {
                throwMissingFieldException(i, 3, Serializer.descriptor)
                throw NullPointerException()
            }
            // Reached only when bit 0x01 is set, meaning the "data" key was decoded by a non-null
            // serializer, so the assertion holds.
            data!!
        },
        meta
    )

    override fun toString(): String = "GuestDeliveryAddressesData(data=$data, meta=$meta)"
}
