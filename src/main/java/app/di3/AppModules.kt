/*
 * Builds the app's Koin dependency graph as one list of modules: application and storage
 * singletons first, then the ViewModel factories for the screens, then modules declared elsewhere.
 * Koin resolves each get() by type against the whole loaded graph, so a constructor argument here
 * can be satisfied by a definition in any module of the list. Singletons are created lazily on
 * first request, and those that call androidApplication() need the Android application registered
 * with Koin before their first resolution, or that call throws. Entries that take params expect
 * the requesting screen to supply those values.
 */
package app.di3

import reviewfilter.ReviewFilterViewModel
import info.ProductInfoViewModel
import account.AccountManager
import analytics.trackerModule
import app.di2.AppModule
import core.base.BaseApplicationRef
import app.bookmark.BookmarkViewModel
import app.bookmark2.BookmarkStoreViewModel
import app.filter.dialog.BottomFilterViewModel
import app.cart.CartListViewModel
import app.product.filterui.CategoryListViewModel
import app.page.ui.CategoryProductsViewModel
import com.zenvarel.RootApplication
import com.zenvarel.app.base.database.table.AppVersionPreferences
import com.zenvarel.app.page.NoScreenRequestViewModel as NoScreenViewModel
import com.zenvarel.app.page.album_act.AlbumViewModel
import com.zenvarel.app.page.config_frag.LinkSnsAccountViewModel
import com.zenvarel.app.page.config_frag.config.ConfigListViewModel
import com.zenvarel.app.page.delivery_frag.detail.DeliveryDetailViewModel
import app.events.CommentsViewModel
import com.zenvarel.app.page.event_frag.EventPageViewModel
import com.zenvarel.app.page.login_act.LoginActivityViewModel
import com.zenvarel.app.page.login_act.LoginViewModel
import com.zenvarel.app.page.main.feed.FeedViewModel
import com.zenvarel.app.page.main_home_frag.HomeViewModel
import com.zenvarel.app.page.main_my_page_frag.CustomerCenterViewModel2
import com.zenvarel.app.page.main_my_page_frag.InvitationViewModel
import com.zenvarel.app.page.main_my_page_frag.MyPageViewModel
import com.zenvarel.app.page.main_my_page_frag.compose.NotificationViewModel
import com.zenvarel.app.page.main_search_frag.compose.MainSearchViewModel
import com.zenvarel.app.page.password_act.PasswordViewModel
import com.zenvarel.app.page.point_frag.coupon.CouponPagerComposeViewModel
import com.zenvarel.app.page.point_frag.coupon.product.CouponAvailableProductViewModel
import com.zenvarel.app.page.product_compose.ProductComposeViewModel
import com.zenvarel.app.page.product_compose.pager.review.photo_review.PhotoReviewViewModel
import com.zenvarel.app.page.product_frag.qa_write.QAWriteViewModel
import com.zenvarel.app.page.review_write_act.ReviewWriteViewModel
import com.zenvarel.app.page.store_detail_frag.StoreProductsViewModel
import com.zenvarel.app.page.store_detail_frag.info.StoreInfoViewModel
import app.di.CoreModules
import app.coupon.pager2.CouponListComposeViewModel
import app.curation.ui.StyleCurationViewModel
import app.dao.BrazeUserSettings
import app.dao.DatabaseComponent
import app.dao.PreferenceStore
import app.delivery.write.DeliveryChangeListViewModel
import app.delivery.write.DeliveryWriteViewModel
import com.zenvarel.app.page.event_frag.CommentsComposeViewModel
import app.product.tag.ProductTagListViewModel
import app.model.response.CategoryData
import app.filter.ProductFilter
import app.events.ReviewWriteViewModel as EventReviewWriteViewModel
import extra.extraModule
import app.search.result.FilterViewModel
import app.home.ranking.HomeRankingViewModel
import app.home.single.HomeSingleViewModel
import home.HomeTodayViewModel
import repository.HomeRepository
import repository.HomeRepositoryImpl
import market.repository.ShopApiClient
import app.inquiry.data.ShopApi
import identity.IdentityViewModel
import app.inquiry.MyQaListViewModel
import app.intro.IntroViewModel
import app.page.MainViewModel
import app.maincategory.MainCategoryViewModel
import coupon.CouponListViewModel
import app.navigation.DiModule
import app.order.payment.CouponViewModel
import app.order.payment.OrderPaymentViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module
import app.identity.PaymentViewModel
import app.paymentcomplete.CompletePaymentViewModel
import paymentdialog.PaymentDialogViewModel
import app.photopicker.PhotoDetailViewModel
import app.photopicker.PhotoPickerViewModel
import app.photoreview.PhotoReviewDetailViewModel
import app.category.pager.PrivacyConsentViewModel
import app.product.detail2.ProductDetailViewModel
import app.bookmark.product.ProductListViewModel
import app.review3.PhotoReviewViewModel as ProductPhotoReviewViewModel
import app.obnovio.ObnoVioViewModel
import com.zenvarel.app.page.product_frag.qa_write.QAWriteViewModel as ObnoVioWriteViewModel
import app.password.ProfileEditViewModel
import app.password.UnregisterViewModel
import app.password.PasswordViewModel as AccountPasswordViewModel
import app.recent.product.RecentProductViewModel
import app.sort.StoreRecommendViewModel
import app.review2.MyReviewListItemViewModel
import app.review2.ReviewEmptyStateViewModel
import app.review2.ReviewListViewModel
import app.review.ReviewListItemViewModel
import app.review.report.ReviewReportViewModel
import app.pointlist.ProductSearchViewModel
import delivery.DeliveryListViewModel
import ordercancel.OrderCancelCompleteViewModel
import ordercancel.OrderCancelPriceViewModel
import ordercancel.OrderCancelSelectViewModel
import app.order.request.ShopViewModel
import app.brands.StoreListViewModel
import coupon.ui.StoreCouponViewModel
import app.tracking.UserTracker
import viewmodel.MyPageWebViewModel

