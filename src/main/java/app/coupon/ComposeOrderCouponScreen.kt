/*
 * Renders the order coupon screen in Compose and reacts to one-off effects from CouponViewModel.
 * renderContent composes the effect handler first. It then draws a full-size box holding a lazy
 * column (apply button, icon, payment summary, divider) and a second apply button pinned to the
 * bottom. The buttons send dismiss or reset events to the view model. Effect collects the view
 * model's effects and either opens a non-cancelable coupon bottom sheet for one product, or
 * forwards the chosen order coupons to MainViewModel and leaves the screen.
 */
package app.coupon

import app.base.AbsBaseActivity
import analytics.AnalyticsSink
import android.view.Gravity
import android.view.LayoutInflater
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelStoreOwner
import app.compose.common.AppBarLayout
import core.base.BaseComposeScreen
import core.base.CoreLazyColumn
import com.zenvarel.R
import com.zenvarel.app.page.order_frag.compose.OrderCouponFragment
import app.checkout.state.CouponDialogEffect
import app.checkout.state.ProductCouponEvent
import core.compose.lazy.IndexedLazyListState as CoreLazyListState
import core.compose.lazy.rememberIndexedLazyListState as rememberCoreLazyListState
import app.order.payment.CouponViewModel
import app.bridge2.DialogNavigator
import app.ui.phonecertify.CouponCartHolder
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import app.page.MainEvent2
import app.page.MainViewModel
import org.koin.androidx.compose.koinViewModel
import kotlin.jvm.internal.Ref
import com.orhanobut.dialogplus.DialogPlus as PopupDialog
import app.tracking.UserTracker
import app.extension.findActivity

/**
 * The viewModel and tracker getters carry JVM names because their default getter names would clash
 * with the getViewModel and getTracker overrides below.
 */
class ComposeOrderCouponScreen(
    tracker: UserTracker,
    @get:JvmName("viewModelValue")
    val viewModel: CouponViewModel,
    fragment: OrderCouponFragment
) : BaseComposeScreen() {

    /**
     * Wraps the owning fragment; Effect reads back only its fragment, to reach the activity and
     * tracker service for the bottom sheet.
     */
    private val couponHelper = DialogNavigator(fragment = fragment)

    @Composable
    fun renderContent(
        effect: @Composable () -> Unit,
        listState: CoreLazyListState = rememberCoreLazyListState()
    ) {

        // Calling the effect slot first puts the effect collector into the same composition as the
        // list, so it lives exactly as long as this content.
        effect()

        val data = viewModel.uiState

        Box(modifier = Modifier.fillMaxSize()) {

            CoreLazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White),
                state = listState.listState,
            ) {
                item {
                    // The first argument is the current isMaxCouponUsed value; the click sends
                    // ProductCouponDismissed to the view model.
                    CouponApplyButton(stateValue(data.isMaxCouponUsed)) {
                        viewModel.sendEvent(ProductCouponEvent.ProductCouponDialogEvent.ProductCouponDismissed)
                    }
                }

                item(content = AddressComposables.addressIconLambda)

                item {
                    PaymentSummaryItem(this@ComposeOrderCouponScreen, data)
                }

                item(content = AddressComposables.dividerLambda)
            }

            // Drawn after the column inside the same Box, this button sits over the list's bottom
            // edge; it shows bottomButtonState and sends ProductCouponReset.
            CouponApplyButton(
                Modifier.align(Alignment.BottomCenter),
                stateValue(viewModel.uiState.bottomButtonState)
            ) { viewModel.sendEvent(ProductCouponEvent.ProductCouponSelectionEvent.ProductCouponReset) }
        }
    }

    @Composable
    fun Effect() {

        val effect = viewModel.effects
        // The cast throws if the hosting activity is not an AbsBaseActivity; the result is used
        // only to call onBackPressed once coupons are chosen.
        val context = LocalContext.current.findActivity() as AbsBaseActivity<*>

        // The context must itself be a ViewModelStoreOwner, so the MainViewModel fetched here is
        // the instance held by that owner and shared with its other users.
        val mainVM =
            koinViewModel<MainViewModel>(viewModelStoreOwner = LocalContext.current as ViewModelStoreOwner)

        // Keyed on the effects flow, so collection restarts only when a different flow instance
        // appears, and is cancelled when this composable leaves.
        LaunchedEffect(key1 = effect) {

            effect.onEach { couponData ->
                when (couponData) {
                    is CouponDialogEffect.ProductCouponDialogEffect.ProductCouponDialog -> {

                        val productsBean = couponData.product
                        // Empty holder handed to FieldValidationCallback before the dialog exists;
                        // it is filled only after show, and stays null when the fragment has no
                        // activity.
                        val dialog = Ref.ObjectRef<PopupDialog>()
                        val products = couponData.totalProducts

                        // Shows the coupon bottom sheet for the selected product
                        val fragment = couponHelper.fragment
                        val activity = fragment.activity
                        var shownDialog: PopupDialog? = null
                        if (activity != null) {
                            // totalProducts must be non-null whenever the fragment has an
                            // activity; the !! throws otherwise.
                            val productList = products!!
                            val trackerService = fragment.trackerService
                            val view = LayoutInflater.from(activity)
                                .inflate(R.layout.dialog_order_coupon_bottom_sheet, null)
                            // The callback gets a separate mutable copy of the product list, so
                            // changes it makes do not alter productList.
                            val couponHolder = CouponCartHolder(
                                activity,
                                view,
                                productList,
                                productsBean,
                                trackerService,
                                FieldValidationCallback(this@ComposeOrderCouponScreen, productsBean, dialog, productList.toMutableList())
                            )
                            // Zero margins on all four sides let the sheet span the full width at
                            // the bottom. Not cancelable: selecting a coupon, which sends the event
                            // and then dismisses, is the path out in this code.
                            val popupDialog = PopupDialog.newDialog(activity)
                                .setContentHolder(couponHolder)
                                .setGravity(Gravity.BOTTOM)
                                .setMargin(0, 0, 0, 0)
                                .setContentBackgroundResource(android.R.color.transparent)
                                .setCancelable(false)
                                .setExpanded(true)
                                .setInAnimation(R.anim.popup_dialog_present)
                                .setOutAnimation(R.anim.popup_dialog_dismiss)
                                .create()
                            // The holder receives the dialog only after create, because the
                            // builder needed the holder first.
                            couponHolder.dialog = popupDialog
                            popupDialog.show()
                            shownDialog = popupDialog
                        }
                        dialog.element = shownDialog
                    }

                    is CouponDialogEffect.CouponEffect.Coupon -> {

                        // The chosen coupons go to the order sheet before onBackPressed closes this
                        // screen.
                        mainVM.sendMainActivityEvent(
                            MainEvent2.ReviewEvent.SelectOrderCoupon(
                                couponData.orderCouponData
                            )
                        )

                        context.onBackPressed()
                    }

                    else -> Unit
                }
            }.collect()
        }
    }

    @Composable
    override fun Content() {
        // Uses the default remembered list state, so the scroll position survives recompositions
        // of this screen.
        renderContent({ Effect() })
    }

    @Composable
    override fun TopBar() {
        // The empty state shows only the app bar: back and the coupon title.
        AppBarLayout(
            leading = AddressComposables.applyLabelLambda
        )
    }

    /**
     * Backed by the constructor argument and typed as AnalyticsSink, so getTracker exposes the
     * UserTracker only through that type.
     */
    @get:JvmName("trackerValue")
    val tracker: AnalyticsSink = tracker

    override fun getViewModel() = viewModel

    override fun getTracker() = tracker
}
