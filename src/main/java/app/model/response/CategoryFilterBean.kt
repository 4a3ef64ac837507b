/*
 * Models one category filter as kotlinx.serialization decodes it: a category with its parent
 * reference holds a list of options, and each option holds a list of filter values. Fields absent
 * from the input take the constructor defaults. Only the innermost filter value can also be passed
 * through an Android Parcel, written field by field and read back in the same order. It also sorts
 * by weight and then by id.
 */
package app.model.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The explicit serial name fixes the descriptor name, so moving or renaming this Kotlin class does
 * not change it.
 */
@Serializable
@SerialName("kr.co.quavorix.design_system.domain.seoul.model.response.CategoryFilterData.CategoryFilterBean")
data class CategoryFilterBean(
    val name: String? = null,
    val id: Int = 0,
    val parent_id: Int = 0,
    val parent_name: String? = null,
    val options: List<OptionsEntity> = emptyList()
) {
    @Serializable
    @SerialName("kr.co.quavorix.design_system.domain.seoul.model.response.CategoryFilterData.CategoryFilterBean.OptionsEntity")
    data class OptionsEntity(
        val name: String? = null, //属性--
        val id: Int? = 0, //属性--
        val filters: List<FiltersEntity>? = emptyList()
    ) {
        /**
         * Two values with the same weight and id compare as 0 even when their names differ, so a
         * sorted set keeps only one of them.
         */
        @Serializable
        @SerialName("kr.co.quavorix.design_system.domain.seoul.model.response.CategoryFilterData.CategoryFilterBean.OptionsEntity.FiltersEntity")
        data class FiltersEntity(
            val name: String? = null, //属性值
            val id: Int? = 0, //属性值
            val weight: Int? = 0,
            val optionName: String? = null, //属性名
            val optionId: Int? = 0 //属性id
        ) : Parcelable, Comparable<FiltersEntity> {
            // Higher weight first; equal weights are ordered by ascending id. Returns 0 when both match.
            override fun compareTo(o: FiltersEntity): Int {
                // A null weight counts as 0. Within this branch a null id is compared as 0.
                if ((weight ?: 0) == (o.weight ?: 0)) {
                    // Example: equal weights with ids 4 and 7 return -1, while ids 7 and 4 skip
                    // both checks and reach the final return 1.
                    if ((id ?: 0) < (o.id ?: 0)) return -1
                    if ((id ?: 0) == (o.id ?: 0)) return 0
                } else if ((weight ?: 0) >= (o.weight ?: 0)) {
                    // Weights differ in this branch, so the >= acts as >: weights 5 against 3
                    // return -1 and put the heavier value first.
                    return -1
                }
                return 1
            }

            /**
             * Returns 0 because the parcel holds no file descriptors.
             */
            override fun describeContents(): Int {
                return 0
            }

            /**
             * Each nullable Int is written as a presence flag and then its value. For example, id
             * 7 writes 1 then 7, and a null id writes only 0. The order here must match
             * createFromParcel exactly.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(this.name)
                if (this.id == null) {
                    out.writeInt(0);
                } else {
                    out.writeInt(1);
                    out.writeInt(this.id);
                }
                if (this.weight == null) {
                    out.writeInt(0);
                } else {
                    out.writeInt(1);
                    out.writeInt(this.weight);
                }
                out.writeString(this.optionName)
                if (this.optionId == null) {
                    out.writeInt(0);
                } else {
                    out.writeInt(1);
                    out.writeInt(this.optionId);
                }
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<FiltersEntity> {
                    override fun createFromParcel(parcel: Parcel): FiltersEntity {
                        val name = parcel.readString()
                        // When the flag read is 0 the value is null and no second Int is read.
                        // Otherwise the next Int is the value.
                        val id = if (parcel.readInt() == 0) null else parcel.readInt()
                        val weight = if (parcel.readInt() == 0) null else parcel.readInt()
                        val optionName = parcel.readString()
                        val optionId = if (parcel.readInt() == 0) null else parcel.readInt()
                        return FiltersEntity(
                            name,
                            id,
                            weight,
                            optionName,
                            optionId
                        )
                    }

                    override fun newArray(size: Int): Array<FiltersEntity?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }
    }
}
