/*
 * Holds a product list's price range and sale-percent range, and moves them through an Android
 * Parcel. The price range is kept both as values (minPrice, maxPrice) and as positions into
 * PriceOption.values(), while the sale range is kept as positions into percentFilterItems.
 * writeToParcel writes six ints, the item count and then each item, and CREATOR.createFromParcel
 * reads them back in that same order. equals and hashCode cover all seven constructor properties.
 */
package app.filter

import android.os.Parcel
import android.os.Parcelable

import app.filter.dialog.PriceOption

/**
 * minPricePosition and maxPricePosition index PriceOption.values(), and minSalePosition and
 * maxSalePosition index percentFilterItems.
 */
class PricePercentFilter2(

    var minPrice: Int,
    var maxPrice: Int,

    var minPricePosition: Int,
    var maxPricePosition: Int,

    var minSalePosition: Int,
    var maxSalePosition: Int,

    val percentFilterItems: ArrayList<PercentFilterItem>

) : Parcelable {

    /**
     * True only when the price positions cover the whole PriceOption list, from index 0 to its
     * last index; the sale positions are not checked here.
     */
    val isFullRange: Boolean
        get() = minPricePosition == 0 && maxPricePosition == PriceOption.values().size - 1

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the argument order in CREATOR.createFromParcel, because a Parcel
     * is read back strictly in sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.minPrice)
        dest.writeInt(this.maxPrice)
        dest.writeInt(this.minPricePosition)
        dest.writeInt(this.maxPricePosition)
        dest.writeInt(this.minSalePosition)
        dest.writeInt(this.maxSalePosition)
        // The count goes before the items so the reader knows how many item records to read.
        dest.writeInt(this.percentFilterItems.size)

        for (percentFilterItem in this.percentFilterItems) {
            percentFilterItem.writeToParcel(dest, flags)
        }

    }

    class PercentFilterItem : Parcelable {
        var label: String? = null
        var value: String? = null

        override fun describeContents(): Int {
            return 0
        }

        /**
         * An item with unset fields prints as "null, null", because Kotlin string concatenation
         * turns a null into "null".
         */
        override fun toString(): String {
            return label + ", " + value
        }

        /**
         * Each item's parcel record is one int; CREATOR.createFromParcel reads exactly that int,
         * so the two must change together.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<PercentFilterItem?> {
            override fun createFromParcel(parcel: Parcel): PercentFilterItem {
                // The value read is discarded, and the returned item has null label and value.
                parcel.readInt()
                return PercentFilterItem()
            }

            override fun newArray(size: Int): Array<PercentFilterItem?> {
                return arrayOfNulls(size)
            }
        }


    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PricePercentFilter2) return false

        if (minPrice != other.minPrice) return false
        if (maxPrice != other.maxPrice) return false
        if (minPricePosition != other.minPricePosition) return false
        if (maxPricePosition != other.maxPricePosition) return false
        if (minSalePosition != other.minSalePosition) return false
        if (maxSalePosition != other.maxSalePosition) return false
        // ArrayList equality compares elements in order with equals, which PercentFilterItem does
        // not override, so item lists match only when they hold the same item instances.
        if (percentFilterItems != other.percentFilterItems) return false

        return true
    }

    override fun hashCode(): Int {
        var result = minPrice
        // Each step multiplies by 31 and adds; Int overflow wraps silently, which is fine for a
        // hash.
        result = 31 * result + maxPrice
        result = 31 * result + minPricePosition
        result = 31 * result + maxPricePosition
        result = 31 * result + minSalePosition
        result = 31 * result + maxSalePosition
        result = 31 * result + percentFilterItems.hashCode()
        return result
    }

    override fun toString(): String {
        return "PricePercentFilter2(minPrice=$minPrice, maxPrice=$maxPrice, minPricePosition=$minPricePosition, maxPricePosition=$maxPricePosition, minSalePosition=$minSalePosition, maxSalePosition=$maxSalePosition, percentFilterItems=$percentFilterItems)"
    }

    companion object CREATOR : Parcelable.Creator<PricePercentFilter2?> {
        override fun createFromParcel(parcel: Parcel): PricePercentFilter2 {
            // Kotlin evaluates arguments left to right, so the six readInt calls fill minPrice
            // through maxSalePosition in the order they were written.
            return PricePercentFilter2(
                  parcel.readInt()
                , parcel.readInt()
                , parcel.readInt()
                , parcel.readInt()
                , parcel.readInt()
                , parcel.readInt()
                , parcel.readInt().let { size ->
                    // Items were written as a count followed by each item
                    val items = ArrayList<PercentFilterItem>(size)
                    // Each item consumes one int from the parcel, so exactly size reads keep later
                    // data in the parcel aligned.
                    repeat(size) { items.add(PercentFilterItem.CREATOR.createFromParcel(parcel)) }
                    items
                }
            )
        }

        override fun newArray(size: Int): Array<PricePercentFilter2?> {
            return arrayOfNulls(size)
        }


    }

}
