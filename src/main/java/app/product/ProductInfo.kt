package app.product

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The product a question is written about: handed to the Q&A write page under "product_data".
 */
@Parcelize
data class ProductInfo(
    val productNo: String,
    val productName: String?,
    val productThumbnailUrl: String?,
) : Parcelable
