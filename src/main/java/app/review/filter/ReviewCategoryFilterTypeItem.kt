/*
 * Holds the available and selected options for a review filter, plus a height range stored as
 * slider positions, and passes them between Android components as a Parcelable. Four option kinds
 * are kept: shirt, pants and shoes sizes, and wearing sensations. putFilterParams turns the four
 * selected lists into comma-joined code parameters through putIdList. It also converts the
 * positions to heights, adding them only when the range differs from the default. writeToParcel
 * and FilterItemCreator.createFromParcel must keep the same field order: each list as a count
 * followed by its items, then the min and max positions.
 */
package app.review.filter

import android.os.Parcel
import android.os.Parcelable
import app.model.response.ReviewAdditionalInfoData.DataBean.AddBean
import app.search.ProductQuery

/**
 * The defaults mean nothing is selected and the height range covers positions 0 to 16, which
 * putFilterParams treats as sending no height filter.
 */
data class ReviewCategoryFilterTypeItem(
    val shirtSize: List<AddBean> = ArrayList(),
    val pantsSize: List<AddBean> = ArrayList(),
    val shoesSize: List<AddBean> = ArrayList(),
    val wearingSensations: List<AddBean> = ArrayList(),
    val selectShirtSizeList: List<AddBean> = emptyList(),
    val selectPantsSizeList: List<AddBean> = emptyList(),
    val selectShoesSizeList: List<AddBean> = emptyList(),
    val selectWearingSensationsList: List<AddBean> = ArrayList(),
    val minHeightPosition: Int = 0,
    val maxHeightPosition: Int = 16
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = FilterItemCreator()
        /**
         * Joins the codes of the list items with commas, so codes 3 and 7 give "3,7". An empty
         * list leaves the buffer empty, so no parameter is added for that key.
         */
        fun putIdList(query: ProductQuery, key: String, list: List<AddBean>) {
            val sb = StringBuffer()
            list.forEachIndexed { index, item ->
                sb.append(item.code)
                // Adds a comma only between items, never after the last one.
                if (index != list.lastIndex) {
                    sb.append(",")
                }
            }
            if (sb.isNotEmpty()) {
                query.addParam(key, sb.toString())
            }
        }
    }

    /**
     * Only the selected lists and the height range go into the query; the available-option lists
     * are not sent.
     */
    fun putFilterParams(query: ProductQuery) {
        putIdList(query, "shirt-size", selectShirtSizeList)
        putIdList(query, "pants-size", selectPantsSizeList)
        putIdList(query, "footwear-size", selectShoesSizeList)
        putIdList(query, "wearing-sensation-code", selectWearingSensationsList)
        // each position step adds 5 to the base height of 120
        val minValue = minHeightPosition * 5 + 120
        // For example, positions 2 and 10 give a minimum of 130 and a maximum of 170.
        val maxValue = maxHeightPosition * 5 + 120
        // the full default range (positions 0..16) sends no height filter
        if (maxValue != 120 + 16 * 5
            || minValue != 120
        ) {
            // If either bound moves off its default, both bounds are sent. So min position 0 with
            // max position 10 still sends min-height 120 along with max-height 170.
            query.setIntParam(maxValue, "max-height")
            query.setIntParam(minValue, "min-height")
        }
    } //end of putFilterParams

    /**
     * Returns 0 because nothing written here needs special content flags.
     */
    override fun describeContents() = 0

    /**
     * Each list is written as its size followed by its items. createFromParcel reads the fields
     * back in exactly this order, so reordering on either side shifts every later field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(shirtSize.size)
        shirtSize.forEach { out.writeParcelable(it, flags) }
        out.writeInt(pantsSize.size)
        pantsSize.forEach { out.writeParcelable(it, flags) }
        out.writeInt(shoesSize.size)
        shoesSize.forEach { out.writeParcelable(it, flags) }
        out.writeInt(wearingSensations.size)
        wearingSensations.forEach { out.writeParcelable(it, flags) }
        out.writeInt(selectShirtSizeList.size)
        selectShirtSizeList.forEach { out.writeParcelable(it, flags) }
        out.writeInt(selectPantsSizeList.size)
        selectPantsSizeList.forEach { out.writeParcelable(it, flags) }
        out.writeInt(selectShoesSizeList.size)
        selectShoesSizeList.forEach { out.writeParcelable(it, flags) }
        out.writeInt(selectWearingSensationsList.size)
        selectWearingSensationsList.forEach { out.writeParcelable(it, flags) }
        // The positions go last, min before max, to match the final two readInt calls in the
        // creator.
        out.writeInt(minHeightPosition)
        out.writeInt(maxHeightPosition)
    }//end of writeToParcel

    override fun toString(): String {
        return "ReviewCategoryFilterTypeItem(shirtSize=$shirtSize, pantsSize=$pantsSize, shoesSize=$shoesSize, wearingSensations=$wearingSensations, selectShirtSizeList=$selectShirtSizeList, selectPantsSizeList=$selectPantsSizeList, selectShoesSizeList=$selectShoesSizeList, selectWearingSensationsList=$selectWearingSensationsList, minHeightPosition=$minHeightPosition, maxHeightPosition=$maxHeightPosition)"
    }

    /**
     * Rebuilds an item from a parcel produced by writeToParcel, reading the eight lists in the
     * same order they were written.
     */
    class FilterItemCreator : Parcelable.Creator<ReviewCategoryFilterTypeItem> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(source: Parcel): ReviewCategoryFilterTypeItem =
            source.run {
                // Each block reads a count, then reads that many items using this class's class
                // loader. The lists are typed as nullable because readParcelable returns a
                // nullable value.
                val shirtSize = readInt().let { count ->
                    ArrayList<AddBean?>(count).apply {
                        repeat(count) {
                            add(source.readParcelable<AddBean>(ReviewCategoryFilterTypeItem::class.java.classLoader))
                        }
                    }
                }

                val PANTS_SIZE = readInt().let { count ->
                    ArrayList<AddBean?>(count).apply {
                        repeat(count) {
                            add(source.readParcelable<AddBean>(ReviewCategoryFilterTypeItem::class.java.classLoader))
                        }
                    }
                }

                val SHOES_SIZE = readInt().let { count ->
                    ArrayList<AddBean?>(count).apply {
                        repeat(count) {
                            add(source.readParcelable<AddBean>(ReviewCategoryFilterTypeItem::class.java.classLoader))
                        }
                    }
                }

                val WEARING_SENSATIONS = readInt().let { count ->
                    ArrayList<AddBean?>(count).apply {
                        repeat(count) {
                            add(source.readParcelable<AddBean>(ReviewCategoryFilterTypeItem::class.java.classLoader))
                        }
                    }
                }

                val selectShirtSizeList = readInt().let { count ->
                    ArrayList<AddBean?>(count).apply {
                        repeat(count) {
                            add(source.readParcelable<AddBean>(ReviewCategoryFilterTypeItem::class.java.classLoader))
                        }
                    }
                }

                val selectPantsSizeList = readInt().let { count ->
                    ArrayList<AddBean?>(count).apply {
                        repeat(count) {
                            add(source.readParcelable<AddBean>(ReviewCategoryFilterTypeItem::class.java.classLoader))
                        }
                    }
                }

                val selectShoesSizeList = readInt().let { count ->
                    ArrayList<AddBean?>(count).apply {
                        repeat(count) {
                            add(source.readParcelable<AddBean>(ReviewCategoryFilterTypeItem::class.java.classLoader))
                        }
                    }
                }

                val selectWearingSensationsList = readInt().let { count ->
                    ArrayList<AddBean?>(count).apply {
                        repeat(count) {
                            add(source.readParcelable<AddBean>(ReviewCategoryFilterTypeItem::class.java.classLoader))
                        }
                    }
                }

                // The casts only retype the lists to non-null elements and do not check the items.
                // The two readInt calls run in argument order, giving minHeightPosition first and
                // then maxHeightPosition.
                ReviewCategoryFilterTypeItem(
                    shirtSize as List<AddBean>,
                    PANTS_SIZE as List<AddBean>,
                    SHOES_SIZE as List<AddBean>,
                    WEARING_SENSATIONS as List<AddBean>,
                    selectShirtSizeList as List<AddBean>,
                    selectPantsSizeList as List<AddBean>,
                    selectShoesSizeList as List<AddBean>,
                    selectWearingSensationsList as List<AddBean>,
                    readInt(),
                    readInt()
                )
            }

        /**
         * The framework uses this to allocate arrays of parcelled items; every slot starts out
         * null.
         */
        override fun newArray(size: Int): Array<ReviewCategoryFilterTypeItem?> =
            arrayOfNulls(size)
    }//end of FilterItemCreator class
}//end of ReviewCategoryFilterTypeItem class
