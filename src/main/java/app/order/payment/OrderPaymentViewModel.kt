/*
 * Runs the order payment screen. It fetches a temporary order from OrderApi, copies it into the
 * OrderState slots, and turns each CheckoutEvent from the UI into state updates. The update
 * helpers rebuild one whole state object from the arguments they are given, taking the current
 * slot values for anything not passed. Coupon and point changes end in updatePaymentAmounts, which
 * recomputes the final payment from the product, delivery, coupon and point amounts. submitOrder
 * validates the form in a fixed order and stops at the first failure with a Warning or Popup
 * effect; otherwise it builds an OrderBody, sends tracking events and posts the checkout.
 */
package app.order.payment

import android.util.Patterns
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import analytics2.AnalyticsEvent
import analytics2.FilterOption
import app.analytics2.CommerceEvent
import analytics2.TrackingEvent
import app.analytics2.brandNamesParam
import app.analytics2.brandStoreNamesParam
import app.analytics2.categoriesParam
import app.analytics2.couponNamesParam
import app.analytics2.couponTypesParam
import app.analytics2.optionPricesParam
import app.analytics2.productIdsParam
import app.analytics2.productNamesParam
import app.analytics2.quantitiesParam
import app.analytics2.storeNamesParam
import app.analytics2.storeTypesParam
import app.checkout.state.CheckoutEffect
import app.checkout.state.CheckoutEvent
import app.checkout.state.CouponState
import app.checkout.state.DeliveryInfoState
import app.checkout.state.OrderState
import app.checkout.state.OrdererInfoState
import app.checkout.state.PaymentTypeState
import app.checkout.state.PersonalCodeState
import app.checkout.state.PointState
import app.checkout.state.PrivacyState
import app.checkout.state.TotalPriceState
import app.common.ui.NumberFormatUtils
import app.inquiry.data.OrderApi
import app.model.response.CheckOutData
import app.model.response.OrderTemporaryData
import app.model.response.OrderTemporaryData.DataEntity.PayType
import app.model.response.OrderTemporaryData.DataEntity.ShipAddressBean
import app.model.response.OrdersCouponsData
import app.model.response.PointData
import order.coupon.OrderCouponData
import app.dao.appPreferences
import app.draw.ResultCodes
import app.event.AppEvent
import app.navigation.ActivityEventHandler
import com.airbnb.epoxy.m0_2
import com.airbnb.epoxy.n
import core.base.UiEvent
import core.base.ViewEvent
import core.base.ViewState
import core.network.QueryParams
import logging.Logger
import app.mvi.FragmentEventViewModel
import java.math.BigDecimal
import java.util.regex.Pattern
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kr.co.quavorix.design_system.domain.seoul.model.request.OrderBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.koin.core.component.get

/**
 * Keeps per-screen inputs in public fields and screen data in OrderState slots that are read with
 * value and written with sendState. orderApi is used only by requestOrderTemporary.
 */
class OrderPaymentViewModel(val orderApi: OrderApi) : FragmentEventViewModel() {
    /**
     * Stays null until buildAnalyticsData runs near the end of a submitOrder that passed
     * validation.
     */
    var analyticsData: AnalyticsEvent.PurchaseEvent? = null
    /**
     * Not assigned in this class. saveFastPayType reads checkoutId from it and sends a
     * TempOrderFactory effect only when that id is present.
     */
    var redirectInfo: CheckOutData.DataEntity? = null
    /**
     * type, productId and qty are read each time requestOrderTemporary builds its query, so they
     * must hold the intended values before loadData runs.
     */
    var type: String? = null
    var productId: String? = null
    var qty: String? = null
    var isFromCart: Boolean = false
    /**
     * Set when the order was opened to apply the best coupons; the max-discount coupons are then
     * applied to the temporary order (see CouponResultHandler).
     */
    var isTemporary: Boolean = false
    var cartIds: String? = null
    /**
     * Sent as the delivery-code query parameter only when it is non-null.
     */
    var deliveryCode: String? = null
    /**
     * After a validated submitOrder, this points at the OrderCompleteEvent object whose payload
     * that call filled. The event is stored here without being sent.
     */
    var commonParams: TrackingEvent.ClickEvent.OrderEvent.OrderCompleteEvent? = null
    /**
     * Replaced with a new list on every validated submitOrder, holding one
     * OrderDetailCompleteEvent per product in the temporary order.
     */
    var productParams: ArrayList<TrackingEvent.ClickEvent.OrderEvent.OrderDetailCompleteEvent>? =
        null

    override fun isComposeViewModel(): Boolean = true
    /**
     * The cast holds because initialState in this class builds an OrderState. Every state read and
     * write below goes through these keys.
     */
    val stateKeys: OrderState = state() as OrderState
    /**
     * Carries one-off effects such as the Warning, Error and Popup values that sendEffect is given
     * below.
     */
    val effects: Flow<CheckoutEffect> = effect()

    /**
     * Every slot starts empty or unchecked. The payment type starts as NAVER_PAY until
     * handleOrderResponse resolves one from the server list and saved preferences.
     */
    override fun initialState(): ViewState {
        return OrderState(
            orderTemporary = mutableBrandiStateOf<OrderTemporaryData?>(null),
            ordererInfo = mutableBrandiStateOf(OrdererInfoState()),
            deliveryInfo = mutableBrandiStateOf(DeliveryInfoState(null)),
            personalCode = mutableBrandiStateOf(PersonalCodeState()),
            couponInfoState = mutableBrandiStateOf(CouponState(null, null)),
            usePoint = mutableBrandiStateOf(PointState()),
            paymentType = mutableBrandiStateOf(PayType.NAVER_PAY),
            paymentInfo = mutableBrandiStateOf(PaymentTypeState(PayType.NAVER_PAY)),
            paymentPrice = mutableBrandiStateOf(TotalPriceState()),
            agree = mutableBrandiStateOf(PrivacyState(false, false, false, false))
        )
    }

    /**
     * Resets the orderer, temporary order, customs code, coupon, point and consent slots.
     * deliveryInfo, paymentType, paymentInfo and paymentPrice keep whatever they held.
     */
    override fun initialData() {
        sendState(stateKeys.ordererInfo) { OrdererInfoState() }
        sendState(stateKeys.orderTemporary) { null }
        sendState(stateKeys.personalCode) { PersonalCodeState() }
        sendState(stateKeys.couponInfoState) { CouponState(null, null) }
        sendState(stateKeys.usePoint) { PointState() }
        sendState(stateKeys.agree) { PrivacyState(false, false, false, false) }
    }

    override fun loadData() {
        // The first load is not a delivery change. This flag is only logged by
        // requestOrderTemporary.
        requestOrderTemporary(isDeliveryModify = false)
    }

