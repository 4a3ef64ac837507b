/*
 * Serializable response wrapping one required seller entity and nullable error metadata, also
 * Parcelable so it can be passed in Android bundles.
 */
package app.model.response

import android.os.Parcelable
import app.model.BaseResponse
import app.model.ErrorDetail
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import seller.SellerEntity

@Parcelize
@Serializable data class SellerMetaData(val data: SellerEntity,
                                val meta: ErrorDetail?
) : BaseResponse(), Parcelable
