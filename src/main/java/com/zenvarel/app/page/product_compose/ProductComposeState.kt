package com.zenvarel.app.page.product_compose

import core.base.ViewEvent
import app.model.response.MenuItemData
import app.product3.ProductTabType

/** product에서 사용하는 상태값 */
internal sealed class ProductComposeState : ViewEvent {

	/**
	 * Equality and hash use only screenType, so two refreshes of the same tab compare equal. The
	 * tab defaults to QA.
	 */
	internal class RefreshState(val screenType: ProductTabType = ProductTabType.QA) :
		ProductComposeState() {
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is RefreshState) return false
			return screenType == other.screenType
		}

		override fun hashCode(): Int {
			return screenType.hashCode()
		}

		override fun toString(): String {
			// Prints as "Refresh", not under the class name.
			return "Refresh(screenType=$screenType)"
		}
	}

	/**
	 * Option states either describe the option panel or carry the entity that a select, delete,
	 * plus or minus acts on.
	 */
	internal sealed class OptionState : ProductComposeState() {

		internal object OptionIdle : OptionState()

		internal object OptionLoading : OptionState()

		internal object OptionReset : OptionState()

		internal object OptionClear : OptionState()

		internal data class ExpandOptionMenu(val keyIndex: Int, val isExpandable: Boolean) :
			OptionState()

		internal data class SelectedOptionEntity(val optionEntity: MenuItemData.OptionGroup.OptionEntity) : OptionState()

		internal data class DeleteOptionEntity(val optionEntity: MenuItemData.OptionGroup.OptionEntity) : OptionState()

		internal data class PlusOptionEntity(val optionEntity: MenuItemData.OptionGroup.OptionEntity) : OptionState()

		internal data class MinusOptionEntity(val optionEntity: MenuItemData.OptionGroup.OptionEntity) : OptionState()
	}

	internal sealed class ReviewState : ProductComposeState() {

		internal object ReviewIdle : ReviewState()

		internal object ReviewLoading : ReviewState()
	}

	internal sealed class ProductDataState : ProductComposeState() {

		/**
		 * Carries the loaded option group for the product.
		 */
		data class ProductData(val productData: MenuItemData.OptionGroup) : ProductDataState()
		data class ReviewTotalCount(val reviewTotalCount: Int) : ProductDataState()
		data class QaTotalCount(val qaTotalCount: Int) : ProductDataState()
	}


	internal sealed class ProductStateGroupA : ProductComposeState() {

		internal object ProductStateGroupAItem : ProductStateGroupA()
	}
}
