/*
 * Holds the latest point history list and builds one Epoxy item per entry in a single-column
 * layout on top of the paged base controller. setData stores the list and requests a rebuild, and
 * the rebuild runs addModel.
 */
package com.zenvarel.app.page.point_frag.point

import com.zenvarel.R
import app.epoxy.item.PointEpoxyItemModel
import kr.co.fenlerex.core.base.BasePagedEpoxyController
import app.model.NoItemHolder
import app.pointlist.ProductSearchViewModel
import app.model.response.PointListDataBean

class PointListController(val viewModel: ProductSearchViewModel) :
    BasePagedEpoxyController(viewModel) {


    override val spanSize: Int
        get() = 1


    private var list: List<PointListDataBean>? = null


    override fun addModel() {
        list?.forEachIndexed { i, it ->
            add(PointEpoxyItemModel().apply {
                // Ids come from the list position, so the third entry gets pointEpoxyItem2; a null
                // list adds no items.
                id("pointEpoxyItem$i")
                item(it)
            })
        }
    }

    override var noItemHolderData: NoItemHolder = NoItemHolder(
        title = "최근 3개월 동안 포인트 이력이 없습니다",
        image = R.drawable.ic_default_line_l_gray400_40
    )

    fun setData(list: List<PointListDataBean>?) {

        this.list = list
        requestModelBuild()

    }
}
