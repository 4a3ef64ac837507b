/*
 * Bottom sheet for picking the sort order of a product list. show() closes any open sort sheet,
 * puts the request key and a copy of the filter in the arguments, and shows the dialog tagged with
 * that key. It then passes the listener to m0_2.W. onCreate builds the adapter from the arguments,
 * and onViewCreated attaches it to lvFilter.
 */
package com.zenvarel.app.dialog.filter

import app.filter2.OrderFilterAdapter
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.base.BaseFragment
import app.dialog2.BaseBottomSheetFragment
import app.dialog2.BaseViewModel
import com.airbnb.epoxy.m0_2
import app.filter.ProductFilter
import com.zenvarel.databinding.BottomDialogFragmentOrderFilterBinding
import app.extension.setDelayedClickListener
import org.koin.android.ext.android.inject

// 상품리스트 필터정렬 바텀다이얼로그
class OrderFilterDialogFragment : BaseBottomSheetFragment<BottomDialogFragmentOrderFilterBinding, BaseViewModel>(
	inflate = BottomDialogFragmentOrderFilterBinding::inflate
) {

	companion object {
		fun show(fragment: BaseFragment<*, *>, productFilter: ProductFilter, fragmentResultListener: (Bundle) -> Unit,) {
			// The same key is stored in the arguments, used as the dialog tag and passed to
			// m0_2.W.
			val requestKey = m0_2.V(fragment)
			val dialog = OrderFilterDialogFragment()
			val bundle = bundleOf("requestKey" to requestKey)
			bundle.putParcelable("productFilter", productFilter.copy())
			dialog.arguments = bundle
			// 이미 떠 있는 정렬 다이얼로그는 모두 닫음
			for (shown in fragment.parentFragmentManager.fragments) {
				if (shown is DialogFragment && shown is OrderFilterDialogFragment) {
					// dismissNow removes the old sheet at once, before the new one is shown.
					shown.dismissNow()
				}
			}
			val parentFragmentManager = fragment.parentFragmentManager
			dialog.show(parentFragmentManager, requestKey)
			m0_2.W(parentFragmentManager, requestKey, fragment, fragmentResultListener)
		}
	}

	override val viewModel: BaseViewModel by inject()

	private lateinit var adapter: OrderFilterAdapter

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Reads the value written by show(). The !! throws if it is missing, and the cast requires
		// the copied data model to be a ProductFilter.
		val productFilter = requireArguments().getParcelable<Parcelable>("productFilter")!! as ProductFilter
		val context = requireContext()
		// A chosen sort goes to selectSort and filter clicks log an event by name. Reset only
		// dismisses and never calls sendResult.
		adapter = OrderFilterAdapter(
			context = context,
			state = productFilter,
			onFilterSelected = ::sendFirebaseEvent,
			onStateChanged = ::selectSort,
			onReset = {
				dismiss()
			}
		)
	}

	private fun sendFirebaseEvent(eventName: String) {
		trackerService.firebaseTracker().logEvent(eventName)
	}

	/**
	 * The bundle holds isResult=true and the chosen filter, and it is sent before dismiss.
	 */
	private fun selectSort(productFilterModel: ProductFilter) {
		val bundle = Bundle().apply {
			putBoolean("isResult", true)
			putParcelable("productFilter", productFilterModel)
		}
		sendResult(bundle)
		dismiss()
	}

	override fun onDestroyView() {
		// The adapter is built once in onCreate and can outlive the view. It is cleared here and
		// attached again in onViewCreated.
		binding?.lvFilter?.adapter = null
		super.onDestroyView()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding?.lvFilter?.adapter = adapter
		binding?.ivClose?.setDelayedClickListener {
			dismiss()
		}
	}

}
