/*
 * Converts category and product records between database table objects and response models, in
 * both directions. Category rows become CategoryData one at a time or as a list, and CategoryData
 * maps back to a table row. A product row becomes an OptionGroup, while an OptionGroup or a coupon
 * product fills a fresh ProductDataTable. Each function builds a new object and copies fields one
 * by one, so a field added on either side has to be mapped here by hand.
 */
package app.data.mapper

import com.zenvarel.app.base.database.table.CategoryDataTable
import com.zenvarel.app.base.database.table.ProductDataTable
import app.model.response.CategoryData
import app.model.response.CategoryData as Category
import app.model.response.ProductListData
import app.model.response.MenuItemData
import java.util.ArrayList

/**
 * Most fields map by renaming: the table's is-prefixed booleans become use_ snake_case names, and
 * storeTypeParameter becomes view_type.
 */
fun CategoryDataTable.parseCategory(): CategoryData = CategoryData(
    id = this.id,
    name = this.name,
    nameEng = this.nameEng,
    nameKor = this.nameKor,
    imageUrl = this.imageUrl,
    depth = this.depth,
    order = this.order,
    parentId = this.parentId,
    productCount = this.productCount,
    iconOffImageUrl = this.iconOffImageUrl,
    iconOnImageUrl = this.iconOnImageUrl,
    colorCode = this.colorCode,
    styleCode = this.styleCode,
    use_age_filter = this.isAgeFilter,
    use_color_filter = this.isColorFilter,
    use_store_style = this.isStyleCategories,
    use_style_filter = this.isStyleFilter,
    use_price_range_filter = this.isPriceRangeFilter,
    use_discount_rate_filter = this.isDiscountRateFilter,
    use_category_page_default_view = this.isCategoryPageDefaultView,
    use_new_page_default_view = this.isNewPageDefaultView,
    use_main_default_view = this.isMainDefaultView,
    view_type = this.storeTypeParameter
).also {
    // dataType and appLinkName are assigned on the built object rather than passed to the
    // constructor.
    it.dataType = this.dataType
    it.appLinkName = this.appLinkName
}

/**
 * Only these twelve fields are read back. Seller-object, brand and exhibition data written by the
 * table mappers below are not restored.
 */
fun ProductDataTable.parseProduct() = MenuItemData.OptionGroup(
    price = this.price,
    salePrice = this.salePrice,
    salePercent = this.salePercent,
    id = this.id,
    name = this.name,
    imageThumbnailUrl = this.imageThumbnailUrl,
    isSell = this.isSell,
    isPurchased = this.isPurchased,
    updateTime = this.updateTm,
    sellerName = this.sellerName,
    sellerId = this.sellerId,
    isTemporarySoldOut = this.isTemporarySoldOut
)

/**
 * The output keeps the input order, and an empty list gives an empty ArrayList.
 */
fun List<CategoryDataTable>.parseCategories() = ArrayList<CategoryData>().also { arrayList ->
    forEach {
        arrayList.add(it.parseCategory())
    }
}

/**
 * A null depth or order is stored as 0. For example, a category with order null saves order 0.
 * Every other field is copied as it is.
 */
fun Category.toCategoryTable() = CategoryDataTable().also {
    it.depth = this.depth ?: 0
    it.id = this.id
    it.name = this.name
    it.nameEng = this.nameEng
    it.order = this.order ?: 0
    it.parentId = this.parentId
    it.productCount = this.productCount
    it.iconOffImageUrl = this.iconOffImageUrl
    it.iconOnImageUrl = this.iconOnImageUrl
    it.colorCode = this.colorCode
    it.storeTypeParameter = this.view_type
    it.styleCode = this.styleCode
    it.isAgeFilter = this.use_age_filter
    it.isCategoryPageDefaultView = this.use_category_page_default_view
    it.isNewPageDefaultView = this.use_new_page_default_view
    it.isStyleCategories = this.use_store_style
    it.isColorFilter = this.use_color_filter
    it.isDiscountRateFilter = this.use_discount_rate_filter
    it.isMainDefaultView = this.use_main_default_view
    it.isPriceRangeFilter = this.use_price_range_filter
    it.isStyleFilter = this.use_style_filter
    it.nameKor = this.nameKor
    it.imageUrl = this.imageUrl
    it.appLinkName = this.appLinkName
    it.dataType = this.dataType
}

fun MenuItemData.OptionGroup.toProductTable() = ProductDataTable().also {
    it.id = this.id
    it.name = this.name
    it.imageThumbnailUrl = this.imageThumbnailUrl
    it.price = this.price
    it.salePrice = this.salePrice
    it.salePercent = this.salePercent
    // A null isSell, isPurchased or isTemporarySoldOut becomes false, and a null updateTime
    // becomes 0L, so the table never receives null for these four.
    it.isSell = this.isSell ?: false
    it.isPurchased = this.isPurchased ?: false
    it.updateTm = this.updateTime ?: 0L
    it.sellerName = this.sellerName
    it.sellerId = this.sellerId
    it.isTemporarySoldOut = this.isTemporarySoldOut ?: false
    it.isExhibition = this.isExhibition

    // Without a seller id, take seller and brand info from the seller object
    if (it.sellerId.isNullOrEmpty()) {
        // This fallback runs when sellerId is null or empty, and it also overwrites sellerName. If
        // seller is null as well, both keep their copied values. Brand fields are set only here.
        this.seller?.let { seller ->
            it.sellerName = seller.name
            it.sellerId = seller.id
            it.brandId = seller.brandInfoData?.id
            it.brandName = seller.brandInfoData?.name
        }
    }
}

/**
 * Seller name, seller id, brand id and brand name all come from the nested seller, so a null
 * seller leaves all four null.
 */
fun ProductListData.CouponProduct.toProductTableWithExtras() = ProductDataTable().also {
    it.id = this.id
    it.name = this.name
    it.imageThumbnailUrl = this.imageThumbnailUrl
    it.price = this.price
    it.salePrice = this.salePrice
    it.salePercent = this.salePercent
    it.isSell = this.isSell
    it.isPurchased = this.isPurchased
    it.updateTm = this.updateTm
    it.sellerName = this.seller?.name
    it.sellerId = this.seller?.id
    it.isTemporarySoldOut = this.isTemporarySoldOut
    it.brandId = this.seller?.brandId
    it.brandName = this.seller?.brandName
    it.sellerId = this.seller?.id
    it.sellerName = this.seller?.name
    it.isExhibition = this.isExhibition
}
