/*
 * Holds the state the main activity and its screens share: bookmark toggles for products, stores
 * and reviews, the cart, coupon, point and alarm counters, and the routing of MainEvent2 inputs
 * into MainEvent actions. Product and store bookmark changes are written to the local bookmark
 * table first and published as (id, isFavorite) pairs on both a SharedFlow and a LiveData. Only
 * then is the shop API called, and an ApiResult.Error writes the old state back and sends a
 * ShowMessage through the ActivityEventHandler fetched with Koin's get. Counters start at -1, are
 * filled by the request* methods and pass through the setFlow* methods, which keep a plain var
 * copy beside each flow. The companion holds the analytics and review helpers, and the instance
 * methods forward to them with this.
 */
package app.page

import app.event.ActivityEvent
import app.tracking.AppsFlyerTracker
import app.tracking.PageInfo
import app.tracking.UserTracker
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.inquiry.data.CouponApi
import app.inquiry.data.OrderApi
import app.inquiry.data.ShopApi
import app.dialog2.BaseViewModel
import com.airbnb.epoxy.m0_2
import com.braze.models.outgoing.BrazeProperties as AppboyProperties
import com.google.gson.JsonObject
import com.zenvarel.RootApplication
import com.zenvarel.app.base.database.table.BookMarkDataTable
import com.zenvarel.app.base.database.table.ProductDataTable
import app.dao.DatabaseComponent
import app.dialog.twobutton.TwoButtonDialogFragment.DataModel as DialogData
import seller.SellerEntity
import app.event.AppEvent
import app.navigation.ActivityEventHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.model.response.BookMarkResponseData
import app.model.response.ReviewsBean
import app.model.ApiResult
import org.json.JSONObject
import org.koin.core.component.get
import logging.Logger as DebugLogger
import core.base.BaseMviViewModel as EventViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import app.mvi.FragmentEventViewModel
import java.util.Date
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.AnnotatedString
import app.util.formatDate

/**
 * storeRepository serves the product, store and review bookmark calls, userRepository the cart,
 * coupon and point counts, and memberRepository only the self-meta call. bookmarkComponent
 * supplies the bookmark table, the guest check and the saved footer.
 */
