/*
 * Bottom sheet where the user picks review category filters from a grid built by an Epoxy
 * controller over ReviewFilterViewModel. The view model is created with the product id and a
 * filter item taken from the arguments, loads the filter types, and onCreate copies the selections
 * into the controller. The confirm button asks the view model to apply, and the appliedItem
 * observer sends the chosen item back as a fragment result and dismisses the sheet.
 */
package reviewfilter

import androidx.core.os.bundleOf
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.zenvarel.app.dialog.filter.review.ReviewFilterBottomDialogController
import com.zenvarel.databinding.BottomDialogFragmentReviewFilterBinding
import app.dialog2.BaseBottomSheetFragment
import app.extension.setDelayedClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.extension.dpToPx
import app.util.ColorUtils

class ReviewFilterBottomDialogFragment : BaseBottomSheetFragment<BottomDialogFragmentReviewFilterBinding, ReviewFilterViewModel>(
    inflate = BottomDialogFragmentReviewFilterBinding::inflate,
) {
    override val viewModel: ReviewFilterViewModel by viewModel {
        parametersOf(
            requireArguments().getString("productId") ?: "",
            requireArguments().getParcelable<Parcelable>("reviewCategoryFilterTypeItem"),
        )
    }

    val controller: ReviewFilterBottomDialogController by lazy {
        ReviewFilterBottomDialogController(viewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each item passed to this callback overwrites the controller's selections for shirt,
        // pants and shoe sizes, wearing sensations and the height range.
        viewModel.requestReviewCategoryFilterTypes { item ->
            controller.reviewCategoryFilterTypeItem = item
            controller.selectShirtSizeList = item.selectShirtSizeList
            controller.selectPantsSizeList = item.selectPantsSizeList
            controller.selectShoesSizeList = item.selectShoesSizeList
            controller.selectWearingSensationList = item.selectWearingSensationsList
            controller.selectMinHeightPosition = item.minHeightPosition
            controller.selectMaxHeightPosition = item.maxHeightPosition
        }
        // The applied filter goes back to the review list, which reloads with it.
        viewModel.appliedItem.observe(this) { item ->
            sendResult(bundleOf("isResult" to true, "reviewCategoryFilterTypeItem" to item))
            dismiss()
        }
    }

    override fun onDestroyView() {
        // The adapter is detached before super because the lazy controller, and so its adapter,
        // outlives the view and is attached again in onViewCreated.
        binding?.recyclerView?.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.takeIf { it != null }?.let { binding ->
            binding.recyclerView.run {
                // Both the grid's column count and each item's span come from the controller.
                layoutManager = GridLayoutManager(context, controller.spanSize).apply {
                    spanSizeLookup = controller.spanSizeLookup
                }
                adapter = controller.adapter
                // List height: 70% of the screen minus 142dp
                layoutParams = layoutParams.also { h ->
                    h.height = (resources.displayMetrics.heightPixels * 0.7).toInt() - ColorUtils.dpToPx(142f)
                }
            }
            binding.tvResetAll.setDelayedClickListener { viewModel.resetSelectedReviewCategoryFilterType() }
            binding.btnConfirm.setDelayedClickListener { trackerService.appInitializer(); viewModel.applyReviewCategoryFilter() }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Models are built only while the adapter is empty, so a recreated view that reuses a
            // filled adapter keeps its models.
            if (binding?.recyclerView?.adapter?.itemCount == 0) {
                controller.requestModelBuild()
            }
        }
    }
}
