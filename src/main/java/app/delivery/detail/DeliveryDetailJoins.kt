package app.delivery.detail

import app.dao.DatabaseComponent
import app.event.NavigationEvent2
import app.navigation.WebNavigationHandler
import app.tracking.BrazeTracker
import app.tracking.PageInfo
import com.zenvarel.app.base.database.table.AppVersionPreferences
import com.zenvarel.app.page.delivery_frag.detail.DeliveryDetailViewModel
import kr.co.quavorix.design_system.domain.seoul.model.request.TextsData
import app.model.response.OrderDetailBean
import core.base.ObservableState2
import seller.SellerEntity
import org.json.JSONObject

/** The detail state as the screen reads it (`viewModel.state.x`). */
val DeliveryDetailViewModel.state: DeliveryDetailState get() = currentState()

/** The screen logs the order number while this is set; the fragment sets it again on each pause. */
var DeliveryDetailViewModel.flagLogger: Boolean
    get() = paused
    set(value) {
        paused = value
    }

/** A page's name as the screen titles it (the page's title). */
val PageInfo.pageName: String? get() = title

/** Hands a navigation event on to the activity (sendGlobalEvent). */
fun WebNavigationHandler.handle(event: NavigationEvent2) = sendGlobalEvent(event)

/** Notes the screen's properties (e.g. the order number) in the app log. */
fun BrazeTracker.log(properties: JSONObject) = log(properties.toString())

/** The texts the app saved from the server (the service center's among them). */
fun DatabaseComponent.textsData(): AppVersionPreferences = dataTable

/** The saved service center texts (null until GET texts has answered). */
fun AppVersionPreferences.serviceCenter(): TextsData.DataEntity.ServiceCenterBean? = getServiceCenter()

/** The detail state as the sections read it (`viewModel.uiState().x`). */
fun DeliveryDetailViewModel.uiState(): DeliveryDetailState = currentState()

/** The ordered products' section is unfolded. */
val DeliveryDetailState.isProductExpanded: ObservableState2<Boolean> get() = isUnFoldedProductInfoHeader

/** The service center (고객센터) section is unfolded. */
val DeliveryDetailState.serviceCenterExpanded: ObservableState2<Boolean> get() = isUnFoldedCustomerHeader

/** Folds or unfolds the service center section. */
fun DeliveryDetailScreen.BookmarkProductState() = viewModel.sendEvent(DeliveryDetailEvent.ToggleCustomerHeader)

/** A header click handed on as an event: the adapter sends the view model its toggle. */
internal fun DeliveryDetailViewModel.sendEvent(click: ProductInfoHeaderClickAdapter) = click()

/** The ordered line's option as the state row shows it. */
val OrderDetailBean.DeliveryStatus.DeliveryProductData.optionName: String? get() = product?.optionName

/** The store's name as the product rows show it (its brand's name first). */
fun SellerEntity.displayName(): String? = getSellerName()
