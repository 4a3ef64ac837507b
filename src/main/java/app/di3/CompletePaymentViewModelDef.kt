/*
 * Koin definition that assembles a CompletePaymentViewModel from the OrderApi and CouponApi in the
 * scope plus four caller-supplied values.
 */
package app.di3

import app.inquiry.data.CouponApi
import app.inquiry.data.OrderApi
import app.paymentcomplete.CompletePaymentViewModel
import r00.ParametersHolder
import u00.Scope

object CompletePaymentViewModelDef : Function2<Scope, ParametersHolder, CompletePaymentViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CompletePaymentViewModel {
        // The four parameters are read by position, so callers must pass them in exactly the
        // constructor's order.
        return CompletePaymentViewModel(
            scope.get<OrderApi>(),
            scope.get<CouponApi>(),
            parameters[0],
            parameters[1],
            parameters[2],
            parameters[3],
        )
    }
}
