/*
 * Shows the comments of one event and lets the user post new ones. It reads the event id from the
 * fragment arguments and gives the controller's adapter to a RecyclerView. Loaded pages, deletions
 * and posted comments arrive through the view model's LiveData. After a post, it requests only
 * comments newer than the last one shown, using a "gt" query, and appends them.
 * viewModel.needsReload, set to false before posting, decides whether newly inserted rows scroll
 * the list to the top or to the bottom.
 */
package com.zenvarel.app.page.event_frag.legacy

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import app.base.setBaseController
import com.zenvarel.R
import com.zenvarel.databinding.FragmentCommentsMoreBinding
import app.events.CommentsViewModel
import kotlinx.coroutines.flow.launchIn
import app.extension.setDelayedClickListener
import reactivecircus.flowbinding.android.widget.textChangeEvents as textChanges
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.search.ProductQuery
import app.base.setRecyclerView
import app.tracking.PageInfo

class CommentsFragment : BaseFragment<FragmentCommentsMoreBinding, CommentsViewModel>(R.layout.fragment_comments_more) {

    override val bind = FragmentCommentsMoreBinding::bind
    override val pageTrackerType: PageInfo get() = PageInfo.Comments
    override val viewModel: CommentsViewModel by viewModel()
    /**
     * The controller is built lazily and reads eventId only once, on first access. It keeps
     * whatever value eventId has at that moment.
     */
    val commentController by lazy {
        CommentsController(
            viewModel = viewModel,
            eventId = eventId,
            onNextCommentsListener = OnMoreCommentsAction(this),
            commentDeleteListener = CommentDeleteConfirmHandler(this)
        ).also { setBaseController(it) }
    }

    var eventId: String? = null

    override fun initStartView() {
        // If the argument is missing, eventId stays null, so sending a comment and reloading after
        // a post both do nothing.
        requireArguments().getString("eventId")?.let {
            eventId = it
        }
        viewModel.eventId = eventId
    }

    override fun initAfterBinding() {
        with(binding) {
            //전송
            ibtnSend.setDelayedClickListener {
                // 전송 버튼 클릭
                val commentContent = etComments.text.toString().trim()
                // The text is trimmed first, so whitespace-only input is never sent.
                if (commentContent.isNotEmpty()) {
                    activity?.closeKeyboard()
                    // needsReload is set to false before posting so that the rows inserted after
                    // the post scroll the list to the bottom, where the newest comment appears.
                    eventId?.let { eventId ->
                        viewModel.needsReload = false
                        viewModel.postComment(
                            eventId,
                            commentContent
                        )
                    }
                }
            }

            //text change
            etComments.textChanges().onEach {
                // The icon turns black for any non-empty text, including whitespace that the send
                // button ignores. Collection is tied to viewLifecycleOwner, so it stops when the
                // view is destroyed.
                val commentContent = it.text.toString()
                ibtnSend.apply {
                    if (commentContent.isEmpty()) {
                        setImageResource(R.drawable.ic_icons_24_pt_ic_send_gray_24_pt)
                    } else {
                        setImageResource(R.drawable.ic_icons_24_pt_ic_send_black_24_pt)
                    }
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

            ibtnTopScroll.setDelayedClickListener { scrollTop() }

            setRecyclerView(includeRecyclerView.recyclerView)
            includeRecyclerView.recyclerView.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = commentController.adapter
            }

            // This observer runs on every insertion, including loads of earlier pages. When
            // scrolling to the bottom: with 5 comments plus the closing line, itemCount is 6, so
            // the list scrolls to position 5.
            commentController.adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    if (viewModel.needsReload) {
                        includeRecyclerView.recyclerView.layoutManager?.scrollToPosition(
                            DEFAULT_INDEX
                        )
                    } else {
                        includeRecyclerView.recyclerView.layoutManager?.scrollToPosition(
                            commentController.adapter.itemCount - 1
                        )
                    }
                }
            })
            // Clearing the controller does not redraw the list. The old rows stay until the next
            // loaded result rebuilds them and shows the bottom bar again.
            includeRecyclerView.refreshLayout.setOnRefreshListener { commentController.onRefreshEvent(); onRefresh(); llBottom.isVisible = false }
        }
    }

    override fun initDataBinding() {
        // The pair holds the page data first and the "gt" flag second. A missing flag is treated
        // as false, so the page counts as a regular page.
        viewModel.commentsWithProgressLiveData.observe(this) { result ->
            commentController.addCommentDataList(result?.first?.data, result?.second ?: false)
            binding.llBottom.isVisible = true
        }

        viewModel.deletedCommentLiveData.observe(this) {
            commentController.deleteCommentData(it)
        }

        viewModel.postedCommentLiveData.observe(this) {
            //입력창 초기화
            binding.etComments.setText("")
            val commentQuery = ProductQuery()

            //마지막 페이지의 객체 id
            val latestCommentId = commentController.commentDataList.lastOrNull()
            latestCommentId?.let { commentsEntity ->
                commentQuery.addParam("gt", commentsEntity.id)
            }

            commentQuery.setLimit(viewModel.pageSize)
            eventId?.let {
                viewModel.loadCommentsWithProgress(
                    eventId = it,
                    query = commentQuery,
                    isSubmitting = true,
                    hasDialogProgress = false
                )
            }
        }

        viewModel.errorState.observe(this) {
            if (it != null) {
                // Errors with any other key are ignored here.
                when (it.second) {
                    "getEventsCommentsByDialogProgress" -> commentController.setErrorData(it.first)
                    "deleteEventsComments" -> commentController.setErrorData(it.first)
                }
            }
        }
    }

    override fun onResumeRequestModelBuild() {
        // The list is rebuilt only when the adapter holds no models, so an existing list is not
        // rebuilt on every resume.
        if (commentController.adapter.copyOfModels.isEmpty()) {
            commentController.requestModelBuild()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
