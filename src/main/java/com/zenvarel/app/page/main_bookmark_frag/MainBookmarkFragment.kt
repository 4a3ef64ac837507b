/*
 * Creates the bookmark tab's three view models through Koin and hands them, together with the
 * tracker and the activity view model, to the compose pager screen that draws the tab. The
 * fragment itself has no view logic beyond binding the placeholder layout.
 */
package com.zenvarel.app.page.main_bookmark_frag

import app.base.BaseFragment
import app.bookmark.BookmarkPagerScreen
import app.bookmark.BookmarkViewModel
import app.bookmark.product.ProductListViewModel
import app.bookmark2.BookmarkStoreViewModel
import com.zenvarel.R
import com.zenvarel.databinding.FragmentDummyBinding
import core.base.BaseComposeScreen
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The bookmark tab's root: liked products (상품) and followed stores (브랜드) in one pager. */
class MainBookmarkFragment : BaseFragment<FragmentDummyBinding, BookmarkViewModel>(R.layout.fragment_dummy) {

    override val bind = FragmentDummyBinding::bind

    override val viewModel: BookmarkViewModel by viewModel()

    /**
     * Owned by this fragment through Koin, and passed on as the pager's product view model.
     */
    private val productListViewModel: ProductListViewModel by viewModel()

    /**
     * Owned by this fragment the same way, for the pager's store list.
     */
    private val bookmarkStoreViewModel: BookmarkStoreViewModel by viewModel()

    override fun composeScreen(): BaseComposeScreen = BookmarkPagerScreen(
        tracker = trackerService,
        viewModel = viewModel,
        activityViewModel = activityViewModel,
        bookmarkProductViewModel = productListViewModel,
        bookmarkStoreViewModel = bookmarkStoreViewModel,
    )
}
