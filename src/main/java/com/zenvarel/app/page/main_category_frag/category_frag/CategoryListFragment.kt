/*
 * Opens a tabbed pager of product lists for one category, with Directions packing the category and
 * filter into the arguments. The view model is built from the tab row, which is the parent
 * followed by its children, together with the passed category swapped in and the starting page.
 * composeScreen then adds one product page per initial selection of that view model. parentOf and
 * childrenOf both read dataManager's secondTable, so the view model factory and composeScreen
 * resolve the same parent.
 */
package com.zenvarel.app.page.main_category_frag.category_frag

import androidx.compose.runtime.snapshots.SnapshotStateList
import app.base.BaseFragment
import app.base.PopupTransitionConfig
import app.bundle.BundleBuilder
import app.category.pager.CategoryPagerScreen
import app.category.pager.PrivacyConsentViewModel
import app.filter.ProductFilter
import app.model.response.CategoryData
import app.product.filterui.CategoryProductScreen
import com.zenvarel.R
import com.zenvarel.databinding.FragmentDummyBinding
import core.base.BaseComposeScreen
import core.base.TabItem
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CategoryListFragment: BaseFragment<FragmentDummyBinding, PrivacyConsentViewModel>(R.layout.fragment_dummy) {
    object Directions {
        fun categoryListAction(productFilter: ProductFilter, categoryDataEntity: CategoryData)= PopupTransitionConfig(
            R.id.action_global_categoryListFragment,
            BundleBuilder().apply {
                putParcelable("categoryDataEntity", categoryDataEntity, true)
                putParcelable("productFilter", productFilter, true)
            })
    }

    override val bind = FragmentDummyBinding::bind

    override val viewModel: PrivacyConsentViewModel by viewModel {
        // Throws when the arguments lack the category; Directions always writes it.
        val categoryDataEntity = requireArguments().getParcelable<CategoryData>("categoryDataEntity")!!
        val parentCategoryEntity = parentOf(categoryDataEntity)
        val list = mutableListOf<CategoryData>()
        val modifiedList = mutableListOf<CategoryData>()
        // When no parent is found, both lists stay empty and the fallback below passes index 0.
        parentCategoryEntity?.let {
            list.add(0, it)
            list.addAll(childrenOf(it))
            modifiedList.addAll(list)
            // Swap the passed entity in for its matching child and start the pager there
            for (index in modifiedList.indices) {
                val category = modifiedList[index]
                // A category flagged useSecondaryId is matched by its secondaryId instead of its
                // own id.
                val targetId = if(categoryDataEntity.useSecondaryId) {
                    category.id == categoryDataEntity.secondaryId
                } else { category.id == categoryDataEntity.id }
                if(targetId) {
                    // Replaces the match in place, so list keeps the looked-up entries while
                    // modifiedList carries the passed object. For example, parent P with children
                    // A, B, C and B passed gives list [P, A, B, C], modifiedList [P, A, B(passed),
                    // C] and start index 2.
                    modifiedList.removeAt(index)
                    modifiedList.add(index,categoryDataEntity)
                    // Returns from the factory lambda at the first match, ending the loop right
                    // after the single edit.
                    return@viewModel parametersOf(it, list, modifiedList, index)
                }
            }
        }

        // Reached when nothing matched or there is no parent; modifiedList then equals list and
        // the pager starts on the first tab.
        parametersOf(parentCategoryEntity, list, modifiedList, INITIAL_INDEX)
    }

    override fun initStartView() {
    }

    override fun initDataBinding() {
    }

    override fun composeScreen(): BaseComposeScreen {
        val productFilter = requireArguments().getParcelable<ProductFilter>("productFilter")!!
        val categoryDataEntity = requireArguments().getParcelable<CategoryData>("categoryDataEntity")!!
        // Recomputed here instead of being read from the view model; it matches the factory's
        // parent because both go through parentOf.
        val parentCategoryEntity = parentOf(categoryDataEntity)
        return viewModel.let {vm ->
            val itemScreens = SnapshotStateList<TabItem>().apply {
                // Each page gets its own copy of the filter, its tab position as pageIndex, and
                // the passed category in place of an entry matching its secondaryId.
                vm.initialSelections.forEachIndexed { index, it ->
                    add(
                        CategoryProductScreen(
                            tracker = trackerService,
                            parentPagerViewModel = vm,
                            rootCategory = parentCategoryEntity,
                            categoryData = if(categoryDataEntity.useSecondaryId && it.id == categoryDataEntity.secondaryId) categoryDataEntity else it,
                            filter =productFilter.copy(),
                            pageIndex = index
                        )
                    )
                }
            }

            CategoryPagerScreen(
                trackerService = trackerService,
                viewModel = viewModel,
                itemScreens = itemScreens
            )
        }
    }

    override fun initAfterBinding() {
    }

    /**
     * The category whose tabs the list shows: a root category stands for itself, any other
     * category for its parent.
     */
    private fun parentOf(category: CategoryData): CategoryData? =
        if (category.isTopLevel) category else dataManager.helper.secondTable.findById(category.parentId)

    /**
     * The tabs after the parent's "전체": its sub categories one level down.
     */
    private fun childrenOf(parent: CategoryData): List<CategoryData> = with(dataManager.helper.secondTable) {
        if (parent.isTopLevel) findSecondLevelByParent(parent.id) else findLeafCategories(parent.id)
    }

    companion object {
        private const val INITIAL_INDEX = 0
    }
}