class MainViewModel(
    application: RootApplication,
    internal val bookmarkComponent: DatabaseComponent,
    internal val storeRepository: ShopApi,
    internal val userRepository: OrderApi,
    private val memberRepository: CouponApi,
    internal val analytics: UserTracker
) : BaseViewModel() {
    var isRefreshing = false

    /** The footer text the intro stored; the customer-service footer shows it. */
    val footer = mutableStateOf(AnnotatedString(bookmarkComponent.dataTable.footer.orEmpty()))

    /**
     * Posted by changedSellerBookmark with (storeId, isFavorite) pairs.
     */
    private val storeBookmarkState = MutableLiveData<Pair<String, Boolean>>()
    /**
     * Eager sharing starts collecting the LiveData at construction, and with no replay a
     * subscriber sees only pairs posted after it subscribes.
     */
    val storeBookmarkChangesFlow = storeBookmarkState.asFlow().shareIn(viewModelScope, SharingStarted.Eagerly)

    /**
     * Posted only when a routed event becomes MainEvent.ActionEvent.RefreshEvent, which covers
     * both ReviewListRefresh and ReviewCancel.
     */
    private val refreshEvent = MutableLiveData<Unit>()
    private val refreshEventFlow: LiveData<Unit> = refreshEvent
    /** What the review tabs rebuild their rows on (MyReviewListTabFragment). */
    val modelRefreshEvent: LiveData<Unit> get() = refreshEventFlow

    /**
     * Posted by changedProductBookmark with (productSeq, isFavorite) pairs.
     */
    private val productBookmarkState = MutableLiveData<Pair<String, Boolean>>()
    private val productBookmarkStateFlow: LiveData<Pair<String, Boolean>> = productBookmarkState
    val productBookmarkStateFlowShared = productBookmarkStateFlow.asFlow().shareIn(viewModelScope, SharingStarted.Eagerly)
    /**
     * changedProductBookmark emits product pairs here, the same pairs it posts to
     * productBookmarkState, so subscribers of either see the same product change.
     */
    val storeBookmarkChanges = MutableSharedFlow<Pair<String, Boolean>>()
    val storeBookmarkChangesShared: SharedFlow<Pair<String, Boolean>> = storeBookmarkChanges

    /**
     * Receives the store pairs from changedSellerBookmark. It keeps no replay, so an emit with no
     * subscriber is dropped.
     */
    val sellerBookmarkChanges = MutableSharedFlow<Pair<String, Boolean>>()
    val sellerBookmarkChangesFlow: SharedFlow<Pair<String, Boolean>> = sellerBookmarkChanges

    /**
     * -1 is the starting value before any count arrives. Being a StateFlow, it keeps the latest
     * count for late collectors.
     */
    val cartCountState = MutableStateFlow(-1)
    /**
     * These SharedFlows keep no replay, so a collector that starts late misses earlier values. The
     * var copies further down hold the last value set through the setFlow* methods.
     */
    val pointFlow = MutableSharedFlow<Long>()
    val couponCountFlow = MutableSharedFlow<Int>()
    val alarmCountState = MutableStateFlow(-1)
    val screenRefreshFlow = MutableSharedFlow<ScreenRefreshType>()

    /**
     * Filled by sendActivityEvent. Several posts made before the main thread runs collapse into
     * the last one.
     */
    private val activityEventState = MutableLiveData<ActivityEvent>()
    val activityEventStateFlow: LiveData<ActivityEvent> = activityEventState

    /**
     * Input side of the event routing. The first init block collects it and turns each item into a
     * MainEvent.
     */
    val mainActivityEvents = MutableSharedFlow<MainEvent2>()
    /**
     * Internal, so code in this module can emit on it. Nothing in this class emits to it directly.
     */
    internal val _eventFlow = MutableSharedFlow<MainEvent>()
    /** What the activity and the screens act on: tab switches and review actions. */
    val eventFlow: SharedFlow<MainEvent> = _eventFlow

    /** Set while Play offers an update; hidden again while it downloads. */
    val isUpdateNoticeVisible = MutableLiveData(false)

    /** My page's app-version row asks the activity for the update here. */
    val screenRefresh = MutableLiveData<Boolean>()

    /** Fired by CategoryListDelay one second after it starts. */
    val goToCategoryListEvent = MutableLiveData<Unit>()

    /**
     * Starts with the view model, so routing runs for its whole life and stops when viewModelScope
     * is cancelled.
     */
    init {
        // Turns each incoming main event into an action for the activity
        viewModelScope.launch {
            // The when covers every MainEvent2 case. For example, HomeTab(2, 1) becomes
            // GnbMenu(HOME, 2, 1), BookMarkTab passes only its tabPosition, and the category,
            // my-page and review tabs carry no positions.
            mainActivityEvents.collect { event ->
                val action = when (event) {
                    is MainEvent2.TabEvent.HomeTab -> MainEvent.TabEvent.GnbMenu(GnbMenu.HOME, event.tabPosition, event.subTabPosition)
                    is MainEvent2.TabEvent.BookMarkTab -> MainEvent.TabEvent.GnbMenu(GnbMenu.BOOK_MARK, event.tabPosition)
                    is MainEvent2.TabEvent.CategoryTab -> MainEvent.TabEvent.GnbMenu(GnbMenu.CATEGORY)
                    is MainEvent2.TabEvent.MyPageTab -> MainEvent.TabEvent.GnbMenu(GnbMenu.MY_PAGE)
                    is MainEvent2.TabEvent.ReviewTab -> MainEvent.TabEvent.GnbMenu(GnbMenu.TIP)
                    is MainEvent2.ReviewEvent.ReviewListRefresh -> MainEvent.ActionEvent.RefreshEvent
                    is MainEvent2.ReviewEvent.ReviewCancel -> MainEvent.ActionEvent.RefreshEvent
                    is MainEvent2.ReviewEvent.DeleteReview -> MainEvent.ActionEvent.DeleteReview(event.changeReviewData)
                    is MainEvent2.ReviewEvent.ModifyReview -> MainEvent.ActionEvent.ModifyReview(event.changeReviewData)
                    is MainEvent2.ReviewEvent.SelectOrderCoupon -> MainEvent.ActionEvent.SelectOrderCoupon(event.orderCouponData)
                }
                // Posting refreshEvent makes modelRefreshEvent observers rebuild before the
                // handler runs for the same action.
                if (action == MainEvent.ActionEvent.RefreshEvent) refreshEvent.postValue(Unit)
                // The handler runs in its own coroutine, so a slow handler does not hold up the
                // collector. Two events can therefore be handled at the same time.
                viewModelScope.launch {
                    MainActivityEventHandler(this@MainViewModel, action).handle()
                }
            }
        }
    }

    /**
     * Last values set through the setFlow* methods and requestGetPoint, readable without
     * collecting a flow. -1 means no value has been set yet.
     */
    var cartCountValue = -1
    var pointValue = -1L
    var couponCountValue = -1
    var availableReviewCountValue = -1
    var screenRefreshType = ScreenRefreshType.NONE

    /**
     * The only emit on this flow is the -1 from the reset in init.
     */
    val availableReviewCountFlow = MutableSharedFlow<Int>()

    /** Whether the app bar's alarm icon starts with its dot: a positive alarm count. */
    val isDirty: Boolean get() = alarmCountState.value > 0

    private val dialogState = MutableLiveData<DialogData>()
    private val dialogStateFlow: LiveData<DialogData> = dialogState
    /**
     * Starts false.
     */
    override val loadingState = MutableLiveData(false)
    private val loadingStateFlow: LiveData<Boolean> = loadingState

    init {
        HashMap<String, Any>(30)
    }

    /**
     * The guest check is read once at construction, so a sign-in later does not change it for this
     * instance.
     */
    val isFlowEnabled = bookmarkComponent.repository.isGuest()

    /** A guest, whom the product page's coupon and like buttons send to sign in. */
    val needLogin: Boolean get() = isGuest

    /**
     * The StateFlows keep the -1. The SharedFlow emits reach only collectors subscribed at that
     * moment.
     */
    init {
        viewModelScope.launch {
            cartCountState.value = -1
            couponCountFlow.emit(-1)
            pointFlow.emit(-1L)
            alarmCountState.value = -1
            availableReviewCountFlow.emit(-1)
        }
        viewModelScope.launch {
            mainActivityEvents.collect { }
        }
    }

    /**
     * Launching lets callers send from non-suspending code. emit suspends until the routing
     * collector takes the event, because the flow has no buffer.
     */
    fun sendMainActivityEvent(event: MainEvent2) {
        viewModelScope.launch {
            mainActivityEvents.emit(event)
        }
    }

    /** Refreshes the review lists once the review tab is opened from a link. */
    fun loadReviewTab() {
        sendMainActivityEvent(MainEvent2.ReviewEvent.ReviewListRefresh)
    }

    /**
     * isDirty reads this value, so a count of 3 shows the dot and 0 or -1 does not.
     */
    fun setFlowAlarmCount(count: Int) {
        viewModelScope.launch {
            alarmCountState.value = count
        }
    }

    /**
     * Updates the var copy and the StateFlow together, so both read the same count.
     */
    fun setFlowCartCount(count: Int) {
        viewModelScope.launch {
            cartCountValue = count
            cartCountState.value = count
        }
    }

    /**
     * The var copy stays readable even when no collector is subscribed at emit time.
     */
    fun setFlowCouponCount(count: Int) {
        viewModelScope.launch {
            couponCountValue = count
            couponCountFlow.emit(count)
        }
    }

    /**
     * screenRefreshType keeps the last type for readers that subscribe after the emit.
     */
    fun setFlowScreenRefresh(type: ScreenRefreshType) {
        viewModelScope.launch {
            screenRefreshType = type
            screenRefreshFlow.emit(type)
        }
    }

    /**
     * When isFlowEnabled is false, this always adds the bookmark (isFavorite = false means "not
     * yet liked"). Otherwise it sends a guest bookmark event with the page info and changes
     * nothing.
     */
    fun onProductClick(productDataTable: ProductDataTable, pageInfo: PageInfo?) {
        when {
            !isFlowEnabled -> changeProductBookmark(false, productDataTable, pageInfo)
            else -> get<ActivityEventHandler>().sendGlobalEvent(AppEvent.GuestBookmarkEvent.GuestProductBookMarkEvent(pageInfo))
        }
    }

    /**
     * isFavorite is the state before the tap. For example, false sets the product to true in the
     * table at once and calls addProductBookmark. On an Error it writes false back and shows the
     * message, and on a Success with a non-null body it tracks the new state, true.
     */
    fun changeProductBookmark(
        isFavorite: Boolean,
        product: ProductDataTable,
        pageInfo: PageInfo?
    ) {
        // The local write comes before the request, so lists update at once without waiting for
        // the network.
        changedProductBookmark(product, !isFavorite)
        // The handler is fetched here, outside the coroutine, and the error branch uses it later.
        val handler: ActivityEventHandler = get()
        viewModelScope.launch {
            val productSeq = product.productSeq
            val response = if (!isFavorite) {
                storeRepository.addProductBookmark(productSeq)
            } else {
                storeRepository.deleteProductBookmark(productSeq)
            }
            response.collect { result ->
                if (result is ApiResult.Success) {
                    // Tracking needs both result.data and its inner data to be non-null, so a
                    // Success without a body changes nothing further.
                    result.data?.data?.let {
                        trackProductBookmark(this@MainViewModel, !isFavorite, product, pageInfo, it)
                    }
                } else if (result is ApiResult.Error) {
                    // Restores the previous state when the request fails
                    changedProductBookmark(product, isFavorite)
                    handler.send(AppEvent.ShowMessage(result.message))
                }
            }
        }
    }

    /**
     * The request runs in the caller's viewModelScope, so it is cancelled when that view model is
     * cleared, not this one. isFavorite is the state before the tap, as in changeProductBookmark.
     */
    fun changeStoreBookMarks(
        viewModelEvent: ViewModel,
        sellerEntity: SellerEntity,
        pageInfo: PageInfo?,
        label: String?,
        isFavorite: Boolean
    ) {
        // A null seller id throws here, before any local state changes.
        val storeId = sellerEntity.id!!
        changedSellerBookmark(storeId, !isFavorite)
        val handler: ActivityEventHandler = get()
        viewModelEvent.viewModelScope.launch {
            if (!isFavorite) {
                storeRepository.addStoreBookmark(storeId).collect { result ->
                    if (result is ApiResult.Success) {
                        // On a successful add, release builds send the store-favorites event with
                        // the store name, or an empty string when the name is null. Debug builds
                        // skip it.
                        val eventTracker = analytics.appboyHelper
                        val storeName = sellerEntity.name ?: ""
                        DebugLogger.log("sendBookmarkStore")
                        if (!RootApplication.isDebug()) {
                            val map = HashMap<String, Any>()
                            map["af_store_name"] = storeName
                            eventTracker.trackEvent("af_store_favorites", map)
                        }
                        // trackSellerEvent gets false after an add and true after a delete, the
                        // isFavorite value the method was called with.
                        analytics.trackSellerEvent(false, sellerEntity, pageInfo, label, null)
                    } else if (result is ApiResult.Error) {
                        // Restores the previous state when the request fails
                        changedSellerBookmark(storeId, isFavorite)
                        handler.send(AppEvent.ShowMessage(result.message))
                    }
                }
            } else {
                // The delete branch only tracks on success. On Error it rolls back and shows the
                // message, the same as the add branch.
                storeRepository.deleteStoreBookmark(storeId).collect { result ->
                    if (result is ApiResult.Success) {
                        analytics.trackSellerEvent(true, sellerEntity, pageInfo, label, null)
                    } else if (result is ApiResult.Error) {
                        changedSellerBookmark(storeId, isFavorite)
                        handler.send(AppEvent.ShowMessage(result.message))
                    }
                }
            }
        }
    }

    fun changeStoreBookMarksById(
        viewModelEvent: ViewModel,
        storeId: String,
        isFavorite: Boolean
    ) {
        // This variant does no tracking and only rolls back on error.
        changedSellerBookmark(storeId, !isFavorite)
        val handler: ActivityEventHandler = get()
        // Runs in the caller's scope like changeStoreBookMarks. The id comes in directly, so there
        // is no null check here.
        viewModelEvent.viewModelScope.launch {
            if (!isFavorite) {
                storeRepository.addStoreBookmark(storeId).collect { result ->
                    if (result is ApiResult.Error) {
                        changedSellerBookmark(storeId, isFavorite)
                        handler.send(AppEvent.ShowMessage(result.message))
                    }
                }
            } else {
                storeRepository.deleteStoreBookmark(storeId).collect { result ->
                    if (result is ApiResult.Error) {
                        changedSellerBookmark(storeId, isFavorite)
                        handler.send(AppEvent.ShowMessage(result.message))
                    }
                }
            }
        }
    }

    /**
     * Writes the PRODUCT bookmark row, then publishes the pair on storeBookmarkChanges and
     * productBookmarkState. For example, ("123", true) reaches both. The emit runs in a coroutine,
     * so this method can be called from non-suspending code.
     */
    fun changedProductBookmark(product: ProductDataTable, isFavorite: Boolean) {
        bookmarkComponent.databaseHandle.setBookMark(
            product.productSeq,
            isFavorite,
            BookMarkDataTable.BookMarkType.PRODUCT
        )
        val pair = product.productSeq to isFavorite
        viewModelScope.launch {
            storeBookmarkChanges.emit(pair)
        }
        productBookmarkState.postValue(pair)
    }

    /**
     * Same steps for stores: writes the STORE row, emits on sellerBookmarkChanges and posts
     * storeBookmarkState.
     */
    fun changedSellerBookmark(storeId: String, isFavorite: Boolean) {
        bookmarkComponent.databaseHandle.setBookMark(
            storeId,
            isFavorite,
            BookMarkDataTable.BookMarkType.STORE
        )
        viewModelScope.launch {
            sellerBookmarkChanges.emit(storeId to isFavorite)
        }
        storeBookmarkState.postValue(storeId to isFavorite)
    }

    fun getUsersSelfMeta() {
        viewModelScope.launch {
            // The meta result is not used here
            memberRepository.getUsersSelfMeta().collectLatest { }
        }
    }

    /**
     * Only a Success with a non-null body updates the count. A missing inner count becomes 0,
     * while a null body or an Error leaves the previous count.
     */
    fun requestGetCartCount() {
        viewModelScope.launch {
            userRepository.getCartCount().collectLatest { result ->
                if (result is ApiResult.Success) {
                    val response = result.data
                    if (response != null) {
                        setFlowCartCount(response.data?.count ?: 0)
                    }
                }
            }
        }
    }

    /**
     * The same count, or 0, also goes to analytics.setPushMode.
     */
    fun requestGetCouponsCount() {
        viewModelScope.launch {
            userRepository.getCouponsCount().collectLatest { result ->
                if (result is ApiResult.Success) {
                    val response = result.data
                    if (response != null) {
                        val count = response.data?.count ?: 0
                        setFlowCouponCount(count)
                        analytics.setPushMode(count)
                    }
                }
            }
        }
    }

    /**
     * The point goes to the var and the flow as a Long after toLong. The analytics storage gets
     * the original pointData.point value.
     */
    fun requestGetPoint() {
        viewModelScope.launch {
            userRepository.getPoint().collectLatest { result ->
                if (result is ApiResult.Success) {
                    val response = result.data
                    if (response != null) {
                        val pointData = response.data
                        // Converted with toLong.
                        val point = pointData.point.toLong()
                        viewModelScope.launch {
                            pointValue = point
                            pointFlow.emit(point)
                        }
                        analytics.storage.setMemberPointPrice(pointData.point)
                    }
                }
            }
        }
    }

    /**
     * Runs in this view model's scope, so the download is not cancelled when the calling screen's
     * view model is cleared.
     */
    fun applyCoupon(
        viewModel: EventViewModel,
        couponId: String,
        referrer: String
    ) {
        val handler: ActivityEventHandler = get()
        viewModelScope.launch {
            CouponDownloader(this@MainViewModel, couponId, handler, viewModel, referrer).download()
        }
    }

    /**
     * Same as applyCoupon, but for a JSON object of coupons handled by MultipleCouponDownloader.
     */
    fun applyCouponList(
        viewModel: EventViewModel,
        jsonCouponList: JsonObject,
        referrer: String
    ) {
        val handler: ActivityEventHandler = get()
        viewModelScope.launch {
            MultipleCouponDownloader(this@MainViewModel, jsonCouponList, handler, viewModel, referrer).downloadMultiple()
        }
    }

    /**
     * eventFilter is the current bookmark state: false calls addReviewBookmark and true calls
     * deleteReviewBookmark. The local table is written only after a Success, so Error results need
     * no rollback and nothing is done with them here.
     */
    fun reportReview(
        viewModelEvent: ViewModel,
        reviewId: String,
        eventFilter: Boolean,
        review: ReviewsBean?,
        memberId: String?,
        memberName: String?
    ) {
        viewModelEvent.viewModelScope.launch {
            val response = if (!eventFilter) {
                storeRepository.addReviewBookmark(reviewId)
            } else {
                storeRepository.deleteReviewBookmark(reviewId)
            }
            response.collect { result ->
                if (result is ApiResult.Success) {
                    // Stores the new state, !eventFilter. Only an add is tracked.
                    notifyReviewBookmark(this@MainViewModel, reviewId, !eventFilter)
                    if (!eventFilter) {
                        trackReviewEvent(this@MainViewModel, review, memberId, memberName)
                    }
                }
            }
        }
    }

    /**
     * postValue can be called from any thread.
     */
    fun sendActivityEvent(activityEvent: ActivityEvent) {
        activityEventState.postValue(activityEvent)
    }

    /**
     * Always adds, because it passes false as the current state to reportReview.
     */
    fun bookmarkReview(
        viewModel: ViewModel,
        reviewId: String,
        review: ReviewsBean?,
        memberId: String?,
        memberName: String?,
    ) {
        reportReview(viewModel, reviewId, false, review, memberId, memberName)
    }

    /** The review-like report of a review bookmark event, under the name the bookmark handler calls. */
    fun reportReviewFromViewModel(
        viewModel: ViewModel,
        reviewId: String?,
        review: ReviewsBean?,
        memberId: String?,
        memberName: String?
    ) = bookmarkReview(viewModel, reviewId!!, review, memberId, memberName)

    /** The instance forms of the like and review helpers below, as the compiled request continuations call them. */
    fun notifyReviewBookmark(reviewId: String, isBookmark: Boolean) = notifyReviewBookmark(this, reviewId, isBookmark)

    /**
     * The trackReviewEvent and trackProductBookmark forms here pass this to the companion helpers
     * of the same name.
     */
    fun trackReviewEvent(review: ReviewsBean?, memberId: String?, memberName: String?) =
        trackReviewEvent(this, review, memberId, memberName)

    fun trackProductBookmark(
        isSelected: Boolean,
        product: ProductDataTable,
        pageInfo: PageInfo?,
        productInfo: BookMarkResponseData.DataBean
    ) = trackProductBookmark(this, isSelected, product, pageInfo, productInfo)

    /**
     * The helpers take the view model as a parameter so they can reach its tracker and bookmark
     * table.
     */
    companion object {

        // isFavorite here is the new state, since changeProductBookmark passes !isFavorite. false
        // builds the unlike event and true builds the like event.
        fun trackProductBookmark(
            viewModel: MainViewModel,
            isFavorite: Boolean,
            product: ProductDataTable,
            pageInfo: PageInfo?,
            brandInfo: BookMarkResponseData.DataBean,
        ) {
            val fairyProduct = product
            val productSeq = fairyProduct.productSeq
            val productName = fairyProduct.productName
            val memberId = fairyProduct.storeSeq
            val memberName = fairyProduct.storeName
            val productCost = fairyProduct.salePrice
            val productPrice = fairyProduct.price
            val thumbNail = fairyProduct.thumbnailUrl
            val tracker = viewModel.analytics
            // The seller may be null. Then storeType is null and the partner flag falls back to
            // false.
            val seller = brandInfo.seller
            seller?.brand = brandInfo.brand
            val storeType: String? = seller?.storeType?.name
            seller?.brand = brandInfo.brand
            val isFairySeller: Boolean = seller?.isPartner ?: false
            val categoryName: String? = brandInfo.category?.name
            val properties1 = JSONObject()
            seller?.brand = brandInfo.brand
            properties1.put("헬피상품여부", seller?.isPartner)
            properties1.put("상품번호", productSeq)
            properties1.put("상품명", productName)
            properties1.put("정가", (productPrice ?: "0").toInt())
            properties1.put("판매가", (productCost ?: "0").toInt())
            if (pageInfo != null) properties1.put(
                "리퍼럴-1D",
                when (pageInfo) {
                    PageInfo.EventDetail -> "이벤트 상세"
                    PageInfo.PlanDetail -> "기획전 상세"
                    PageInfo.StoreDetail, PageInfo.StoreHomeSearch -> "스토어 상세"
                    else -> pageInfo.breadcrumb
                }
            )
            if (storeType != null) properties1.put("스토어유형", storeType)
            properties1.put("배송구분", "일반배송")
            properties1.put("찜하기수", brandInfo.bookmarkCount)

            // BrazeProperties under the imported alias.
            val properties = AppboyProperties()
            val eventName: String
            // The unlike event carries an unlike timestamp and the session id. The like event adds
            // store type, partner flag, the category name under two keys, thumbnail and a like
            // timestamp. Date() is the current time in both.
            if (!isFavorite) {
                properties.addProperty("상품찜해제일시", Date())
                properties.addProperty("찜상품명", productName)
                properties.addProperty("상품번호", productSeq)
                properties.addProperty("스토어명", memberName)
                properties.addProperty("스토어번호", memberId)
                properties.addProperty("자체세션아이디", tracker.userInfo.getSessionId())
                eventName = "상품 찜 해제하다"
            } else {
                properties.addProperty("찜상품명", productName)
                properties.addProperty("상품번호", productSeq)
                properties.addProperty("스토어명", memberName)
                properties.addProperty("스토어번호", memberId)
                properties.addProperty("스토어유형", storeType)
                properties.addProperty("파트너여부", isFairySeller)
                properties.addProperty("상품찜일시", Date())
                properties.addProperty("미니앱", categoryName)
                properties.addProperty("루트 카테고리", categoryName)
                properties.addProperty("상품썸네일url", thumbNail)
                properties.addProperty("자체세션아이디", tracker.userInfo.getSessionId())
                eventName = "상품 찜하다"
            }
            // Both events are sent through the same tracker call, under the name chosen above.
            tracker.brazeTracker().sendEventWithProperties(eventName, properties)

            if (isFavorite) {
                val bundle = Bundle()
                bundle.putString("리퍼럴-1D", pageInfo?.breadcrumb)
            }
        }


        fun trackReviewEvent(
            viewModel: MainViewModel,
            review: ReviewsBean?,
            memberId: String?,
            memberName: String?,
        ) {
            if (review != null) {
                val images = review.images
                val hasImage = images?.isNotEmpty() ?: false
                val productId = memberId ?: ""
                val reviewSeq = review.id
                val reviewType = review.evaluation
                val reviewScore = reviewType?.satisfaction ?: 0
                val reviewMemberSeq = review.user
                val reviewMemberId = reviewMemberSeq?.id ?: ""
                val properties1 = JSONObject()
                val reviewState = if (hasImage) "포토" else "텍스트"
                properties1.put("상품번호", productId)
                properties1.put("상품명", memberName)
                properties1.put("리뷰번호", reviewSeq)
                properties1.put("리뷰타입", reviewState)
                properties1.put("리뷰작성일", review.createdTime.formatDate())
                properties1.put("리뷰별점", reviewScore)
                properties1.put("리뷰어회원번호", reviewMemberId)
            }
        }

        // Writes the REVIEW bookmark row, then sets reviewDeleteState. value, unlike postValue,
        // must run on the main thread. reportReview calls it from a viewModelScope coroutine,
        // which runs on the main dispatcher.
        fun notifyReviewBookmark(viewModel: MainViewModel, reviewId: String, isBookmark: Boolean) {
            viewModel.bookmarkComponent.databaseHandle.setBookMark(
                reviewId, isBookmark,
                BookMarkDataTable.BookMarkType.REVIEW
            )
            viewModel.reviewDeleteState.value = Pair(reviewId, isBookmark)
        }
    }

    /**
     * Carries (reviewId, isBookmark) after a review bookmark request succeeds. It is declared
     * after the companion but is only read once construction has finished.
     */
    val reviewDeleteState = MutableLiveData<Pair<String, Boolean>>()
}