    /**
     * Each branch maps one event onto the update helpers below. Events with no branch reach else
     * and are ignored.
     */
    override fun handleEvents(event: ViewEvent) {
        when (event) {
            is CheckoutEvent.ViewEvent.OrdererInfoExpanded -> {
                updateOrdererState(isViewExpanded = event.isViewExpand)
            }
            is CheckoutEvent.ContactEvent.Name -> {
                // A keystroke is kept only when the whole text matches the character class below.
                // Non-matching input is dropped, so the field keeps its previous value.
                val nameValue = event.name
                val regex = "^[\u3131-\u314e|\u314f-\u3163|\uac00-\ud7a3|\u119e|\u11a2|\u318d|\u11a2|\u1100\u119e|\u1102\u119e|\u1103\u119e|\u1105\u119e|\u1106\u119e|\u1107\u119e|\u1109\u119e|\u110b\u119e|\u110c\u119e|\u110e\u119e|\u110f\u119e|\u1110\u119e|\u1111\u119e|\u1112\u119e]*$"
                // The pattern ends in *, so empty text matches. Clearing the field therefore
                // stores an empty name together with the required-name warning.
                val pattern = Pattern.matches(regex, nameValue.text)
                if (pattern)
                    updateOrdererState(
                        inputName = nameValue,
                        errorNameMessage = if (nameValue.text.isEmpty()) "주문자 이름을 입력하세요." else "",
                        isValidName = true
                    )
            }
            is CheckoutEvent.ContactEvent.PhoneNumber -> {
                val numberValue = event.phoneNumber
                // Hyphens are removed only for this check; the stored value keeps them as typed.
                // For example, "010-1234-5678" becomes 11 digits and is accepted, while a 12th
                // digit is rejected.
                val newPhoneNumber = numberValue.text.replace("-", "")
                if (newPhoneNumber.length < 12 && Pattern.matches("^[0-9]*$", newPhoneNumber))
                    updateOrdererState(
                        phoneNumber = numberValue,
                        isValidPhoneNumber = true
                    )
            }
            is CheckoutEvent.ContactEvent.Email -> {
                val emailValue = event.email
                // This only filters characters per keystroke. The full address format is checked
                // by Patterns.EMAIL_ADDRESS in submitOrder.
                val regex = Pattern.matches("^[0-9a-zA-Z@.]*$", emailValue.text)
                if (regex)
                    updateOrdererState(
                        email = emailValue,
                        isValidEmail = true
                    )
            }
            is CheckoutEvent.ContactEvent.PersonalCode -> {
                val personalCode = event.personalCode
                // At most 13 letters or digits are accepted. The check type follows
                // personalCodeCheckType, so "P1234" gives 5 and shows the warning, while a
                // 13-character code starting with P gives 2 and hides it.
                if (personalCode.text.length <= 13 && Pattern.matches("^[a-zA-Z0-9]*$", personalCode.text)) {
                    val checkType = personalCodeCheckType(personalCode.text)
                    updatePersonalCode(
                        personalCode = personalCode,
                        personalCodeCheck = checkType,
                        warningMessage = ResultCodes.errorMessage(checkType),
                        isWarningVisible = checkType != 1 && checkType != 2
                    )
                }
            }
            is CheckoutEvent.ViewEvent.ApplyPersonalCode -> {
                updatePersonalCode(isAgreed = event.isApply)
            }
            is CheckoutEvent.ViewEvent.GotoApplyPersonalCode -> {
                // Opens the consent view (the screen shows it while isAgreeVisibility is set).
                updatePersonalCode(isAgreed = event.isApply, isGuideOpened = true)
            }
            is CheckoutEvent.ViewEvent.GotoApplyDetailPersonalCode -> {
                // Both the consent flag and the guide visibility come from the event, unlike the
                // branch above, which always opens the guide.
                updatePersonalCode(isAgreed = event.isApply, isGuideOpened = event.isAgreeVisibility)
            }
            is CheckoutEvent.ViewEvent.ChangeSelectCoupon -> {
                // These values are read before updateOrderPrice replaces the coupon state, so the
                // old discount can be compared with the new one.
                val usePointText = value(stateKeys.usePoint).point.text
                val previousDiscount = value(stateKeys.couponInfoState).selectCouponData?.productDiscountPrice
                val couponApplyRequestBody = value(stateKeys.couponInfoState).ordersCouponsData
                val couponInfo = event.selectedCouponsData
                // Keeps the ordersCouponsData already held and swaps in the newly selected
                // coupons. The payment total is then recomputed with the new coupon discount.
                updateOrderPrice(couponInfo, couponApplyRequestBody)
                updatePaymentAmounts(totalCouponDiscount = couponInfo.productDiscountPrice.toInt())
                // The usable-point cap depends on the coupon discount. So when points were entered
                // and the discount changed, the points are cleared and a toast is shown. Otherwise
                // updatePointInfo runs with the current values, which only refreshes the cap.
                if (usePointText.isNotEmpty() && previousDiscount != couponInfo.productDiscountPrice) {
                    get<ActivityEventHandler>().sendGlobalEvent(
                        AppEvent.ShowToastEvent("\uc0ac\uc6a9\ud560 \ud3ec\uc778\ud2b8\ub97c \ub2e4\uc2dc \uc785\ub825\ud574 \uc8fc\uc138\uc694.")
                    )
                    updatePointInfo(usePoint = TextFieldValue())
                } else {
                    updatePointInfo()
                }
            }
            is CheckoutEvent.ContactEvent.Point -> {
                var usePoint = event.point
                // Empty input, or input starting with "0" such as "05", clears the field through
                // the line after this block.
                if (usePoint.text != "" && !usePoint.text.startsWith("0")) {
                    // maxPoint is the point balance the member holds, and usablePoint is the cap
                    // stored when updatePointInfo last ran. Commas and dots are stripped before
                    // parsing.
                    val maxPoint = value(stateKeys.usePoint).pointData?.point ?: 0
                    val usablePoint = value(stateKeys.usePoint).maxPointPrice
                    val inputPoint = usePoint.text.replace(",", "").replace(".", "").toInt()
                    // Clamps the input to the smaller of the two limits. With a balance of 5000, a
                    // cap of 3000 and an input of 4000, the field becomes 3000. With a balance of
                    // 2000, a cap of 3000 and an input of 2500, it becomes 2000.
                    if (maxPoint > usablePoint) {
                        if (inputPoint > usablePoint) {
                            usePoint = TextFieldValue(
                                usablePoint.toString(),
                                TextRange(usablePoint.toString().length)
                            )
                        }
                    } else if (maxPoint <= usablePoint && inputPoint > maxPoint) {
                        usePoint = TextFieldValue(
                            maxPoint.toString(),
                            TextRange(maxPoint.toString().length)
                        )
                    }
                    updatePointInfo(usePoint = usePoint)
                    // Returns early so the clearing call below runs only for empty or leading-zero
                    // input.
                    return
                }
                updatePointInfo(usePoint = TextFieldValue())
            }
            is CheckoutEvent.ViewEvent.UseAllPoint -> {
                // isUse carries the toggle's current state. When it is off, the field is filled
                // with the smaller of a freshly computed cap and the balance; when it is on, the
                // field is cleared. For example, a cap of 3200 and a balance of 1000 fill "1000".
                if (!event.isUse) {
                    val maxPoint = value(stateKeys.usePoint).pointData?.point ?: 0
                    val usablePoint = calculateUsablePoint()
                    val pointText = if (usablePoint > maxPoint) maxPoint.toString() else usablePoint.toString()
                    updatePointInfo(usePoint = TextFieldValue(pointText, TextRange(pointText.length)))
                    return
                }
                updatePointInfo(usePoint = TextFieldValue())
            }
            is CheckoutEvent.ViewEvent.PaymentType -> {
                updatePayType(event.paymentType)
            }
            is CheckoutEvent.ViewEvent.TotalPriceViewExpanded -> {
                updatePaymentAmounts(
                    isTotalPriceViewExpanded = event.isViewExpand
                )
            }
            is CheckoutEvent.ViewEvent.AgreePrivacy -> {
                // isChecked is the box's state before the tap, so the stored value is its
                // negation.
                val isAgreePrivacyChecked = !event.isChecked
                val agreementState = value(stateKeys.agree)
                // ordinal 0 toggles every agreement, the others a single one
                when (event.type.ordinal) {
                    0 -> updateAgreement(
                        paymentPrivacyPolicy = isAgreePrivacyChecked,
                        purchaseServicePrivacyPolicy = isAgreePrivacyChecked,
                        personalStorage = isAgreePrivacyChecked
                    )
                    1 -> updateAgreement(
                        paymentPrivacyPolicy = isAgreePrivacyChecked,
                        purchaseServicePrivacyPolicy = agreementState.isAgreePrivacyCollect,
                        personalStorage = agreementState.isAgreeThirdParty
                    )
                    2 -> updateAgreement(
                        paymentPrivacyPolicy = agreementState.isAgreeShopTerms,
                        purchaseServicePrivacyPolicy = isAgreePrivacyChecked,
                        personalStorage = agreementState.isAgreeThirdParty
                    )
                    3 -> updateAgreement(
                        paymentPrivacyPolicy = agreementState.isAgreeShopTerms,
                        purchaseServicePrivacyPolicy = agreementState.isAgreePrivacyCollect,
                        personalStorage = isAgreePrivacyChecked
                    )
                }
            }
            is CheckoutEvent.ViewEvent.EmptyViewEvent -> {
                // The empty-view event is the trigger for placing the order.
                submitOrder()
            }
            is CheckoutEvent.FocusEvent.ScrollToKey -> {
                throw NullPointerException()
            }
            is CheckoutEvent.FocusEvent.FreeFocus -> {
                // The event's field name is compared with four fixed labels, and the matching
                // field's focus flag or warning visibility is turned off. Any other name changes
                // nothing.
                when (event.stringName) {
                    "\uc774\ub984" -> updateOrdererState(isValidName = false)
                    "\uc774\uba54\uc77c" -> updateOrdererState(isValidEmail = false)
                    "\ud734\ub300\ud3f0" -> updateOrdererState(isValidPhoneNumber = false)
                    "\uac1c\uc778\ud1b5\uad00\uace0\uc720\ubd80\ud638" -> updatePersonalCode(isWarningVisible = false)
                }
            }
            is CheckoutEvent.FocusEvent.WarningFocus -> {
                CheckoutEffect.Warning(0)
                throw NullPointerException()
            }
            is CheckoutEvent.FocusEvent.WarningMessageFocus -> {
                // Three server error codes set the personal-code check values 10, 6 and 7 and show
                // the warning. Only 3024 sets its own message; 3026 and 3029 get
                // updatePersonalCode's default text. Every code, including others, is then sent on
                // as an Error effect.
                val code = event.errorCode
                if (code == 3024) {
                    updatePersonalCode(
                        personalCodeCheck = 10,
                        warningMessage = "\uac1c\uc778\ud1b5\uad00\uace0\uc720\ubd80\ud638\ub97c \ud655\uc778\ud574\uc8fc\uc138\uc694.",
                        isWarningVisible = true
                    )
                } else if (code == 3026) {
                    updatePersonalCode(personalCodeCheck = 6, isWarningVisible = true)
                } else if (code == 3029) {
                    updatePersonalCode(personalCodeCheck = 7, isWarningVisible = true)
                }
                sendEffect(CheckoutEffect.Error(code, event.message))
            }
            is CheckoutEvent.NoneEvent -> {
                saveFastPayType()
            }
            is CheckoutEvent.DeliveryEvent.ChangeDeliveryRequest -> {
                // Writes the new address into the cached order object, then replays
                // handleOrderResponse on it. This re-derives delivery, point ratio, pay type and
                // amounts without a network call. Nothing happens before an order has loaded.
                val orderTemporary = value(stateKeys.orderTemporary)
                if (orderTemporary != null) {
                    orderTemporary.data.shipping_address = event.shipAddressBean
                    updateDeliveryAddress(event.shipAddressBean)
                    handleOrderResponse(orderTemporary)
                }
            }
            is CheckoutEvent.DeliveryEvent.ChangeDeliverInfo -> {
                val orderTemporary = value(stateKeys.orderTemporary)
                if (orderTemporary != null) {
                    val table = event.deliveryAddressesData
                    // Rebuilds a ShipAddressBean from the chosen delivery-address entry so that
                    // deliveryInfo and the cached order share the same fields.
                    val shipAddress = ShipAddressBean(
                        table.id,
                        table.name,
                        table.telephone,
                        table.zipcode,
                        table.address1,
                        table.address2,
                        table.delivery_memo,
                        table.delivery_request_id,
                        table.legalcode,
                        table.isValidArea
                    )
                    updateDeliveryAddress(shipAddress)
                    val data = orderTemporary.data
                    // For international orders, the customs code is reset whenever the address
                    // changes. An entry without an id gets check value 1, keeps the current
                    // consent, and loads the guide URL and agreement texts from the order. An
                    // entry with an id gets an empty code and loses consent.
                    if (data.isInternationalShipping) {
                        val personalCodeState = value(stateKeys.personalCode)
                        if (null == table.id) {
                            updatePersonalCode(
                                personalCode = TextFieldValue("", TextRange(0, 0)),
                                personalCodeCheck = 1,
                                isAgreed = personalCodeState.isApply,
                                personalCodeUrl = data.personal_customs_code_url,
                                textKeyList = data.personal_customs_code_agreement_text,
                                isWarningVisible = false
                            )
                        } else {
                            updatePersonalCode(
                                personalCode = TextFieldValue(),
                                isAgreed = false,
                                isWarningVisible = false
                            )
                        }
                    }
                    data.shipping_address = shipAddress
                }
                // Refetches the temporary order for the new address. This runs even when no order
                // had loaded yet.
                requestOrderTemporary(true)
            }
            else -> {
                return
            }
        }
    }

