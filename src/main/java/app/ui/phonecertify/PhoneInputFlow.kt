/*
 * Wraps a flow of phone-number text. Each value first refreshes etPhoneNumber's typeface via
 * InputTypeface.boldWhenFilled and is then passed on unchanged.
 */
package app.ui.phonecertify

import input.InputTypeface
import app.databinding.MemberInfoModifyCertifyPhoneBinding
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PhoneInputFlow(private val upstream : Flow<CharSequence>,private val binding : MemberInfoModifyCertifyPhoneBinding) :
    Flow<CharSequence> {

    /**
     * Nothing runs until collect is called. Each collect subscribes to upstream again through a
     * new wrapping collector.
     */
    override suspend fun collect(collector: FlowCollector<CharSequence>) : Unit = upstream.collect(PhoneInputFlowCollector(collector,binding))

    class PhoneInputFlowCollector(
        private val downstream: FlowCollector<CharSequence>,
        private val binding : MemberInfoModifyCertifyPhoneBinding,
    ) : FlowCollector<CharSequence> {
        // InputTypeface.boldWhenFilled runs on etPhoneNumber before every value is forwarded downstream.
        override suspend fun emit(value: CharSequence) {
            InputTypeface.boldWhenFilled(binding.etPhoneNumber)
            downstream.emit(value)
        }
    }
}
