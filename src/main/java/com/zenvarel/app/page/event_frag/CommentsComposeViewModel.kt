/*
 * Holds the comment list, the load-more flag and the comment input for an event's comments, and
 * behaves differently for each page type. UI actions arrive through handleEvents. Posting and
 * removing a comment call the repository, then either reload the list or edit it in place.
 * Refresh, reset and loadMore all go through fetchComments, which adds each fetched page to the
 * current list, sorts it again and emits scroll effects that depend on the load type. Results are
 * collected in viewModelScope, and every ApiResult.Error goes to setErrorState.
 */
package com.zenvarel.app.page.event_frag

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import app.detail.CommentsState
import app.detail.ItemKeyComparator
import app.detail.PageType
import app.event.AppEvent
import app.inquiry.data.ShopApi
import app.mvi.FragmentEventViewModel
import app.model.ApiResult
import app.model.response.CommentsEntity
import app.model.response.CommentsListData
import app.navigation.ActivityEventHandler
import app.search.ProductQuery
import core.base.ScreenEvent
import core.base.ViewEvent
import kotlinx.coroutines.launch
import org.koin.core.component.get

class CommentsComposeViewModel(
    private val eventId: String, val pageType: PageType, private val repository: ShopApi
) : FragmentEventViewModel() {
    val uiState = state<CommentsState>()
    val effects = effect<EventFragState>()

    /**
     * Resolved from Koin. It is used only to raise the sign-up popup when a guest tries to post.
     */
    private val commentService: ActivityEventHandler = get()

    init {
        sendEvent(ScreenEvent.ScreenLoadEvent(true))
    }

    override fun isComposeViewModel(): Boolean = true

    override fun initialState(): CommentsState = CommentsState(
        commentsList = mutableBrandiStateListOf(),
        isVisibleLoadMoreButton = mutableBrandiStateOf(false),
        initialQuery = mutableBrandiStateOf(TextFieldValue())
    )

    /**
     * Sets the three states back to the same empty values that initialState builds: no comments,
     * the load-more button hidden and an empty input.
     */
    override fun initialData() {
        uiState.commentsList sendState { listOf() }
        uiState.isVisibleLoadMoreButton sendState { false }
        uiState.initialQuery sendState { TextFieldValue() }
    }

    override fun handleEvents(event: ViewEvent) {
        when (event) {
            is EventPageAction.UpdateTextFieldValueAction -> {
                uiState.initialQuery sendState { event.textFieldValue }
            }

            is EventPageAction.AddTextAction -> {
                // Guests get the sign-up popup instead of a request, so nothing is posted and the
                // input is left as it is.
                if (isGuest) commentService.sendGlobalEvent(
                    AppEvent.GuestBookmarkEvent.SignUpPopupEvent()
                ) else {
                    viewModelScope.launch {
                        repository.searchAccount(eventId, event.text).dialogLoading().systemError().collect {
                            didAddText(it)
                        }
                    }
                }
            }

            is EventPageAction.RemoveAction -> {
                viewModelScope.launch {
                    repository.login(eventId, event.id).dialogLoading().systemError().collect {
                        when (it) {
                            is ApiResult.Success<*> -> {
                                when (pageType) {
                                    PageType.EventDetailPage -> {
                                        // The list is cleared before the reload because
                                        // fetchComments appends to whatever is already there.
                                        // Reloading with the normal-more type sends no scroll
                                        // effect.
                                        uiState.commentsList sendState { listOf() }
                                        reload(this@CommentsComposeViewModel, FETCH_CONDITION_NORMAL_MORE)
                                    }

                                    PageType.CommentsListPage, PageType.CommentsDetailPage -> {
                                        // On list and detail pages, the removed comment is taken
                                        // out of a local copy instead of refetching. If no item
                                        // has that id, the state is left unchanged.
                                        val mConstCommentsList: MutableList<CommentsEntity> =
                                            uiState.commentsList.value().toMutableList()
                                        val removed: CommentsEntity? =
                                            mConstCommentsList.firstOrNull { it.id == event.id }

                                        if (removed != null) {
                                            mConstCommentsList.remove(removed)
                                            uiState.commentsList sendState { mConstCommentsList }
                                        }

                                        // If the last visible comment was removed but more pages
                                        // may exist, the first page is fetched again so the screen
                                        // does not stay empty.
                                        if (uiState.commentsList.value()
                                                .isEmpty() && uiState.isVisibleLoadMoreButton.value()
                                        ) {
                                            reload(
                                                this@CommentsComposeViewModel,
                                                FETCH_CONDITION_NORMAL_MORE
                                            )
                                        }

                                        // This effect is sent after every successful removal on
                                        // these pages, even when no matching item was found.
                                        sendEffect(EventFragState.ErrorState.RetryAction.INSTANCE)
                                    }

                                    else -> {}
                                }
                            }

                            is ApiResult.Error -> setErrorState(it)
                        }
                    }

                }
            }

            is EventPageAction.RefreshAction -> {
                // The list is cleared first so the refreshed page replaces the old items instead
                // of being appended to them.
                uiState.commentsList sendState { listOf() }
                reload(this, FETCH_CONDITION_REFRESH)
            }

            is EventPageAction.ResetAction -> {
                when (pageType) {
                    PageType.CommentsListPage -> {
                        val query = ProductQuery()
                        // Only the list page resets. It seeds the query with the id of the first
                        // comment shown. With an empty list or a null id, the query stays at its
                        // defaults.
                        uiState.commentsList.value().firstOrNull()?.let { data ->
                            data.id?.let { query.setQuery(it) }
                        }
                        fetchComments(query, FETCH_CONDITION_RESET)
                    }

                    else -> sendEffect(EventFragState.ErrorState.ErrorDefault.INSTANCE)
                }
            }
        }
    }

    override fun loadMore() {
        // This does nothing while comments are shown. It refetches the first page only when the
        // list is empty.
        if (uiState.commentsList.value().isEmpty()) reload(this, FETCH_CONDITION_REFRESH)
    }


    private fun fetchComments(query: ProductQuery, loadType: Int) {
        uiState.isVisibleLoadMoreButton sendState { false }
        // The page type's code is used as the page size. The same number later decides whether the
        // load-more button appears.
        query.setLimit(pageType.code)
        viewModelScope.launch {
            repository.fetchDeliveryTracking(eventId, query.params).run {
                when (pageType) {
                    PageType.EventDetailPage -> {
                        // The event page shows loading() only for the first load and uiLoading()
                        // once comments exist. Page types not listed get no loading indicator.
                        if (uiState.commentsList.value()
                                .isEmpty()
                        ) loading() else uiLoading()
                    }

                    PageType.CommentsListPage, PageType.CommentsDetailPage -> uiLoading()
                    else -> this
                }
            }.collect {
                    when (it) {
                        is ApiResult.Success<*> -> {
                            // A missing body or null entries give an empty page, so the merge
                            // below still works.
                            val newCommentList = (it.data as CommentsListData?)?.data?.filterNotNull() ?: emptyList()
                            // The new page is added to the current list and the whole list is
                            // sorted with ItemKeyComparator.
                            uiState.commentsList sendState {
                                (uiState.commentsList.value() + newCommentList).sortedWith(
                                    ItemKeyComparator<CommentsEntity>()
                                )
                            }

                            // The button shows when the page came back full. For example, with a
                            // code of 20, a page of 20 items shows it and a page of 15 hides it.
                            // The detail page never shows it.
                            uiState.isVisibleLoadMoreButton sendState {
                                pageType != PageType.CommentsDetailPage &&
                                        newCommentList.size == pageType.code
                            }

                            enableMoreToLoad(false)
                            when (loadType) {
                                FETCH_CONDITION_REFRESH ->
                                    sendEffect(EventFragState.ScrollToIndex(uiState.commentsList.value().size))

                                FETCH_CONDITION_RESET ->
                                    if (newCommentList.isNotEmpty())
                                        // After a reset the list scrolls to the index equal to the
                                        // new page's size, and only when that page is not empty.
                                        sendEffect(EventFragState.ScrollToIndex(newCommentList.size))
                            }
                        }

                        is ApiResult.Error -> setErrorState(it)
                    }
            }
        }
    }

    /**
     * After a comment is posted: the input is cleared and the list reloaded from the start, and a
     * comments list page also asks the event page behind it to reload its comments.
     */
    private fun didAddText(result: Any?) {
        when (result) {
            is ApiResult.Success<*> -> {
                // The input is cleared only on success, so a failed post keeps the user's text.
                uiState.initialQuery sendState { TextFieldValue() }
                uiState.commentsList sendState { listOf() }
                reload(this, FETCH_CONDITION_REFRESH)
                if (pageType == PageType.CommentsListPage) sendEffect(EventFragState.ErrorState.RetryAction.INSTANCE)
            }

            is ApiResult.Error -> setErrorState(result)
        }
    }

    private fun reload(viewModel: CommentsComposeViewModel, i: Int) {
        // Each reload starts from a fresh ProductQuery, so no earlier query value carries over.
        // fetchComments then sets the limit.
        viewModel.fetchComments(ProductQuery(), i)
    }
}

// Load types: refresh scrolls to the whole list, reset scrolls to the loaded page, the last one doesn't scroll
private const val FETCH_CONDITION_REFRESH = 1
private const val FETCH_CONDITION_RESET = 2
private const val FETCH_CONDITION_NORMAL_MORE = 3