    /**
     * allAgreed is true only when all three flags are true. submitOrder requires it through
     * isAgreeAllTerms.
     */
    fun updateAgreement(paymentPrivacyPolicy: Boolean, purchaseServicePrivacyPolicy: Boolean, personalStorage: Boolean) {
        val allAgreed: Boolean = paymentPrivacyPolicy
                && purchaseServicePrivacyPolicy
                && personalStorage
        val agreementState = PrivacyState(
            allAgreed,
            paymentPrivacyPolicy,
            purchaseServicePrivacyPolicy,
            personalStorage
        )
        sendState(stateKeys.agree) { agreementState }
    }

    /**
     * Replaces the whole coupon state, so callers must pass both parts, including the request body
     * they want to keep.
     */
    fun updateOrderPrice(couponInfo: OrderCouponData?, couponApplyRequestBody: OrdersCouponsData.DataBean?) {
        val couponState = CouponState(couponApplyRequestBody, couponInfo)
        sendState(stateKeys.couponInfoState) { couponState }
    }

    fun updateDeliveryAddress(shipAddress: ShipAddressBean?) {
        val deliveryInfoState = DeliveryInfoState(shipAddress)
        sendState(stateKeys.deliveryInfo) { deliveryInfoState }
    }

    /**
     * Stores the order first, because updatePayType writes typePay onto the stored object. The
     * point ratio is updated only when info is present. Amounts are parsed with toIntOrNull,
     * defaulting to 0. For example, total "30000" and product "27000" give a discount of 3000.
     * Coupon and point amounts keep their current values.
     */
    fun handleOrderResponse(orderResponse: OrderTemporaryData) {
        sendState(stateKeys.orderTemporary) { orderResponse }
        sendCommonEvent(UiEvent.IdleEvent.IdleState)
        val data = orderResponse.data
        updateDeliveryAddress(data.shipping_address)
        val point = data.info
        if (point != null) {
            updatePointInfo(usablePercent = point.max_point_ratio)
        }
        updatePayType(resolvePayType(data.settlement_type))
        val price = data.total
        updatePaymentAmounts(
            totalPrice = price?.totalPrice?.toIntOrNull() ?: 0,
            totalProductPrice = price?.productPrice?.toIntOrNull() ?: 0,
            shippingDiscountPrice = price?.deliveryPrice?.toIntOrNull() ?: 0,
            totalProductDiscount = (price?.totalPrice?.toIntOrNull() ?: 0) - (price?.productPrice?.toIntOrNull() ?: 0)
        )
    }

