/*
 * MenuItemData is a serializable response that carries an optional OptionGroup and an optional
 * ErrorDetail header, on top of BaseResponse. OptionGroup holds a product's fields and implements
 * Parcelable by hand. writeToParcel writes every property into the Parcel in one fixed sequence,
 * and CREATOR.createFromParcel reads them back in exactly that sequence. The two methods share
 * nothing but that positional stream, so any property that is added, removed or reordered must
 * change in both places, or every later read picks up the wrong bytes. Nested objects are written
 * by their own writeToParcel and read back by their own creators.
 */
package app.model.response

import android.os.Parcel
import android.os.Parcelable
import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import seller.BrandInfo
import seller.SellerEntity

/**
 * Both properties default to null, so with kotlinx.serialization a payload that lacks
 * "product_data" or "header" still decodes, leaving that property null.
 */
@Serializable
data class MenuItemData(
	@SerialName(("product_data")) val productData: OptionGroup? = null,
	@SerialName("header") val header: ErrorDetail? = null
) : BaseResponse() {

	/**
	 * None of the properties has a default value, so under the default Json configuration every
	 * key must be present in the input, even for nullable types.
	 */
	@Serializable
	data class OptionGroup(
		val isRestrictedShipping: Boolean,
		val endTime: Long,
		val startTime: Long,
		val optionImage: String?,
		val noticeExtra: String?,
		val limitDevLinks: String?,
		val minimumPrice: Int,
		val notedChoiceLimitCount: Int,
		val rating: Float,
		val shareCount: String?,
		val shareId: String?,
		val isMultiItemOptions: Boolean,
		val prodTag: String?,
		val noticeLevel: Int,
		val noticeStandard: Int,
		val noticeData: String?,
		val noticeImageCount: Int,
		val isValidShareCode: Boolean,
		val endDate: String?,
		val oroPriceInfo: PriceInfo?,
		val priceInfo: PriceInfo,
		val type: String?,
		val dealGroup: String?,
		val couponProducts: ArrayList<ProductListData.CouponProduct>,
		val needLogin: BannerData,
		val useTimezone: Boolean,
		val dealDiscRate: Int,
		val viewLimitPerMem: Boolean,
		val modified: String?,
		val added: String?,
		val images: ArrayList<ImagesEntity>,
		val desp: String?,
		val option: ArrayList<ProductOption>?,
		val dealCountBelt: ArrayList<CouponData.CouponBean>,
		val dealCountHeader: ArrayList<CouponData.CouponBean>,
		val dealCountText: ArrayList<CouponData.CouponBean>,
		val relatedItem: ArrayList<ProductListData.CouponProduct>?,
		val isBookMark: Boolean,
		val addInfo: ArrayList<AddInfoEntity>,
		val tags: ArrayList<ProductsResponseItem>?,
		val producerProfile: SellerEntity?,
		val brand: BrandInfo?,
		val shippingAddress: Flags,
		val freeShipping: Boolean,
		val isItemTag: Boolean,
		val orderCNT: String?,
		val isCertified: String?,
		val specialDeal: Int,
		val qty: String?,
		val tagGroupId: String?,
		val tagGroupName: String?,
		val isAddressRequired: Boolean?,
		val isAddImageRequired: Boolean?,
		val soldoutAt: Long?,
		val ocProductCode: String?,
		val coverImage: String?,
		val hasFreeWine: Boolean?,
		val promotionInfo: Extras?,
		val subItems: ArrayList<SubItem>?,
		val isCoupleRingHand: Boolean,
		val itemHasFreeWine: Boolean,
	) : Parcelable, k00.a_2 {

		// Returning 0 means no special contents such as file descriptors are declared for this
		// parcelable.
		override fun describeContents(): Int {
			return 0
		}

		// Nullable values are preceded by an int marker (0 = absent, 1 = present); lists by their size.
		override fun writeToParcel(dest: Parcel, flags: Int) {
			// Booleans travel as ints, 1 for true and 0 for false, and the reader treats any
			// non-zero value as true.
			dest.writeInt(if (isRestrictedShipping) 1 else 0)
			dest.writeLong(endTime)
			dest.writeLong(startTime)
			dest.writeString(optionImage)
			dest.writeString(noticeExtra)
			dest.writeString(limitDevLinks)
			dest.writeInt(minimumPrice)
			dest.writeInt(notedChoiceLimitCount)
			dest.writeFloat(rating)
			dest.writeString(shareCount)
			dest.writeString(shareId)
			dest.writeInt(if (isMultiItemOptions) 1 else 0)
			dest.writeString(prodTag)
			dest.writeInt(noticeLevel)
			dest.writeInt(noticeStandard)
			dest.writeString(noticeData)
			dest.writeInt(noticeImageCount)
			dest.writeInt(if (isValidShareCode) 1 else 0)
			dest.writeString(endDate)
			// oroPriceInfo may be null, so it gets a presence marker. priceInfo, just below, is
			// non-null, so it is written with no marker and read back with a direct
			// createFromParcel call.
			if (oroPriceInfo == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				oroPriceInfo.writeToParcel(dest, flags)
			}
			priceInfo.writeToParcel(dest, flags)
			dest.writeString(type)
			dest.writeString(dealGroup)
			// Non-null lists write only their size before their elements. For example, two coupon
			// products give the int 2 followed by two records. An empty list writes just 0, and
			// the reader then builds an empty ArrayList without reading any elements.
			dest.writeInt(couponProducts.size)
			couponProducts.forEach { it.writeToParcel(dest, flags) }
			needLogin.writeToParcel(dest, flags)
			dest.writeInt(if (useTimezone) 1 else 0)
			dest.writeInt(dealDiscRate)
			dest.writeInt(if (viewLimitPerMem) 1 else 0)
			dest.writeString(modified)
			dest.writeString(added)
			dest.writeInt(images.size)
			images.forEach { it.writeToParcel(dest, flags) }
			dest.writeString(desp)
			// Nullable lists write two ints before their elements: the presence marker, then the
			// size. Null writes only 0, while an empty list writes 1 then 0, so null and empty
			// stay distinct after the round trip.
			if (option == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				dest.writeInt(option.size)
				option.forEach { it.writeToParcel(dest, flags) }
			}
			dest.writeInt(dealCountBelt.size)
			dealCountBelt.forEach { it.writeToParcel(dest, flags) }
			dest.writeInt(dealCountHeader.size)
			dealCountHeader.forEach { it.writeToParcel(dest, flags) }
			dest.writeInt(dealCountText.size)
			dealCountText.forEach { it.writeToParcel(dest, flags) }
			if (relatedItem == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				dest.writeInt(relatedItem.size)
				relatedItem.forEach { it.writeToParcel(dest, flags) }
			}
			dest.writeInt(if (isBookMark) 1 else 0)
			dest.writeInt(addInfo.size)
			addInfo.forEach { it.writeToParcel(dest, flags) }
			if (tags == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				dest.writeInt(tags.size)
				tags.forEach { it.writeToParcel(dest, flags) }
			}
			// The let/run pair works like the if/else used elsewhere. writeToParcel returns Unit,
			// which is not null, so the run branch executes only when producerProfile itself is
			// null.
			producerProfile?.let {
				dest.writeInt(1)
				producerProfile.writeToParcel(dest, flags)
			} ?: run {
				dest.writeInt(0)
			}
			brand?.let {
				dest.writeInt(1)
				brand.writeToParcel(dest, flags)
			} ?: run {
				dest.writeInt(0)
			}
			// shippingAddress is non-null and has no marker; the reader calls
			// Flags.createFromParcel at the same position.
			shippingAddress.writeToParcel(dest, flags)
			dest.writeInt(if (freeShipping) 1 else 0)
			dest.writeInt(if (isItemTag) 1 else 0)
			dest.writeString(orderCNT)
			dest.writeString(isCertified)
			dest.writeInt(specialDeal)
			dest.writeString(qty)
			dest.writeString(tagGroupId)
			dest.writeString(tagGroupName)
			// A nullable Boolean takes up to two ints: null writes [0], false writes [1, 0] and
			// true writes [1, 1]. The reader consumes the value int only after it sees a non-zero
			// marker.
			if (isAddressRequired == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				dest.writeInt(if (isAddressRequired) 1 else 0)
			}
			if (isAddImageRequired == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				dest.writeInt(if (isAddImageRequired) 1 else 0)
			}
			// soldoutAt writes an int marker followed by a long, so the reader must use readLong,
			// not readInt, after a non-zero marker.
			if (soldoutAt == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				dest.writeLong(soldoutAt)
			}
			dest.writeString(ocProductCode)
			dest.writeString(coverImage)
			if (hasFreeWine == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				dest.writeInt(if (hasFreeWine) 1 else 0)
			}
			if (promotionInfo == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				promotionInfo.writeToParcel(dest, flags)
			}
			if (subItems == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				dest.writeInt(subItems.size)
				subItems.forEach { it.writeToParcel(dest, flags) }
			}
			// These two booleans are the last values written, and createFromParcel must end with
			// the same two reads.
			dest.writeInt(if (isCoupleRingHand) 1 else 0)
			dest.writeInt(if (itemHasFreeWine) 1 else 0)
		}

		// Naming the companion object CREATOR exposes it as the static CREATOR field that
		// Parcel-based unmarshalling looks up on the class.
		companion object CREATOR : Parcelable.Creator<OptionGroup> {
			override fun createFromParcel(parcel: Parcel): OptionGroup {
				// Kotlin evaluates arguments in the order they appear at the call site, even when
				// they are named, so the Parcel reads below happen top to bottom and must mirror
				// writeToParcel line by line.
				return OptionGroup(
					isRestrictedShipping = parcel.readInt() != 0,
					endTime = parcel.readLong(),
					startTime = parcel.readLong(),
					optionImage = parcel.readString(),
					noticeExtra = parcel.readString(),
					limitDevLinks = parcel.readString(),
					minimumPrice = parcel.readInt(),
					notedChoiceLimitCount = parcel.readInt(),
					rating = parcel.readFloat(),
					shareCount = parcel.readString(),
					shareId = parcel.readString(),
					isMultiItemOptions = parcel.readInt() != 0,
					prodTag = parcel.readString(),
					noticeLevel = parcel.readInt(),
					noticeStandard = parcel.readInt(),
					noticeData = parcel.readString(),
					noticeImageCount = parcel.readInt(),
					isValidShareCode = parcel.readInt() != 0,
					endDate = parcel.readString(),
					oroPriceInfo = if (parcel.readInt() != 0) {
						// The marker int has just been consumed by the if condition, so PriceInfo
						// starts reading at its own first field.
						PriceInfo.createFromParcel(parcel)
					} else {
						null
					},
					priceInfo = PriceInfo.createFromParcel(parcel),
					type = parcel.readString(),
					dealGroup = parcel.readString(),
					couponProducts = parcel.readInt().let { size ->
						ArrayList<ProductListData.CouponProduct>(size).apply {
							repeat(size) { add(ProductListData.CouponProduct.CREATOR.createFromParcel(parcel)) }
						}
					},
					needLogin = BannerData.CREATOR.createFromParcel(parcel),
					useTimezone = parcel.readInt() != 0,
					dealDiscRate = parcel.readInt(),
					viewLimitPerMem = parcel.readInt() != 0,
					modified = parcel.readString(),
					added = parcel.readString(),
					images = parcel.readInt().let { size ->
						ArrayList<ImagesEntity>(size).apply {
							repeat(size) { add(ImagesEntity.CREATOR.createFromParcel(parcel)) }
						}
					},
					desp = parcel.readString(),
					option = if (parcel.readInt() != 0) {
						// The outer readInt was the presence marker; this second readInt is the
						// element count.
						parcel.readInt().let { size ->
							ArrayList<ProductOption>(size).apply {
								repeat(size) { add(ProductOption.CREATOR.createFromParcel(parcel)) }
							}
						}
					} else {
						null
					},
					dealCountBelt = parcel.readInt().let { size ->
						ArrayList<CouponData.CouponBean>(size).apply {
							repeat(size) { add(CouponData.CouponBean.CREATOR.createFromParcel(parcel)) }
						}
					},
					dealCountHeader = parcel.readInt().let { size ->
						ArrayList<CouponData.CouponBean>(size).apply {
							repeat(size) { add(CouponData.CouponBean.CREATOR.createFromParcel(parcel)) }
						}
					},
					dealCountText = parcel.readInt().let { size ->
						ArrayList<CouponData.CouponBean>(size).apply {
							repeat(size) { add(CouponData.CouponBean.CREATOR.createFromParcel(parcel)) }
						}
					},
					relatedItem = if (parcel.readInt() != 0) {
						// relatedItem uses the same marker-then-size layout as option, so null and
						// empty lists come back as written.
						parcel.readInt().let { size ->
							ArrayList<ProductListData.CouponProduct>(size).apply {
								repeat(size) { add(ProductListData.CouponProduct.CREATOR.createFromParcel(parcel)) }
							}
						}
					} else {
						null
					},
					isBookMark = parcel.readInt() != 0,
					addInfo = parcel.readInt().let { size ->
						ArrayList<AddInfoEntity>(size).apply {
							repeat(size) { add(AddInfoEntity.CREATOR.createFromParcel(parcel)) }
						}
					},
					tags = if (parcel.readInt() != 0) {
						parcel.readInt().let { size ->
							ArrayList<ProductsResponseItem>(size).apply {
								repeat(size) { add(ProductsResponseItem.CREATOR.createFromParcel(parcel)) }
							}
						}
					} else {
						null
					},
					producerProfile = if (parcel.readInt() != 0) {
						// The writer used let/run instead of if/else, but the layout is the same:
						// one marker int, then the seller record only when the marker is 1.
						SellerEntity.CREATOR.createFromParcel(parcel)
					} else {
						null
					},
					brand = if (parcel.readInt() != 0) {
						BrandInfo.CREATOR.createFromParcel(parcel)
					} else {
						null
					},
					shippingAddress = Flags.createFromParcel(parcel),
					freeShipping = parcel.readInt() != 0,
					isItemTag = parcel.readInt() != 0,
					orderCNT = parcel.readString(),
					isCertified = parcel.readString(),
					specialDeal = parcel.readInt(),
					qty = parcel.readString(),
					tagGroupId = parcel.readString(),
					tagGroupName = parcel.readString(),
					isAddressRequired = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
					isAddImageRequired = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
					soldoutAt = if (parcel.readInt() != 0) parcel.readLong() else null,
					ocProductCode = parcel.readString(),
					coverImage = parcel.readString(),
					hasFreeWine = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
					promotionInfo = if (parcel.readInt() != 0) {
						Extras.createFromParcel(parcel)
					} else {
						null
					},
					subItems = if (parcel.readInt() != 0) {
						// subItems is the last nullable list; after it only the two plain boolean
						// ints remain in the stream.
						parcel.readInt().let { size ->
							ArrayList<SubItem>(size).apply {
								repeat(size) { add(SubItem.CREATOR.createFromParcel(parcel)) }
							}
						}
					} else {
						null
					},
					isCoupleRingHand = parcel.readInt() != 0,
					itemHasFreeWine = parcel.readInt() != 0,
				)
			}

			/**
			 * Returns an array of the requested length filled with nulls, which the
			 * Parcelable.Creator contract uses when reading arrays of OptionGroup.
			 */
			override fun newArray(size: Int): Array<OptionGroup?> {
				return arrayOfNulls(size)
			}
		}
	}

}
