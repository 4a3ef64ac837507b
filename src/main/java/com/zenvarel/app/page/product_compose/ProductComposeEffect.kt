package com.zenvarel.app.page.product_compose

import core.base.DeliveryEffectMarker
import kr.co.quavorix.design_system.domain.seoul.model.request.CartBodyList
import app.model.response.CartResponse
import app.model.response.MenuItemData
import app.product3.ProductTabType

/** product에서 사용하는 이펙트 */
internal sealed class ProductComposeEffect : DeliveryEffectMarker {

	/** 공유 */
	internal sealed class ShareAction : ProductComposeEffect() {

		internal object ShareLinkAction : ShareAction()

		internal object ShareDialogAction : ShareAction()
	}

	/**
	 * Cart effects carry the data the screen needs for purchase or for updating the cart count.
	 */
	internal sealed class CartEffect : ProductComposeEffect() {

		internal data class PurchaseProduct(val cartBodyList: CartBodyList) : CartEffect()

		/**
		 * Carries the count data from a successful add-to-cart response.
		 */
		internal data class AddCart(val cartCountData: CartResponse.CartCountData) : CartEffect()
	}

	internal object ClearAction : ProductComposeEffect()

	internal sealed class ViewAction : ProductComposeEffect() {

		/**
		 * keyIndex identifies which option menu to expand or collapse.
		 */
		internal data class ExpandOptionMenu(val keyIndex: Int, val isExpandable: Boolean) :
			ViewAction()

		internal object DismissAction : ViewAction()

		internal object ToggleAction : ViewAction()

		internal object ResetAction : ViewAction()

		/**
		 * Shows or hides the warning about required options.
		 */
		internal data class WarningEssentialContain(val isVisibleWarningEssential: Boolean) :
			ViewAction()
	}

	internal data class Refresh(val screenType: ProductTabType) : ProductComposeEffect()

	data class SendProductDataToChild(val productData: MenuItemData.OptionGroup) : ProductComposeEffect()
}