    /**
     * Every default reads the current orderer state, so callers pass only what changed. The name
     * warning changes only when it is passed, while the phone and email warnings are recomputed
     * from the text on every call.
     */
    fun updateOrdererState(
        isViewExpanded: Boolean = value(stateKeys.ordererInfo).isViewExpanded,
        inputName: TextFieldValue = value(stateKeys.ordererInfo).ordererName,
        phoneNumber: TextFieldValue = value(stateKeys.ordererInfo).ordererPhoneNumber,
        email: TextFieldValue = value(stateKeys.ordererInfo).ordererEmail,
        errorNameMessage: String = value(stateKeys.ordererInfo).nameWarningMessage,
        isValidName: Boolean = value(stateKeys.ordererInfo).isFocusName,
        isValidPhoneNumber: Boolean = value(stateKeys.ordererInfo).isFocusPhoneNumber,
        isValidEmail: Boolean = value(stateKeys.ordererInfo).isFocusEmail
    ) {
        val inputPhoneError = if (phoneNumber.text.isNotEmpty()) "" else "주문자 휴대폰을 입력해 주세요."
        val inputEmailError = if (email.text.isNotEmpty()) "" else "주문자 이메일을 입력해 주세요."
        val updatedOrdererInfoState = OrdererInfoState(
            isViewExpanded = isViewExpanded,
            ordererName = inputName,
            ordererPhoneNumber = phoneNumber,
            ordererEmail = email,
            nameWarningMessage = errorNameMessage,
            phoneWarningMessage = inputPhoneError,
            emailWarningMessage = inputEmailError,
            isFocusName = isValidName,
            isFocusPhoneNumber = isValidPhoneNumber,
            isFocusEmail = isValidEmail,
        )
        sendState(stateKeys.ordererInfo) { updatedOrdererInfoState }
    }

    /**
     * All defaults come from the current state except warningMessage. Whenever a caller omits it,
     * the message falls back to this fixed text, replacing any earlier message.
     */
    fun updatePersonalCode(
        personalCode: TextFieldValue = value(stateKeys.personalCode).personalCode,
        personalCodeCheck: Int = value(stateKeys.personalCode).personalCodeCheck,
        warningMessage: String = "\uc0c1\ud488\uc744 \ubc1b\ub294\ubd84(\ubc30\uc1a1\uc9c0)\uc758 \uc815\ubcf4\ub97c \uc785\ub825\ud574 \uc8fc\uc138\uc694.",
        isAgreed: Boolean = value(stateKeys.personalCode).isApply,
        isGuideOpened: Boolean = value(stateKeys.personalCode).isAgreeVisibility,
        personalCodeUrl: String = value(stateKeys.personalCode).personalCodeUrl,
        textKeyList: List<OrderTemporaryData.TextKeyBean> = value(stateKeys.personalCode).textKeyList,
        isWarningVisible: Boolean = value(stateKeys.personalCode).isFocus
    ) {
        val personalCodeState = PersonalCodeState(
            personalCode = personalCode,
            personalCodeCheck = personalCodeCheck,
            warningMessage = warningMessage,
            personalCodeUrl = personalCodeUrl,
            textKeyList = textKeyList,
            isApply = isAgreed,
            isAgreeVisibility = isGuideOpened,
            isFocus = isWarningVisible
        )
        sendState(stateKeys.personalCode) { personalCodeState }
    }

    override fun isEmpty(value: Int): Boolean {
        // Treats only zero as empty.
        return value == 0
    }

    /**
     * Checks run in this order: name, phone, email, shipping address, customs code (international
     * only), payment amount, consent. Each failure sends a Warning numbered 1 to 6 or a Popup and
     * returns before any tracking or network call.
     */
    fun submitOrder() {
        val ordererEntity = OrderBody.OrdererEntity()
        val ordererStateValue = value(stateKeys.ordererInfo)

        // Validate Order Contact Name
        if (ordererStateValue.ordererName.text.isEmpty()) {
            updateOrdererState(errorNameMessage = "주문자 이름을 입력하세요.", isValidName = true)
            sendEffect(CheckoutEffect.Warning(1))
            return
        }

        ordererEntity.name = ordererStateValue.ordererName.text

        // Validate Telephone
        val phoneNumber = ordererStateValue.ordererPhoneNumber
        // The pattern needs a leading 0, then 1–2, 3–4 and 4 digits, with at least 10 characters.
        // So "0101234567" and "01012345678" pass, while "1012345678" fails.
        if (phoneNumber.text.isEmpty()
            || !(Regex("^[0]\\d{1,2}\\d{3,4}\\d{4}$").matches(phoneNumber.text) && phoneNumber.text.length >= 10)
        ) {
            updateOrdererState(isValidPhoneNumber = true)
            sendEffect(CheckoutEffect.Warning(2))
            return
        }

        ordererEntity.telephone = phoneNumber.text

        // Validate Email Form
        val email = ordererStateValue.ordererEmail
        if (email.text.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email.text).matches()) {
            updateOrdererState(isValidEmail = true)
            sendEffect(CheckoutEffect.Warning(3))
            return
        }

        ordererEntity.email = email.text

        // Validate Fields [name, telephone, zipcode, address1 & address2]
        val shippingAddress = OrderBody.ShippingAddressEntity()
        val deliveryInfo = value(stateKeys.deliveryInfo).shippingAddress
        // All five address fields must be non-empty. A missing address counts as empty through the
        // safe calls.
        if (deliveryInfo?.name.isNullOrEmpty() || deliveryInfo?.telephone.isNullOrEmpty()
            || deliveryInfo?.zipcode.isNullOrEmpty() || deliveryInfo?.address1.isNullOrEmpty()
            || deliveryInfo?.address2.isNullOrEmpty()
        ) {
            sendEffect(CheckoutEffect.Warning(4))
            return
        }

