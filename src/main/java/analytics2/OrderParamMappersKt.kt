/*
 * Converts cart sellers and items, seller entities, order coupons and categories into FilterOption
 * wrappers that hold string lists or single strings. Cart functions either keep one entry per
 * seller or flatten every item of every seller. Several return null instead of an empty wrapper.
 * Category helpers query the repository through a DatabaseComponent resolved from Koin. Lists
 * built by different functions can differ in length, because some skip missing values and others
 * substitute empty strings.
 */
package analytics2

import app.model.response.CartListData
import app.model.response.CategoryData
import app.model.response.MenuItemData
import app.dao.DatabaseComponent
import kr.co.quavorix.design_system.domain.seoul.model.request.OrderBody
import org.koin.core.component.get
import seller.SellerEntity
import java.text.SimpleDateFormat

/**
 * Adds one entry per seller in list order, with an empty string where the seller has no brand
 * name, so the result matches the seller count.
 */
fun List<CartListData.CartListDataBean.CartSellerBean>.toCategories() = FilterOption.Store.BrandStoreNames(
    arrayListOf<String>().apply {
        this@toCategories.forEach {
            add((it.brandInfo?.name ?: ""))
        }
    }
)

fun List<CartListData.CartListDataBean.CartSellerBean>.toTitles() =
    FilterOption.Product.ProductNumbers(
        arrayListOf<String>().apply {
            this@toTitles.forEach {
                add(it.id.orEmpty())
            }
        }
    )

fun List<CartListData.CartListDataBean.CartSellerBean>.toSubtitles() =
    FilterOption.Store.StoreNames(
        arrayListOf<String>().apply {
            this@toSubtitles.forEach {
                add(it.name.orEmpty())
            }
        }
    )

/**
 * Flattens every item of every seller, so two sellers with two and three items give five option
 * values. It returns null when there are no items at all.
 */
fun List<CartListData.CartListDataBean.CartSellerBean>.toOptionValues(): FilterOption.Product.ProductOptions? {
    val optionizedValues = arrayListOf<String>().apply {
        this@toOptionValues.forEach {
            it.items.forEach {
                add(it.optionValue.orEmpty())
            }
        }
    }
    return if (optionizedValues.isNotEmpty()) FilterOption.Product.ProductOptions(
        optionizedValues
    ) else null
}

fun List<CartListData.CartListDataBean.CartSellerBean>.toProductNames(): FilterOption.ProductLabel.ProductNames? {
    val productNames = arrayListOf<String>().apply {
        this@toProductNames.forEach {
            it.items.forEach {
                add(it.productName.orEmpty())
            }
        }
    }
    return if (productNames.isNotEmpty()) FilterOption.ProductLabel.ProductNames(
        productNames
    ) else null
}

/**
 * Skips items without a brand name, so unlike toValues the result can be shorter than the item
 * list.
 */
fun ArrayList<CartListData.CartListDataBean.CartSellerBean.CartItem>.toDescriptions(): FilterOption.Store.BrandStoreNames {
    return FilterOption.Store.BrandStoreNames(mapNotNull { it.brandInfo?.name })
}

fun ArrayList<CartListData.CartListDataBean.CartSellerBean.CartItem>.toValues(): FilterOption.ProductLabel.ProductNames {
    return FilterOption.ProductLabel.ProductNames(map { (it.productName ?: "") })
}

fun List<CartListData.CartListDataBean.CartSellerBean>.toPriceSums(): FilterOption.Product.SalePrices? {
    val priceList = arrayListOf<String>().apply {
        this@toPriceSums.forEach {
            it.items.forEach {
                // Adds price and discount for each item, so price 9000 with discount 1000 adds the
                // text of 10000. Each item gives one entry.
                with(it.price + it.discount) {
                    add("$this")
                }
            }
        }
    }
    return if (priceList.isNotEmpty()) FilterOption.Product.SalePrices(
        priceList
    ) else null
}

fun List<CartListData.CartListDataBean.CartSellerBean>.toQuantities(): FilterOption.Product.ProductQuantities? {
    val qyatities = arrayListOf<String>().apply {
        this@toQuantities.forEach {
            it.items.forEach {
                add(it.quantity.toString())
            }
        }
    }
    return if (qyatities.isNotEmpty()) FilterOption.Product.ProductQuantities(
        qyatities
    ) else null
}

