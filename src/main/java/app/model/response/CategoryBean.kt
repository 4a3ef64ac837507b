/*
 * Models one category entry, holding its display strings, filter and default-view flags, a nested
 * list of CategoryData and a product count, and converts it to and from two formats.
 * CategoryBeanSerializer writes and reads it through kotlinx.serialization using the snake_case
 * keys, mapping each of the 20 constructor parameters to an element index from 0 to 19. Parcelable
 * support lets instances travel in a Parcel: writeToParcel writes every field in declaration
 * order, and CategoryBeanCreator reads them back in that same order. Both paths rely on the
 * constructor's positional parameter order, so adding, removing or reordering a property means
 * updating the descriptor, childSerializers, deserialize, serialize, writeToParcel and
 * createFromParcel together.
 */
package app.model.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * 대/중 분류 구성
 */
@Serializable(with = CategoryBean.CategoryBeanSerializer::class)
data class CategoryBean (
    @SerialName("id")
    val id: Int = 0,

    @SerialName("name")
    val name: String? = null,

    @SerialName("color_code")
    val colorCode: String? = null,

    @SerialName("icon_off_image_url")
    val iconOffImageUrl: String? = null,

    @SerialName("icon_on_image_url")
    val iconOnImageUrl: String? = null,

    @SerialName("image_url")
    val imageUrl: String? = null,

    @SerialName("is_color_filter")
    val isColorFilter: Boolean = false,

    @SerialName("is_age_filter")
    val isAgeFilter: Boolean = false,

    @SerialName("is_style_filter")
    val isStyleFilter: Boolean = false,

    @SerialName("is_price_range_filter")
    val isPriceRangeFilter: Boolean =  false,

    @SerialName("is_discount_rate_filter")
    val isDiscountRateFilter: Boolean = false,

    @SerialName("store_type_parameter")
    val storeTypeParameter: String? = null,

    @SerialName("app_link_name")
    val appLinkName: String? = null,

    @SerialName("is_main_default_view")
    val isMainDefaultView: Boolean = false,

    @SerialName("is_category_page_default_view")
    val isCategoryPageDefaultView: Boolean = false,

    @SerialName("is_new_page_default_view")
    val isNewPageDefaultView:Boolean = false,

    @SerialName("categories")
    val categories: List<CategoryData> = emptyList(),

    @SerialName("is_style_categories")
    val isStyleCategories: Boolean = false,

    @SerialName("style_code")
    val  styleCode: String? = null,

    @SerialName("product_count")
    val productCount: Int = 0,

    ):Parcelable {
    // Android finds a Parcelable's creator through a static field named CREATOR. @JvmField exposes
    // this property as that static field rather than hiding it behind a getter on the companion.
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CategoryBean> = CategoryBeanCreator()
    }

    // Serializer written by hand for CategoryBean. The descriptor, childSerializers and the index
    // cases in deserialize and serialize must all use the same numbering, from id at 0 to
    // product_count at 19.
    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    object CategoryBeanSerializer : GeneratedSerializer<CategoryBean> {
        /**
         * Every element is marked optional, so a missing key is never an error. deserialize then
         * falls back to the same default that the constructor declares for that field.
         */
        override val descriptor: SerialDescriptor =
            buildClassSerialDescriptor("kr.co.quavorix.design_system.domain.seoul.model.response.CategoryBean") {
                // Element names are the wire keys and must match the @SerialName values on the
                // properties. An element's position in this block is its index in deserialize and
                // serialize.
                element("id", Int.serializer().descriptor, isOptional = true)
                element("name", String.serializer().nullable.descriptor, isOptional = true)
                element("color_code", String.serializer().nullable.descriptor, isOptional = true)
                element("icon_off_image_url", String.serializer().nullable.descriptor, isOptional = true)
                element("icon_on_image_url", String.serializer().nullable.descriptor, isOptional = true)
                element("image_url", String.serializer().nullable.descriptor, isOptional = true)
                element("is_color_filter", Boolean.serializer().descriptor, isOptional = true)
                element("is_age_filter", Boolean.serializer().descriptor, isOptional = true)
                element("is_style_filter", Boolean.serializer().descriptor, isOptional = true)
                element("is_price_range_filter", Boolean.serializer().descriptor, isOptional = true)
                element("is_discount_rate_filter", Boolean.serializer().descriptor, isOptional = true)
                element("store_type_parameter", String.serializer().nullable.descriptor, isOptional = true)
                element("app_link_name", String.serializer().nullable.descriptor, isOptional = true)
                element("is_main_default_view", Boolean.serializer().descriptor, isOptional = true)
                element("is_category_page_default_view", Boolean.serializer().descriptor, isOptional = true)
                element("is_new_page_default_view", Boolean.serializer().descriptor, isOptional = true)
                // The nested list uses CategoryData's own serializer. Its descriptor has to match
                // the serializer at childSerializers()[16], which deserialize and serialize both
                // use for index 16.
                element("categories", ListSerializer(CategoryData.CategorySerializer).descriptor, isOptional = true)
                element("is_style_categories", Boolean.serializer().descriptor, isOptional = true)
                element("style_code", String.serializer().nullable.descriptor, isOptional = true)
                element("product_count", Int.serializer().descriptor, isOptional = true)
            }

        /**
         * One serializer per element, in descriptor order. Slot 16 is read by index in deserialize
         * and serialize, so inserting an entry before it would shift that lookup onto the wrong
         * element.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                Int.serializer(),
                String.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable,
                Boolean.serializer(),
                Boolean.serializer(),
                Boolean.serializer(),
                Boolean.serializer(),
                Boolean.serializer(),
                String.serializer().nullable,
                String.serializer().nullable,
                Boolean.serializer(),
                Boolean.serializer(),
                Boolean.serializer(),
                ListSerializer(CategoryData.CategorySerializer),
                Boolean.serializer(),
                String.serializer().nullable,
                Int.serializer())
        }


        /**
         * CategoryBean has no type parameters, so no serializers are needed here.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

        /**
         * Reads elements in whatever order the decoder reports them, storing each in a nullable
         * local and recording its arrival in a bit mask. The object is then built from the decoded
         * values, with the declared defaults filling every element that never arrived.
         */
        override fun deserialize(decoder: Decoder): CategoryBean {
            val descriptor = descriptor
            // beginStructure and the endStructure call after the loop must be paired. The returned
            // composite decoder supplies element indexes and the typed element reads.
            val output = decoder.beginStructure(descriptor)
            output.decodeSequentially()
            // Bit n of bitMask0 is set when element n (0 to 15) has been decoded. For example,
            // input holding only id and name gives 1 or 2 = 3.
            var bitMask0 = 0
            var local1: Int?=null
            var local2: String?=null
            var local3: String?=null
            var local4: String?=null
            var local5: String?=null
            var local6: String?=null
            var local7: Boolean?=null
            var local8: Boolean?=null
            var local9: Boolean?=null
            var local10: Boolean?=null
            var local11: Boolean?=null
            var local13: String?=null
            var local14: String?=null
            var local15:Boolean?=null
            var local16: Boolean?=null
            var local17: Boolean?=null
            var local18: List<CategoryData>?=null
            var local19: Boolean?=null
            var local20: String?=null
            var local21: Int?=null
            // bitMask1 covers elements 16 to 19, with element 16 at bit 0. For example,
            // product_count alone sets bit 3, giving 8.
            var bitMask1 = 0
            var loop_local: Boolean = true


            // Keeps asking for the next element until the decoder signals that the structure is
            // finished.
            while (loop_local){
                // The index is the element's position in the descriptor. A value of -1 means no
                // elements remain, and anything outside 0 to 19 or -1 is rejected with a
                // SerializationException.
                when (val iter_local: Int = output.decodeElementIndex(descriptor)) {
                    0 -> {
                        // A repeated key simply overwrites the local. Its bit is already set, so
                        // the last value read wins.
                        local1 = output.decodeIntElement(descriptor, 0)
                        bitMask0 = bitMask0 or 1
                    }
                    1 -> {
                        // The previous local value is passed as the old value, and a JSON null
                        // decodes to null here. The bit is still set, so an explicit null and a
                        // missing key both produce null for these String? fields.
                        local2 = output.decodeNullableSerializableElement(descriptor, 1, String.serializer(), local2) as String?
                        bitMask0 = bitMask0 or 2
                    }
                    2 -> {

                        local3 = output.decodeNullableSerializableElement(descriptor, 2, String.serializer(), local3) as String?
                        bitMask0 = bitMask0 or 4
                    }
                    3 -> {

                        local4 = output.decodeNullableSerializableElement(descriptor, 3, String.serializer(), local4) as String?
                        bitMask0 = bitMask0 or 8
                    }
                    4 -> {

                        local5 = output.decodeNullableSerializableElement(descriptor, 4, String.serializer(), local5) as String?
                        bitMask0 = bitMask0 or 16
                    }
                    5 -> {

                        local6 = output.decodeNullableSerializableElement(descriptor, 5, String.serializer(), local6) as String?
                        bitMask0 = bitMask0 or 32
                    }
                    6 -> {

                        // Boolean elements are read as primitives. A present key therefore always
                        // yields a non-null local, which is what makes the !! in the constructor
                        // call hold.
                        local7 = output.decodeBooleanElement(descriptor, 6)
                        bitMask0 = bitMask0 or 64
                    }
                    7 -> {

                        local8 = output.decodeBooleanElement(descriptor, 7)
                        bitMask0 = bitMask0 or 128
                    }
                    8 -> {

                        local9 = output.decodeBooleanElement(descriptor, 8)
                        bitMask0 = bitMask0 or 256
                    }
                    9 -> {
                        local10 = output.decodeBooleanElement(descriptor, 9)
                        bitMask0 = bitMask0 or 512
                    }
                    10 -> {
                        local11 = output.decodeBooleanElement(descriptor, 10)
                        bitMask0 = bitMask0 or 1024
                    }
                    11 -> {
                        local13 = output.decodeNullableSerializableElement(descriptor, 11, String.serializer(), local13) as String?
                        bitMask0 = bitMask0 or 2048
                    }
                    12 -> {
                        local14 = output.decodeNullableSerializableElement(descriptor, 12, String.serializer(), local14) as String?
                        bitMask0 = bitMask0 or 4096
                    }
                    13 -> {
                        local15 = output.decodeBooleanElement(descriptor, 13)
                        bitMask0 = bitMask0 or 8192
                    }
                    14 -> {
                        local16 = output.decodeBooleanElement(descriptor, 14)
                        bitMask0 = bitMask0 or 16384
                    }
                    15 -> {
                        local17 = output.decodeBooleanElement(descriptor, 15)
                        // Short.MIN_VALUE as an Int is -32768. It sets bit 15, which the 0x8000
                        // test below reads, and it also sets bits 16 to 31, which no test on
                        // bitMask0 reads.
                        bitMask0 = bitMask0 or Short.MIN_VALUE.toInt()
                    }
                    16 -> {
                        // The list is decoded through the serializer at childSerializers()[16]. A
                        // repeated categories key replaces the earlier list.
                        local18 = output.decodeSerializableElement(descriptor, 16, childSerializers()[16], local18) as    List<CategoryData>?
                        bitMask1 = bitMask1 or 1
                    }
                    17 -> {
                        local19 = output.decodeBooleanElement(descriptor, 17)
                        bitMask1 = bitMask1 or 2
                    }
                    18 -> {
                        local20 = output.decodeNullableSerializableElement(descriptor, 18, String.serializer(), local20) as String?
                        bitMask1 = bitMask1 or 4
                    }
                    19 -> {
                        local21 = output.decodeIntElement(descriptor, 19)
                        bitMask1 = bitMask1 or 8
                    }
                    -1 -> {
                        // Ends the loop. The index -1 comes from the decoder once the structure
                        // has no more elements.
                        loop_local = false
                    }
                    else -> throw SerializationException("An unknown field for index $iter_local")
                }
            }
            // Must come after the loop and before building the object, so that the decoder
            // consumes the closing of the structure.
            output.endStructure(descriptor)

            // Arguments are positional and must follow the constructor's parameter order. Each one
            // tests its element's bit and otherwise uses the constructor default, for example 0
            // for id when the key is absent.
            return CategoryBean(
                if (bitMask0 and 1 != 0) {
                    // A set bit guarantees that local1 was assigned a non-null Int, so !! cannot
                    // fail on this branch.
                    local1!!.toInt()
                } else {
                    0
                },
                if (bitMask0 and 2 != 0) {
                    local2 as String?
                } else {
                    null
                },
                if (bitMask0 and 4 != 0) {
                    local3 as String?
                } else {
                    null
                },
                if (bitMask0 and 8 != 0) {
                    local4 as String?
                } else {
                    null
                },
                if (bitMask0 and 16 != 0) {
                    local5 as String?
                } else {
                    null
                },
                if (bitMask0 and 32 != 0) {
                    local6 as String?
                } else {
                    null
                },
                if (bitMask0 and 0x40 != 0) {
                    // Reached only when bit 6 is set, that is, after decodeBooleanElement has
                    // stored a value.
                    local7!!
                } else {
                    false
                },
                if (bitMask0 and 0x80 != 0) {
                    local8!!
                } else {
                    false
                },
                if (bitMask0 and 256 != 0) {
                    local9!!
                } else {
                    false
                },
                if (bitMask0 and 512 != 0) {
                    local10!!
                } else {
                    false
                },
                if (bitMask0 and 1024 != 0) {
                    local11!!
                } else {
                    false
                },
                if (bitMask0 and 2048 != 0) {
                    local13 as String?
                } else {
                    null
                },
                if (bitMask0 and 4096 != 0) {
                    local14 as String?
                } else {
                    null
                },
                if (bitMask0 and 0x2000 != 0) {
                    local15!!
                } else {
                    false
                },
                if (bitMask0 and 0x4000 != 0) {
                    local16!!
                } else {
                    false
                },
                if (bitMask0 and 0x8000 != 0) {
                    local17!!
                } else {
                    false
                },
                if (bitMask1 and 1 != 0) {
                    // With no categories key the result is an empty list, never null. The
                    // serialize method relies on that same empty-list default.
                    local18!!
                } else {
                    emptyList()
                },
                if (bitMask1 and 2 != 0) {
                    local19!!
                } else {
                    false
                },
                if (bitMask1 and 4 != 0) {
                    local20 as String?
                } else {
                    null
                },
                if (bitMask1 and 8 != 0) {
                    // The product_count bit is bit 3 of bitMask1, set only after decodeIntElement
                    // has stored a value in local21.
                    local21!!.toInt()
                } else {
                    0
                },
            )
        }

        /**
         * Writes the elements in index order, skipping any element whose value equals its default
         * unless the encoder asks for defaults. With default settings, a bean with only id = 5
         * encodes as just the id key.
         */
        override fun serialize(
            encoder: Encoder,
            value: CategoryBean
        ) {
            val descriptor1 = descriptor
            val output = encoder.beginStructure(descriptor)
            // shouldEncodeElementDefault is the encoder's decision on writing default values, for
            // example Json's encodeDefaults setting. The value check matches the constructor
            // default of 0 for id.
            if (output.shouldEncodeElementDefault(descriptor1, 0) || value.id != 0) {
                output.encodeIntElement(descriptor1, 0, value.id)
            }
            // A null name counts as the default. It is written as an explicit null only when the
            // encoder asks for defaults.
            if (output.shouldEncodeElementDefault(descriptor1, 1) || value.name != null) {
                output.encodeNullableSerializableElement(descriptor1, 1, String.serializer(), value.name)
            }
            if (output.shouldEncodeElementDefault(descriptor1, 2) || value.colorCode != null) {
                output.encodeNullableSerializableElement(descriptor1, 2, String.serializer(), value.colorCode)
            }
            if (output.shouldEncodeElementDefault(descriptor1, 3) || value.iconOffImageUrl != null) {
                output.encodeNullableSerializableElement(descriptor1, 3, String.serializer(), value.iconOffImageUrl)
            }
            if (output.shouldEncodeElementDefault(descriptor1, 4) || value.iconOnImageUrl != null) {
                output.encodeNullableSerializableElement(descriptor1, 4, String.serializer(), value.iconOnImageUrl)
            }
            if (output.shouldEncodeElementDefault(descriptor1, 5) || value.imageUrl != null) {
                output.encodeNullableSerializableElement(descriptor1, 5, String.serializer(), value.imageUrl)
            }
            // For Booleans the default is false, so only true values are written unless defaults
            // are requested.
            if (output.shouldEncodeElementDefault(descriptor1, 6) || value.isColorFilter) {
                output.encodeBooleanElement(descriptor1, 6, value.isColorFilter)
            }
            if (output.shouldEncodeElementDefault(descriptor1, 7) || value.isAgeFilter) {
                output.encodeBooleanElement(descriptor1, 7, value.isAgeFilter)
            }
            if (output.shouldEncodeElementDefault(descriptor1, 8) || value.isStyleFilter) {
                output.encodeBooleanElement(descriptor1, 8, value.isStyleFilter)
            }
            if (output.shouldEncodeElementDefault(descriptor1, 9) || value.isPriceRangeFilter) {
                output.encodeBooleanElement(descriptor1, 9, value.isPriceRangeFilter)
            }
            if (output.shouldEncodeElementDefault(descriptor1, 10) || value.isDiscountRateFilter) {
                output.encodeBooleanElement(descriptor1, 10, value.isDiscountRateFilter)
            }
            if (output.shouldEncodeElementDefault(descriptor1, 11) || value.storeTypeParameter != null) {
                output.encodeNullableSerializableElement(descriptor1, 11, String.serializer(), value.storeTypeParameter)
            }
            if (output.shouldEncodeElementDefault(descriptor1, 12) || value.appLinkName != null) {
                output.encodeNullableSerializableElement(descriptor1, 12, String.serializer(), value.appLinkName)
            }
            if (output.shouldEncodeElementDefault(descriptor1, 13) || value.isMainDefaultView) {
                output.encodeBooleanElement(descriptor1, 13, value.isMainDefaultView)
            }
            if (output.shouldEncodeElementDefault(descriptor1, 14) || value.isCategoryPageDefaultView) {
                output.encodeBooleanElement(descriptor1, 14, value.isCategoryPageDefaultView)
            }
            if (output.shouldEncodeElementDefault(descriptor1, 15) || value.isNewPageDefaultView) {
                output.encodeBooleanElement(descriptor1, 15, value.isNewPageDefaultView)
            }
            // The value is compared by list equality against an empty list, so any empty
            // categories list is treated as the default and omitted.
            if (output.shouldEncodeElementDefault(descriptor1, 16) || value.categories != emptyList<CategoryData>()){
                @Suppress("UNCHECKED_CAST")
                output.encodeSerializableElement(descriptor1, 16, childSerializers()[16] as KSerializer<List<CategoryData>>, value.categories)
            }
            if (output.shouldEncodeElementDefault(descriptor1, 17) || value.isStyleCategories) {
                output.encodeBooleanElement(descriptor1, 17, value.isStyleCategories)
            }
            if (output.shouldEncodeElementDefault(descriptor1, 18) || value.styleCode != null) {
                output.encodeNullableSerializableElement(descriptor1, 18, String.serializer(), value.styleCode)
            }
            if (output.shouldEncodeElementDefault(descriptor1, 19) || value.productCount != 0) {
                output.encodeIntElement(descriptor1, 19, value.productCount)
            }
            // Closes the structure opened by beginStructure above, and must run after the last
            // element has been written.
            output.endStructure(descriptor1)

        }
    }

    // Rebuilds a CategoryBean from a Parcel by reading the values back in the exact order
    // writeToParcel wrote them. A mismatch in order or type would misread every value that
    // follows.
    class CategoryBeanCreator : Parcelable.Creator<CategoryBean> {
        /**
         * Each read advances the Parcel's position, so the argument order here is also the read
         * order.
         */
        override fun createFromParcel(`in`: Parcel): CategoryBean {

            // Booleans arrive as Ints, where any nonzero value is true. The categories list is
            // read as a count followed by that many entries, each rebuilt through the CREATOR
            // field that CategoryData exposes and is looked up reflectively. For example, a count
            // of 2 makes two createFromParcel calls on that creator.
            return CategoryBean(
                `in`.readInt(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),

                `in`.readInt() != 0,
                `in`.readInt() != 0,
                `in`.readInt() != 0,
                `in`.readInt() != 0,
                `in`.readInt() != 0,
                `in`.readString(),
                `in`.readString(),
                `in`.readInt() != 0,
                `in`.readInt() != 0,
                `in`.readInt() != 0,
                // size prefix followed by that many entries
                `in`.readInt().let { size ->
                    ArrayList<CategoryData>(size).also { list ->
                        repeat(size) { list.add((CategoryData::class.java.getField("CREATOR").get(null) as Parcelable.Creator<CategoryData>).createFromParcel(`in`)) }
                    }
                },


                `in`.readInt() != 0,
                `in`.readString(),
            `in`.readInt(),
            )
        }

        /**
         * Returns an array of the requested size in which every slot is null.
         */
        override fun newArray(size: Int): Array<CategoryBean?> {
            return arrayOfNulls(size)
        }
    }

    // Returns 0, so no special content flags are reported for this object.
    override fun describeContents(): Int {
        return 0
    }

    // Writes fields in declaration order, and createFromParcel must read them in that same order.
    // The flags value is passed on to each nested CategoryData.
    override fun writeToParcel(out: Parcel, flag2: Int) {
        out.writeInt(id)
        out.writeString(name)
        out.writeString(colorCode)
        out.writeString(iconOffImageUrl)
        out.writeString(iconOnImageUrl)
        out.writeString(imageUrl)
        // Booleans are stored as Int 1 or 0, and the creator reads any nonzero value back as true.
        out.writeInt(if (isColorFilter) 1 else 0)
        out.writeInt(if (isAgeFilter) 1 else 0)
        out.writeInt(if (isStyleFilter) 1 else 0)
        out.writeInt(if (isPriceRangeFilter) 1 else 0)
        out.writeInt(if (isDiscountRateFilter) 1 else 0)
        out.writeString(storeTypeParameter)
        out.writeString(appLinkName)
        out.writeInt(if (isMainDefaultView) 1 else 0)
        out.writeInt(if (isCategoryPageDefaultView) 1 else 0)
        out.writeInt(if (isNewPageDefaultView) 1 else 0)

        // The size is written before the entries so the creator knows how many CategoryData
        // objects to read, for example 3 followed by three entries.
        out.writeInt(categories.size)
        // Each CategoryData writes itself inline, with no per-item marker. The creator reads each
        // entry back with CategoryData's CREATOR, so that class's own write and read must mirror
        // each other.
        for (iter in categories){
            (iter.writeToParcel(out, flag2))
        }
        // These last three values follow the list, so the creator reads them only after it has
        // consumed every category entry.
        out.writeInt(if(isStyleCategories) 1 else 0)
        out.writeString(styleCode)
        // productCount is the final Int in the Parcel and is read back as the last constructor
        // argument.
        out.writeInt(productCount)
    }
}