        shippingAddress.name = value(stateKeys.deliveryInfo).shippingAddress?.name
        shippingAddress.telephone = value(stateKeys.deliveryInfo).shippingAddress?.telephone
        shippingAddress.zipcode = value(stateKeys.deliveryInfo).shippingAddress?.zipcode
        shippingAddress.address1 = value(stateKeys.deliveryInfo).shippingAddress?.address1
        shippingAddress.address2 = value(stateKeys.deliveryInfo).shippingAddress?.address2

        val personalCodeState = value(stateKeys.personalCode)
        // International orders need a code of check type 2, which means it starts with "P" and is
        // 13 characters long. They also need consent; only then are the customs fields and the
        // international flag set on the body.
        if (value(stateKeys.orderTemporary)?.data?.isInternationalShipping == true) {
            val personalCode = personalCodeState.personalCode
            if (personalCodeCheckType(personalCode.text) != 2) {
                updatePersonalCode(
                    warningMessage = ResultCodes.errorMessage(personalCodeCheckType(personalCode.text)),
                    isWarningVisible = true
                )
                sendEffect(CheckoutEffect.Warning(5))
                return
            }
            val isAgreed = personalCodeState.isApply
            if (!isAgreed) {
                sendEffect(CheckoutEffect.Warning(6))
                return
            }
            shippingAddress.personal_customs_code = personalCode.text
            shippingAddress.personal_customs_code_agreement_yn = isAgreed
            shippingAddress.is_international_shipping = true
        }

        // These fields are copied for domestic and international orders alike.
        shippingAddress.legalcode = deliveryInfo?.legalcode
        shippingAddress.delivery_request_id = deliveryInfo?.current_delivery_request_id
        shippingAddress.delivery_address_id = deliveryInfo?.id
        shippingAddress.delivery_memo = deliveryInfo?.delivery_memo

        val productList = ArrayList<OrderBody.ProductsEntity>()
        val orderTemporaryData = value(stateKeys.orderTemporary)
        if (orderTemporaryData != null) {
            // When a coupon selection exists, its seller list replaces the order's. The
            // per-product coupon fields below then reflect the chosen coupons.
            var storeList = orderTemporaryData.data.normal.sellers
            val couponCart = value(stateKeys.couponInfoState).selectCouponData?.normal
            if (couponCart != null) {
                storeList = couponCart.sellers
            }
            for (store in storeList) {
                for (product in store.products()) {
                    val productsEntity = OrderBody.ProductsEntity()
                    productsEntity.editor_id = product.editorId
                    productsEntity.id = product.id
                    productsEntity.qty = product.qty()
                    // The option price is converted to Long before it becomes text, so any
                    // fraction is dropped.
                    productsEntity.option_add_price = product.optionAddPrice().toLong().toString()
                    productsEntity.delivery_code = product.deliveryCode
                    val coupon = product.coupon
                    if (coupon != null) {
                        productsEntity.coupon_id = coupon.couponId
                        productsEntity.coupon_name = coupon.name
                        val couponType = coupon.couponType
                        productsEntity.coupon_type = couponType
                        productsEntity.coupon_end_time = couponType
                        productsEntity.coupon_target_name = coupon.target.name
                        val discount = coupon.discount
                        productsEntity.coupon_sale_value = if (discount != null) discount.value.toInt() else 0
                        productsEntity.coupon_validity_end_time = coupon.validityEndTime
                    }
                    productList.add(productsEntity)
                }
            }
        }

        val paymentInfo = value(stateKeys.paymentInfo)
        val totalPriceState = value(stateKeys.paymentPrice)
        val price = orderTemporaryData?.data?.total
        val deliveryPrice: Int? = if (price != null) price.deliveryPrice?.toIntOrNull() ?: 0 else null
        val deliveryPriceText = deliveryPrice.toString()
        val couponState = value(stateKeys.couponInfoState)
        val pointState = value(stateKeys.usePoint)
        val pointCode = orderTemporaryData?.data?.info?.delivery_benefit_id
        // An empty point field is sent as "0".
        val usePointText = if (pointState.point.text.isEmpty()) "0" else pointState.point.text
        val couponDiscount: Long? = couponState.selectCouponData?.productDiscountPrice?.toLong()
        val couponDiscountText = couponDiscount.toString()
        val finalPaymentText = totalPriceState.totalPaymentPrice.toString()
        val totalProductPriceText = totalPriceState.productPrice.toString()
        val paymentCode = paymentInfo.paymentType.pgName
        val paymentGroup = paymentInfo.paymentType.shortCode
        val isInternational = value(stateKeys.orderTemporary)?.data?.isInternationalShipping ?: false
        val selectedCoupon = couponState.selectCouponData?.selectCartCoupon
        val couponDiscountPrice: Double? = selectedCoupon?.discountPrice
        val couponIds = selectedCoupon?.id
        val body = OrderBody(
            shippingAddress, totalProductPriceText, deliveryPriceText, usePointText, finalPaymentText,
            couponDiscountText, null, pointCode, paymentCode, productList, "G", null, paymentGroup,
            false, false, false, ordererEntity, null, couponIds, couponDiscountPrice, isInternational
        )

        // A missing minimum settlement price counts as 0, which turns the minimum check below into
        // a no-op.
        val minimumPaymentPrice = orderTemporaryData?.data?.info?.min_settlement_price ?: 0
        val finalPayment = totalPriceState.totalPaymentPrice
        // A negative total is rejected outright. A total of exactly 0 is only logged and skips
        // every payment-method limit.
        if (finalPayment < 0) {
            sendEffect(CheckoutEffect.PopupEffect.Popup("\uacb0\uc81c \uae08\uc561 \uc624\ub958 \uc785\ub2c8\ub2e4."))
            return
        }
        if (finalPayment == 0) {
            Logger.i("\uc804\uc561 \ud3ec\uc778\ud2b8 \uacb0\uc81c")
        } else {
            val selectedType = paymentInfo.paymentType
            // TOSS and PHONE need at least 500. For example, a total of 400 with PHONE shows a
            // popup.
            if (finalPayment < 500 && selectedType == PayType.TOSS) {
                sendEffect(CheckoutEffect.PopupEffect.Popup("500\uc6d0 \ubbf8\ub9cc\uc758 \uae08\uc561\uc740 \ud1a0\uc2a4 \uacb0\uc81c \ubd88\uac00\ub2a5 \ud569\ub2c8\ub2e4."))
                return
            }
            if (finalPayment < 500 && selectedType == PayType.PHONE) {
                sendEffect(CheckoutEffect.PopupEffect.Popup("500\uc6d0 \ubbf8\ub9cc\uc758 \uae08\uc561\uc740 \ud734\ub300\ud3f0 \uacb0\uc81c\uac00 \ubd88\uac00\ub2a5 \ud569\ub2c8\ub2e4."))
                return
            }
            // Every method must meet the order's minimum. With a minimum of 1000 and a total of
            // 800, the popup names the formatted minimum and the method's display name.
            if (finalPayment < minimumPaymentPrice) {
                val message = NumberFormatUtils.formatWon(minimumPaymentPrice) +
                        " \ubbf8\ub9cc\uc758 \uae08\uc561\uc740 " +
                        selectedType.displayName +
                        " \uacb0\uc81c\uac00 \ubd88\uac00\ub2a5\ud569\ub2c8\ub2e4."
                sendEffect(CheckoutEffect.PopupEffect.Popup(message))
                return
            }
        }