fun ArrayList<CartListData.CartListDataBean.CartSellerBean.CartItem>.toUrls(): FilterOption.Store.BrandStoreTypes {
    val urls = arrayListOf<String>().apply {
        this@toUrls.forEach {
            // Items whose product, seller or seller type is null add nothing, so the list can be
            // shorter than the items.
            it.product?.seller?.sellerType?.let { add(it) }
        }
    }
    return FilterOption.Store.BrandStoreTypes(
        urls
    )
}

fun ArrayList<CartListData.CartListDataBean.CartSellerBean.CartItem>.toProductIds(): FilterOption.Store.BrandStoreNumbers =
    FilterOption.Store.BrandStoreNumbers(mapNotNull { it.brandInfo?.id })

fun ArrayList<CartListData.CartListDataBean.CartSellerBean.CartItem>.toPrimaryText(): FilterOption.Product.ProductNumbers =
    FilterOption.Product.ProductNumbers(map { it.productId.orEmpty() })

/**
 * [SellerEntity]의 정보를 필터 형식으로 변환한다
 */
fun SellerEntity.toPrimaryText(): FilterOption.Store.StoreNumber? = id?.let {
    // Null when the seller has no id. toSecondaryText likewise returns null when there is no name.
    FilterOption.Store.StoreNumber(it)
}

fun SellerEntity.toSecondaryText(): FilterOption.Store.StoreName? = name?.let {
    FilterOption.Store.StoreName(it)
}

/**
 * [OrderBody]의 쿠폰 정보를 필터 형식으로 변환한다
 */
// 쿠폰 만료 시각(초 단위)을 날짜 문자열로 바꾸고, 0 이면 빈 문자열, 값이 없으면 건너뛴다
fun ArrayList<OrderBody.ProductsEntity>.toValidityEndDates(): FilterOption.Coupon.CouponExpiryDates =
    FilterOption.Coupon.CouponExpiryDates(
        mapNotNull { product ->
            product.coupon_validity_end_time?.toLong()?.let {
                // The stored time is in seconds and format takes milliseconds, so 86400 becomes
                // 86400000. That renders as 1970-01-02T00:00:00 when the default time zone is UTC,
                // and the device's default zone applies.
                if (it != 0L) SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(it * 1000) else ""
            }
        }
    )

/**
 * Keeps one entry per product, using empty strings for missing ids. toValidityEndDates drops
 * products without an end time, so the two lists can differ in length.
 */
fun ArrayList<OrderBody.ProductsEntity>.toCouponIds(): FilterOption.Coupon.CouponNumbers =
    FilterOption.Coupon.CouponNumbers(map { it.coupon_id.orEmpty() })

fun ArrayList<OrderBody.ProductsEntity>.toCouponNames(): FilterOption.Coupon.CouponNames =
    FilterOption.Coupon.CouponNames(map { it.coupon_name.orEmpty() })

fun ArrayList<OrderBody.ProductsEntity>.toCouponTypes(): FilterOption.Coupon.CouponTypes =
    FilterOption.Coupon.CouponTypes(map { it.coupon_type.orEmpty() })

/**
 * [CategoryData]의 카테고리 정보를 필터 형식으로 변환한다
 */
fun MenuItemData.OptionGroup.resolveFirstEntry(): CategoryData? = options?.firstOrNull()?.let {
    // Looks up only the first option's category id. A null or empty option list gives null without
    // querying the repository.
    get<DatabaseComponent>().helper.repository.findCategoryById(it.categoryId)
}

/**
 * Null when the repository finds no first category or it has no name. resolveImage applies the
 * same rule to the root category.
 */
fun CategoryData.resolveIcon(): FilterOption.Category.FirstCategory? =
    get<DatabaseComponent>().helper.repository.findFirstCategory(this)?.name?.let {
        FilterOption.Category.FirstCategory(it)
    }

fun CategoryData.resolveImage(): FilterOption.Category.RootCategory? =
    get<DatabaseComponent>().helper.repository.findRootCategory(this)?.name?.let {
        FilterOption.Category.RootCategory(it)
    }

/**
 * Null when the category is hidden or has no name.
 */
fun CategoryData.toVisibleLabel(): FilterOption.Category.SecondCategory? =
    if (isVisible) this.name?.let { FilterOption.Category.SecondCategory(it) } else null
