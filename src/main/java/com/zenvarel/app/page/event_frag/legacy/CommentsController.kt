/*
 * Keeps a growing list of comments sorted by creation time and turns it into Epoxy rows: an
 * optional "load earlier" row, one row per comment, then a 56dp white closing line when there are
 * comments. The host feeds pages through addCommentDataList, removals through deleteCommentData
 * and resets through onRefreshEvent. The first two request a model rebuild. onRefreshEvent only
 * clears state, so the next loaded page redraws the list.
 */
package com.zenvarel.app.page.event_frag.legacy

import app.events.CommentsViewModel
import app.compose2.LineModelFactory
import app.epoxy.item.CommentEpoxyItem
import app.epoxy.item.CommentMoreLoadEpoxyItem
import java.util.Comparator
import kr.co.fenlerex.core.base.BasePagedEpoxyController
import app.model.NoItemHolder
import app.model.response.CommentsEntity

class CommentsController(
    val viewModel: CommentsViewModel,
    private val eventId: String?,
    private val onNextCommentsListener: (() -> Unit)? = null,
    private var commentDeleteListener: ((eventId: String, commentsEntity: CommentsEntity) -> Unit)? = null,
) : BasePagedEpoxyController(viewModel) {

    val commentDataList = mutableListOf<CommentsEntity>()

    /**
     * Changed only by pages loaded without the "gt" flag. It is true when such a page filled the
     * view model's page size, so an earlier page may still exist.
     */
    private var hasMoreComments = false

    override var noItemHolderData: NoItemHolder =
        NoItemHolder("등록된 댓글이 없습니다.")

    override val spanSize: Int
        get() = 1

    /**
     * A page with isGt set extends the list but leaves hasMoreComments unchanged. Example: with
     * pageSize 20, a page of 20 sets hasMoreComments to true and a page of 7 sets it to false. A
     * null list adds nothing but still triggers a rebuild.
     */
    fun addCommentDataList(moreList: List<CommentsEntity>?, isGt: Boolean = false) {
        moreList?.let {
            // Nothing is de-duplicated, so a comment that arrives twice is shown twice.
            commentDataList.addAll(it)
            if (commentDataList.size > 1)
                // sortWith is stable, so comments with equal createdTime keep their arrival order.
                commentDataList.sortWith(CommentOrderComparator())
            if (!isGt)
                hasMoreComments = it.size >= viewModel.pageSize
        }
        requestModelBuild()
    }

    override fun addModel() {

        //바로 전 댓글 더 불러오기
        if (hasMoreComments) CommentMoreLoadEpoxyItem()
            .id("commentMoreLoadEpoxyItem")
            .onClickListener(onNextCommentsListener)
            .also {
                add(it)
            }

        commentDataList.forEachIndexed { iterator, data ->
            CommentEpoxyItem()
                .id("commentEpoxyItem_$iterator")
                .comment(data)
                .eventId(eventId)
                .userId(viewModel.dataManager.userInfo.userId)
                .onDelete(commentDeleteListener)
                .also {
                    add(it)
                }
        }

        // 마지막 라인
        if (commentDataList.isNotEmpty()) LineModelFactory
            .create("lineColorEpoxyItem")
            .setHeightDp(56)
            .setColor("#FFFFFF").also {
                add(it)
            }
    }

    fun deleteCommentData(commentData: CommentsEntity) {
        // Removes only the first element that is equal to commentData.
        commentDataList.remove(commentData)
        requestModelBuild()
    }

    fun onRefreshEvent() {
        commentDataList.clear()
        hasMoreComments = false
    }


    class CommentOrderComparator : Comparator<CommentsEntity> {
        override fun compare(o1: CommentsEntity, o2: CommentsEntity): Int {
            // compareValues puts a null createdTime before any non-null one.
            return compareValues(o1.createdTime, o2.createdTime)
        }
    }
}