        val agreementState = value(stateKeys.agree)
        // Consent is checked only after the amount checks pass, so amount popups take priority.
        if (!agreementState.isAgreeAllTerms) {
            sendEffect(CheckoutEffect.PopupEffect.Popup("\uad6c\ub9e4\uc870\uac74/\uc57d\uad00 \ubc0f \uac1c\uc778\uc815\ubcf4\n\uc774\uc6a9\uc5d0 \ub3d9\uc758\ud574 \uc8fc\uc138\uc694."))
            return
        }

        // Fills the shared OrderSubmitEvent payload and sends it; this is skipped when no order is
        // loaded. Product names and ids come from the order's own sellers, while quantities,
        // coupons and option prices come from productList, which may follow the coupon selection.
        val selectedPaymentType = value(stateKeys.paymentType)
        val paymentClickEvent = TrackingEvent.ClickEvent.OrderEvent.OrderSubmitEvent
        val paymentData = value(stateKeys.orderTemporary)?.data
        if (paymentData != null) {
            val paymentName = selectedPaymentType.label
            if (paymentName != null) {
                paymentClickEvent.payload.put("\uacb0\uc81c\uc218\ub2e8", paymentName)
            }
            val discountPoint = body.discountPoint
            if (discountPoint != null) {
                paymentClickEvent.payload.put("\ud3ec\uc778\ud2b8\ud560\uc778\uc561", discountPoint)
            }
            val cart = paymentData.normal
            m0_2.n(paymentClickEvent, productNamesParam(cart.sellers))
            m0_2.n(paymentClickEvent, quantitiesParam(productList))
            m0_2.n(paymentClickEvent, couponNamesParam(productList))
            val discountCouponPrice = body.discountCouponPrice
            if (discountCouponPrice != null) {
                paymentClickEvent.payload.put("\ucfe0\ud3f0\ud560\uc778\uc561", discountCouponPrice)
            }
            m0_2.n(paymentClickEvent, couponTypesParam(productList))
            m0_2.n(paymentClickEvent, optionPricesParam(productList))
            paymentClickEvent.payload.put("\uc635\uc158\uc0c1\ud488\uac1c\uc218", productList.size)
            val storeList = cart.sellers
            m0_2.n(paymentClickEvent, productIdsParam(storeList))
            m0_2.n(paymentClickEvent, categoriesParam(storeList))
            m0_2.n(paymentClickEvent, brandNamesParam(storeList))
            m0_2.n(paymentClickEvent, storeNamesParam(storeList))
            val paymentPriceState = value(stateKeys.paymentPrice)
            paymentClickEvent.payload.put("\uacb0\uc81c\uc608\uc0c1\uae08\uc561", paymentPriceState.originProductPrice)
            paymentClickEvent.payload.put("\uacb0\uc81c\uae08\uc561", paymentPriceState.totalPaymentPrice)
            paymentClickEvent.send()
        }

        val orderCompleteEvent = TrackingEvent.ClickEvent.OrderEvent.OrderCompleteEvent
        val completeData = value(stateKeys.orderTemporary)?.data
        if (completeData != null) {
            // The per-seller lists use "" for missing values, so each index still lines up with a
            // seller.
            val cart = completeData.normal
            val storeTypes = ArrayList<String>()
            for (store in cart.sellers) {
                storeTypes.add(store.storeType?.name ?: "")
            }
            orderCompleteEvent.payload.put("\ube0c\ub79c\ub4dc\uc2a4\ud1a0\uc5b4\uc720\ud615\ubaa9\ub85d", storeTypes)
            val storeList = cart.sellers
            m0_2.n(orderCompleteEvent, brandStoreNamesParam(storeList))
            val brandStoreIds = ArrayList<String>()
            for (store in storeList) {
                brandStoreIds.add(store.brandStore?.id ?: "")
            }
            orderCompleteEvent.payload.put("\ube0c\ub79c\ub4dc\uc2a4\ud1a0\uc5b4\ubc88\ud638\ubaa9\ub85d", brandStoreIds)
            val paymentMethod = body.payment_method
            if (paymentMethod != null) {
                orderCompleteEvent.payload.put("\uacb0\uc81c\uc218\ub2e8", paymentMethod)
            }
            m0_2.n(orderCompleteEvent, productNamesParam(storeList))
            // Each product's line total is (option price + price) × quantity, with a missing
            // quantity counted as 1. For example, (2000 + 10000) × 3 gives "36000".
            val productPrices = ArrayList<String>()
            for (store in storeList) {
                for (product in store.products()) {
                    val productPrice = product.price()
                    val totalProductPrice = product.optionAddPrice() + productPrice
                    val quantity = product.qty() ?: 1
                    productPrices.add((totalProductPrice * quantity).toString())
                }
            }
            m0_2.n(
                orderCompleteEvent,
                if (productPrices.isNotEmpty()) FilterOption.Product.TotalSalePrices(productPrices) else null
            )
            val storeIds = ArrayList<String>()
            for (store in storeList) {
                storeIds.add(store.storeId ?: "")
            }
            orderCompleteEvent.payload.put("\uc2a4\ud1a0\uc5b4\ubc88\ud638\ubaa9\ub85d", storeIds)
            m0_2.n(orderCompleteEvent, storeTypesParam(storeList))
            m0_2.n(orderCompleteEvent, brandNamesParam(storeList))
            m0_2.n(orderCompleteEvent, categoriesParam(storeList))
            orderCompleteEvent.payload.put("\uacb0\uc81c\uae08\uc561", value(stateKeys.paymentPrice).totalPaymentPrice)
            m0_2.n(orderCompleteEvent, quantitiesParam(productList))
            m0_2.n(orderCompleteEvent, storeNamesParam(storeList))
            m0_2.n(orderCompleteEvent, couponTypesParam(productList))
            m0_2.n(orderCompleteEvent, couponNamesParam(productList))
            m0_2.n(orderCompleteEvent, productIdsParam(storeList))
            orderCompleteEvent.payload.put("\uc635\uc158\uc0c1\ud488\uac1c\uc218", productList.size)
            val discountPoint = body.discountPoint
            if (discountPoint != null) {
                orderCompleteEvent.payload.put("\ud3ec\uc778\ud2b8\ud560\uc778\uc561", discountPoint)
            }
            m0_2.n(orderCompleteEvent, optionPricesParam(productList))
            val discountCouponPrice = body.discountCouponPrice
            if (discountCouponPrice != null) {
                orderCompleteEvent.payload.put("\ucfe0\ud3f0\ud560\uc778\uc561", discountCouponPrice)
            }
        }
        // The complete event is kept for later use rather than sent here.
        commonParams = orderCompleteEvent

