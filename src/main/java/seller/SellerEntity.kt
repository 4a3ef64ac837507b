/*
 * Holds a seller's data as decoded by kotlinx.serialization and moves it between Android
 * components as a Parcelable with a hand-written parcel layout. When brand info is attached, the
 * getters and derived properties read the brand's id, name, image and bookmark values before the
 * seller's own. Bookmark state is checked through the account manager's database handle, which
 * Koin injects lazily, and getBookmarkCountWithSelf adjusts the server's count by that answer.
 * writeToParcel and CREATOR.createFromParcel must walk the fields in the same order, and that
 * order is also the constructor's parameter order.
 */
package seller

import account.AccountManager
import com.zenvarel.app.base.database.table.BookMarkDataTable.BookMarkType
import android.os.Parcel
import android.os.Parcelable
import app.model.response.MenuItemData
import app.model.response.OrderDetailBean
import app.model.response.ProductListData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Property names are the JSON keys as they stand. Only isBrand and brandInfoData are renamed, to
 * is_brand and brand_info. brandInfoData is the only var, so it can be replaced after decoding.
 */
@Serializable
data class SellerEntity(
    val id: String? = null,
    val name: String? = null,
    val en_name: String? = null,
    val operation_time: String? = null,
    val telephone: String? = null,
    val kakao_talk_id: String? = null,
    val kakao_yellow_id: String? = null,
    val address1: String? = null,
    val address2: String? = null,
    val text: String? = null,
    val image_url: String? = null,
    val tags: List<MenuItemData.OptionGroup.ProductsResponseItem> = listOf(),
    val products: List<ProductListData.CouponProduct>? = null,
    val best_products: List<ProductListData.CouponProduct> = listOf(),
    val is_bookmark: Boolean = false,
    val user_id: String? = null,
    val instagram_id: String? = null,
    val background_image_url: String? = null,
    val bookmark_count: Int = 0,
    val detail_text: String? = null,
    val model_info: List<AddInfoBean>? = null,
    val delivery_text: String? = null,
    val exchange_text: String? = null,
    val product_count: Int = 0,
    @SerialName("is_brand")
    val isBrand: Boolean? = null,
    val is_brandstore: Boolean = false,
    val email: String? = null,
    val business_info: BusinessInfoBean? = null,
    val section_group: SectionGroupBean? = null,
    val rank: Int = 0,
    val order_details: List<OrderDetailBean.DeliveryStatus.DeliveryProductData> = listOf(),
    @SerialName("sellerPosition")
    val sellerPosition: Int = 0,
    val active_product_count: Int = 0,
    val is_partner: Boolean = false,
    val type: SellerTypeBean? = null,
    val is_coupon_button: Boolean = false,
    val is_coupon_downloadable: Boolean = false,
    @SerialName("isDbBookmark")
    val isDbBookmark: Boolean = false,
    @SerialName("brand_info")
    var brandInfoData: BrandInfo? = null
) : Parcelable, KoinComponent {

    // The manager is not built until first use, through Koin's lazy inject. Marking the delegate
    // field transient keeps it out of field-based serialization of the entity.
    @delegate:Transient
    private val accountManager: AccountManager by inject()

    // Values from brand info take precedence over the seller's own values.
    fun getBookmarkCountWithSelf(): Int {
        // Both values come from the same source: brand info when present, otherwise the seller's
        // own fields. They are never mixed.
        val (bookmarked, count) = brandInfoData?.let { brandInfo ->
            Pair(brandInfo.isBookmark, brandInfo.bookmarkCount)
        } ?: Pair(is_bookmark, bookmark_count)

        // isStoreSeller queries the database handle, so each call to this method makes a new
        // lookup.
        val isStoreMembership = isStoreSeller()
        // The count changes only when the local state differs from the source state. For example,
        // a count of 10 yields 11 when only the local state is bookmarked, 9 when only the source is.
        return if (!bookmarked && isStoreMembership) {
            count + 1
        } else if (bookmarked && !isStoreMembership) {
            count - 1
        } else {
            count
        }
    }

    fun getEnName() = brandInfoData?.enName ?: en_name
    // A brand-backed seller is identified by its brand id whenever the brand has one.
    // isStoreSeller uses the same fallback.
    fun getSellerId() = brandInfoData?.id ?: id

    /** The store type's name, as the order events send it. */
    val sellerType: String? get() = type?.name
    fun getImageUrl() = brandInfoData?.imageUrl ?: image_url

    /** The brand's id and name, as the product tables keep them. */
    val brandId: String? get() = brandInfoData?.id
    // Unlike getSellerId and getSellerName, brandId and brandName have no fallback and are null
    // when there is no brand info.
    val brandName: String? get() = brandInfoData?.name

    /** The count and image the seller cards show; brand info first, as the getters here do. */
    val bookmarkCount: Int get() = brandInfoData?.bookmarkCount ?: bookmark_count
    // Delegates to getImageUrl, so the brand image wins over image_url.
    val profileImageUrl: String? get() = getImageUrl()

    /** The names the product page's seller header reads: its image, its brand name and whether it is followed. */
    val profileImage: String? get() = profileImageUrl
    // Reads brandName, so the header name is null for a seller without brand info rather than
    // falling back to name.
    val nickname: String? get() = brandName
    // Does not read is_bookmark directly. It returns whatever the database check in isStoreSeller
    // answers.
    val isBookmarked: Boolean get() = isStoreSeller()
    fun getSellerName() = brandInfoData?.name ?: name
    fun isStoreSeller(): Boolean {
        // The id and the server's bookmark flag are taken together from brand info when present.
        // The brand id falls back to this seller's id.
        val (id, isBookmark) = brandInfoData?.let { brandInfo ->
            Pair(brandInfo.id ?: this.id ?: "", brandInfo.isBookmark)
        } ?: Pair(this.id ?: "", this.is_bookmark)

        // The answer depends on the database handle, which receives the chosen id, the server flag
        // and the STORE bookmark type.
        return accountManager.databaseHandle.isBookMarked(id, isBookmark, BookMarkType.STORE)
    }

    // Zero declares that no file descriptors are written into the parcel.
    override fun describeContents() = 0

    @Serializable
    data class AddInfoBean constructor(
        val key: String? = null,
        val text: String? = null
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Key then text. createFromParcel reads the two strings back in this same order.
            out.writeString(this.key)
            out.writeString(this.text)
        }

        /**
         * The companion is named CREATOR, so the JVM exposes it as the static CREATOR field that
         * Parcelable lookups expect.
         */
        companion object CREATOR : Parcelable.Creator<SellerEntity.AddInfoBean> {
            override fun createFromParcel(parcel: Parcel) =
                SellerEntity.AddInfoBean(
                    parcel.readString(),
                    parcel.readString()
                )

            override fun newArray(size: Int) = arrayOfNulls<SellerEntity.AddInfoBean>(size)
        }
    }

    @Serializable
    data class BusinessInfoBean constructor(
        val business_name: String? = null,
        val business_code: String? = null,
        val representative_name: String? = null,
        val mail_order_business_code: String? = null
    ) : Parcelable {
        override fun describeContents() = 0

        /**
         * The four strings go out in constructor order, and the creator below reads them back
         * positionally.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(this.business_name)
            out.writeString(this.business_code)
            out.writeString(this.representative_name)
            out.writeString(this.mail_order_business_code)
        }

        companion object CREATOR : Parcelable.Creator<SellerEntity.BusinessInfoBean> {
            override fun createFromParcel(parcel: Parcel) =
                SellerEntity.BusinessInfoBean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )

            override fun newArray(size: Int) = arrayOfNulls<SellerEntity.BusinessInfoBean>(size)
        }
    }

    // Reads every field positionally, in the exact order writeToParcel writes them, which is also
    // the constructor's argument order. A field added to the class must be added at the same
    // position in all three places.
    companion object CREATOR : Parcelable.Creator<SellerEntity> {
        override fun createFromParcel(parcel: Parcel) =
            SellerEntity(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                ArrayList<MenuItemData.OptionGroup.ProductsResponseItem>().let { arrayList ->
                    repeat(parcel.readInt()) {
                        // Finds the element type's static CREATOR field by reflection and casts it
                        // to a creator for that type. The loop runs as many times as the size
                        // written ahead of the items.
                        arrayList.add(
                            (MenuItemData.OptionGroup.ProductsResponseItem::class.java.getField("CREATOR").get(null) as Parcelable.Creator<MenuItemData.OptionGroup.ProductsResponseItem>).createFromParcel(
                                parcel
                            )
                        )
                    }
                    arrayList
                },
                if (parcel.readInt() == 0) null
                else ArrayList<ProductListData.CouponProduct>().let { arrayList ->
                    repeat(parcel.readInt()) {
                        arrayList.add(
                            (ProductListData.CouponProduct::class.java.getField("CREATOR").get(null) as Parcelable.Creator<ProductListData.CouponProduct>).createFromParcel(
                                parcel
                            )
                        )
                    }
                    arrayList
                },
                ArrayList<ProductListData.CouponProduct>().let { arrayList ->
                    repeat(parcel.readInt()) {
                        arrayList.add(
                            (ProductListData.CouponProduct::class.java.getField("CREATOR").get(null) as Parcelable.Creator<ProductListData.CouponProduct>).createFromParcel(
                                parcel
                            )
                        )
                    }
                    arrayList
                },
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null
                else ArrayList<SellerEntity.AddInfoBean>().let { arrayList ->
                    repeat(parcel.readInt()) { arrayList.add(AddInfoBean.CREATOR.createFromParcel(parcel)) }
                    arrayList
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null
                else BusinessInfoBean.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else SectionGroupBean.CREATOR.createFromParcel(
                    parcel
                ),
                parcel.readInt(),
                ArrayList<OrderDetailBean.DeliveryStatus.DeliveryProductData>().let { arrayList ->
                    repeat(parcel.readInt()) {
                        arrayList.add(
                            (OrderDetailBean.DeliveryStatus.DeliveryProductData::class.java.getField("CREATOR").get(null) as Parcelable.Creator<OrderDetailBean.DeliveryStatus.DeliveryProductData>).createFromParcel(
                                parcel
                            )
                        )
                    }
                    arrayList
                },
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else SellerTypeBean.CREATOR.createFromParcel(
                    parcel
                ),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else BrandInfo.CREATOR.createFromParcel(parcel)
            )

        /**
         * Returns an array of nulls of the requested size, for the framework to fill.
         */
        override fun newArray(size: Int) = arrayOfNulls<SellerEntity>(size)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.id)
        out.writeString(this.name)
        out.writeString(this.en_name)
        out.writeString(this.operation_time)
        out.writeString(this.telephone)
        out.writeString(this.kakao_talk_id)
        out.writeString(this.kakao_yellow_id)
        out.writeString(this.address1)
        out.writeString(this.address2)
        out.writeString(this.text)
        out.writeString(this.image_url)
        // Non-null lists write only their size and items, with no null marker. An empty list
        // writes just a 0 and reads back empty.
        out.writeInt(this.tags.size)
        val iter = this.tags.iterator()
        while (iter.hasNext()) {
            iter.next().writeToParcel(out, flags)
        }
        // The null check also smart-casts products, which is a val, so size and iteration need no
        // further null handling.
        if (this.products == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.products.size)
            for (product in this.products) {
                product.writeToParcel(out, flags)
            }
        }

        out.writeInt(this.best_products.size)
        for (product in this.best_products) {
            product.writeToParcel(out, flags)
        }
        // Writes 1 for true and 0 for false. The reader treats any non-zero value as true.
        out.writeInt(if (this.is_bookmark) 1 else 0)
        out.writeString(this.user_id)
        out.writeString(this.instagram_id)
        out.writeString(this.background_image_url)
        out.writeInt(this.bookmark_count)
        out.writeString(this.detail_text)
        if (this.model_info == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(this.model_info.size)
            for (info in this.model_info) {
                info.writeToParcel(out, flags)
            }
        }

        out.writeString(this.delivery_text)
        out.writeString(this.exchange_text)
        out.writeInt(this.product_count)
        // Writes the null marker first and then the value, two ints when present, matching the
        // reader's two reads.
        if (this.isBrand == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (this.isBrand) 1 else 0)
        }

        out.writeInt(if (this.is_brandstore) 1 else 0)
        out.writeString(this.email)
        // Each nullable object gets a marker int before its own writeToParcel, so the reader can
        // skip its creator when the marker is 0.
        if (this.business_info == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.business_info.writeToParcel(out, flags)
        }

        if (this.section_group == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.section_group.writeToParcel(out, flags)
        }

        // rank is written between section_group and order_details, at the same position the reader
        // expects it.
        out.writeInt(this.rank)
        out.writeInt(this.order_details.size)
        val iterator = this.order_details.iterator()
        while (iterator.hasNext()) {
            iterator.next().writeToParcel(out, flags)
        }

        // These three ints follow order_details in the same order the reader consumes them.
        out.writeInt(this.sellerPosition)
        out.writeInt(this.active_product_count)
        out.writeInt(if (this.is_partner) 1 else 0)
        if (this.type == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.type.writeToParcel(out, flags)
        }

        // The three flags are written in declaration order, matching the three boolean reads
        // before BrandInfo.
        out.writeInt(if (this.is_coupon_button) 1 else 0)
        out.writeInt(if (this.is_coupon_downloadable) 1 else 0)
        out.writeInt(if (this.isDbBookmark) 1 else 0)
        // brandInfoData is a var, so it cannot be smart-cast. Copying it to a local val lets the
        // null check hold for the write below.
        val brandInfoData = this.brandInfoData
        if (brandInfoData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            brandInfoData.writeToParcel(out, flags)
        }
    }
}
