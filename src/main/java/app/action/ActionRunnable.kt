/*
 * Runs one of several unrelated tasks chosen by the integer action, casting the untyped ref and
 * args to the types that branch expects. Actions 0 and 1 pass ref and args to static Appboy calls.
 * Action 2 delivers finished upload responses and then the batch callbacks. Every other value
 * wires the phone-number and SMS fields of a certification binding to collectors. Each action code
 * must arrive with matching ref and args types, since a mismatch throws ClassCastException inside
 * run().
 */
package app.action

import android.app.Activity
import android.util.Pair
import app.databinding.MemberInfoModifyCertifyPhoneBinding
import app.extension.launchIn
import app.flow.SafeFlowCollector
import app.flowbinding.ViewClickFlows
import app.graph.callback.ApiRequest
import app.graph.callback.ApiResponse
import app.graph.callback.RequestBatch
import app.lifecycle.lifecycleScopeOf
import app.ui.phonecertify.CertifyCodeLengthObserver
import app.ui.phonecertify.MemberInfoPhoneValidationCoroutine
import app.ui.phonecertify.PhoneInputFlow
import app.ui.phonecertify.SmsInputFlow
import androidx.lifecycle.a1_2
import com.airbnb.epoxy.m0_2
import com.appboy.Appboy
import com.appboy.events.IValueCallback
import com.zenvarel.app.view.MemberInfoModifyCertifyPhoneView

/** @suppress */
class ActionRunnable(
    private val ref: Any,
    private val action: Int,
    private val args: Any
) : Runnable {
    override fun run() {

        when(action){
            0 -> {
                Appboy.M(ref as Appboy, args as IValueCallback<*>)
            }
            1 -> {
                Appboy.D(ref as Appboy, args as Activity)
            }
            2 -> {
                // ref must be a list of pairs holding an ApiRequest.UploadListener first and its
                // ApiResponse second; the element casts fail only when each pair is read.
                val uploadQueue = ref as ArrayList<Pair<*, *>>
                val batch = args as RequestBatch

                // All upload listeners are told before any batch callback fires, so a batch
                // callback runs after every listener has had its response; an exception from a
                // listener ends run() and skips the batch callbacks.
                for (pair in uploadQueue) {
                    val listener = pair.first as ApiRequest.UploadListener
                    val response: ApiResponse = pair.second as ApiResponse
                    listener.onCompleted(response)
                }
                for (callback in batch.callbacks as ArrayList<RequestBatch.Callback>) {
                    callback.onBatchCompleted(batch)
                }
            }
            else -> {
                val mBinding = ref as MemberInfoModifyCertifyPhoneBinding
                val mMemberInfoModifyCertifyPhoneView = args as MemberInfoModifyCertifyPhoneView

                //휴대폰번호 입력
                val etPhoneNumber = mBinding.etPhoneNumber
                val phoneNumberChanges = ViewClickFlows.textChanges(etPhoneNumber)
                // Phone text changes are wrapped with the binding in PhoneInputFlow and passed
                // through m0_2.y with 500L before MemberInfoPhoneValidationCoroutine collects
                // them.
                val phoneNumberFlow = m0_2.y(PhoneInputFlow(phoneNumberChanges, mBinding), 500L)
                val phoneNumberCollector = SafeFlowCollector(
                    MemberInfoPhoneValidationCoroutine(
                        mMemberInfoModifyCertifyPhoneView,
                        mBinding,
                        null
                    ),
                    phoneNumberFlow
                )
                // The collector is launched in the lifecycle scope of the owner that a1_2.a
                // returns for the field; when that is null, launchIn receives null instead of a
                // scope.
                val phoneNumberOwner = a1_2.a(etPhoneNumber)
                phoneNumberCollector.launchIn(
                    if (phoneNumberOwner != null) lifecycleScopeOf(phoneNumberOwner) else null
                )

                //휴대폰 인증
                val etSms = mBinding.etSms
                val smsChanges = ViewClickFlows.textChanges(etSms)
                // The SMS field repeats the phone pattern, but its values go to
                // CertifyCodeLengthObserver instead.
                val smsFlow = m0_2.y(SmsInputFlow(smsChanges, mBinding), 500L)
                val smsCollector = SafeFlowCollector(
                    CertifyCodeLengthObserver(
                        mBinding,
                        null
                    ),
                    smsFlow
                )
                val smsOwner = a1_2.a(etSms)
                smsCollector.launchIn(
                    if (smsOwner != null) lifecycleScopeOf(smsOwner) else null
                )
            }

        }
    }
}