        productParams = ArrayList()
        val detailStoreList = value(stateKeys.orderTemporary)?.data?.normal?.sellers
        if (detailStoreList != null) {
            for (store in detailStoreList) {
                for (product in store.products()) {
                    // newEvent gives each product its own event instance, unlike the shared submit
                    // and complete events above.
                    val detailEvent = TrackingEvent.ClickEvent.OrderEvent.OrderDetailCompleteEvent
                        .newEvent()
                    val coupon = product.coupon
                    if (coupon != null) {
                        val couponType = coupon.type
                        if (couponType != null) {
                            detailEvent.payload.put("\ucfe0\ud3f0\uc885\ub958", couponType)
                        }
                        val couponDiscountValue = coupon.discount?.value
                        if (couponDiscountValue != null) {
                            detailEvent.payload.put("\ucfe0\ud3f0\ud560\uc778\uc561", couponDiscountValue)
                        }
                    }
                    val paymentMethod = body.payment_method
                    if (paymentMethod != null) {
                        detailEvent.payload.put("\uacb0\uc81c\uc218\ub2e8", paymentMethod)
                    }
                    val paymentGroupName = value(stateKeys.paymentType).shortCode
                    if (paymentGroupName != null) {
                        detailEvent.payload.put("\uacb0\uc81c\uad6c\ubd84", paymentGroupName)
                    }
                    // An unparsable sellPrice counts as 0. For example, sellPrice "15000" plus
                    // option 1000 gives 16000, and an orderCount of 2 adds a total of 32000. The
                    // total is omitted when orderCount is 0 or less.
                    val sellPrice = (product.sellPrice?.toLongOrNull() ?: 0L) + product.optionAddPrice().toLong()
                    detailEvent.payload.put("\ud310\ub9e4\uac00", sellPrice)
                    val orderCount = product.orderCount
                    if (orderCount > 0) {
                        detailEvent.payload.put("\ucd1d\ud310\ub9e4\uac00", sellPrice * orderCount)
                    }
                    for (category in product.categories) {
                        val depthText = category.depth.toString()
                        val categoryName = category.name
                        Logger.d("category -> $depthText, $categoryName")
                        // Only depths 1 to 3 map to a category key. Other depths, and categories
                        // without a name, are skipped.
                        val categoryKey = when (category.depth) {
                            1 -> "\ub8e8\ud2b8\uce74\ud14c\uace0\ub9ac"
                            2 -> "1\ucc28\uce74\ud14c\uace0\ub9ac"
                            3 -> "2\ucc28\uce74\ud14c\uace0\ub9ac"
                            else -> continue
                        }
                        if (categoryName == null) continue
                        detailEvent.payload.put(categoryKey, categoryName)
                    }
                    val productName = product.name
                    if (productName != null) {
                        detailEvent.payload.put("\uc0c1\ud488\uba85", productName)
                    }
                    val productNo = product.id
                    if (productNo != null) {
                        detailEvent.payload.put("\uc0c1\ud488\ubc88\ud638", productNo)
                    }
                    val quantity = product.qty()
                    if (quantity != null) {
                        detailEvent.payload.put("\uc218\ub7c9", quantity)
                    }
                    val memberNo = dataManager.repository.memberNo
                    if (memberNo != null) {
                        detailEvent.payload.put("\ud68c\uc6d0\ubc88\ud638", memberNo)
                    }
                    val storeName = store.storeName
                    if (storeName != null) {
                        detailEvent.payload.put("\uc2a4\ud1a0\uc5b4\uba85", storeName)
                    }
                    val storeId = store.storeId
                    if (storeId != null) {
                        detailEvent.payload.put("\uc2a4\ud1a0\uc5b4\ubc88\ud638", storeId)
                    }
                    val storeType = store.storeType
                    val storeTypeName = storeType?.name
                    if (storeTypeName != null) {
                        detailEvent.payload.put("\uc2a4\ud1a0\uc5b4\uc720\ud615", storeTypeName)
                    }
                    val brandStore = store.brandStore
                    if (brandStore != null) {
                        val brandStoreName = brandStore.name
                        if (brandStoreName != null) {
                            detailEvent.payload.put("\ube0c\ub79c\ub4dc\uc2a4\ud1a0\uc5b4\ubc88\ud638", brandStoreName)
                        }
                        val brandStoreId = brandStore.id
                        if (brandStoreId != null) {
                            detailEvent.payload.put("\ube0c\ub79c\ub4dc\uc2a4\ud1a0\uc5b4\ubc88\ud638", brandStoreId)
                        }
                        val brandStoreType = storeType?.name
                        if (brandStoreType != null) {
                            detailEvent.payload.put("\ube0c\ub79c\ub4dc\uc2a4\ud1a0\uc5b4\ubc88\ud638", brandStoreType)
                        }
                    }
                    productParams?.add(detailEvent)
                }
            }
        }

        // Sends one commerce checkout event per product. A missing id is sent as "" and a missing
        // quantity as 0.
        val checkoutStoreList = value(stateKeys.orderTemporary)?.data?.normal?.sellers
        if (checkoutStoreList != null) {
            for (store in checkoutStoreList) {
                for (product in store.products()) {
                    val productNo = product.id ?: ""
                    val salePrice = BigDecimal.valueOf(product.salePrice())
                    val quantity = product.qty() ?: 0
                    CommerceEvent.Product.Checkout(productNo, salePrice, quantity).send()
                }
            }
        }

        // The begin-checkout event counts productList entries and reports the original product
        // price and the final payment.
        val checkoutEvent = CommerceEvent.Checkout.Begin
        checkoutEvent.payload.put("\uc8fc\ubb38\uc0c1\uc138\uc218", productList.size)
        val checkoutPriceState = value(stateKeys.paymentPrice)
        checkoutEvent.payload.put("\ucd1d\uc0c1\ud488\uae08\uc561", checkoutPriceState.originProductPrice)
        checkoutEvent.payload.put("\ucd1d\uacb0\uc81c\uc608\uc815\uae08\uc561", checkoutPriceState.totalPaymentPrice)
        checkoutEvent.send()

        buildAnalyticsData()

