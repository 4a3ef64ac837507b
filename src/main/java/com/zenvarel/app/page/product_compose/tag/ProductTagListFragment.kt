/*
 * Hosts the product-tag list page as a Compose screen built by ProductTagListScreen from the view
 * model and tracker service, with the global navigation bar hidden. Directions.globalAction packs
 * tagId and tagName into the navigation bundle, and initStartView copies them onto the view model.
 * Page tracking and the logged property then use tagName only when it is non-empty.
 */
package com.zenvarel.app.page.product_compose.tag

import app.bundle.BundleBuilder
import app.base.BaseFragment
import app.base.PopupTransitionConfig
import com.zenvarel.R
import com.zenvarel.databinding.FragmentDummyBinding
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.product.tag.ProductTagListScreen
import app.product.tag.ProductTagListViewModel
import core.base.BaseComposeScreen
import app.tracking.PageInfo

class ProductTagListFragment : BaseFragment<FragmentDummyBinding, ProductTagListViewModel>(R.layout.fragment_dummy) {
    override val bind = FragmentDummyBinding::bind
    override val viewModel by viewModel<ProductTagListViewModel>()

    override fun visibilityGNB(): Boolean = false

    override val pageTrackerType: PageInfo
        get() {
            // apply changes the ProductTag instance itself. The title is overwritten only when
            // tagName has text; otherwise it keeps whatever title it already holds.
            return PageInfo.ProductTag.apply {
                if (viewModel.tagName.isNullOrEmpty().not()) {
                    this.title = viewModel.tagName
                }
            }
        }

    override fun initStartView() {
        viewModel.apply {
            // The keys must match the ones written in Directions.globalAction, and a missing key
            // yields null. requireArguments throws if the fragment was opened without any
            // arguments.
            val tagCode = requireArguments().getString("tagId", null)
            val tagName = requireArguments().getString("tagName", null)
            this.tagCode = tagCode
            this.tagName = tagName
        }
    }

    override fun printTracker() {
        val property = JSONObject().apply {
            if (viewModel.tagName.isNullOrEmpty().not()) {
                // When tagName is null or empty, the log is sent with an empty property object.
                put("태그명", viewModel.tagName)
            }
        }
        trackerService.appInitializer().log(pageTrackerType.description, property)
    }

    override fun initDataBinding() {

    }

    override fun initAfterBinding() {
    }

    override fun composeScreen(): BaseComposeScreen {
        return ProductTagListScreen(viewModel, trackerService)
    }

    object Directions {
        fun globalAction(tagId: String?, tagName: String?): PopupTransitionConfig {
            return PopupTransitionConfig(
                R.id.action_global_productTagListFragment,
                BundleBuilder().apply {
                    // Null ids and names are stored as well, so initStartView reads them back as
                    // null.
                    bundle.putString("tagId", tagId)
                    bundle.putString("tagName", tagName)
                }
            )
        }
    }

}
