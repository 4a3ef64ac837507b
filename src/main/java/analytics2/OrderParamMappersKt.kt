package analytics2

import app.model.response.CartListData
import app.model.response.CategoryData
import app.model.response.MenuItemData
import app.dao.DatabaseComponent
import kr.co.quavorix.design_system.domain.seoul.model.request.OrderBody
import org.koin.core.component.get
import seller.SellerEntity
import java.text.SimpleDateFormat

fun List<CartListData.CartListDataBean.CartSellerBean>.toCategories() = FilterOption.StoreFilter.StoreNameListFilter(
    arrayListOf<String>().apply {
        this@toCategories.forEach {
            // A missing brand becomes "" so this list keeps one entry per seller, in the same
            // order as toTitles and toSubtitles.
            add((it.brandInfo?.name ?: ""))
        }
    }
)

fun List<CartListData.CartListDataBean.CartSellerBean>.toTitles() =
    FilterOption.ProductFilter.ProductIdListFilter(
        arrayListOf<String>().apply {
            this@toTitles.forEach {
                add(it.id.orEmpty())
            }
        }
    )

fun List<CartListData.CartListDataBean.CartSellerBean>.toSubtitles() =
    FilterOption.StoreFilter.StoreNameListValueFilter(
        arrayListOf<String>().apply {
            this@toSubtitles.forEach {
                add(it.name.orEmpty())
            }
        }
    )

fun List<CartListData.CartListDataBean.CartSellerBean>.toOptionValues(): FilterOption.ProductFilter.ProductOptionListFilter? {
    val optionizedValues = arrayListOf<String>().apply {
        this@toOptionValues.forEach {
            it.items.forEach {
                add(it.optionValue.orEmpty())
            }
        }
    }
    // An empty list yields null instead of an empty filter, so callers can leave the parameter
    // out; toCategories, toTitles and toSubtitles always return a filter.
    return if (optionizedValues.isNotEmpty()) FilterOption.ProductFilter.ProductOptionListFilter(
        optionizedValues
    ) else null
}

fun List<CartListData.CartListDataBean.CartSellerBean>.toProductNames(): FilterOption.ProductNameFilter.ProductNameListFilter? {
    val productNames = arrayListOf<String>().apply {
        this@toProductNames.forEach {
            it.items.forEach {
                add(it.productName.orEmpty())
            }
        }
    }
    return if (productNames.isNotEmpty()) FilterOption.ProductNameFilter.ProductNameListFilter(
        productNames
    ) else null
}

fun ArrayList<CartListData.CartListDataBean.CartSellerBean.CartItem>.toDescriptions(): FilterOption.StoreFilter.StoreNameListFilter {
    // mapNotNull drops items without a brand, so this list can be shorter than the items and than
    // toValues, and positions may not line up.
    return FilterOption.StoreFilter.StoreNameListFilter(mapNotNull { it.brandInfo?.name })
}

fun ArrayList<CartListData.CartListDataBean.CartSellerBean.CartItem>.toValues(): FilterOption.ProductNameFilter.ProductNameListFilter {
    return FilterOption.ProductNameFilter.ProductNameListFilter(map { (it.productName ?: "") })
}

fun List<CartListData.CartListDataBean.CartSellerBean>.toPriceSums(): FilterOption.ProductFilter.PriceListFilter? {
    val priceList = arrayListOf<String>().apply {
        this@toPriceSums.forEach {
            it.items.forEach {
                // Each entry is the sum written as text, e.g. price 9000 and discount 1000 give
                // "10000".
                with(it.price + it.discount) {
                    add("$this")
                }
            }
        }
    }
    return if (priceList.isNotEmpty()) FilterOption.ProductFilter.PriceListFilter(
        priceList
    ) else null
}

fun List<CartListData.CartListDataBean.CartSellerBean>.toQuantities(): FilterOption.ProductFilter.ProductQuantityListFilter? {
    val qyatities = arrayListOf<String>().apply {
        this@toQuantities.forEach {
            it.items.forEach {
                add(it.quantity.toString())
            }
        }
    }
    return if (qyatities.isNotEmpty()) FilterOption.ProductFilter.ProductQuantityListFilter(
        qyatities
    ) else null
}