        // The consent flags go onto the body only after all tracking is done, just before the
        // request.
        val serviceAgreement = agreementState.isAgreeShopTerms
        body.service_agreement_yn = serviceAgreement
        body.personal_infomation_collection_agreement_yn = agreementState.isAgreePrivacyCollect
        body.personal_infomation_provide_agreement_yn = serviceAgreement
        // The request runs in viewModelScope, so submitOrder returns before the checkout post
        // completes.
        viewModelScope.launch {
            RequestPostCheckoutLambda(this@OrderPaymentViewModel, body).invoke()
        }
    }

    /**
     * Builds the query from the public fields on each call. type and product-id are always put,
     * while qty and delivery-code are added only when non-null. The response goes through loading
     * and systemError and is then collected by OrderTemporaryResultHandler.
     */
    fun requestOrderTemporary(isDeliveryModify: Boolean) {
        Logger.d("requestOrderTemporary >> isDeliveryModify >> $isDeliveryModify")
        viewModelScope.launch {
            val params = QueryParams()
            params.put("type", type)
            params.put("product-id", productId)
            val qtyValue = qty
            if (qtyValue != null) {
                params.put("qty", qtyValue)
            }
            val deliveryCodeValue = deliveryCode
            if (deliveryCodeValue != null) {
                params.put("delivery-code", deliveryCodeValue)
            }
            val response = orderApi.fetchOrderStatus(params.map)
            systemError(loading(response)).collect(OrderTemporaryResultHandler(this@OrderPaymentViewModel))
        }
    }

    /**
     * Builds one JSON item per product and a float revenue total. For example, a sale price of
     * 9000 with option 1000 and quantity 2 gives af_price 10000 and adds 20000 to revenue. The
     * content type is the first depth-2 category that has a name.
     */
    @Throws(JSONException::class)
    fun buildAnalyticsData() {
        val array = JSONArray()
        var revenue = 0.0f
        val storeList = value(stateKeys.orderTemporary)?.data?.normal?.sellers
        if (storeList != null) {
            for (store in storeList) {
                for (product in store.products()) {
                    val item = JSONObject()
                    item.put("af_content_id", product.id)
                    item.put("af_content_name", product.name)
                    val salePrice = product.salePrice()
                    val productPrice = product.optionAddPrice() + salePrice
                    item.put("af_price", productPrice)
                    val quantity = product.qty() ?: 1
                    item.put("af_quantity", quantity)
                    revenue += (productPrice * quantity).toFloat()
                    val category = product.categories.firstOrNull { it.depth == 2 }
                    if (category != null) {
                        val categoryName = category.name
                        if (categoryName != null) {
                            item.put("af_content_type", categoryName)
                        }
                    }
                    array.put(item)
                }
            }
        }
        analyticsData = AnalyticsEvent.PurchaseEvent(contentId = array.toString(), revenue = revenue)
    }

    /**
     * A saved ordinal of -1 means nothing was saved. A saved type is kept unless its matching
     * entry exists and is disabled; a saved type missing from the list is also kept. Otherwise the
     * fallback is the first entry that is not id 10, not disabled and not "tosspay", mapped to a
     * PayType by pgName, else NAVER_PAY.
     */
    fun resolvePayType(paymentList: List<OrderTemporaryData.SettlementTypeBean>): PayType {
        val preference = dataManager.appPreferences()
        val savedPayType = preference.preferences.getInt("key_pay_type_with_fastpay", -1)
        val defaultPayType = PayType.NAVER_PAY
        if (savedPayType != -1) {
            val savedType = PayType.values()[preference.preferences.getInt("key_pay_type_with_fastpay", -1)]
            val savedPayment = paymentList.firstOrNull { it.paymentMethod == savedType.pgName }
            if (savedPayment != null && savedPayment.isDisabled) {
                val availablePayments = paymentList.filter { it.id != 10 && !it.isDisabled && it.paymentMethod != "tosspay" }
                if (availablePayments.size > 0) {
                    val firstPayment = availablePayments[0]
                    return PayType.values().firstOrNull { it.pgName == firstPayment.paymentMethod } ?: defaultPayType
                }
                return defaultPayType
            }
            return savedType
        }
        val availablePayments = paymentList.filter { it.id != 10 && !it.isDisabled && it.paymentMethod != "tosspay" }
        if (availablePayments.size > 0) {
            val firstPayment = availablePayments[0]
            return PayType.values().firstOrNull { it.pgName == firstPayment.paymentMethod } ?: defaultPayType
        }
        return defaultPayType
    }

    /**
     * Besides the payment-info slot, this writes typePay onto the cached order and re-sends that
     * order. Anything reading the order then sees the selection.
     */
    fun updatePayType(paymentType: PayType) {
        val selectedType = PayType.values()[paymentType.ordinal]
        val paymentTypeState = PaymentTypeState(selectedType)
        sendState(stateKeys.paymentInfo) { paymentTypeState }
        val orderTemporary = value(stateKeys.orderTemporary)
        if (orderTemporary != null) {
            orderTemporary.data.typePay = selectedType
            sendState(stateKeys.orderTemporary) { orderTemporary }
            sendCommonEvent(UiEvent.IdleEvent.IdleState)
        }
    }

    /**
     * commit writes the ordinal synchronously. The next resolvePayType reads it back under the
     * same key.
     */
    fun saveFastPayType() {
        val paymentInfo = value(stateKeys.paymentInfo)
        val preference = dataManager.appPreferences()
        preference.preferences.edit().putInt("key_pay_type_with_fastpay", paymentInfo.paymentType.ordinal).commit()
        // Reached for an order that needs no payment (see RequestPostCheckoutLambda): it is complete.
        val checkoutId = redirectInfo?.checkoutId
        if (checkoutId != null) {
            sendEffect(TempOrderFactory(checkoutId, this))
        }
    }

    /**
     * Strips separators and puts the cursor at the end, recomputes the cap, then feeds the point
     * amount into the totals. For example, "1,500" becomes "1500" and a point discount of 1500.
     */
    fun updatePointInfo(
        usePoint: TextFieldValue = value(stateKeys.usePoint).point,
        pointData: PointData.DataEntity? = value(stateKeys.usePoint).pointData,
        usablePercent: Int = value(stateKeys.usePoint).maxPointRatio,
    ) {
        val formattedUsePoint = usePoint.text.replace(",", "").replace(".", "")
        val useMileage = TextFieldValue(
            formattedUsePoint,
            TextRange(formattedUsePoint.length)
        )
        val pointState = PointState(useMileage, pointData, usablePercent, calculateUsablePoint())
        sendState(stateKeys.usePoint) { pointState }
        updatePaymentAmounts(totalMileageDiscount = if (formattedUsePoint.isEmpty()) 0 else formattedUsePoint.toInt())
    }

    /**
     * The cap is (product price − coupon discount) × ratio%, floored at one decimal and then
     * truncated by toInt. For example, 27,000 with a 2,000 coupon at ratio 10 gives 2500, and
     * 12,345 at ratio 10 gives 1234.5, which becomes 1234.
     */
    fun calculateUsablePoint(): Int {
        val totalProductPrice = value(stateKeys.paymentPrice).productPrice
        val couponInfo = value(stateKeys.couponInfoState).selectCouponData
        val usablePercentage = (totalProductPrice - (couponInfo?.productDiscountPrice?.toInt() ?: 0)) *
                (value(stateKeys.usePoint).maxPointRatio * 0.01)
        val ten = 10.0
        return (Math.ceil(Math.floor(usablePercentage * ten)) / ten).toInt()
    }

    /**
     * Defaults keep every unchanged amount. The final payment is productPrice − deliveryPrice −
     * coupon − points; for example, 27000 − 0 − 2000 − 1500 gives 23500. A negative result is
     * rejected by submitOrder.
     */
    fun updatePaymentAmounts(
        isTotalPriceViewExpanded: Boolean = value(stateKeys.paymentPrice).isViewExpand,
        totalPrice: Int = value(stateKeys.paymentPrice).originProductPrice,
        totalProductPrice: Int = value(stateKeys.paymentPrice).productPrice,
        shippingDiscountPrice: Int = value(stateKeys.paymentPrice).deliveryPrice,
        totalProductDiscount: Int = value(stateKeys.paymentPrice).discountPrice,
        totalCouponDiscount: Int = value(stateKeys.paymentPrice).couponPrice,
        totalMileageDiscount: Int = value(stateKeys.paymentPrice).pointPrice,
    ) {
        val totalPriceState = TotalPriceState(
            totalPrice,
            totalProductPrice,
            shippingDiscountPrice,
            totalProductDiscount,
            totalCouponDiscount,
            totalMileageDiscount,
            totalProductPrice - shippingDiscountPrice - totalCouponDiscount - totalMileageDiscount,
            isTotalPriceViewExpanded
        )
        sendState(stateKeys.paymentPrice) { totalPriceState }
    }

    companion object {
        @JvmStatic
        fun personalCodeCheckType(code: String): Int {
            return when {
                code.isEmpty() -> 3
                !code.startsWith("P") -> 4
                code.length < 13 -> 5
                else -> 2
            }
        }
    }
}
