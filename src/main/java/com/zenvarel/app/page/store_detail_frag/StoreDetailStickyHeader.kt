/*
 * Draws the sticky header of the store product list; only the category section shows anything, a
 * row of category chips read from the screen state.
 */
package com.zenvarel.app.page.store_detail_frag

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.compose.common.ChipList
import kotlinx.collections.immutable.toImmutableList
import app.storedetail.sellers.SectionType
import app.storedetail.sellers.StoreDetailState
import theme.BannerTheme

/**
 * Sticky header of the store product list.
 *
 * For [SectionType.CATEGORY] it shows the category chips on a background box;
 * other sections render nothing.
 */
internal class StoreDetailStickyHeader(
    private val section: SectionType,
    val actions: StoreDetailScreen,
    private val spec: StoreDetailState,
    private val theme: BannerTheme
){

    @Composable
    operator fun invoke(scope: LazyItemScope){
        // Every section other than CATEGORY composes nothing, leaving an empty item.
        when(section){
            SectionType.CATEGORY->{
                // The selected category and the category list are resolved from the screen on each
                // composition, and the list is copied to an immutable list before being passed to
                // ChipList.
                val category = actions.resolveState(spec.selectedCategory)
                val lstCategory = actions.resolveList(spec.categoryList).toImmutableList()
                Box(
                    modifier = Modifier.background(Color.White),
                    contentAlignment = Alignment.TopStart
                ){
                    // Chip taps go to a CategorySelectListener bound to the same screen, and chip
                    // labels come from CategoryNameMapper.
                    ChipList(
                        lstCategory = lstCategory,
                        selectedCategory =  category,
                        clickListener = CategorySelectListener(actions),
                        theme = theme,
                        nameHelper = CategoryNameMapper
                    )
                }
            }
            else->{

            }
        }
    }
}
