/*
 * Callable that stores four filter lists through FiltersItemDao in a fixed order: ages, styles,
 * colors, then orders. It then reports success to the listener and returns null. If any save
 * throws, the later lists are skipped, onSuccess is not called, and the exception leaves call().
 */
package app.dao

import app.model.response.FilterBean
import com.zenvarel.app.base.database.table.FiltersItemTable.FilterEntityType
import java.util.concurrent.Callable

class FilterInsertTask(
    private val dao: FiltersItemDao,
    private val ageFilters: List<FilterBean.FilterEntity>,
    private val styleFilters: List<FilterBean.FilterEntity>,
    private val colorFilters: List<FilterBean.FilterEntity>,
    private val orderFilters: List<FilterBean.FilterEntity>,
    private val transactionListener: BaseDao.ResultCallback
) : Callable<Any> {

    override fun call(): Any? {
        dao.saveFilters(ageFilters, FilterEntityType.AGES_ENTITY)
        dao.saveFilters(styleFilters, FilterEntityType.STYLES_ENTITY)
        dao.saveFilters(colorFilters, FilterEntityType.COLORS_ENTITY)
        dao.saveFilters(orderFilters, FilterEntityType.ORDERS_ENTITY)

        transactionListener.onSuccess()
        return null
    }
}