fun ArrayList<CartListData.CartListDataBean.CartSellerBean.CartItem>.toUrls(): FilterOption.StoreFilter.StoreTypeListFilter {
    val urls = arrayListOf<String>().apply {
        this@toUrls.forEach {
            // Items without a seller type are skipped, so this list can be shorter than the items.
            it.product?.seller?.sellerType?.let { add(it) }
        }
    }
    return FilterOption.StoreFilter.StoreTypeListFilter(
        urls
    )
}

fun ArrayList<CartListData.CartListDataBean.CartSellerBean.CartItem>.toProductIds(): FilterOption.StoreFilter.StoreIdListFilter =
    FilterOption.StoreFilter.StoreIdListFilter(mapNotNull { it.brandInfo?.id })

fun ArrayList<CartListData.CartListDataBean.CartSellerBean.CartItem>.toPrimaryText(): FilterOption.ProductFilter.ProductIdListFilter =
    FilterOption.ProductFilter.ProductIdListFilter(map { it.productId.orEmpty() })

/**
 * [SellerEntity]의 정보를 필터 형식으로 변환한다
 */
fun SellerEntity.toPrimaryText(): FilterOption.StoreFilter.StoreIdValueFilter? = id?.let {
    // A null id gives null rather than a filter with an empty value.
    FilterOption.StoreFilter.StoreIdValueFilter(it)
}

fun SellerEntity.toSecondaryText(): FilterOption.StoreFilter.StoreNameValueFilter? = name?.let {
    FilterOption.StoreFilter.StoreNameValueFilter(it)
}

/**
 * [OrderBody]의 쿠폰 정보를 필터 형식으로 변환한다
 */
// 쿠폰 만료 시각(초 단위)을 날짜 문자열로 바꾸고, 0 이면 빈 문자열, 값이 없으면 건너뛴다
fun ArrayList<OrderBody.ProductsEntity>.toValidityEndDates(): FilterOption.CouponFilter.CouponDateListFilter =
    FilterOption.CouponFilter.CouponDateListFilter(
        mapNotNull { product ->
            product.coupon_validity_end_time?.toLong()?.let {
                // SimpleDateFormat takes epoch milliseconds, so the seconds value is scaled by
                // 1000; the text uses the device's default time zone and carries no zone suffix.
                if (it != 0L) SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(it * 1000) else ""
            }
        }
    )

fun ArrayList<OrderBody.ProductsEntity>.toCouponIds(): FilterOption.CouponFilter.CouponIdListFilter =
    FilterOption.CouponFilter.CouponIdListFilter(map { it.coupon_id.orEmpty() })

fun ArrayList<OrderBody.ProductsEntity>.toCouponNames(): FilterOption.CouponFilter.CouponNameListFilter =
    FilterOption.CouponFilter.CouponNameListFilter(map { it.coupon_name.orEmpty() })

fun ArrayList<OrderBody.ProductsEntity>.toCouponTypes(): FilterOption.CouponFilter.CouponTypeListFilter =
    FilterOption.CouponFilter.CouponTypeListFilter(map { it.coupon_type.orEmpty() })

/**
 * [CategoryData]의 카테고리 정보를 필터 형식으로 변환한다
 */
fun MenuItemData.OptionGroup.resolveFirstEntry(): CategoryData? = options?.firstOrNull()?.let {
    // Only the first option's category is looked up; null or empty options give null before the
    // repository is touched.
    get<DatabaseComponent>().helper.repository.findCategoryById(it.categoryId)
}

fun CategoryData.resolveIcon(): FilterOption.CategoryFilter.FirstCategoryFilter? =
    get<DatabaseComponent>().helper.repository.findFirstCategory(this)?.name?.let {
        FilterOption.CategoryFilter.FirstCategoryFilter(it)
    }

fun CategoryData.resolveImage(): FilterOption.CategoryFilter.RootCategoryFilter? =
    get<DatabaseComponent>().helper.repository.findRootCategory(this)?.name?.let {
        FilterOption.CategoryFilter.RootCategoryFilter(it)
    }

fun CategoryData.toVisibleLabel(): FilterOption.CategoryFilter.SecondCategoryFilter? =
    if (isVisible) this.name?.let { FilterOption.CategoryFilter.SecondCategoryFilter(it) } else null
