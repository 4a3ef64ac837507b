/*
 * Persists filter entities as FiltersItemTable rows tagged with a FilterEntityType and reads them
 * back as FilterEntity models. saveFilters and toFilterModels map in opposite directions, and only
 * colour entries carry the normal and selected image URLs either way. The stored order column
 * keeps the input list order, and findFiltersByType sorts by it.
 */
package app.dao

import logging.Logger
import app.model.response.FilterBean
import app.model.response.FilterEntity
import app.model.response.ImageUrl
import com.zenvarel.app.base.database.DataBaseHelper
import com.zenvarel.app.base.database.table.FiltersItemTable
import com.zenvarel.app.base.database.table.FiltersItemTable.FilterEntityType

class FiltersItemDao(helper: DataBaseHelper) : BaseDao<FiltersItemTable>(helper) {

    override fun getDataClass(): Class<FiltersItemTable> {
        return FiltersItemTable::class.java
    }

    /**
     * Builds all rows first, then numbers them 0 to n-1 by list position and inserts them one by
     * one. Order restarts at 0 on each call, so two saves of the same type produce repeated order
     * values. Insert failures are not caught here.
     */
    fun saveFilters(data: List<FilterBean.FilterEntity>, entityType: FilterEntityType) {
        val itemsToInsert = ArrayList<FiltersItemTable>()

        for (item in data) {
            val itemImage = item.imageUrl
            val itemTable = FiltersItemTable()
            itemTable.setDataType(entityType)
            itemTable.enName = item.enName
            itemTable.id = item.id
            itemTable.name = item.name
            // Other types never read imageUrl, so their image columns stay unset.
            if (entityType === FilterEntityType.COLORS_ENTITY) {
                itemTable.normalImgUrl = itemImage.normal
                itemTable.selectedImgUrl = itemImage.selected
            }
            itemsToInsert.add(itemTable)
        }

        for ((i, itemTable) in itemsToInsert.withIndex()) {
            itemTable.setOrder(i)
            dao.create(itemTable)
        }
    }

    /**
     * Any query or mapping exception is logged and replaced by an empty list, so callers cannot
     * tell a failure from having no data.
     */
    fun findFiltersByType(filterEntityType: FilterEntityType): ArrayList<FilterEntity> {
        val list = try {
            val items = dao
                .queryBuilder()
                .apply {
                    orderBy("order", true)
                        .where()
                        .eq("data_type", filterEntityType)
                }
                .query()
            toFilterModels(items, filterEntityType)
        } catch (e: Exception) {
            Logger.error(e, e.message.orEmpty())
            null
        }
        return list ?: ArrayList()
    }

    /**
     * Stops querying at the first type with no rows, so it returns true if any one of the four
     * types is empty and runs at most four queries.
     */
    fun hasEmptyFilters(): Boolean {
        return findFiltersByType(FilterEntityType.AGES_ENTITY).isEmpty() ||
                findFiltersByType(FilterEntityType.STYLES_ENTITY).isEmpty() ||
                findFiltersByType(FilterEntityType.COLORS_ENTITY).isEmpty() ||
                findFiltersByType(FilterEntityType.ORDERS_ENTITY).isEmpty()
    }

    companion object {
        fun toFilterModels(items: List<FiltersItemTable>, entityType: FilterEntityType): ArrayList<FilterEntity> {
            val listItems = ArrayList<FilterEntity>()
            for (item in items) {
                // Non-colour entities keep whatever imageUrl FilterEntity(0) sets. For colours, a
                // fresh ImageUrl is filled from the stored columns.
                val filterEntity = FilterEntity(0)
                filterEntity.enName = item.enName
                filterEntity.id = item.id
                filterEntity.name = item.name

                if (entityType === FilterEntityType.COLORS_ENTITY) {
                    val imageUrl = ImageUrl(null, null)
                    imageUrl.normalUrl = item.normalImgUrl
                    imageUrl.selectedUrl = item.selectedImgUrl
                    filterEntity.imageUrl = imageUrl
                }

                listItems.add(filterEntity)
            }
            return listItems
        }
    }
}
