package app.filter

import android.os.Parcel
import android.os.Parcelable
import app.model.response.ProductBookMarkListData.DataBean.CategoryGroupsBean

data class BookmarkFilter(
    var isSoldOut: Boolean,
    val allCategoryGroupsBean: CategoryGroupsBean,
    val categoryGroupsBean: CategoryGroupsBean,
) :
    Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookmarkFilter> = BookmarkFilterCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is flag, all-groups bean, then selected bean. The creator must read them in
     * exactly that order.
     */
    override fun writeToParcel(out: Parcel, i: Int) {
        out.apply {
            writeInt(if (isSoldOut) 1 else 0)
            writeParcelable(allCategoryGroupsBean, i)
            writeParcelable(categoryGroupsBean, i)
        }
    }

    class BookmarkFilterCreator : Parcelable.Creator<BookmarkFilter> {

        override fun createFromParcel(parcel: Parcel): BookmarkFilter {
            // If a bean was written as null, the !! fails here with a NullPointerException instead
            // of later. The class loader of BookmarkFilter is used to find the bean class.
            return BookmarkFilter(
                parcel.readInt() != 0,
                parcel.readParcelable(BookmarkFilter::class.java.classLoader)!!,
                parcel.readParcelable(BookmarkFilter::class.java.classLoader)!!
            )
        }

        override fun newArray(i: Int): Array<BookmarkFilter?> {
            return arrayOfNulls(i)
        }
    }
}
