/*
 * Function object that ignores the previous entity, which may be null, and always returns the
 * stored order detail, so sendState replaces the state.
 */
package app.paymentcomplete

import app.model.response.CheckOutCompleteData

class DetailConstantMapper(private val detail: CheckOutCompleteData.DataEntity) :
    (CheckOutCompleteData.DataEntity?) -> CheckOutCompleteData.DataEntity? {
    override fun invoke(p1: CheckOutCompleteData.DataEntity?): CheckOutCompleteData.DataEntity? = detail
}
