/*
 * Runs one of three jobs picked by an integer mode: handing a bitmap to an image loader callback,
 * or subscribing to text changes on input views of a view binding. In the input cases, each
 * text-change flow goes through m0_2.y with a delay value. It is then wrapped in a
 * SafeFlowCollector along with a collector object and launched in the lifecycle scope of the
 * view's tree owner. The target and argument must match the casts for the chosen mode, or run
 * throws ClassCastException.
 */
package app.binding

import android.graphics.Bitmap
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.databinding.CertifyPhoneBinding
import app.databinding.EpoxyItemCartProductInfoBinding
import app.epoxy.item.CartProductInfoEpoxyItem.CartProductInfoEpoxyHolder
import app.epoxy.item.CartProductInfoEpoxyItem.CartProductInfoEpoxyHolder.FilterFlow
import app.epoxy.item.CartProductInfoEpoxyItem.CartProductInfoEpoxyHolder.QuantityInputCollector
import app.extension.launchIn
import app.ui.phonecertify.PhoneNumberValidationCoroutine
import app.ui.phonecertify.SmsCodeLengthCoroutine
import com.airbnb.epoxy.m0_2
import com.appboy.lrucache.AppboyLruImageLoader
import com.zenvarel.app.view.CertifyPhoneView
import flow.SafeFlowCollector
import lifecycle.lifecycleScopeOf
import viewflow.ViewClickFlows

/**
 * Runnable whose work is chosen by [mode]: delivering a bitmap to the image loader (0),
 * wiring the option count input (1), or wiring the phone certification inputs (any other value).
 */
class BindingTask(val target : Any?, val mode : Int, val argument : Any?) : Runnable {

	override fun run() {
		// Only 0 and 1 are matched exactly, so any other value, such as 2 or -1, takes the phone
		// certification branch.
		when (mode) {
			0 -> {
				AppboyLruImageLoader.c_2.a(target as AppboyLruImageLoader.c_2, argument as Bitmap)
			}
			1 -> {
				val binding : EpoxyItemCartProductInfoBinding = target as EpoxyItemCartProductInfoBinding
				val holder : CartProductInfoEpoxyHolder = argument as CartProductInfoEpoxyHolder
				// The delay comes from the holder here, while the phone branch uses a fixed 500L.
				val filterFlow : FilterFlow = FilterFlow(m0_2.y(ViewClickFlows.textChanges(target.tvOptionCount), holder.debounceDelay), holder, binding)
				val safeFlowCollector : SafeFlowCollector = SafeFlowCollector(QuantityInputCollector(holder, null), filterFlow)
				val lifecycleOwner : LifecycleOwner? = target.tvOptionCount.findViewTreeLifecycleOwner()
				// findViewTreeLifecycleOwner returns null when the view has no owner in its tree,
				// for example before it is attached, and then null is passed as the scope.
				launchIn(safeFlowCollector, if (lifecycleOwner == null) null else lifecycleScopeOf(lifecycleOwner))
			}
			else -> {
				val binding : CertifyPhoneBinding = target as CertifyPhoneBinding
				val view : CertifyPhoneView = argument as CertifyPhoneView
				val onCreate : Int = CertifyPhoneView.onCreate
				val certificationFlow = m0_2.y(ViewClickFlows.textChanges(target.etPhoneNumber), 500L)
				val safeFlowCollector : SafeFlowCollector = SafeFlowCollector(PhoneNumberValidationCoroutine(view, binding, null), certificationFlow)
				val lifecycleOwner : LifecycleOwner? = target.etPhoneNumber.findViewTreeLifecycleOwner()
				// The phone number and SMS code inputs each get their own collector and scope
				// lookup, so their text changes are collected independently.
				launchIn(safeFlowCollector, if (lifecycleOwner == null) null else lifecycleScopeOf(lifecycleOwner))
				val smsCodeFlow = m0_2.y(ViewClickFlows.textChanges(target.etSms), 500L)
				val codeSafeFlowCollector : SafeFlowCollector = SafeFlowCollector(SmsCodeLengthCoroutine(view, binding, null), smsCodeFlow)
				val codeLifecycleOwner : LifecycleOwner? = target.etSms.findViewTreeLifecycleOwner()
				launchIn(codeSafeFlowCollector, if (codeLifecycleOwner == null) null else lifecycleScopeOf(codeLifecycleOwner))
			}
		}
	}
}
