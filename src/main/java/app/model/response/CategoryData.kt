package app.model.response

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * One category of the category tree (`categories` of common/meta), also kept in category_table_v3
 * (app/data/mapper maps it to and from CategoryDataTable). Depth 1 is a top-level category.
 */
@Parcelize
@Serializable
data class CategoryData(
    val id: Int = 0,
    val name: String? = null,
    @SerialName("name_eng") val nameEng: String? = null,
    @SerialName("name_kor") val nameKor: String? = null,
    @SerialName("image_url") val imageUrl: String? = null,
    val depth: Int? = 0,
    val order: Int? = 0,
    @SerialName("parent_id") val parentId: Int = 0,
    @SerialName("product_count") val productCount: Int = 0,
    val use_age_filter: Boolean = false,
    val use_color_filter: Boolean = false,
    val use_store_style: Boolean = false,
    val use_style_filter: Boolean = false,
    val use_price_range_filter: Boolean = false,
    val view_type: String? = null,
    val use_discount_rate_filter: Boolean = false,
    val use_category_page_default_view: Boolean = false,
    val use_new_page_default_view: Boolean = false,
    val use_main_default_view: Boolean = false,
    @SerialName("icon_off_image_url") val iconOffImageUrl: String? = null,
    @SerialName("icon_on_image_url") val iconOnImageUrl: String? = null,
    @SerialName("color_code") val colorCode: String? = null,
    @SerialName("style_code") val styleCode: String? = null,
) : Parcelable {

    @IgnoredOnParcel
    @Transient
    var dataType: ViewMode = ViewMode.ALL

    @IgnoredOnParcel
    @SerialName("app_link_name")
    var appLinkName: String? = null

    @IgnoredOnParcel
    @Transient
    var topLevelId: Int = 0

    /** Set where a child category is matched by another id than its own. */
    @IgnoredOnParcel
    @Transient
    var secondaryId: Int = 0

    @IgnoredOnParcel
    @Transient
    var useSecondaryId: Boolean = false

    val isTopLevel: Boolean get() = depth == 1

    val isSecondLevel: Boolean get() = depth == 2

    val isSecondDepth: Boolean get() = depth == 2

    val isThirdDepth: Boolean get() = depth == 3

    /** The store type parameter (store_type_parameter), as the product search query names it. */
    val storeRootCategoryId: String? get() = view_type

    /** Whether the category lists stores by style (is_style_categories), as the search query names it. */
    val isStoreRootCategory: Boolean get() = use_store_style

    /** The depth, as the order events name it. */
    val level: Int? get() = depth

    /** The serializer that hand-written serializers name for a category. */
    object CategorySerializer : KSerializer<CategoryData> by serializer()
}
