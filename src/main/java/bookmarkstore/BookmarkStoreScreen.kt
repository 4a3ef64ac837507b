package bookmarkstore

import app.bookmark.BookmarkViewModel
import app.bookmark2.BookmarkStoreViewModel
import app.bookmark2.StoreListScreen
import app.page.MainViewModel
import app.tracking.UserTracker

/** The bookmark tab's second page (브랜드): the followed stores (app.bookmark2.StoreListScreen). */
fun BookmarkStoreScreen(
    tracker: UserTracker,
    activityViewModel: MainViewModel,
    viewModel: BookmarkViewModel,
    bookmarkStoreViewModel: BookmarkStoreViewModel,
) = StoreListScreen(tracker, viewModel, bookmarkStoreViewModel, activityViewModel)
