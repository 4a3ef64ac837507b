/*
 * Reads and writes category rows through the inherited ORMLite dao. Queries pick rows by a depth
 * value: findRoot uses 0, findTopLevel 1, the second-level lookups 2 and findLeafCategories 3.
 * Most also require data_type ViewMode.ALL and sort by the "order" column. Most query methods
 * catch exceptions, log them, and return an empty list, null, or the first top-level category.
 * saveCategory has no try, so insert failures reach the caller. The lazy menu properties chain:
 * reading a leaf list first forces its menu list, then runs one leaf query per menu entry, and
 * each result is cached after that first read.
 */
package app.dao

import app.data.mapper.parseCategories
import app.data.mapper.parseCategory
import app.data.mapper.toCategoryTable
import logging.Logger
import app.model.response.CategoryData
import app.model.response.CategoryBean
import app.model.response.ViewMode
import com.j256.ormlite.stmt.QueryBuilder
import com.j256.ormlite.stmt.Where
import com.zenvarel.app.base.database.DataBaseHelper
import com.zenvarel.app.base.database.table.CategoryDataTable

class CategoryDao(dataBaseHelper: DataBaseHelper) :
    BaseDao<CategoryDataTable>(dataBaseHelper) {

    override fun getDataClass(): Class<CategoryDataTable> = CategoryDataTable::class.java

    /**
     * Computed once, on the first read of value, as the depth-2 children of parent id 1. Later
     * reads return the cached list even if rows change afterwards.
     */
    val menuCategories = lazy {
        findSecondLevelByParent(1)
    }

    /**
     * Same query as menuCategories but for parent id 217, cached separately from it.
     */
    val menuCategoriesAlt = lazy {
        findSecondLevelByParent(217)
    }

    /**
     * Reading this first runs the menuCategories query, then one depth-3 query for each entry's
     * id, appended in menu order.
     */
    val leafCategorySecondLevel = lazy {
        ArrayList<CategoryData>().apply {
            menuCategories.value.forEach {
                addAll(findLeafCategories(it.id))
            }
        }
    }

    /**
     * Mirrors leafCategorySecondLevel over menuCategoriesAlt, so its first read may also trigger
     * that list's query.
     */
    val leafCategorySecondLevel2 = lazy {
        ArrayList<CategoryData>().apply {
            menuCategoriesAlt.value.forEach {
                addAll(findLeafCategories(it.id))
            }
        }
    }

    /**
     * Returns depth-1 ALL rows sorted by order ascending. On any exception it logs and returns an
     * empty list, which isCategoryTableEmpty treats as having no top-level data.
     */
    fun findTopLevel(): ArrayList<CategoryData> {
        return try {
            val queryBuilder = dao.queryBuilder()
            queryBuilder.orderBy("order", true)
                .where()
                .eq("depth", 1)
                .and()
                .eq("data_type", ViewMode.ALL)
            val data = queryBuilder.query()
            data.parseCategories()
        } catch (e: Exception) {
            Logger.error(e, e.message, e)
            ArrayList()
        }
    }

    fun findById(id: Int?): CategoryData? {
        return try {
            // A null id skips the query entirely; this return leaves the function directly with
            // null.
            if (id == null) return null
            val table = dao.queryBuilder()
                .also { query ->
                    query.where().eq("id", id).and()
                        .eq("data_type", ViewMode.ALL)
                }
                .queryForFirst()
            table.parseCategory()
        } catch (e: Exception) {
            Logger.error(e, e.message, e)
            null
        }
    }

    /**
     * Picks the lowest-order depth-0 row. If building, running or parsing the query throws, it
     * falls back to the first depth-1 category from findTopLevel.
     */
    fun findRoot(): CategoryData {
        return try {
            val table = dao.queryBuilder()
                .also { query ->
                    query.orderBy("order", true)
                        .where().eq("depth", 0)
                        .and()
                        .eq("data_type", ViewMode.ALL)
                }.queryForFirst()
            table.parseCategory()
        } catch (e: Exception) {
            Logger.error(e, e.message, e)
            findTopLevel().first()
        }
    }

    fun resolveParent(category: CategoryData): CategoryData? {
        // A top-level category counts as its own parent and is returned without a query. A
        // second-level one is reloaded by its own id at depth 2, and any other level yields null.
        return if (category.isTopLevel) category
        else if (category.isSecondLevel) {
            try {
                val table =
                    dao.queryBuilder()
                        .also { query ->
                            query.where().eq("depth", 2)
                                .and()
                                .eq("id", category.id)
                                .and().eq("data_type", ViewMode.ALL)
                        }.queryForFirst()
                table.parseCategory()
            } catch (e: Exception) {
                Logger.error(e, e.message)
                null
            }
        } else {
            null
        }
    }

    /**
     * Each branch reloads the row by id at its own depth (resolving it again would find the same
     * row forever); a category at neither level is returned unchanged. Any failure falls back to the first
     * top-level category.
     */
    fun resolveCategory(categoryData: CategoryData): CategoryData {
        return try {
            when {
                categoryData.isSecondLevel -> {
                    val table =
                        dao.queryBuilder()
                            .also { query ->
                                query.where()
                                    .eq("depth", 2)
                                    .and()
                                    .eq("id", categoryData.id)
                                    .and()
                                    .eq("data_type", ViewMode.ALL)
                                // The id filter narrows the match; if several rows share the id,
                                // queryForFirst takes the one with the lowest order.
                                query.orderBy("order", true)
                            }.queryForFirst()
                    table.parseCategory()
                }
                categoryData.isTopLevel -> {
                    val table =
                        dao.queryBuilder()
                            .also { query ->
                                query.where()
                                    .eq("depth", 1)
                                    .and()
                                    .eq("id", categoryData.id)
                                    .and()
                                    .eq("data_type", ViewMode.ALL)
                                query.orderBy("order", true)
                            }.queryForFirst()
                    table.parseCategory()
                }
                else -> {
                    categoryData
                }
            }
        } catch (e: Exception) {
            Logger.error(e, e.message, e)
            findTopLevel().first()
        }
    }

    /**
     * Selects depth-2 rows whose parent_id matches, sorted by order. Both lazy menu lists use it,
     * and an error gives an empty list, so a menu comes out empty instead of failing.
     */
    fun findSecondLevelByParent(parentId: Int): ArrayList<CategoryData> {
        try {
            val data = dao.queryBuilder().apply {
                where().eq("depth", 2)
                    .and().eq("parent_id", parentId).and()
                    .eq("data_type", ViewMode.ALL)

                orderBy("order", true)
            }.query()
            return data.parseCategories()
        } catch (e: Exception) {
            Logger.error(e, e.message)
            return ArrayList()
        }
    }

    fun findLeafCategories(parentId: Int?): ArrayList<CategoryData> {
        return try {
            // A null parentId returns an empty list without running a query.
            if (parentId == null) return ArrayList()
            val data = dao.queryBuilder()
                .also { query ->
                    query.orderBy("order", true)
                        .where().eq("depth", 3)
                        .and()
                        .eq("parent_id", parentId).and()
                        .eq("data_type", ViewMode.ALL)

                }.query()
            data.parseCategories()
        } catch (e: Exception) {
            Logger.error(e, e.message, e)
            ArrayList()
        }
    }

    /**
     * Inserts a parent row built from searchEvent with order 0 and the given depth, then one row
     * per child. A failing create propagates out, and rows created before it are not removed here.
     */
    fun saveCategory(depth: Int, searchEvent: CategoryBean, children: List<CategoryData>) {
        val viewMode = ViewMode.ALL
        val parent = CategoryData(
            id = searchEvent.id,
            name = searchEvent.name,
            order = 0,
            depth = depth,
            productCount = searchEvent.productCount,
            use_color_filter = searchEvent.isColorFilter,
            use_age_filter = searchEvent.isAgeFilter,
            use_style_filter = searchEvent.isStyleFilter,
            use_price_range_filter = searchEvent.isPriceRangeFilter,
            use_discount_rate_filter = searchEvent.isDiscountRateFilter,
            view_type = searchEvent.storeTypeParameter,
            use_main_default_view = searchEvent.isMainDefaultView,
            use_category_page_default_view = searchEvent.isCategoryPageDefaultView,
            use_new_page_default_view = searchEvent.isNewPageDefaultView,
            use_store_style = searchEvent.isStyleCategories,
            iconOffImageUrl = searchEvent.iconOffImageUrl,
            iconOnImageUrl = searchEvent.iconOnImageUrl,
            colorCode = searchEvent.colorCode,
            styleCode = searchEvent.styleCode
        )
        parent.appLinkName = searchEvent.appLinkName
        // Parent and children are stored as ViewMode.ALL, the type that the ALL-filtered queries
        // in this class read.
        parent.dataType = viewMode
        val parentTable = parent.toCategoryTable()
        dao.create(parentTable)

        // Each child object passed in is mutated: its dataType and topLevelId are overwritten
        // before insert, so the caller's list holds these values afterwards.
        for (item in children) {
            item.dataType = viewMode
            // topLevelId comes from the in-memory parent object, not from the row just inserted.
            item.topLevelId = parent.topLevelId
            val itemTable = item.toCategoryTable()
            dao.create(itemTable)
        }
    }


    /**
     * Looks up the depth-2 row with the same id, matching the child's own data type instead of
     * always ALL. ViewMode.valueOf throws for a name it does not know, and the catch turns that
     * into null.
     */
    fun findChildCategory(childCategoryData: CategoryData): CategoryData? {
        return try {
            return (
                dao.queryBuilder()
                    .also { query ->
                    query
                        .orderBy("order", true)
                        .where()
                        .eq("id", childCategoryData.id).and()
                        .eq("depth", 2)
                        .and()
                        .eq(
                            "data_type", ViewMode.valueOf(
                                childCategoryData.dataType.name
                            )
                        )
                    }
                    .queryForFirst()
            ).parseCategory()
        } catch (e: Exception) {
            Logger.error(e, e.message, e)
            null
        }
    }

    /**
     * Depth-1 counterpart of findChildCategory, with the same data-type matching and a null result
     * on failure.
     */
    fun findParentCategory(parentCategoryData: CategoryData): CategoryData? {
        return try {
            (
                dao.queryBuilder()
                    .also { query ->
                        query
                            .orderBy("order", true)
                            .where()
                            .eq("id", parentCategoryData.id).and()
                            .eq("depth", 1)
                            .and()
                            .eq(
                                "data_type", ViewMode.valueOf(
                                    parentCategoryData.dataType.name
                                )
                            )
                    }
                    .queryForFirst()
            ).parseCategory()
        } catch (e: Exception) {
            Logger.error(e, e.message, e)
            null
        }
    }

    /**
     * Returns true only when no depth-1 rows exist for either ViewMode.ALL or ViewMode.STYLE. If
     * ALL rows exist, it returns false without querying STYLE. A failing STYLE query counts as
     * zero rows, so the table is then reported as empty.
     */
    fun isCategoryTableEmpty(): Boolean {
        if (findTopLevel().size ==0) {
            val style:ArrayList<CategoryData> = try {
                val queryBuilder: QueryBuilder<CategoryDataTable, Int> = dao.queryBuilder()
                queryBuilder.orderBy("order",true)
                val where: Where<*, *> = queryBuilder.where()
                where.eq("depth",1)
                where.and()
                where.eq("data_type",ViewMode.STYLE)
                (queryBuilder.query()).parseCategories()
            } catch (e: Exception) {
                Logger.error(e, e.message, e)
                ArrayList()
            }
            return style.size == 0
        }
        return false
    }
}
