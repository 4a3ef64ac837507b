/*
 * Holds a pair of optional image URLs and carries them through kotlinx.serialization, under the
 * keys "selected" and "normal", and through Android Parcel. The serializer leaves null URLs out
 * when encoding. When decoding, it marks each key it sees as a bit, and the secondary constructor
 * uses that bit to keep or drop the decoded value. Parcel writing and the CREATOR both go through
 * the fields in the same order, selected then normal.
 */
package app.model.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = ImageUrl.Serializer::class)
data class ImageUrl(
    var selectedUrl: String? = null,
    var normalUrl: String? = null
): Parcelable {

    object Serializer: GeneratedSerializer<ImageUrl> {
        override val descriptor = buildClassSerialDescriptor(
            "kr.co.quavorix.design_system.domain.seoul.model.response.FiltersData.Image_urlEntity"
        ) {
            // The keys differ from the property names, so JSON must use "selected" and "normal";
            // either may be absent or null.
            element("selected", String.serializer().nullable.descriptor, isOptional = true)
            element("normal", String.serializer().nullable.descriptor, isOptional = true)
        }

        /**
         * Both fields default to null, so skipping a null loses nothing: a missing key decodes
         * back to null.
         */
        override fun serialize(encoder: Encoder, value: ImageUrl) {
            val output = encoder.beginStructure(descriptor)
            // A null URL is left out of the output unless the format asks for defaults. An
            // all-null ImageUrl can therefore encode as an empty structure.
            if (output.shouldEncodeElementDefault(descriptor, 0) || value.selectedUrl != null) {
                output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.selectedUrl)
            }
            if (output.shouldEncodeElementDefault(descriptor, 1) || value.normalUrl != null) {
                output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.normalUrl)
            }
            output.endStructure(descriptor)
        }

        override fun deserialize(decoder: Decoder): ImageUrl {
            val input = decoder.beginStructure(descriptor)
            input.decodeSequentially()
            var flag = true
            var bits = 0
            var selected: String? = null
            var normal: String? = null
            while (flag) {
                val index = input.decodeElementIndex(descriptor)
                when (index) {
                    -1 -> flag = false
                    0 -> {
                        selected = input.decodeNullableSerializableElement(descriptor, 0, String.serializer(), selected) as String?
                        bits = bits or 0x01
                    }
                    1 -> {
                        normal = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), normal) as String?
                        bits = bits or 0x02
                    }
                    else -> throw SerializationException("An unknown field for index $index")
                }
            }
            input.endStructure(descriptor)
            // Example: input {"normal":"b"} gives bits = 2, so the constructor yields selectedUrl
            // = null and normalUrl = "b".
            return ImageUrl(bits, selected, normal)
        }

        /**
         * Order must match the descriptor elements: index 0 is selected, index 1 is normal.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            String.serializer().nullable,
            String.serializer().nullable
        )

        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    }

    // serializer() comes from the plugin and returns ImageUrl.Serializer.
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ImageUrl> {
            // Reads in the order writeToParcel writes; swapping either side would swap the two
            // URLs. readString gives back null where writeString wrote null.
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
            throwMissingFieldException(i, 0, Serializer.descriptor)
            throw NullPointerException()
        }
    }

    /**
     * No file descriptors are written into the parcel, so the content flags are 0.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.selectedUrl)
        out.writeString(this.normalUrl)
    }

    /**
     * Prints the serial-style name Image_urlEntity and the key names rather than the Kotlin class
     * and property names.
     */
    override fun toString(): String = "Image_urlEntity(selected=$selectedUrl, normal=$normalUrl)"
}
