/*
 * Models a review-extra-info response as a required `data` body plus a required but nullable
 * `meta` block, and gives every class its own explicit kotlinx.serialization serializer. The
 * nested beans also implement Android `Parcelable`. Each serializer declares its wire names in a
 * descriptor, decodes by looping over element indices until `DECODE_DONE`, and encodes elements in
 * index order, leaving out values equal to their defaults unless the encoder asks for defaults.
 * The descriptor's element order, `childSerializers`, the `SERIALIZERS` table and the index cases
 * in `deserialize` and `serialize` must all agree, and each `writeToParcel` must write fields in
 * exactly the order its `Creator` reads them. The file-level annotations let the code use internal
 * kotlinx.serialization members such as `PluginGeneratedSerialDescriptor` and
 * `throwMissingFieldException`.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.model.response

import android.os.Parcel
import android.os.Parcelable
import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * The annotation binds this class to the serializer below, so format calls such as decoding into
 * `ReviewAdditionalInfoData` go through it rather than a plugin-built one.
 */
@Serializable(with = ReviewAdditionalInfoData.ReviewAdditionalInfoDataSerializer::class)
class ReviewAdditionalInfoData(
    val data: DataBean,
    val meta: ErrorDetail?
) : BaseResponse() {
    /**
     * Implementing `GeneratedSerializer` lets formats ask `childSerializers` for per-element
     * serializers, in addition to the plain encode and decode entry points.
     */
    object ReviewAdditionalInfoDataSerializer : GeneratedSerializer<ReviewAdditionalInfoData> {
        /**
         * The element count passed to the descriptor (2) must equal the number of `addElement`
         * calls, or indices would not line up with the decode cases.
         */
        override val descriptor: SerialDescriptor =
            object : PluginGeneratedSerialDescriptor("kr.co.quavorix.design_system.domain.seoul.model.response.ReviewAdditionalInfoData", this, 2) {
                init {
                    // The second argument is `isOptional`; `false` on both elements means a
                    // payload missing either key fails in `deserialize`, even though `meta` itself
                    // may be null.
                    addElement("data", false)
                    addElement("meta", false)
                }
            }


        /**
         * The array is indexed like the descriptor: slot 0 serves `data` and slot 1 serves `meta`,
         * wrapped with `nullable` because `meta` can be an explicit null.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(DataBean.DataBeanSerializer, ErrorDetail.ResponseMetaSerializer.nullable)

        /**
         * No type parameters, so there are no parameter serializers to report.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

        /**
         * Reads elements in whatever order the input gives them, remembers which ones appeared in
         * a bitmask, and checks at the end that both required keys were present.
         */
        override fun deserialize(decoder: Decoder): ReviewAdditionalInfoData {
            val composite = decoder.beginStructure(descriptor)
            var data: DataBean? = null
            var meta: ErrorDetail? = null
            // Bit value 1 marks `data` as seen and bit value 2 marks `meta`; for example, input
            // with only `meta` leaves `seen` at 2.
            var seen = 0

            loop@ while (true) {
                // `decodeElementIndex` yields descriptor indices in input order, so `meta` may
                // arrive before `data`; any index other than 0, 1 or `DECODE_DONE` throws.
                when (val index = composite.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        // The current value is passed as the previous value, so if a key repeats,
                        // the decoder is handed the earlier result.
                        data = composite.decodeSerializableElement(descriptor, 0, DataBean.DataBeanSerializer, data)
                        seen = seen or 1
                    }
                    1 -> {
                        // An explicit JSON null stores null here but still sets bit 2, so `"meta":
                        // null` satisfies the required check while an absent key does not.
                        meta = composite.decodeNullableSerializableElement(descriptor, 1, ErrorDetail.ResponseMetaSerializer, meta)
                        seen = seen or 2
                    }

                    else -> throw SerializationException("An unknown field for index $index")

                }
            }
            // `endStructure` closes the object in the decoder before any validation or
            // construction happens.
            composite.endStructure(descriptor)
            // both "data" and "meta" are required
            if ((seen and 3) != 3) {
                // The seen mask is checked against the goal mask 3 to name the missing fields;
                // with `seen` at 2, `2 and 3` is 2, not 3, so `data` is reported missing.
                throwMissingFieldException(seen, 3, descriptor)
            }
            // The `!!` cannot fail once the check has passed: bit 1 is set only right after a
            // non-null `DataBean` has been assigned.
            return ReviewAdditionalInfoData(data!!, meta)
        }

        /**
         * Writes both elements every time; neither has a default, so there is no
         * `shouldEncodeElementDefault` check here.
         */
        override fun serialize(encoder: Encoder, value: ReviewAdditionalInfoData) {
            val composite = encoder.beginStructure(descriptor)
            composite.encodeSerializableElement(descriptor, 0, DataBean.DataBeanSerializer, value.data)
            // A null `meta` is written as an explicit null, which keeps the output decodable by
            // the required-field check above.
            composite.encodeNullableSerializableElement(descriptor, 1, ErrorDetail.ResponseMetaSerializer, value.meta)
            composite.endStructure(descriptor)
        }

    }
    companion object {
        /**
         * Exposes the serializer through `serializer()` on the companion, so callers can use the
         * same call they would use on plugin-serialized classes.
         */
        fun serializer() = ReviewAdditionalInfoDataSerializer
    }


    /**
     * The text shows both properties and relies on each nested type's own `toString`.
     */
    override fun toString(): String {
        return "ReviewAdditionalInfoData(data=$data, meta=$meta)"
    }

    /**
     * The hash is built in the usual 31-multiplier way, with null `meta` counting as 0; for
     * example, with `meta` null the result is `31 * data.hashCode()`.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + data.hashCode()
        result = 31 * result + (meta?.hashCode() ?: 0)
        return result
    }

    /**
     * Compares by value using each property's `equals`, which matches the fields hashed in
     * `hashCode`.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReviewAdditionalInfoData) return false
        if (data != other.data) return false
        if (meta != other.meta) return false
        return true
    }

    /**
     * All eleven elements are optional on the wire. A missing key takes the same default the
     * constructor uses, so partial payloads decode.
     */
    @Serializable(with = DataBean.DataBeanSerializer::class)
    class DataBean(
        //false 이면 의류아님
        val isCloth: Boolean? = false,
        val shirtSize: List<AddBean> = ArrayList(),
        val pantsSize: List<AddBean> = ArrayList(),
        val shoesSize: List<AddBean> = ArrayList(),
        val wearingSensations: List<AddBean> = ArrayList(),
        val pointBenefits: PointBenefitsBean? = null,

        val isSizeSelected: Boolean = false,
        val selectedHeight: String? = null,
        val selectedShirtSize: String? = null,
        val selectedPantsSize: String? = null,
        val selectedShoesSize: String? = null
    ) : Parcelable {
        /**
         * The serializer for `DataBean`. Its indices 0 to 10 follow constructor order, and the
         * same order is used by the descriptor, `childSerializers`, `SERIALIZERS`, `deserialize`
         * and `serialize`.
         */
        object DataBeanSerializer : GeneratedSerializer<DataBean> {
            /**
             * The descriptor declares 11 elements, matching the eleven `addElement` calls and the
             * highest decode index, 10.
             */
            override val descriptor: SerialDescriptor =
                object : PluginGeneratedSerialDescriptor("kr.co.quavorix.design_system.domain.seoul.model.response.ReviewAdditionalInfoData.DataBean", this, 11) {
                    init {
                        // Wire names are snake_case and map to the camelCase properties only by
                        // position, so reordering these lines would mis-assign fields.
                        addElement("is_cloth", true)
                        addElement("shirt_size", true)
                        addElement("pants_size", true)
                        addElement("shoes_size", true)
                        addElement("wearing_sensations", true)
                        addElement("point_benefits", true)
                        addElement("is_size_selected", true)
                        addElement("selected_height", true)
                        addElement("selected_shirt_size", true)
                        addElement("selected_pants_size", true)
                        addElement("selected_shoes_size", true)
                    }
                }


            /**
             * Slots 1 to 4 come from the cached `SERIALIZERS` table, and their `!!` holds because
             * exactly those entries are non-null. `is_size_selected` uses the non-nullable Boolean
             * serializer, unlike `is_cloth`.
             */
            override fun childSerializers(): Array<KSerializer<*>> {
                val localSERIALIZERS = SERIALIZERS
                return arrayOf(
                    Boolean.serializer().nullable,
                    localSERIALIZERS[1]!!,
                    localSERIALIZERS[2]!!,
                    localSERIALIZERS[3]!!,
                    localSERIALIZERS[4]!!,
                    PointBenefitsBean.PointBenefitsBeanSerializer.nullable,
                    Boolean.serializer(),
                    String.serializer().nullable,
                    String.serializer().nullable,
                    String.serializer().nullable,
                    String.serializer().nullable
                )
            }

            /**
             * No type parameters, so this returns an empty array.
             */
            override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

            /**
             * Starts each field at a sentinel, overwrites it when its key appears, and substitutes
             * constructor defaults for lists that never appeared.
             */
            override fun deserialize(decoder: Decoder): DataBean {
                val composite = decoder.beginStructure(descriptor)
                val localSERIALIZERS = SERIALIZERS
                // Starting at `false` instead of null means an absent `is_cloth` yields `false`,
                // while an explicit JSON null yields null.
                var isCloth: Boolean? = false
                // The lists start as null so absence can be detected; each is replaced by a new
                // empty `ArrayList` when the object is built.
                var shirtSize: List<AddBean>? = null
                var pantsSize: List<AddBean>? = null
                var shoesSize: List<AddBean>? = null
                var wearingSensations: List<AddBean>? = null
                var pointBenefits: PointBenefitsBean? = null
                // This field is non-nullable, so it is read with `decodeBooleanElement`, and it
                // stays `false` when the key is absent.
                var isSizeSelected: Boolean = false
                var selectedHeight: String? = null
                var selectedShirtSize: String? = null
                var selectedPantsSize: String? = null
                var selectedShoesSize: String? = null
                loop@ while (true) {
                    val index = composite.decodeElementIndex(descriptor)
                    when (index) {
                        CompositeDecoder.DECODE_DONE -> break@loop
                        // The nullable decode accepts JSON null for `is_cloth`, which is the only
                        // way this field becomes null during decoding.
                        0 -> isCloth = composite.decodeNullableSerializableElement(descriptor, 0, Boolean.serializer(), isCloth)
                        1 -> shirtSize = composite.decodeSerializableElement(descriptor, 1, localSERIALIZERS[1]!!, shirtSize)
                        2 -> pantsSize = composite.decodeSerializableElement(descriptor, 2, localSERIALIZERS[2]!!, pantsSize)
                        3 -> shoesSize = composite.decodeSerializableElement(descriptor, 3, localSERIALIZERS[3]!!, shoesSize)
                        4 -> wearingSensations = composite.decodeSerializableElement(descriptor, 4, localSERIALIZERS[4]!!, wearingSensations)
                        5 -> pointBenefits = composite.decodeNullableSerializableElement(descriptor, 5, PointBenefitsBean.PointBenefitsBeanSerializer, pointBenefits)
                        // The primitive read takes no previous value; a repeated key simply
                        // overwrites the earlier result.
                        6 -> isSizeSelected = composite.decodeBooleanElement(descriptor, 6)
                        7 -> selectedHeight = composite.decodeNullableSerializableElement(descriptor, 7, String.serializer(), selectedHeight)
                        8 -> selectedShirtSize = composite.decodeNullableSerializableElement(descriptor, 8, String.serializer(), selectedShirtSize)
                        9 -> selectedPantsSize = composite.decodeNullableSerializableElement(descriptor, 9, String.serializer(), selectedPantsSize)
                        10 -> selectedShoesSize = composite.decodeNullableSerializableElement(descriptor, 10, String.serializer(), selectedShoesSize)
                        else -> throw SerializationException("An unknown field for index $index")
                    }
                }
                composite.endStructure(descriptor)
                // The `?: ArrayList()` fallbacks restore the constructor defaults, so every list
                // property is non-null even when the payload omitted it.
                return DataBean(
                    isCloth,
                    shirtSize ?: ArrayList(),
                    pantsSize ?: ArrayList(),
                    shoesSize ?: ArrayList(),
                    wearingSensations ?: ArrayList(),
                    pointBenefits,
                    isSizeSelected,
                    selectedHeight,
                    selectedShirtSize,
                    selectedPantsSize,
                    selectedShoesSize
                )
            }

            /**
             * Each element is written only when the encoder asks for defaults or when the value
             * differs from the constructor default; otherwise the key is left out of the output.
             */
            override fun serialize(encoder: Encoder, value: DataBean) {
                val composite = encoder.beginStructure(descriptor)
                // A null `isCloth` differs from the `false` default, so null is written
                // explicitly, while `false` is omitted unless defaults are requested.
                if (composite.shouldEncodeElementDefault(descriptor, 0) || value.isCloth != false) {
                    composite.encodeNullableSerializableElement(descriptor, 0, Boolean.serializer(), value.isCloth)
                }
                // List equality compares contents, so any empty list equals the new empty
                // `ArrayList` and is omitted; a list with one item is written.
                if (composite.shouldEncodeElementDefault(descriptor, 1) || value.shirtSize != ArrayList<AddBean>()) {
                    composite.encodeSerializableElement(descriptor, 1, SERIALIZERS[1]!!, value.shirtSize)
                }
                if (composite.shouldEncodeElementDefault(descriptor, 2) || value.pantsSize != ArrayList<AddBean>()) {
                    composite.encodeSerializableElement(descriptor, 2, SERIALIZERS[2]!!, value.pantsSize)
                }
                if (composite.shouldEncodeElementDefault(descriptor, 3) || value.shoesSize != ArrayList<AddBean>()) {
                    composite.encodeSerializableElement(descriptor, 3, SERIALIZERS[3]!!, value.shoesSize)
                }
                if (composite.shouldEncodeElementDefault(descriptor, 4) || value.wearingSensations != ArrayList<AddBean>()) {
                    composite.encodeSerializableElement(descriptor, 4, SERIALIZERS[4]!!, value.wearingSensations)
                }
                // `pointBenefits` is written only when it is present, or when defaults are
                // requested.
                if (composite.shouldEncodeElementDefault(descriptor, 5) || value.pointBenefits != null) {
                    composite.encodeNullableSerializableElement(descriptor, 5, PointBenefitsBean.PointBenefitsBeanSerializer, value.pointBenefits)
                }
                // Only `true` differs from the default, so `false` is written only when the
                // encoder asks for defaults.
                if (composite.shouldEncodeElementDefault(descriptor, 6) || value.isSizeSelected) {
                    composite.encodeBooleanElement(descriptor, 6, value.isSizeSelected)
                }
                // The four selection strings follow the same rule: they are written when non-null
                // or when defaults are requested.
                if (composite.shouldEncodeElementDefault(descriptor, 7) || value.selectedHeight != null) {
                    composite.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.selectedHeight)
                }
                if (composite.shouldEncodeElementDefault(descriptor, 8) || value.selectedShirtSize != null) {
                    composite.encodeNullableSerializableElement(descriptor, 8, String.serializer(), value.selectedShirtSize)
                }
                if (composite.shouldEncodeElementDefault(descriptor, 9) || value.selectedPantsSize != null) {
                    composite.encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.selectedPantsSize)
                }
                if (composite.shouldEncodeElementDefault(descriptor, 10) || value.selectedShoesSize != null) {
                    composite.encodeNullableSerializableElement(descriptor, 10, String.serializer(), value.selectedShoesSize)
                }
                // Closes the object after all optional elements have been considered, so omitted
                // keys leave no trace in the output.
                composite.endStructure(descriptor)
            }

        }

        /**
         * `SERIALIZERS` must keep one slot per descriptor element (11), so the direct indexing by
         * element index stays valid. Its list serializers are built once and shared by every
         * encode and decode.
         */
        companion object {
            // list serializers by element index; null where the element has no cached serializer
            private val SERIALIZERS: Array<KSerializer<List<AddBean>>?> = arrayOf(
                null,
                ListSerializer(AddBean.AddBeanSerializer),
                ListSerializer(AddBean.AddBeanSerializer),
                ListSerializer(AddBean.AddBeanSerializer),
                ListSerializer(AddBean.AddBeanSerializer),
                null, null, null, null, null, null
            )

            @JvmField val CREATOR: Parcelable.Creator<DataBean> = DataBeanCreator()

            /**
             * Returns `DataBeanSerializer`, the same object the class annotation names.
             */
            fun serializer() = DataBeanSerializer
        }

        /**
         * The labels mix wire names for the first six fields with property names for the rest; the
         * text is for display only.
         */
        override fun toString(): String {
            return "DataBean(is_cloth=${isCloth}, shirt_size=${shirtSize}, pants_size=${pantsSize}, " +
                    "shoes_size=${shoesSize}, wearing_sensations=${wearingSensations}, " +
                    "point_benefits=${pointBenefits}, isSizeSelected=${isSizeSelected}, " +
                    "selectedHeight=${selectedHeight}, selectedShirtSize=${selectedShirtSize}, " +
                    "selectedPantsSize=${selectedPantsSize}, selectedShoesSize=${selectedShoesSize})"
        }

        /**
         * Lists hash by content and null nullable fields count as 0. `isSizeSelected` adds 1 or 0
         * directly, while `isCloth` uses `Boolean.hashCode`.
         */
        override fun hashCode(): Int {
            var result = 0
            result = 31 * result + (isCloth?.hashCode() ?: 0)
            result = 31 * result + shirtSize.hashCode()
            result = 31 * result + pantsSize.hashCode()
            result = 31 * result + shoesSize.hashCode()
            result = 31 * result + wearingSensations.hashCode()
            result = 31 * result + (pointBenefits?.hashCode() ?: 0)
            result = 31 * result + (if (isSizeSelected) 1 else 0)
            result = 31 * result + (selectedHeight?.hashCode() ?: 0)
            result = 31 * result + (selectedShirtSize?.hashCode() ?: 0)
            result = 31 * result + (selectedPantsSize?.hashCode() ?: 0)
            result = 31 * result + (selectedShoesSize?.hashCode() ?: 0)
            return result
        }

        /**
         * Compares every field in the same order `hashCode` combines them, so equal objects always
         * hash equally.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DataBean) return false
            if (isCloth != other.isCloth) return false
            if (shirtSize != other.shirtSize) return false
            if (pantsSize != other.pantsSize) return false
            if (shoesSize != other.shoesSize) return false
            if (wearingSensations != other.wearingSensations) return false
            if (pointBenefits != other.pointBenefits) return false
            if (isSizeSelected != other.isSizeSelected) return false
            if (selectedHeight != other.selectedHeight) return false
            if (selectedShirtSize != other.selectedShirtSize) return false
            if (selectedPantsSize != other.selectedPantsSize) return false
            if (selectedShoesSize != other.selectedShoesSize) return false
            return true
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        override fun describeContents(): Int = 0

        /**
         * Writes fields in constructor order. `DataBeanCreator.createFromParcel` reads the same
         * sequence, so adding or moving a field requires editing both in step.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            val isCloth = this.isCloth
            // A nullable Boolean takes two ints: a presence flag, then the value. `true` writes
            // 1,1, `false` writes 1,0, and null writes a single 0.
            if (isCloth == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (isCloth) 1 else 0)
            }
            // Each list is written as its size followed by that many items, so the reader knows
            // how many `AddBean` records to consume.
            out.writeInt(this.shirtSize.size)
            for (item in this.shirtSize) {
                // Items are written inline with `writeToParcel`, not `writeParcelable`, so no
                // class name is recorded and the reader must call `AddBean.CREATOR` directly.
                item.writeToParcel(out, flags)
            }
            out.writeInt(this.pantsSize.size)
            for (item in this.pantsSize) {
                item.writeToParcel(out, flags)
            }
            out.writeInt(this.shoesSize.size)
            for (item in this.shoesSize) {
                item.writeToParcel(out, flags)
            }
            out.writeInt(this.wearingSensations.size)
            for (item in this.wearingSensations) {
                item.writeToParcel(out, flags)
            }
            // Uses a presence flag and then the body, in the same way as `isCloth`.
            val pointBenefits = this.pointBenefits
            if (pointBenefits == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                pointBenefits.writeToParcel(out, flags)
            }
            out.writeInt(if (this.isSizeSelected) 1 else 0)
            // `writeString` accepts null, and `readString` returns it as null, so the four
            // optional strings need no flag.
            out.writeString(this.selectedHeight)
            out.writeString(this.selectedShirtSize)
            out.writeString(this.selectedPantsSize)
            out.writeString(this.selectedShoesSize)
        }

        /**
         * Rebuilds a `DataBean` by reading the parcel in exactly the order `writeToParcel` wrote
         * it.
         */
        class DataBeanCreator : Parcelable.Creator<DataBean> {
            override fun createFromParcel(parcel: Parcel): DataBean {
                // The flag is read first and the value read only when the flag is non-zero,
                // mirroring the one-int or two-int encoding of `isCloth`.
                val isCloth = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val shirtSizeCount = parcel.readInt()
                // The count sizes the list before reading; a negative count would make the
                // `ArrayList` constructor throw `IllegalArgumentException`.
                val shirtSize = ArrayList<AddBean>(shirtSizeCount)
                repeat(shirtSizeCount) { shirtSize.add(AddBean.CREATOR.createFromParcel(parcel)) }
                val pantsSizeCount = parcel.readInt()
                val pantsSize = ArrayList<AddBean>(pantsSizeCount)
                repeat(pantsSizeCount) { pantsSize.add(AddBean.CREATOR.createFromParcel(parcel)) }
                val shoesSizeCount = parcel.readInt()
                val shoesSize = ArrayList<AddBean>(shoesSizeCount)
                repeat(shoesSizeCount) { shoesSize.add(AddBean.CREATOR.createFromParcel(parcel)) }
                val wearingSensationsCount = parcel.readInt()
                val wearingSensations = ArrayList<AddBean>(wearingSensationsCount)
                repeat(wearingSensationsCount) { wearingSensations.add(AddBean.CREATOR.createFromParcel(parcel)) }
                // Reads the body through `PointBenefitsBean.CREATOR` only after a non-zero flag,
                // matching the writer's flag-then-body layout.
                val pointBenefits = if (parcel.readInt() != 0) PointBenefitsBean.CREATOR.createFromParcel(parcel) else null
                val isSizeSelected = parcel.readInt() != 0
                // The four strings are read in the same order they were written: height, then
                // shirt, pants and shoes sizes.
                val selectedHeight = parcel.readString()
                val selectedShirtSize = parcel.readString()
                val selectedPantsSize = parcel.readString()
                val selectedShoesSize = parcel.readString()
                return DataBean(
                    isCloth, shirtSize, pantsSize, shoesSize, wearingSensations, pointBenefits,
                    isSizeSelected, selectedHeight, selectedShirtSize, selectedPantsSize, selectedShoesSize
                )
            }

            /**
             * Returns an array of the requested size filled with nulls, as `Parcelable.Creator`
             * requires.
             */
            override fun newArray(size: Int): Array<DataBean?> = arrayOfNulls(size)
        }


        /**
         * One selectable option inside the size and wearing-sensation lists. All four elements are
         * optional, and `isSelected` is the only mutable property.
         */
        @Serializable(with = AddBean.AddBeanSerializer::class)
        class AddBean(
            val code: String? = null,
            val name: String? = null,
            val description: String? = null,
            var isSelected: Boolean? = false
        ) : Parcelable {
            /**
             * The serializer for `AddBean`; indices 0 to 3 follow constructor order.
             */
            object AddBeanSerializer : GeneratedSerializer<AddBean> {
                /**
                 * The descriptor declares four elements, matching its `addElement` calls; every
                 * element is optional.
                 */
                override val descriptor: SerialDescriptor =
                    object : PluginGeneratedSerialDescriptor("kr.co.quavorix.design_system.domain.seoul.model.response.ReviewAdditionalInfoData.DataBean.AddBean", this, 4) {
                        init {
                            addElement("code", true)
                            addElement("name", true)
                            addElement("description", true)
                            addElement("is_selected", true)
                        }
                    }


                /**
                 * All four elements are nullable, so a JSON null is accepted for any of them.
                 */
                override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, Boolean.serializer().nullable)

                /**
                 * No type parameters, so this returns an empty array.
                 */
                override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

                /**
                 * Absent keys keep their starting values: null for the strings and `false` for
                 * `isSelected`.
                 */
                override fun deserialize(decoder: Decoder): AddBean {
                    val composite = decoder.beginStructure(descriptor)
                    var code: String? = null
                    var name: String? = null
                    var description: String? = null
                    // As with `isCloth`, an absent `is_selected` gives `false`, while an explicit
                    // null gives null.
                    var isSelected: Boolean? = false

                    loop@ while (true) {
                        when (val index = composite.decodeElementIndex(descriptor)) {
                            CompositeDecoder.DECODE_DONE -> break@loop
                            0 -> code = composite.decodeNullableSerializableElement(descriptor, 0, String.serializer(), code)
                            1 -> name = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), name)
                            2 -> description = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), description)
                            3 -> isSelected = composite.decodeNullableSerializableElement(descriptor, 3, Boolean.serializer(), isSelected)

                            else -> throw SerializationException("An unknown field for index $index")

                        }
                    }
                    composite.endStructure(descriptor)
                    // Passes the four values positionally in constructor order.
                    return AddBean(code, name, description, isSelected)
                }

                /**
                 * Omits each element that equals its default unless the encoder asks for defaults.
                 */
                override fun serialize(encoder: Encoder, value: AddBean) {
                    val composite = encoder.beginStructure(descriptor)
                    if (composite.shouldEncodeElementDefault(descriptor, 0) || value.code != null) {
                        composite.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.code)
                    }
                    if (composite.shouldEncodeElementDefault(descriptor, 1) || value.name != null) {
                        composite.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.name)
                    }
                    if (composite.shouldEncodeElementDefault(descriptor, 2) || value.description != null) {
                        composite.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.description)
                    }
                    // A null `isSelected` differs from the `false` default, so it is written as an
                    // explicit null.
                    if (composite.shouldEncodeElementDefault(descriptor, 3) || value.isSelected != false) {
                        composite.encodeNullableSerializableElement(descriptor, 3, Boolean.serializer(), value.isSelected)
                    }
                    composite.endStructure(descriptor)
                }

            }

            companion object {


                /**
                 * The static `CREATOR` field is what `DataBeanCreator` calls to read each list
                 * item.
                 */
                @JvmField val CREATOR: Parcelable.Creator<AddBean> = AddBeanCreator()

                /**
                 * Returns `AddBeanSerializer`, the same object used by the `SERIALIZERS` list
                 * entries.
                 */
                fun serializer() = AddBeanSerializer
            }

            /**
             * The last label uses the wire name `is_selected`; the text is for display only.
             */
            override fun toString(): String {
                return "AddBean(code=$code, name=$name, description=$description, is_selected=$isSelected)"
            }

            /**
             * Because `isSelected` is a `var`, changing it changes this hash, so an `AddBean` held
             * in a hash-based collection would no longer be found under its old hash.
             */
            override fun hashCode(): Int {
                var result = 0
                result = 31 * result + (code?.hashCode() ?: 0)
                result = 31 * result + (name?.hashCode() ?: 0)
                result = 31 * result + (description?.hashCode() ?: 0)
                result = 31 * result + (isSelected?.hashCode() ?: 0)
                return result
            }

            /**
             * Compares all four properties, including the mutable `isSelected`, which matches the
             * fields used by `hashCode`.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is AddBean) return false
                if (code != other.code) return false
                if (name != other.name) return false
                if (description != other.description) return false
                if (isSelected != other.isSelected) return false
                return true
            }

            /**
             * Returns 0 because no field holds a file descriptor.
             */
            override fun describeContents(): Int = 0

            /**
             * Writes three strings, then `isSelected` as a flag plus a value, or as a single 0
             * when it is null.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(this.code)
                dest.writeString(this.name)
                dest.writeString(this.description)
                // The argument is evaluated before the outer `writeInt` runs, so when `isSelected`
                // is non-null the inner `writeInt(1)` lands first. For example, `false` produces 1
                // then 0, and null produces only 0.
                dest.writeInt(
                    this.isSelected?.run {  // this-Boolean?
                        // This presence flag must come before the value, because the reader checks
                        // the flag to decide whether a second int follows.
                        dest.writeInt(1)
                        this  // Boolean
                    }?.run {  // this-Boolean
                        // Maps the Boolean to 1 or 0 for the outer `writeInt`; the `?: 0` covers
                        // the null case, where no flag was written.
                        if (this) 1 else 0  // Int
                    } ?: 0 // Int?
                )

            }

            /**
             * Reads an `AddBean` in the same order `writeToParcel` wrote it.
             */
            class AddBeanCreator : Parcelable.Creator<AddBean> {
                /**
                 * Constructor arguments are evaluated left to right, so the three `readString`
                 * calls and the flag-then-value read follow the write order exactly.
                 */
                override fun createFromParcel(parcel: Parcel): AddBean {
                    return AddBean(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0
                    )
                }

                /**
                 * Returns an array of the requested size filled with nulls.
                 */
                override fun newArray(size: Int): Array<AddBean?> = arrayOfNulls(size)
            }


        }

        /**
         * Holds three optional point values as strings; every element is optional and defaults to
         * null.
         */
        @Serializable(with = PointBenefitsBean.PointBenefitsBeanSerializer::class)
        class PointBenefitsBean(
            val textReviewPoint: String? = null,
            val photoReviewPoint: String? = null,
            val firstPhotoReviewPoint: String? = null
        ) : Parcelable {
            /**
             * The serializer for `PointBenefitsBean`; indices 0 to 2 follow constructor order.
             */
            object PointBenefitsBeanSerializer : GeneratedSerializer<PointBenefitsBean> {
                /**
                 * The descriptor declares three optional elements, matching its `addElement`
                 * calls.
                 */
                override val descriptor: SerialDescriptor =
                    object : PluginGeneratedSerialDescriptor("kr.co.quavorix.design_system.domain.seoul.model.response.ReviewAdditionalInfoData.DataBean.PointBenefitsBean", this, 3) {
                        init {
                            addElement("text_review_point", true)
                            addElement("photo_review_point", true)
                            addElement("first_photo_review_point", true)
                        }
                    }


                /**
                 * Each slot is a nullable String serializer, in index order.
                 */
                override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer().nullable, String.serializer().nullable, String.serializer().nullable)

                override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

                /**
                 * Fields start at null, so any key missing from the input stays null.
                 */
                override fun deserialize(decoder: Decoder): PointBenefitsBean {
                    val composite = decoder.beginStructure(descriptor)
                    var textReviewPoint: String? = null
                    var photoReviewPoint: String? = null
                    var firstPhotoReviewPoint: String? = null

                    loop@ while (true) {
                        when (val index = composite.decodeElementIndex(descriptor)) {
                            CompositeDecoder.DECODE_DONE -> break@loop
                            0 -> textReviewPoint = composite.decodeNullableSerializableElement(descriptor, 0, String.serializer(), textReviewPoint)
                            1 -> photoReviewPoint = composite.decodeNullableSerializableElement(descriptor, 1, String.serializer(), photoReviewPoint)
                            2 -> firstPhotoReviewPoint = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), firstPhotoReviewPoint)

                            else -> throw SerializationException("An unknown field for index $index")

                        }
                    }
                    composite.endStructure(descriptor)
                    // Builds the object positionally from the three decoded values.
                    return PointBenefitsBean(textReviewPoint, photoReviewPoint, firstPhotoReviewPoint)
                }

                /**
                 * Each point string is written only when it is non-null or when the encoder asks
                 * for defaults.
                 */
                override fun serialize(encoder: Encoder, value: PointBenefitsBean) {
                    val composite = encoder.beginStructure(descriptor)
                    if (composite.shouldEncodeElementDefault(descriptor, 0) || value.textReviewPoint != null) {
                        composite.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.textReviewPoint)
                    }
                    if (composite.shouldEncodeElementDefault(descriptor, 1) || value.photoReviewPoint != null) {
                        composite.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.photoReviewPoint)
                    }
                    if (composite.shouldEncodeElementDefault(descriptor, 2) || value.firstPhotoReviewPoint != null) {
                        composite.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.firstPhotoReviewPoint)
                    }
                    // Closes the object; with all three values null and defaults off, the result
                    // is an empty object.
                    composite.endStructure(descriptor)
                }

            }

            companion object {


                /**
                 * The static `CREATOR` that `DataBeanCreator` uses after reading a non-zero
                 * presence flag.
                 */
                @JvmField val CREATOR: Parcelable.Creator<PointBenefitsBean> = PointBenefitsBeanCreator()

                /**
                 * Returns `PointBenefitsBeanSerializer`, the same object the class annotation
                 * names.
                 */
                fun serializer() = PointBenefitsBeanSerializer
            }

            /**
             * The labels use the wire names; the text is for display only.
             */
            override fun toString(): String {
                return "PointBenefitsBean(text_review_point=$textReviewPoint, photo_review_point=$photoReviewPoint, first_photo_review_point=$firstPhotoReviewPoint)"
            }

            /**
             * Null values count as 0, so an instance with all three null hashes to 0.
             */
            override fun hashCode(): Int {
                var result = 0
                result = 31 * result + (textReviewPoint?.hashCode() ?: 0)
                result = 31 * result + (photoReviewPoint?.hashCode() ?: 0)
                result = 31 * result + (firstPhotoReviewPoint?.hashCode() ?: 0)
                return result
            }

            /**
             * Compares the same three fields that `hashCode` combines.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is PointBenefitsBean) return false
                if (textReviewPoint != other.textReviewPoint) return false
                if (photoReviewPoint != other.photoReviewPoint) return false
                if (firstPhotoReviewPoint != other.firstPhotoReviewPoint) return false
                return true
            }

            /**
             * Returns 0 because no field holds a file descriptor.
             */
            override fun describeContents(): Int = 0

            /**
             * Three nullable strings in constructor order, with no flags; null passes through
             * `writeString` and `readString` unchanged.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(textReviewPoint)
                out.writeString(photoReviewPoint)
                out.writeString(firstPhotoReviewPoint)
            }

            class PointBenefitsBeanCreator : Parcelable.Creator<PointBenefitsBean> {
                override fun createFromParcel(parcel: Parcel): PointBenefitsBean {
                    // Reads the three strings in the order they were written, relying on
                    // left-to-right argument evaluation.
                    return PointBenefitsBean(parcel.readString(), parcel.readString(), parcel.readString())
                }

                /**
                 * Returns an array of the requested size filled with nulls.
                 */
                override fun newArray(size: Int): Array<PointBenefitsBean?> = arrayOfNulls(size)
            }
        }
    }

}
