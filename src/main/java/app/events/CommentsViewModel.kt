/*
 * Holds a comments screen's state and runs its network calls for one event: posting, deleting and
 * loading pages of comments. Each call runs in viewModelScope and wraps the repository flow with a
 * loading indicator and systemError. On success it publishes to a LiveData the UI observes; on
 * error it passes the result to setErrorState with a label naming the operation. loadData reads
 * eventId, so eventId must be set first. needsReload is shared with productOffset and is cleared
 * by initialData and by CommentsResultListener.
 */
package app.events

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.inquiry.data.ShopApi
import app.model.ApiResult
import app.model.RootData
import app.model.response.CommentsEntity
import app.model.response.CommentsListData
import app.mvi.FragmentEventViewModel
import app.search.ProductQuery
import kotlinx.coroutines.launch

class CommentsViewModel(
    private val repository: ShopApi,
) : FragmentEventViewModel() {
    companion object {
        /**
         * It sits in the companion and takes the view model as a parameter; with(vm) reaches the
         * private repository and the scope, and callers use postComment.
         */
        fun postEventsComments(
            vm: CommentsViewModel,
            eventId: String?,
            text: String,
        ) {
            with(vm) {
                viewModelScope.launch {
                    repository.searchAccount(
                        eventId,
                        text,
                    ).dialogLoading().systemError().collect {
                        when (it) {
                            is ApiResult.Success<*> -> {
                                // Success carries no payload here; null is set only to notify
                                // observers, since setValue dispatches even when the value is
                                // unchanged.
                                postedCommentLiveData.value = null
                            }
                            is ApiResult.Error -> {
                                setErrorState(
                                    it,
                                    "postEventsComments",
                                )
                            }
                            else -> {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only loadData reads this; while it is null, loadData starts no request.
     */
    var eventId: String? = null
    var needsReload = false
    val commentsListLiveData = MutableLiveData<CommentsListData>()
    val commentsWithProgressLiveData = MutableLiveData<Pair<CommentsListData, Boolean>?>()
    val deletedCommentLiveData = MutableLiveData<CommentsEntity>()
    val postedCommentLiveData = MutableLiveData<String?>()
    /**
     * Used as the limit parameter in loadData and exposed through productListLiveData.
     */
    val pageSize = 30
    val maxRetries = 3

    /** Set before older comments load: the list then scrolls to its top ([needsReload]). */
    var productOffset: Boolean by this::needsReload

    /** The page size under the name the older-comments request reads it ([pageSize]). */
    val productListLiveData: Int get() = pageSize

    /** Posts [text] as a comment on the event (POST events/{id}/comments). */
    fun postComment(eventId: String?, text: String) = postEventsComments(this, eventId, text)

    /** A page of comments (the older ones, or those after a post) with its progress. */
    fun fetchCommentsPage(eventId: String, query: ProductQuery, isSubmitting: Boolean, hasDialogProgress: Boolean) =
        loadCommentsWithProgress(eventId, query, isSubmitting, hasDialogProgress)

    /**
     * Loads a page with the inline loading indicator and publishes the list alone, without the
     * submitting flag that loadCommentsWithProgress pairs it with.
     */
    fun loadComments(eventId: String, query: ProductQuery) {
        viewModelScope.launch {
            repository.fetchDeliveryTracking(
                eventId,
                query.getParams(),
            ).loading().systemError().collect {
                when (it) {
                    is ApiResult.Success<*> -> {
                        enableMoreToLoad(false)
                        commentsListLiveData.value = it.data as CommentsListData
                    }
                    is ApiResult.Error -> {
                        setErrorState(
                            it,
                            "getEventsComments",
                        )
                    }
                    else -> {
                    }
                }
            }
        }
    }

    fun loadCommentsWithProgress(
        eventId: String,
        query: ProductQuery,
        isSubmitting: Boolean,
        hasDialogProgress: Boolean,
    ) {
        viewModelScope.launch {
            repository.fetchDeliveryTracking(
                eventId,
                query.getParams(),
            ).run {
                // run returns whichever wrapped flow the branch picks, so systemError and collect
                // apply to it. For fetchCommentsPage(id, q, true, true), the dialog indicator
                // shows and observers get Pair(data, true).
                if (hasDialogProgress) {
                    dialogLoading()
                } else {
                    loading()
                }
            }.systemError().collect {
                when (it) {
                    is ApiResult.Success<*> -> {
                        enableMoreToLoad(false)
                        commentsWithProgressLiveData.value = Pair(it.data as CommentsListData, isSubmitting)
                    }
                    is ApiResult.Error -> {
                        setErrorState(
                            it,
                            "getEventsCommentsByDialogProgress",
                        )
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Deletes the comment with commentsEntity.id under eventId behind the dialog indicator; on
     * success it publishes the same entity object that was passed in.
     */
    fun deleteEventsComments(eventId: String, commentsEntity: CommentsEntity) {
        viewModelScope.launch {
            repository.login(
                eventId, commentsEntity.id ?: ""
            ).dialogLoading()
                .systemError().collect {
                    when (it) {
                        is ApiResult.Success<*> -> {
                            (it.data as? RootData)?.run {
                                this.comment = commentsEntity
                            }

                            deletedCommentLiveData.value =
                                commentsEntity
                        }
                        is ApiResult.Error -> {
                            setErrorState(
                                it,
                                "deleteEventsComments"
                            )
                        }
                        else -> {
                        }
                    }
                }
        }
    }

    /**
     * Resets the reload flag and clears the paired page; postValue queues the null for the main
     * thread, so the change arrives asynchronously.
     */
    override fun initialData() {
        super.initialData()
        needsReload = false
        commentsWithProgressLiveData.postValue(null)
    }

    override fun loadData() {
        super.loadData()
        // Builds a first-page query with limit set to pageSize (30), then loads it with
        // isSubmitting false and the inline indicator; a null eventId skips the request.
        ProductQuery().apply {
            setIntParam(pageSize, "limit")
        }.let { query ->
            eventId?.run {
                loadCommentsWithProgress(
                    this,
                    query,
                    false,
                    false,
                )
            }
        }
    }

}