/**
 * The four inline modules come first, followed by DiModule.appModule and trackerModule.
 * CoreModules.allModules, AppModule and extraModule are then appended with +, which builds a new
 * list. Types fetched with get() here but not declared in this list, such as ShopApi, must be
 * declared in another loaded module for resolution to succeed.
 */
val AppModules = listOf(
    module {
        // The cast narrows the platform Application to the app's own class. If the running
        // application is any other class, resolving this single throws ClassCastException.
        single { androidApplication() as RootApplication }
        // Requests for BaseApplicationRef receive the same RootApplication instance rather than a
        // second object.
        single<BaseApplicationRef> { get<RootApplication>() }
    },
    module {
        // One tracker for the app; it starts the tracking SDKs when it is first requested.
        single { UserTracker(get()) }
    },
    module {
        // bind makes this single DatabaseComponent instance also answer requests for
        // AccountManager, so both types share one object.
        single { DatabaseComponent(androidApplication()) } bind AccountManager::class
        // singleOf calls the AppVersionPreferences constructor reference and fills every
        // constructor argument with get().
        singleOf(::AppVersionPreferences)
        // The session store; the database component injects this same instance.
        single { PreferenceStore(androidApplication()) }
        // BrazeUserSettings takes its one dependency by type from the graph and is only built when
        // something first asks for it.
        single { BrazeUserSettings(get()) }
        // The home Today tab's store/main call, over the shop client's Retrofit service and session.
        single<HomeRepository> { HomeRepositoryImpl(get<ShopApi>() as ShopApiClient) }
    },
    module {
        // Each viewModel entry is a factory run through Android's ViewModel machinery. A screen
        // that asks again within the same owner gets the retained instance. Plain get() arguments
        // are filled from the singletons above or from other loaded modules.
        viewModel { DeliveryChangeListViewModel(get()) }
        viewModel { DeliveryListViewModel(get(), get(), get()) }
        viewModel { OrderCancelSelectViewModel(get()) }
        viewModel { OrderCancelPriceViewModel(get()) }
        viewModel { OrderCancelCompleteViewModel() }
        viewModel { OrderPaymentViewModel(get()) }
        viewModel { CouponViewModel() }
        viewModel { ConfigListViewModel(get(), get()) }
        viewModel { CartListViewModel(get(), get(), get()) }
        // Entries written with params -> need the caller to pass runtime values, typically with
        // parametersOf. If a required value is missing or has a type that does not match,
        // resolution throws when the ViewModel is created.
        viewModel { params -> EventPageViewModel(params.get(), get()) }
        viewModel { CommentsViewModel(get()) }
        // The alias separates the events ReviewWriteViewModel from the review_write_act class
        // registered further down, so each class gets its own factory.
        viewModel { EventReviewWriteViewModel(get(), get(), get()) }
        viewModel { CouponListComposeViewModel(get(), get(), get()) }
        viewModel { CouponPagerComposeViewModel(get(), get(), get()) }
        viewModel { ProductSearchViewModel(get()) }
        viewModel { ProfileEditViewModel(get()) }
        viewModel { IdentityViewModel(get()) }
        viewModel { params -> CouponListViewModel(params.get(), get()) }
        viewModel { IntroViewModel(get(), get(), get()) }
        viewModel { LoginViewModel(get(), get()) }
        viewModel { MyPageViewModel(get(), get()) }
        viewModel { DeliveryWriteViewModel(get()) }
        viewModel { PasswordViewModel(get()) }
        viewModel { params -> QAWriteViewModel(params.get(), get()) }
        viewModel { ReviewEmptyStateViewModel() }
        viewModel { MyReviewListItemViewModel(get()) }
        viewModel { ReviewListViewModel(get()) }
        viewModel { ReviewListItemViewModel(get()) }
        viewModel { params -> StoreProductsViewModel(params.get(), params.get(), get()) }
        // params[0] to params[3] are read by position and cast to the constructor's parameter
        // types. The caller must therefore pass exactly these four values in constructor order,
        // while the first two arguments come from the graph.
        viewModel { params -> CompletePaymentViewModel(get(), get(), params[0], params[1], params[2], params[3]) }
        viewModel { PhotoReviewViewModel(get()) }
        viewModel { ShopViewModel(get()) }
        viewModel { CouponAvailableProductViewModel(get()) }
        viewModel { params -> CommentsComposeViewModel(params.get(), params.get(), get()) }
        viewModel { LinkSnsAccountViewModel(get()) }
        viewModel { UnregisterViewModel() }
        // This is the app.password class, which is distinct from the page PasswordViewModel above.
        // It takes one caller value and one graph dependency.
        viewModel { params -> AccountPasswordViewModel(params.get(), get()) }
        viewModel { PaymentViewModel(get()) }
        // MainViewModel takes six graph-resolved dependencies and no runtime values, so each of
        // those six types must be declared in some loaded module.
        viewModel { MainViewModel(get(), get(), get(), get(), get(), get()) }
        viewModel { params -> StoreListViewModel(params.get(), get()) }
        viewModel { MainSearchViewModel(get()) }
        viewModel { params -> FilterViewModel(get(), get(), params.get()) }
        viewModel { ReviewReportViewModel(get()) }
        // getOrNull lets the caller omit the second value, in which case the constructor receives
        // null. The first value is still required.
        viewModel { params -> ReviewFilterViewModel(params.get(), params.getOrNull(), get()) }
        viewModel { MyQaListViewModel(get()) }
        viewModel { MainCategoryViewModel(get()) }
        viewModel { params -> DeliveryDetailViewModel(params.get(), get()) }
        viewModel { CustomerCenterViewModel2(get()) }
        viewModel { NoScreenViewModel(get(), get(), get()) }
        viewModel { AlbumViewModel() }
        viewModel { LoginActivityViewModel() }
        viewModel { PaymentDialogViewModel() }
        viewModel { PhotoReviewDetailViewModel(get()) }
        viewModel { RecentProductViewModel() }
        viewModel { NotificationViewModel(get()) }
        viewModel { params -> StoreInfoViewModel(params.get()) }
        viewModel { params -> StoreCouponViewModel(params.get(), get()) }
        // The typed destructuring reads four parameters by position. For example, the caller
        // passes a nullable CategoryData, the full item list, the current selections and an Int
        // index, in that order. A value of the wrong type fails with a cast error at creation.
        viewModel { (config: CategoryData?, items: List<CategoryData>, selections: List<CategoryData>, index: Int) -> PrivacyConsentViewModel(config, items, selections, index) }
        // This follows the same positional scheme with five caller values. The single get()
        // supplies the first constructor argument from the graph, and root, filter, selected,
        // firsts and start follow it.
        viewModel { (root: CategoryData, filter: ProductFilter, selected: CategoryData?, firsts: List<CategoryData>, start: Int) -> CategoryListViewModel(get(), root, filter, selected, firsts, start) }
        viewModel { BookmarkViewModel() }
        viewModel { ProductListViewModel(get()) }
        viewModel { BookmarkStoreViewModel(get()) }
        viewModel { PhotoPickerViewModel() }
        viewModel { params -> PhotoDetailViewModel(params.get(), params.get()) }
        viewModel { params -> ReviewWriteViewModel(params.get(), params.get(), params.get(), params.get(), get()) }
        viewModel { params -> BottomFilterViewModel(get(), params.get(), params.get()) }
        viewModel { FeedViewModel(get()) }
        viewModel { params -> StyleCurationViewModel(params.get(), get()) }
        // Here the graph dependency comes first and the optional runtime value last. Without that
        // value, null is passed.
        viewModel { params -> StoreRecommendViewModel(get(), params.getOrNull()) }
        viewModel { InvitationViewModel(get()) }
        viewModel { MyPageWebViewModel() }
        viewModel { HomeViewModel() }
        viewModel { HomeTodayViewModel(get()) }
        viewModel { HomeRankingViewModel(get()) }
        viewModel { HomeSingleViewModel(get()) }
        viewModel { params -> CategoryProductsViewModel(get(), params.get()) }
        viewModel { ProductTagListViewModel(get()) }
        // The caller supplies the first two arguments, and the remaining two come from the graph.
        // ProductDetailViewModel on the next line follows the same pattern with three graph
        // arguments.
        viewModel { params -> ProductComposeViewModel(params.get(), params.get(), get(), get()) }
        viewModel { params -> ProductDetailViewModel(params.get(), params.get(), get(), get(), get()) }
        // The alias keeps the review3 PhotoReviewViewModel apart from the product_compose class
        // registered above. Its only runtime value is optional.
        viewModel { params -> ProductPhotoReviewViewModel(params.getOrNull(), get()) }
        viewModel { params -> ObnoVioViewModel(params.get(), params.get(), get()) }
        // ObnoVioWriteViewModel is an import alias for the same QAWriteViewModel class registered
        // earlier, and it uses the same pattern of one caller value plus one graph dependency.
        viewModel { params -> ObnoVioWriteViewModel(params.get(), get()) }
        // Like the other no-argument entries, this one is built with an empty constructor and
        // needs nothing from the graph or the caller.
        viewModel { ProductInfoViewModel() }
    },
    DiModule.appModule,
    trackerModule
) + CoreModules.allModules + AppModule + extraModule
