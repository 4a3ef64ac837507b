/*
 * Handles results from the temporary-order request. On success it passes the response to the view
 * model and fills the orderer form. For international shipping it also sets up the personal
 * customs code. It then sets the pay type and launches the coupon request, which in turn launches
 * the point request. Error codes in the 2000s and 7000s are shown as toasts, followed by a
 * PrivacyTermAccepted effect. All other errors set the view model's error state.
 */
package app.order.payment

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import app.model.ApiResult
import app.model.response.OrderTemporaryData
import app.navigation.ActivityEventHandler
import app.event.AppEvent
import app.checkout.state.CheckoutEffect
import app.error.ErrorMapper
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.koin.core.component.get

class OrderTemporaryResultHandler(
    private val viewModel: OrderPaymentViewModel
) : FlowCollector<Any?> {
    override suspend fun emit(item: Any?) {
        if (item is ApiResult.Success<*>) {
            val res = item.data as? OrderTemporaryData
            if (res != null) {
                viewModel.handleOrderResponse(res)
                val data = res.data
                val ordererEntity = data.ordererOrDefault()
                val orderName = ordererEntity.name
                val orderMobile = ordererEntity.telephone
                val orderEmail = ordererEntity.email
                // The orderer section starts expanded when any of name, phone or email is null or
                // empty.
                val isOrdererInfoEmpty =
                    orderName.isNullOrEmpty() || orderMobile.isNullOrEmpty() || orderEmail.isNullOrEmpty()
                // Null values become empty text, and each field's cursor is placed at offset 0.
                val nameInputValue = TextFieldValue(orderName ?: "", TextRange(0, 0))
                val mobileInputValue = TextFieldValue(orderMobile ?: "", TextRange(0, 0))
                val emailInputValue = TextFieldValue(orderEmail ?: "", TextRange(0, 0))
                viewModel.updateOrdererState(
                    isViewExpanded = isOrdererInfoEmpty,
                    inputName = nameInputValue,
                    phoneNumber = mobileInputValue,
                    email = emailInputValue
                )
                if (data.isInternationalShipping) {
                    val bindingRecyclerItem = data.shipping_address
                    // The cursor goes to the end of the customs code: a 13-character code gives a
                    // selection of 13..13, and a missing address gives an empty code with the
                    // cursor at 0.
                    val code = bindingRecyclerItem?.personal_customs_code ?: ""
                    val selection2 = bindingRecyclerItem?.personal_customs_code?.length ?: 0
                    viewModel.updatePersonalCode(
                        TextFieldValue(code, TextRange(selection2, selection2)),
                        personalCodeCheck = 1,
                        isAgreed = false,
                        personalCodeUrl = data.personal_customs_code_url,
                        textKeyList = data.personal_customs_code_agreement_text,
                        isWarningVisible = false
                    )
                }
                // The raw settlement_type is mapped through resolvePayType before it is stored.
                viewModel.updatePayType(viewModel.resolvePayType(data.settlement_type))
                // The coupon request runs in its own coroutine, so the personal-code update below
                // runs without waiting for it.
                viewModel.viewModelScope.launch {
                    CouponRequestCoroutine(viewModel).invoke()
                }
                // The one-argument TextRange collapses to a cursor at the end of the code, the
                // same position as in the earlier update.
                if (data.isInternationalShipping) viewModel.updatePersonalCode(
                    personalCode = TextFieldValue(
                        data.shipping_address?.personal_customs_code ?: "",
                        TextRange(data.shipping_address?.personal_customs_code?.length ?: 0)
                    ),
                    personalCodeCheck = 1,
                    isAgreed = false,
                    personalCodeUrl = data.personal_customs_code_url,
                    textKeyList = data.personal_customs_code_agreement_text,
                    isWarningVisible = false
                )
            } else {
                // A success without OrderTemporaryData only disables further loading.
                viewModel.enableMoreToLoad(false)
            }
        } else if (item is ApiResult.Error) {
            // A null meta or code falls outside both ranges and goes to setErrorState.
            if (item.meta?.code in 2000..2999 || item.meta?.code in 7000..7999) {
                val handler = viewModel.get<ActivityEventHandler>()
                // Code 2005 gets the fixed coupon-check message only while isTemporary is true.
                // Otherwise it goes through ErrorMapper, like every other code except 7050.
                if (viewModel.isTemporary && item.meta?.code == 2005) {
                    handler.sendGlobalEvent(AppEvent.ShowToastEvent("상품 또는 쿠폰 정보를 확인해주세요"))
                } else if (item.meta?.code != 7050) {
                    handler.sendGlobalEvent(
                        AppEvent.ShowToastEvent(
                            ErrorMapper.message(item.meta?.code ?: 0, null)
                        )
                    )
                } else {
                    // Only code 7050 uses the deprecated toast event, with a fixed
                    // minimum-purchase-quantity message.
                    handler.sendGlobalEvent(
                        AppEvent.DeprecatedToastEvent("최소 구매 수량을 충족하지 않습니다.")
                    )
                }
                // The PrivacyTermAccepted effect is sent after each of the three toast branches.
                viewModel.sendEffect(CheckoutEffect.PrivacyTermEffect.PrivacyTermAccepted)
            } else {
                viewModel.setErrorState(item)
            }
        }
    }
}
