/*
 * Shows the product filter as a bottom sheet with a Compose screen as its body, and turns the view
 * model's effects into a result or a dismissal. The fragment arguments seed the view model. The
 * screen sends events to the view model, which answers with Dismiss or Apply effects collected
 * here.
 */
package app.filter.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.zenvarel.R
import app.filter.ProductFilter
import app.dialog2.BaseBottomSheetFragment
import app.model.response.CategoryData
import com.zenvarel.databinding.FragmentDummyBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import core.base.ScreenEvent
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class BottomFilterDialogFragment :
	BaseBottomSheetFragment<FragmentDummyBinding, BottomFilterViewModel>(FragmentDummyBinding::inflate) {

	/**
	 * A missing search query becomes an empty string, and a missing filter becomes a freshly
	 * created default, so the view model never gets a null filter.
	 */
	override val viewModel by viewModel<BottomFilterViewModel> {
		parametersOf(
			requireArguments().getString("searchQuery", ""),
			requireArguments().getParcelable("productFilter")
				?: ProductFilter.ProductFilterFactory.create(2, CategoryData())
		)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	) = ComposeView(requireContext()).apply {
		// Disposes the composition when the fragment's view lifecycle is destroyed.
		setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
		setContent {
			BottomFilterScreen(trackerService, viewModel).Content()
		}
	}

	@SuppressLint("RestrictedApi")
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The sheet shows Content() without the screen container, so it marks its screen shown itself.
		viewModel.sendEvent(ScreenEvent.ScreenLoadEvent(true))
		// Turns off dragging on the sheet; this is skipped when there is no dialog or no sheet
		// view.
		dialog?.findViewById<View>(R.id.design_bottom_sheet)?.let {
			BottomSheetBehavior.from(it).apply {
				isDraggable = false
			}
		}

		// Collecting in the view lifecycle scope stops when the view is destroyed, so dismiss is
		// not called on a torn-down view.
		viewLifecycleOwner.lifecycleScope.launch {
			viewModel.effects.collect { effect ->
				when (effect) {
					is FilterEffect.Dismiss -> dismiss()
					is FilterEffect.Apply -> {
						// Sends viewModel.productFilter, which the view model has already updated
						// in place, before dismissing.
						sendResult(bundleOf("isResult" to true, "productFilter" to viewModel.productFilter))
						dismiss()
					}
				}
			}
		}
	}

	companion object {
		const val DEFAULT_VALUE = 0
	}
}
