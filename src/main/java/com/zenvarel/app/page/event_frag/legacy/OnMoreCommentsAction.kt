/*
 * Requests another comments page for the fragment's event, keyed by the first loaded comment's id;
 * nothing is fetched when eventId is null.
 */
package com.zenvarel.app.page.event_frag.legacy

import app.search.ProductQuery

class OnMoreCommentsAction(
    private val fragment: CommentsFragment
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.productOffset = true
        val query = ProductQuery()
        query.setIntParam(fragment.viewModel.productListLiveData, "limit")
        // With no comments loaded, the query gets no key.
        fragment.commentController.commentDataList.firstOrNull()?.let {
            query.setQuery(it.id)
        }
        fragment.eventId?.let { fragment.viewModel.fetchCommentsPage(it, query, false, true) }
    }
}
