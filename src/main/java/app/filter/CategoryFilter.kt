/*
 * Holds a page type and a category selection made of a base category, a path of chosen categories
 * and the chosen filter options. Its getters walk a selection up through its depth levels, using a
 * database fetched from Koin. Parcelling writes the page name, then the base category, then each
 * list as a count followed by its items. The creator reads the values back in exactly that order,
 * so both sides must change together.
 */
package app.filter

import android.os.Parcel
import android.os.Parcelable
import app.dao.DatabaseComponent
import app.model.response.CategoryData
import app.model.response.CategoryFilterBean.OptionsEntity.FiltersEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

data class CategoryFilter(
    val typeFilter: Int,
    var selectedCategoryData: CategoryData,
    val selectedCategoryList: ArrayList<CategoryData>,
    val selectedOptionList: ArrayList<FiltersEntity>,
) : Parcelable, KoinComponent {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryFilter> = CategoryFilterCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The last path entry wins, and an empty path falls back to the base category; for example, a
     * path [A, B] gives B.
     */
    fun getSelectedCategory(): CategoryData? {
        return selectedCategoryList.lastOrNull() ?: selectedCategoryData
    }

    /**
     * Changing the base category empties the path and the options, so nothing chosen under the old
     * category survives. The JVM name keeps this method from clashing with the setter that the var
     * property already generates.
     */
    @JvmName("selectCategoryData")
    fun setSelectedCategoryData(selectedCategoryData: CategoryData) {
        this.selectedCategoryData = selectedCategoryData
        selectedCategoryList.clear()
        selectedOptionList.clear()
        selectedOptionList.clear()
    }

    /**
     * A third-depth selection is replaced by the record found by its parentId. The result is kept
     * only if it is second depth, so a top-level selection or a failed lookup gives null.
     */
    fun getResolvedCategory(): CategoryData? {
        var selectedCategoryData1: CategoryData? = selectedCategoryData
        if (selectedCategoryData1?.isThirdDepth == true) {
            selectedCategoryData1 = inject<DatabaseComponent>().value.helper.secondTable
                .findById(selectedCategoryData1.parentId)
        }
        return selectedCategoryData1?.takeIf { it.isSecondDepth }
    }

    // Walks the selected category up to its first-depth ancestor; null when none is reached.
    val finalCategory: CategoryData?
        get() {
            var selectedCategoryData1: CategoryData? = selectedCategoryData
            // The delegate is lazy, so Koin is queried only when one of the depth branches below
            // needs the database.
            val databaseComponent by inject<DatabaseComponent>()

            if (selectedCategoryData1?.isThirdDepth == true) {
                selectedCategoryData1 = databaseComponent.helper.secondTable.findById(selectedCategoryData1.parentId)
            }
            // This runs after the step above, so a third-depth pick climbs two levels: first to
            // its parent, then from that parent to its own parent.
            if (selectedCategoryData1?.isSecondDepth == true) {
                selectedCategoryData1 = databaseComponent.helper.secondTable.findById(selectedCategoryData1.parentId)
            }
            return selectedCategoryData1?.takeIf { it.isTopLevel }
        }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(PageFilter.pageName(typeFilter))
            writeParcelable(selectedCategoryData, flags)
            // The count is written first so the creator knows how many items to read.
            writeInt(selectedCategoryList.size)
            for (categoryData in selectedCategoryList) {
                writeParcelable(categoryData, flags)
            }
            writeInt(selectedOptionList.size)
            val it: Iterator<*> = selectedOptionList.iterator()
            while (it.hasNext()) {
                val filtersEntity = it.next()
                writeParcelable(filtersEntity as FiltersEntity?, flags)
            }
        }
    }

    class CategoryFilterCreator : Parcelable.Creator<CategoryFilter> {
        override fun createFromParcel(parcel: Parcel): CategoryFilter {
            // An unknown page name reads as type 0.
            val typeFilter = PageFilter.parsePageFilter(parcel.readString())
            val selectedCategoryData =
                parcel.readParcelable<CategoryData>(CategoryFilter::class.java.classLoader)!!
            val selectedCategoryList = ArrayList<CategoryData>()

            for (n in 0 until parcel.readInt()) {
                selectedCategoryList.add(parcel.readParcelable<CategoryData>(CategoryFilter::class.java.classLoader)!!)
            }

            val selectedOptionList = ArrayList<FiltersEntity>()

            for (n in 0 until parcel.readInt()) {
                selectedOptionList.add(parcel.readParcelable<FiltersEntity>(CategoryFilter::class.java.classLoader)!!)
            }

            return CategoryFilter(
                typeFilter, selectedCategoryData,
                selectedCategoryList, selectedOptionList
            )
        }

        override fun newArray(i: Int): Array<CategoryFilter?> {
            return arrayOfNulls(i)
        }
    }
}
