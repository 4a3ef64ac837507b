/*
 * Holds a page type and fifteen sort flags, with helpers that clear every flag or fall back to
 * popular order. It parcels them as the page name followed by one int per flag. The creator
 * rebuilds the object by reading the same values in the same order.
 */
package app.filter

import android.os.Parcel
import android.os.Parcelable

data class OrderFilter(
    val typeFilter: Int,
    var isReg: Boolean,
    var isPop: Boolean,
    var isLow: Boolean,
    var isHigh: Boolean,
    var isReview: Boolean,
    var isRecommend: Boolean,
    var isDaily: Boolean,
    var isWeekly: Boolean,
    var isMonthly: Boolean,
    var isRelevance: Boolean,
    var isRecentBookmark: Boolean,
    var isRecent: Boolean,
    var isOld: Boolean,
    var highScore: Boolean,
    var lowScore: Boolean,
) : Parcelable {

    /**
     * Clears all fifteen flags but keeps typeFilter, so afterwards no sort order is selected.
     */
    fun reset() {
        isPop = false
        isReg = false
        isHigh = false
        isLow = false
        isReview = false
        isRecommend = false
        isDaily = false
        isWeekly = false
        isMonthly = false
        isRelevance = false
        isRecentBookmark = false
        isRecent = false
        isOld = false
        highScore = false
        lowScore = false
    }

    /**
     * Clearing first leaves isPop as the only true flag.
     */
    fun resetToPopular() {
        reset()
        isPop = true
    }

    override fun describeContents(): Int {
        return 0
    }


    /**
     * Fifteen flags follow the page name, each 1 for true, in constructor order. The creator reads
     * them by position, so adding, removing or reordering a flag must change both sides.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // The type is written as its page name string rather than as the raw int.
            writeString(PageFilter.pageName(typeFilter))
            writeInt(if (isReg) 1 else 0)
            writeInt(if (isPop) 1 else 0)
            writeInt(if (isLow) 1 else 0)
            writeInt(if (isHigh) 1 else 0)
            writeInt(if (isReview) 1 else 0)
            writeInt(if (isRecommend) 1 else 0)
            writeInt(if (isDaily) 1 else 0)
            writeInt(if (isWeekly) 1 else 0)
            writeInt(if (isMonthly) 1 else 0)
            writeInt(if (isRelevance) 1 else 0)
            writeInt(if (isRecentBookmark) 1 else 0)
            writeInt(if (isRecent) 1 else 0)
            writeInt(if (isOld) 1 else 0)
            writeInt(if (highScore) 1 else 0)
            writeInt(if (lowScore) 1 else 0)
        }
    }

    class OrderFilterCreator : Parcelable.Creator<OrderFilter> {
        override fun createFromParcel(parcel: Parcel): OrderFilter {
            // The page name is read first to match the write order, and the flags follow by
            // position.
            val typeFilter = PageFilter.parsePageFilter(parcel.readString())
            // Each argument consumes one int in constructor order, and any nonzero value counts as
            // true. Reading one int too few would shift every flag that comes after the gap.
            return OrderFilter(
                typeFilter,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
            )
        }

        override fun newArray(i: Int): Array<OrderFilter?> {
            return arrayOfNulls(i)
        }

    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OrderFilter> = OrderFilterCreator()
    }
}
