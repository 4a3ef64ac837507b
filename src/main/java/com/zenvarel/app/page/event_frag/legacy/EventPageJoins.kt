/*
 * Gives the event page controller its own names for epoxy item attributes and model fields, each
 * forwarding to the item's real property or setter. The builder-style functions set one property
 * and return the same item, so the controller can chain them inside apply blocks. The property
 * extensions only read an existing field under another name. No function here adds logic beyond
 * that forwarding.
 */
package com.zenvarel.app.page.event_frag.legacy

import android.view.View
import android.widget.EditText
import app.bridge2.PaymentCallback
import app.bridge2.ProductCallback
import app.dao.DatabaseComponent
import app.dao.PreferenceStore
import app.databinding.RecyclerFooterBinding
import app.epoxy.item.CommentEpoxyItem
import app.epoxy.item.CommentMoreLoadEpoxyItem
import app.epoxy.item.CommentsInputEpoxyItem
import app.epoxy.item.LineColorEpoxyItem
import app.epoxy.item.ProductBookmarkCountEpoxyItem
import app.model.response.CommentsEntity
import app.model.response.ProductListData
import app.model.ApiResult
import kr.co.fenlerex.core.base.BasePagedEpoxyController

// The event page controller's names for the epoxy items' attributes and the models' fields.

/** Height in dp. */
internal fun LineColorEpoxyItem.height(dp: Int): LineColorEpoxyItem = heightDp(dp)

/**
 * A null listener is stored as is, clearing any earlier one.
 */
internal fun CommentMoreLoadEpoxyItem.onLoadMore(listener: (() -> Unit)?): CommentMoreLoadEpoxyItem =
    apply { onClickListener = listener }

/**
 * Sets the item's comment entity and returns the same item.
 */
internal fun CommentEpoxyItem.comment(comment: CommentsEntity): CommentEpoxyItem = apply { item = comment }

/** Handed to the delete listener with the comment. */
internal fun CommentEpoxyItem.eventId(eventId: String?): CommentEpoxyItem = apply { date = eventId }

/** The signed-in user's id: the delete button shows on that user's comments. */
internal fun CommentEpoxyItem.userId(userId: String?): CommentEpoxyItem = apply { selectedId = userId }

/**
 * The listener receives a String and the comment.
 */
internal fun CommentEpoxyItem.deleteListener(listener: ((String, CommentsEntity) -> Unit)?): CommentEpoxyItem =
    apply { onDelete = listener }

/**
 * The listener is stored as the send-click handler and receives the EditText.
 */
internal fun CommentsInputEpoxyItem.onTextChanged(listener: ((EditText) -> Unit)?): CommentsInputEpoxyItem =
    apply { onSendClick = listener }

/**
 * Sets the product shown by the bookmark-count item.
 */
internal fun ProductBookmarkCountEpoxyItem.item(product: ProductListData.CouponProduct): ProductBookmarkCountEpoxyItem =
    apply { this.product = product }

/**
 * The payment callback is stored as the item's tracker.
 */
internal fun ProductBookmarkCountEpoxyItem.goToProductEvent(callback: PaymentCallback): ProductBookmarkCountEpoxyItem =
    apply { tracker = callback }

/**
 * The product callback is stored as the heart listener.
 */
internal fun ProductBookmarkCountEpoxyItem.bookMarkEvent(callback: ProductCallback): ProductBookmarkCountEpoxyItem =
    apply { heartListener = callback }

/**
 * Returns whatever setReferrer returns.
 */
internal fun ProductBookmarkCountEpoxyItem.trackingKey(key: String): ProductBookmarkCountEpoxyItem = setReferrer(key)

internal fun ProductBookmarkCountEpoxyItem.isViewChange(changed: Boolean): ProductBookmarkCountEpoxyItem =
    setViewChange(changed)

/**
 * Reads the product's bookmark flag.
 */
internal val ProductListData.CouponProduct.isProduct: Boolean get() = isBookmarked

/**
 * The comment's creation time.
 */
internal val CommentsEntity.createdAt: Long get() = createdTime

/**
 * The database component's repository.
 */
internal val DatabaseComponent.userInfo: PreferenceStore get() = repository

/**
 * The footer's bottom divider view.
 */
internal val RecyclerFooterBinding.viewBottom: View get() = bottomDivider

/** An epoxy list's error, as the comments page hands it over. */
internal fun BasePagedEpoxyController.setErrorData(error: ApiResult.Error?) {
    // Replaces the controller's current error, and null clears it.
    errorData = error
}

/**
 * Chains into onLoadMore, so both names set the same listener.
 */
internal fun CommentMoreLoadEpoxyItem.onClickListener(listener: (() -> Unit)?): CommentMoreLoadEpoxyItem = onLoadMore(listener)

/**
 * Chains into deleteListener, which sets onDelete.
 */
internal fun CommentEpoxyItem.onDelete(listener: ((String, CommentsEntity) -> Unit)?): CommentEpoxyItem = deleteListener(listener)
