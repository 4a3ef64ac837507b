/*
 * Activity for the payment flow; it reads checkout extras from the launching intent before the
 * base class sets up the view.
 */
package com.zenvarel.app.page.payment_act

import android.os.Bundle
import app.base.BaseActivity
import com.zenvarel.databinding.ActivityPaymentBinding
import app.model.response.FastPayData
import app.model.response.OrderTemporaryData

class PaymentActivity : BaseActivity<ActivityPaymentBinding>(ActivityPaymentBinding::inflate) {

    companion object {
        const val defaultValue = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Throws NullPointerException when the intent has no checkOutId string.
        val temporaryOrderTransactionId = intent.getStringExtra("checkOutId")!!
        // This is a non-null cast, so a missing or differently typed paymentType extra throws
        // here.
        val payType = intent.getSerializableExtra("paymentType") as OrderTemporaryData.DataEntity.PayType
        intent.getSerializableExtra("fastPayData") as? FastPayData
        super.onCreate(savedInstanceState)
    }
}
