package com.zenvarel.app.page.main.feed

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import seller.SellerEntity

/**
 * Bound reference to screen.goToStore; a null seller is passed through unchanged.
 */
internal class StoreNavigationRef(private val screen: MainFeedScreen) : FunctionReferenceImpl(
    1,
    screen,
    MainFeedScreen::class.java,
    "goToStore",
    "goToStore(Lkr/co/quavorix/design_system/domain/seoul/model/response/common/SellerEntity;)V",
    0,
), Function1<SellerEntity?, Unit> {
    override fun invoke(seller: SellerEntity?) {
        screen.goToStore(seller)
    }
}
