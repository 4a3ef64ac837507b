/*
 * Wraps a flow of SMS-code text. Each value first refreshes etSms's typeface via
 * InputTypeface.boldWhenFilled and is then forwarded unchanged.
 */
package app.ui.phonecertify

import input.InputTypeface
import app.databinding.MemberInfoModifyCertifyPhoneBinding
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SmsInputFlow(private val upstream : Flow<CharSequence>,private val binding: MemberInfoModifyCertifyPhoneBinding) : Flow<CharSequence> {
    /**
     * Collection is lazy: each collect call subscribes to upstream again with a new wrapping
     * collector.
     */
    override suspend fun collect(collector: FlowCollector<CharSequence>) : Unit = upstream.collect(SmsInputFlowCollector(collector,binding))

    class SmsInputFlowCollector(private val downstream: FlowCollector<CharSequence>,private val binding: MemberInfoModifyCertifyPhoneBinding) : FlowCollector<CharSequence> {
        // InputTypeface.boldWhenFilled runs on etSms before every value is forwarded downstream.
        override suspend fun emit(value: CharSequence) {
            InputTypeface.boldWhenFilled(binding.etSms)
            downstream.emit(value)
        }
    }
}
