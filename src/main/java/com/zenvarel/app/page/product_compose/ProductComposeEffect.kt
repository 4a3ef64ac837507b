/*
 * Declares the one-off effects a product screen can receive: sharing, cart results, option-menu
 * view actions, a clear, tab refresh, tab moves and handing option-group data on. Each case is a
 * DeliveryEffectMarker through the sealed root, so a when over it can be exhaustive. AddCart is
 * sent by the add-cart handler in RequestAddCartSuspend, followed by DismissAction.
 */
package com.zenvarel.app.page.product_compose

import app.model.response.CartCountData
import core.base.DeliveryEffectMarker
import kr.co.quavorix.design_system.domain.seoul.model.request.CartBodyList
import app.model.response.MenuItemData
import app.product3.ProductTabType

/** product에서 사용하는 이펙트 */
sealed class ProductComposeEffect : DeliveryEffectMarker {

	/** 공유 */
	sealed class ShareAction : ProductComposeEffect() {

		object ShareLinkAction : ShareAction()

		object ShareDialogAction : ShareAction()
	}

	sealed class CartEffect : ProductComposeEffect() {

		data class PurchaseProduct(val cartBodyList: CartBodyList) : CartEffect()

		data class AddCart(val cartCountData: CartCountData.DataEntity) : CartEffect()
	}

	object ClearAction : ProductComposeEffect()

	sealed class ViewAction : ProductComposeEffect() {

		/**
		 * keyIndex picks the option menu and isExpandable gives its new expanded state.
		 */
		data class ExpandOptionMenu(val keyIndex: Int, val isExpandable: Boolean) :
			ViewAction()

		object DismissAction : ViewAction()

		object ToggleAction : ViewAction()

		object ResetAction : ViewAction()

		/**
		 * The flag tells whether the warning for unselected essential options should be shown.
		 */
		data class WarningEssentialContain(val isVisibleWarningEssential: Boolean) :
			ViewAction()
	}

	data class Refresh(val screenType: ProductTabType) : ProductComposeEffect()

	/** Moves the pager to the tab at [index]. */
	data class MoveTab(val index: Int) : ProductComposeEffect()

	/**
	 * Carries one option group of menu item data onward to a child view.
	 */
	data class SendProductDataToChild(val productData: MenuItemData.OptionGroup) : ProductComposeEffect()
}
