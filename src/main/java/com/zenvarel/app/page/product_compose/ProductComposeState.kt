/*
 * Declares the view events a product screen sends to its view model: a tab refresh, option-menu
 * changes on single option items, review loading, product data with review and Q&A totals, and a
 * group A item. Each case is a ViewEvent through the sealed root. The object cases hold no data,
 * so all uses of one are the same instance. The data-class cases and RefreshState compare by their
 * fields.
 */
package com.zenvarel.app.page.product_compose

import app.model.response.ProductOptionItem
import core.base.ViewEvent
import app.model.response.MenuItemData
import app.product3.ProductTabType

/** product에서 사용하는 상태값 */
sealed class ProductComposeState : ViewEvent {

	/**
	 * A plain class with hand-written equals and hashCode on screenType alone, so two instances
	 * for the same tab are equal; with no argument the tab is QA.
	 */
	class RefreshState(val screenType: ProductTabType = ProductTabType.QA) :
		ProductComposeState() {
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is RefreshState) return false
			return screenType == other.screenType
		}

		override fun hashCode(): Int {
			return screenType.hashCode()
		}

		/**
		 * Prints as Refresh rather than RefreshState, the same text a data class named Refresh
		 * would give.
		 */
		override fun toString(): String {
			return "Refresh(screenType=$screenType)"
		}
	}

	sealed class OptionState : ProductComposeState() {

		object OptionIdle : OptionState()

		object OptionLoading : OptionState()

		object OptionReset : OptionState()

		object OptionClear : OptionState()

		data class ExpandOptionMenu(val keyIndex: Int, val isExpandable: Boolean) :
			OptionState()

		/**
		 * Each of these four option events carries the single option item it acts on.
		 */
		data class SelectedOptionEntity(val optionEntity: ProductOptionItem) : OptionState()

		data class DeleteOptionEntity(val optionEntity: ProductOptionItem) : OptionState()

		data class PlusOptionEntity(val optionEntity: ProductOptionItem) : OptionState()

		data class MinusOptionEntity(val optionEntity: ProductOptionItem) : OptionState()
	}

	sealed class ReviewState : ProductComposeState() {

		object ReviewIdle : ReviewState()

		object ReviewLoading : ReviewState()
	}

	sealed class ProductDataState : ProductComposeState() {

		data class ProductData(val productData: MenuItemData.OptionGroup) : ProductDataState()
		data class ReviewTotalCount(val reviewTotalCount: Int) : ProductDataState()
		data class QaTotalCount(val qaTotalCount: Int) : ProductDataState()
	}


	sealed class ProductStateGroupA : ProductComposeState() {

		object ProductStateGroupAItem : ProductStateGroupA()
	}
}
