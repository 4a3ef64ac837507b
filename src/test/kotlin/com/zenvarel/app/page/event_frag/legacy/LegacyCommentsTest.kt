package com.zenvarel.app.page.event_frag.legacy

import app.di3.AppUnderTest
import app.events.CommentsViewModel
import app.search.ProductQuery
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The older comments page through its view model as AppModules builds it and its list
 * controller, joined as the page joins them, over the stand-in server (e1 holds c0001-c0003).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LegacyCommentsTest {

    @Before
    fun setUp() = AppUnderTest.start("token-u1")

    @After
    fun tearDown() = AppUnderTest.stop()

    @Test
    fun aPostedCommentJoinsTheListOnceAndTheMemberDeletesIt() {
        val viewModel = AppUnderTest.viewModel<CommentsViewModel>().apply { eventId = "e1" }
        val controller = CommentsController(viewModel, "e1")
        var posted = false
        viewModel.commentsWithProgressLiveData.observeForever { it?.let { controller.addCommentDataList(it.first.data, it.second) } }
        viewModel.deletedCommentLiveData.observeForever { controller.deleteCommentData(it) }
        viewModel.postedCommentLiveData.observeForever { posted = true }
        viewModel.loadData()
        val held = listOf("c0001", "c0002", "c0003")
        AppUnderTest.awaitTrue { controller.commentDataList.map { it.id } == held }

        viewModel.postComment("e1", "새 댓글이에요")
        AppUnderTest.awaitTrue { posted }
        // The page then asks only for the comments after its newest one.
        val after = ProductQuery().apply { addParam("gt", controller.commentDataList.last().id); setLimit(viewModel.pageSize) }
        viewModel.loadCommentsWithProgress("e1", after, true, false)
        AppUnderTest.awaitTrue { controller.commentDataList.map { it.text } == listOf("기다렸어요", "사이즈 표가 있나요?", "셔츠 예뻐요", "새 댓글이에요") }

        viewModel.deleteEventsComments("e1", controller.commentDataList.last())
        AppUnderTest.awaitTrue { controller.commentDataList.map { it.id } == held }
    }
}
