package app.seller.ui

import app.navigation.AbsGlobalEventHandler
import seller.BrandInfo
import seller.SellerEntity

/** The store page's sends and the store's brand and introduction under the names it reads. */
fun <T> AbsGlobalEventHandler<T>.send(event: T) = sendGlobalEvent(event)

val SellerEntity.brandInfo: BrandInfo? get() = brandInfoData

/** The store's introduction text. */
val SellerEntity.shareUrl: String? get() = text
