/*
 * Bundles every filter of one product list page (category, price and sale percent, sort order,
 * benefits and bookmarks) under an Int page type. ProductFilterFactory builds a page's starting
 * state, choosing the default sort flag from the page type. sortLabel turns the page type and
 * OrderFilter flags into the Korean sort label shown to the user. For parceling, the page type is
 * written as a page name string and each sub filter then writes itself, and CREATOR reads them
 * back in the same order. copy() gives an independent deep copy for editing.
 */
package app.filter

import android.os.Parcel
import android.os.Parcelable

import app.model.response.CategoryData
import app.model.response.ProductBookMarkListData

import app.filter.dialog.PriceOption

import com.rits.cloning.Cloner

import org.koin.core.component.KoinComponent

/**
 * filterType selects both the branch used in sortLabel and the default sort chosen by
 * ProductFilterFactory.create; categoryOptionFilter and orderFilter can be replaced whole, the
 * other sub filters only changed in place.
 */
class ProductFilter(

    val filterType: Int,

    var categoryOptionFilter: CategoryFilter,

    val pricePercentFilter: PricePercentFilter2,
    var orderFilter: OrderFilter,
    val benefitFilter: BenefitFilter,

    val bookmarkFilter: BookmarkFilter

) : Parcelable, KoinComponent {


    /**
     * True only when both benefit flags are off and the sale range runs from position 0 to the
     * last percent item; with the factory's 100 items that means positions 0 and 99. Price
     * positions do not affect the result.
     */
    val isDefaultFilter: Boolean
        get() = if (!benefitFilter.isSale && !benefitFilter.isExcludingSoldOut) {
            pricePercentFilter.minSalePosition == 0 && pricePercentFilter.maxSalePosition == pricePercentFilter.percentFilterItems.size - 1
        } else {
            false
        }

    // Label of the selected sort order, depending on the page filter type
    val sortLabel: String
        get() {
            // Stays empty when none of the checked flags is set for the page type.
            var sort = ""
            // The outer if tests the type in this order: everything but 4, then everything but 1,
            // then everything but 2 and 3; each else therefore handles types 4, 1 and 2 or 3.
            if (this.filterType != 4) {
                if (this.filterType != 1) {
                    if (this.filterType != 2 && this.filterType != 3) {
                        // For type 5 the last else always assigns a value, so the label is never
                        // empty: isRecentBookmark wins, then "낮은 가격순" whenever isPop is off,
                        // otherwise "인기순".
                        if (this.filterType == 5) {
                            if (orderFilter.isRecentBookmark)
                                sort = "최신순"
                            else
                                if (!orderFilter.isPop)
                                    sort = "낮은 가격순"
                            else
                                sort = "인기순"
                        } else if (this.filterType == 6) {
                            // Type 6 tests isRecent, isOld, highScore and lowScore in that order;
                            // the first true flag decides the label.
                            if (orderFilter.isRecent)
                                sort = "최신순"
                            else
                                if (orderFilter.isOld)
                                    sort = "오래된순"
                            else if (orderFilter.highScore)
                                sort = "별점 높은 순"
                            else
                                if (orderFilter.lowScore)
                                    sort = "별점 낮은 순"

                        } else if (this.filterType == 7) {
                            // Type 7 checks isReg before isPop, isLow and isReview, so a filter
                            // with both isReg and isPop set shows "최신순".
                            if (orderFilter.isReg)
                                sort = "최신순"
                            else
                                if (orderFilter.isPop)
                                    sort = "인기순"
                            else if (orderFilter.isLow)
                                sort = "낮은 가격순"
                            else
                                if (orderFilter.isReview)
                                    sort = "리뷰 많은순"
                        } else {
                            // Page types other than 1 to 7 use this list, where isPop reads "판매량순"
                            // rather than "인기순".
                            if (orderFilter.isPop)
                                sort = "판매량순"
                            else if (orderFilter.isReg)
                                sort = "최신순"
                            else if (orderFilter.isReview)
                                sort = "리뷰 많은순"
                            else if (orderFilter.isLow)
                                sort = "낮은 가격순"
                            else if (orderFilter.isRelevance) {
                                sort = "추천순"
                            }
                        }
                    } else {
                        // For types 2 and 3 the first true flag wins: isPop and isLow both set
                        // gives "인기순".
                        if (orderFilter.isPop)
                            sort = "인기순"
                        else if (orderFilter.isLow)
                            sort = "낮은 가격순"
                        else if (orderFilter.isReview)
                            sort = "리뷰 많은순"
                        else if (orderFilter.isReg)
                            sort = "최신순"
                        else if (orderFilter.isHigh) {
                            sort = "높은 가격순"
                        }
                    }

                } else if (this.orderFilter.isDaily) {
                    // Type 1 shows a period label from isDaily, isWeekly or isMonthly, checked in
                    // that order.
                    sort = "일간"
                } else if (this.orderFilter.isWeekly) {
                    sort = "주간"
                } else if (this.orderFilter.isMonthly) {
                    sort = "월간"
                }
            } else if (orderFilter.isRecommend)
                sort = "추천순"
            else if (this.orderFilter.isReg) {
                sort = "최신순"
            } else if (this.filterType == 4) {
                if (orderFilter.isPop) {
                    sort = "인기순"
                }
            }

            return sort
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // filterType is stored as the string from PageFilter.pageName and read back through
        // PageFilter.parsePageFilter, so those two must map each type back to the same Int.
        dest.writeString(PageFilter.pageName(filterType))
        categoryOptionFilter.writeToParcel(dest, flags)
        pricePercentFilter.writeToParcel(dest, flags)
        orderFilter.writeToParcel(dest, flags)
        benefitFilter.writeToParcel(dest, flags)
        bookmarkFilter.writeToParcel(dest, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductFilter) return false

        if (filterType != other.filterType) return false
        // Each sub filter is compared with its own equals.
        if (categoryOptionFilter != other.categoryOptionFilter) return false
        if (pricePercentFilter != other.pricePercentFilter) return false
        if (orderFilter != other.orderFilter) return false
        if (benefitFilter != other.benefitFilter) return false
        if (bookmarkFilter != other.bookmarkFilter) return false

        return true
    }

    override fun hashCode(): Int {
        var result = filterType
        result = 31 * result + categoryOptionFilter.hashCode()
        result = 31 * result + pricePercentFilter.hashCode()
        result = 31 * result + orderFilter.hashCode()
        result = 31 * result + benefitFilter.hashCode()
        result = 31 * result + bookmarkFilter.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProductFilter2(" +
                "filterPageView=" + PageFilter.pageLabel(filterType) +
                ", selectedCategoryOptionFilter=" + categoryOptionFilter +
                ", selectedPricePercentFilter=" + pricePercentFilter +
                ", selectedOrderFilter=" + orderFilter +
                ", selectedBenefitFilter=" + benefitFilter +
                ", bookmarkFilter=" + bookmarkFilter + ")"
    }


    /**
     * Cloner.deepClone copies the whole object graph, so changing the copy's sub filters leaves
     * this instance untouched.
     */
    fun copy(): ProductFilter {
        val cloner = Cloner()
        return cloner.deepClone(this)
    }


    companion object CREATOR : Parcelable.Creator<ProductFilter?> {
        override fun createFromParcel(parcel: Parcel): ProductFilter {
            // Reads in the order writeToParcel wrote: page name first, then category, price,
            // order, benefit and bookmark filters, each consuming its own record.
            return ProductFilter(

                  PageFilter.parsePageFilter(parcel.readString())
                , CategoryFilter.CREATOR.createFromParcel(parcel)
                , PricePercentFilter2.CREATOR.createFromParcel(parcel)
                , OrderFilter.CREATOR.createFromParcel(parcel)
                , BenefitFilter.CREATOR.createFromParcel(parcel)
                , BookmarkFilter.CREATOR.createFromParcel(parcel)

            )
        }

        override fun newArray(size: Int): Array<ProductFilter?> {
            return arrayOfNulls(size)
        }

        /**
         * Same as [ProductFilterFactory.create]: a page's initial filter.
         */
        @JvmStatic
        fun create(typeFilter: Int, categoryData: CategoryData): ProductFilter = ProductFilterFactory.create(typeFilter, categoryData)


    }


    /**
     * Which filter sheet a product list opens: the sort order, or the full filter.
     */
    enum class TYPE { TYPE_ORDER_FILTER, TYPE_DEFAULT_FILTER }

    object ProductFilterFactory {

        fun create(typeFilter: Int, categoryData: CategoryData): ProductFilter {
            // The category filter starts with two empty lists.
            val categoryFilter = CategoryFilter(typeFilter, categoryData, ArrayList(), ArrayList())

            val percentFilterItems = ArrayList<PricePercentFilter2.PercentFilterItem>()
            // Builds 100 items; percent equals i on every pass, so labels run "0%" to "99%" and
            // values "0" to "99".
            for (i in 0..99) {
                var percent: Int = if (i != 99) {
                    i
                } else {
                    99
                }
                percentFilterItems.add(
                    PricePercentFilter2.PercentFilterItem().apply {
                        label = "$percent%"
                        value = "$percent"
                    }
                )
            }

            // Starts with minPrice 1 and maxPrice 300000, then moves the max positions to the last
            // index of each list, so isFullRange is true and the sale range is at its widest.
            val pricePercentFilter = PricePercentFilter2(
                1, 300000, 0, 0, 0, 0, percentFilterItems
            ).apply {
                minPricePosition = 0
                maxPricePosition = PriceOption.values().size - 1

                minSalePosition = 0
                maxSalePosition = percentFilterItems.size - 1
            }

            // All fifteen flags start false and the page type then picks one sort default.
            val orderFilter = OrderFilter(
                typeFilter, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false
            ).apply {
                // These defaults line up with sortLabel: type 4 sets isRecommend and shows "추천순";
                // types 5, 6 and 7 set the flag that shows "최신순". Other types keep every flag
                // false.
                when (typeFilter) {

                    2, 3 -> {
                        resetToPopular()
                    }


                    4 -> {
                        reset()
                        isRecommend = true
                    }

                    5 -> {
                        reset()
                        isRecentBookmark = true
                    }

                    6 -> {
                        reset()
                        isRecent = true
                    }


                    7 -> {
                        reset()
                        isReg = true
                    }

                    else -> {}
                }
            }

            val benefitFilter = BenefitFilter(false, false)

            // One item with id -1 and name "전체" is passed as both bookmark selections.
            val bookmarkListItem =
                ProductBookMarkListData.DataBean.CategoryGroupsBean().apply {
                    id = -1
                    name_kor = "전체"
                }
            val bookmarkFilter = BookmarkFilter(false, bookmarkListItem, bookmarkListItem).apply {
                when (typeFilter) {

                    // Only the my bookmark list page sets isSoldOut explicitly.
                    PageFilter.FILTER_MY_BOOKMARK_LIST -> {
                        isSoldOut = false
                    }

                    else -> {}
                }
            }

            // The argument order matches the constructor and the parcel order used by CREATOR.
            return ProductFilter(typeFilter, categoryFilter, pricePercentFilter, orderFilter, benefitFilter, bookmarkFilter)
        }

    }
}
