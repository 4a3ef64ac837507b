/*
 * Defines the response model for one order's details and hand-written encoding for its product
 * entries. OrderDetailBean wraps a DeliveryStatus payload with an ErrorDetail header.
 * DeliveryStatus holds the order totals and nested payment, orderer, address and count objects.
 * DeliveryProductData describes one ordered line. ProductItem is the only class here whose
 * serializer is shown: deserialize and serialize both walk the same sixteen element indices, so
 * the descriptor names, childSerializers entries, the decode branches, the encode calls and the
 * constructor order must stay aligned position by position.
 */
package app.model.response

import android.os.Parcel
import android.os.Parcelable
import app.model.BaseResponse
import app.model.ErrorDetail
import seller.BrandInfo
import seller.SellerEntity

/**
 * The top-level response: data carries the order payload and header carries the ErrorDetail, on
 * top of whatever BaseResponse adds.
 */
@ix.h_2
class OrderDetailBean(
    val data: DeliveryStatus,
    val header: ErrorDetail
) : BaseResponse() {

    companion object {
        /**
         * The return type is ix.b_2<OrderDetailBean>, so DeliveryDetailDataSerializer must match
         * this class's constructor shape.
         */
        fun serializer(): ix.b_2<OrderDetailBean> = DeliveryDetailDataSerializer
    }

    /**
     * Order-level totals and nested objects. Every property is required, since none has a default.
     * The price fields are Int except ratio and cancelDeliveryPrice, which are Double, while the
     * paired cancelDeliveryPriceExcludeVat stays Int.
     */
    @ix.h_2
    class DeliveryStatus(
        val code: String,
        val totalProductPrice: Int,
        val totalDeliveryPrice: Int,
        val discountPoint: Int,
        val settlementPrice: Int,
        val savingPoint: Int,
        val discountCouponPrice: Int,
        val discountProductCouponPrice: Int,
        val settlement: PaymentMethod,
        val orderer: OrdererBean,
        val shippingAddress: RecipientInfo,
        val normal: DeliveryCount,
        val ratio: Double,
        val sellerDiscountPrice: Int,
        val rank: Int,
        val cancelDeliveryPrice: Double,
        val cancelDeliveryPriceExcludeVat: Int
    ) {

        companion object {
            /**
             * The return type is ix.b_2<DeliveryStatus>, so DataBeanSerializer must handle this
             * nested class, not the outer bean.
             */
            fun serializer(): ix.b_2<DeliveryStatus> = DataBeanSerializer
        }

        /**
         * One ordered line. As a data class its equals, hashCode, copy and toString cover all 15
         * constructor properties. isGift is the only nullable one, so it can hold an absent value
         * distinct from false.
         */
        @ix.h_2
        data class DeliveryProductData(
            val orderNo: String,
            val product: ProductItem,
            val delivery: ProductOption,
            val orderDate: String,
            val phone: String,
            val createdTime: String,
            val addInfo: AddInfo,
            val extraCode: SellerEntity,
            val brandInfo: BrandInfo,
            val memo: String,
            val isGift: Boolean?,
            val buttons: List<String>,
            val cancelPossibleDateText: String,
            val cancelPossibleDate: String,
            val exchangeReason: Boolean
        ) : Parcelable {

            companion object {
                fun serializer(): ix.b_2<DeliveryProductData> = OrderDetailsSerializer
                /**
                 * lateinit means CREATOR must be assigned before its first read; reading it
                 * earlier throws UninitializedPropertyAccessException.
                 */
                lateinit var CREATOR: Parcelable.Creator<DeliveryProductData>
            }

            /**
             * Every property has a default of null, 0 or false, so ProductItem can be built with
             * no arguments. The serializer below seeds decoding from those same defaults and skips
             * them when encoding.
             */
            @ix.h_2
            class ProductItem(
                val id: String? = null,
                val parentId: String? = null,
                val imageThumbnailUrl: String? = null,
                val name: String? = null,
                val memo: String? = null,
                val qty: Int = 0,
                val salePrice: Int = 0,
                val salePriceExcludeVat: Int = 0,
                val optionAddPrice: Int = 0,
                val optionType: String? = null,
                val isEssential: Boolean = false,
                val optionName: String? = null,
                val isSell: Boolean = false,
                val isDelete: Boolean = false,
                val savingPoint: String? = null,
                val isCustomMadeProduct: Boolean = false
            ) : Parcelable {

                companion object {
                    fun serializer(): ix.b_2<ProductItem> = Serializer
                    @JvmField
                    val CREATOR: Parcelable.Creator<ProductItem> = ProductCreator()
                }

                /**
                 * All four members below share the index scheme 0 to 15. Reordering or inserting a
                 * property means editing the descriptor, childSerializers, both when branches and
                 * the constructor call together.
                 */
                object Serializer : lx.z_2<ProductItem> {

                    /**
                     * Built once with a declared size of 16, matching the 16 names added below.
                     */
                    @JvmField
                    val serialDesc: lx.a1_2 =
                        lx.a1_2("kr.co.quavorix.design_system.domain.seoul.model.response.DeliveryDetailData.DataBean.OrderDetailsBean.ProductBean", this, 16).apply {
                            // The position of each name is its element index. For example,
                            // "sale_price" is added seventh, so it is index 6, which deserialize
                            // assigns to salePrice and serialize writes from value.salePrice.
                            b("id", true)
                            b("parent_id", true)
                            b("image_thumbnail_url", true)
                            b("name", true)
                            b("memo", true)
                            b("qty", true)
                            b("sale_price", true)
                            b("sale_price_exclude_vat", true)
                            b("option_add_price", true)
                            b("option_type", true)
                            b("is_essential", true)
                            b("option_name", true)
                            b("is_sell", true)
                            b("is_delete", true)
                            b("saving_point", true)
                            b("is_custom_made_product", true)
                        }

                    override val descriptor: jx.e_2
                        get() = serialDesc

                    /**
                     * Entries follow element order. The String? properties at 0 to 4, 9, 11 and 14
                     * are wrapped in the t call. The Int properties at 5 to 8 use lx.i0_2.a, and
                     * the Boolean properties at 10, 12, 13 and 15 use lx.h_2.a.
                     */
                    override fun childSerializers(): Array<ix.b_2<*>> =
                        arrayOf(
                            com.facebook.soloader.i_2.t(lx.m1_2.a),
                            com.facebook.soloader.i_2.t(lx.m1_2.a),
                            com.facebook.soloader.i_2.t(lx.m1_2.a),
                            com.facebook.soloader.i_2.t(lx.m1_2.a),
                            com.facebook.soloader.i_2.t(lx.m1_2.a),
                            lx.i0_2.a,
                            lx.i0_2.a,
                            lx.i0_2.a,
                            lx.i0_2.a,
                            com.facebook.soloader.i_2.t(lx.m1_2.a),
                            lx.h_2.a,
                            com.facebook.soloader.i_2.t(lx.m1_2.a),
                            lx.h_2.a,
                            lx.h_2.a,
                            com.facebook.soloader.i_2.t(lx.m1_2.a),
                            lx.h_2.a
                        )

                    /**
                     * Locals start at the constructor defaults, so any element absent from the
                     * input keeps its default. For example, input containing only "name" yields a
                     * ProductItem whose qty is 0 and whose isSell is false.
                     */
                    override fun deserialize(decoder: kx.c_2): ProductItem {
                        val desc = serialDesc
                        val composite = decoder.c_7(desc)
                        composite.Q()
                        var id: String? = null
                        var parentId: String? = null
                        var imageThumbnailUrl: String? = null
                        var name: String? = null
                        var memo: String? = null
                        var qty = 0
                        var salePrice = 0
                        var salePriceExcludeVat = 0
                        var optionAddPrice = 0
                        var optionType: String? = null
                        var isEssential = false
                        var optionName: String? = null
                        var isSell = false
                        var isDelete = false
                        var savingPoint: String? = null
                        var isCustomMadeProduct = false

                        var reading = true
                        // Each index returned by composite.t sets only its own local, so elements
                        // may arrive in any order. For the Int and Boolean cases, a repeated index
                        // leaves the later value. Any index outside 0 to 15 and other than -1
                        // throws.
                        while (reading) {
                            when (val index = composite.t(desc)) {
                                // -1 marks the end of the structure
                                -1 -> reading = false
                                // The String? branches pass the local's current value in and cast
                                // the result back to String?.
                                0 -> id = composite.r(desc, 0, lx.m1_2.a, id) as String?
                                1 -> parentId = composite.r(desc, 1, lx.m1_2.a, parentId) as String?
                                2 -> imageThumbnailUrl = composite.r(desc, 2, lx.m1_2.a, imageThumbnailUrl) as String?
                                3 -> name = composite.r(desc, 3, lx.m1_2.a, name) as String?
                                4 -> memo = composite.r(desc, 4, lx.m1_2.a, memo) as String?
                                5 -> qty = composite.B(desc, 5)
                                6 -> salePrice = composite.B(desc, 6)
                                7 -> salePriceExcludeVat = composite.B(desc, 7)
                                8 -> optionAddPrice = composite.B(desc, 8)
                                9 -> optionType = composite.r(desc, 9, lx.m1_2.a, optionType) as String?
                                10 -> isEssential = composite.f(desc, 10)
                                11 -> optionName = composite.r(desc, 11, lx.m1_2.a, optionName) as String?
                                12 -> isSell = composite.f(desc, 12)
                                13 -> isDelete = composite.f(desc, 13)
                                14 -> savingPoint = composite.r(desc, 14, lx.m1_2.a, savingPoint) as String?
                                15 -> isCustomMadeProduct = composite.f(desc, 15)
                                else -> throw ix.l_2(index)
                            }
                        }
                        // Runs only after -1 has ended the loop, before the object is built.
                        composite.b(desc)
                        // Arguments are positional in constructor order, which is also element
                        // order 0 to 15; swapping two same-typed locals here would silently swap
                        // fields.
                        return ProductItem(id, parentId, imageThumbnailUrl, name, memo, qty, salePrice, salePriceExcludeVat, optionAddPrice, optionType, isEssential, optionName, isSell, isDelete, savingPoint, isCustomMadeProduct)
                    }

                    override fun typeParametersSerializers(): Array<ix.b_2<*>> = com.google.gson.internal.f_2.a

                    /**
                     * Writes elements in ascending index order, each guarded by the same
                     * composite.i0(desc) check combined with a comparison against that property's
                     * constructor default.
                     */
                    override fun serialize(encoder: kx.d_2, value: ProductItem) {
                        val desc = serialDesc
                        val composite = encoder.c(desc)
                        // A field is written when defaults are encoded or when it differs from its default.
                        if (composite.i0(desc) || value.id != null) {
                            composite.J(desc, 0, lx.m1_2.a, value.id)
                        }
                        if (composite.i0(desc) || value.parentId != null) {
                            composite.J(desc, 1, lx.m1_2.a, value.parentId)
                        }
                        if (composite.i0(desc) || value.imageThumbnailUrl != null) {
                            composite.J(desc, 2, lx.m1_2.a, value.imageThumbnailUrl)
                        }
                        if (composite.i0(desc) || value.name != null) {
                            composite.J(desc, 3, lx.m1_2.a, value.name)
                        }
                        if (composite.i0(desc) || value.memo != null) {
                            composite.J(desc, 4, lx.m1_2.a, value.memo)
                        }
                        // With qty equal to 0 and i0 returning false, index 5 is omitted entirely;
                        // a reader that falls back to 0 rebuilds the same value.
                        if (composite.i0(desc) || value.qty != 0) {
                            composite.z(5, value.qty, desc)
                        }
                        if (composite.i0(desc) || value.salePrice != 0) {
                            composite.z(6, value.salePrice, desc)
                        }
                        if (composite.i0(desc) || value.salePriceExcludeVat != 0) {
                            composite.z(7, value.salePriceExcludeVat, desc)
                        }
                        if (composite.i0(desc) || value.optionAddPrice != 0) {
                            composite.z(8, value.optionAddPrice, desc)
                        }
                        if (composite.i0(desc) || value.optionType != null) {
                            composite.J(desc, 9, lx.m1_2.a, value.optionType)
                        }
                        // Booleans default to false, so unless i0 is true, only true values reach
                        // the output; a false isEssential produces no index 10 element.
                        if (composite.i0(desc) || value.isEssential) {
                            composite.d(desc, 10, value.isEssential)
                        }
                        if (composite.i0(desc) || value.optionName != null) {
                            composite.J(desc, 11, lx.m1_2.a, value.optionName)
                        }
                        if (composite.i0(desc) || value.isSell) {
                            composite.d(desc, 12, value.isSell)
                        }
                        if (composite.i0(desc) || value.isDelete) {
                            composite.d(desc, 13, value.isDelete)
                        }
                        if (composite.i0(desc) || value.savingPoint != null) {
                            composite.J(desc, 14, lx.m1_2.a, value.savingPoint)
                        }
                        if (composite.i0(desc) || value.isCustomMadeProduct) {
                            composite.d(desc, 15, value.isCustomMadeProduct)
                        }
                        // Closes the structure after all sixteen optional writes, whether or not
                        // any element was written.
                        composite.b(desc)
                    }
                }

            }
        }
    }
}
