package app.model.response

import android.os.Parcel
import android.os.Parcelable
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
import kotlinx.serialization.internal.StringSerializer

@Serializable
data class ImageUrl(
    var selectedUrl: String? = null,
    var normalUrl: String? = null
): Parcelable {

    /**
     * Element indices 0 and 1 here must match the order of the addElement calls below: 0 is
     * "selected", 1 is "normal".
     */
    object Serializer: GeneratedSerializer<ImageUrl> {
        override val descriptor = PluginGeneratedSerialDescriptor(
            "kr.co.quavorix.design_system.domain.seoul.model.response.FiltersData.Image_urlEntity",
            this,
            2
        ).apply {
            // Both elements are optional, so input that lacks either key still decodes. The wire
            // names differ from the property names.
            addElement("selected", true)
            addElement("normal", true)
        }

        override fun serialize(encoder: Encoder, value: ImageUrl) {
            val output = encoder.beginStructure(descriptor)
            // A null URL is left out of the output unless i0 returns true for this descriptor. An
            // all-null ImageUrl can therefore encode as an empty structure.
            if (output.i0(descriptor) || value.selectedUrl != null) {
                output.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.selectedUrl)
            }
            if (output.i0(descriptor) || value.normalUrl != null) {
                output.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.normalUrl)
            }
            output.endStructure(descriptor)
        }

        override fun deserialize(decoder: Decoder): ImageUrl {
            val input = decoder.beginStructure(descriptor)
            input.decodeSequentially()
            var flag = true
            // Records which keys were read: 0x01 for selected, 0x02 for normal. For example, input
            // with only "normal" ends with bits = 2.
            var bits = 0
            var selected: String? = null
            var normal: String? = null
            while (flag) {
                val index = input.decodeElementIndex(descriptor)
                when (index) {
                    -1 -> flag = false
                    0 -> {
                        selected = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer, selected) as String?
                        bits = bits or 0x01
                    }
                    1 -> {
                        normal = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer, normal) as String?
                        bits = bits or 0x02
                    }
                    else -> throw SerializationException("An unknown field for index $index")
                }
            }
            input.endStructure(descriptor)
            // The Int-first constructor keeps only the fields whose bit is set and leaves the
            // others null.
            return ImageUrl(bits, selected, normal)
        }

        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            i_2.t(StringSerializer),
            i_2.t(StringSerializer)
        )

        override fun typeParametersSerializers(): Array<KSerializer<*>> = f_2.a
    }

    companion object {
        fun serializer(): KSerializer<ImageUrl> = ImageUrl.Serializer

        @JvmField
        val CREATOR = object : Parcelable.Creator<ImageUrl> {
            // Read order must match writeToParcel: selected first, then normal. Changing the order
            // on one side only swaps the two URLs.
            override fun createFromParcel(parcel: Parcel): ImageUrl = ImageUrl(
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<ImageUrl?> = arrayOfNulls(size)
        }
    }

    // Used by the serializer; each bit of i marks a field that was present in the input
    constructor(i: Int, selectedUrl: String?, normalUrl: String?) : this(
        if ((i and 1) == 0) null else selectedUrl,
        if ((i and 2) == 0) null else normalUrl
    ) {
        if ((i and 0) != 0) {
            jm0.l(i, 0, Serializer.descriptor)
            throw NullPointerException()
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.selectedUrl)
        out.writeString(this.normalUrl)
    }

    override fun toString(): String = "Image_urlEntity(selected=$selectedUrl, normal=$normalUrl)"
}
