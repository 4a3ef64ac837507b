/*
 * Holds two filter flags and parcels them as ints, 1 for true and 0 for false, in declaration
 * order, and the creator reads them back in that same order.
 */
package app.filter

import android.os.Parcel
import android.os.Parcelable

data class BenefitFilter(
    var isSale: Boolean,
    var isExcludingSoldOut: Boolean,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BenefitFilter> = BenefitFilterCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.run {
            writeInt(if (isSale) 1 else 0)
            writeInt(if (isExcludingSoldOut) 1 else 0)
        }
    }

    class BenefitFilterCreator : Parcelable.Creator<BenefitFilter> {
        override fun createFromParcel(parcel: Parcel): BenefitFilter {
            // Any nonzero int reads as true, so isSale takes the first value and
            // isExcludingSoldOut takes the second.
            return BenefitFilter(parcel.readInt() != 0, parcel.readInt() != 0)
        }

        override fun newArray(i: Int): Array<BenefitFilter?> {
            return arrayOfNulls(i)
        }
    }
}
