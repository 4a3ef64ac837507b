package analytics2

import app.dao.CategoryDao
import app.model.response.CategoryData
import app.model.response.MenuItemData
import com.zenvarel.app.base.database.DataBaseHelper
import org.koin.core.context.GlobalContext

/** The category table, as the order-event mappers name it. */
val DataBaseHelper.repository: CategoryDao get() = secondTable

fun CategoryDao.findCategoryById(id: Int?): CategoryData? = findById(id)

/** The top-level (depth 1) category above [category], or [category] itself when it is one. */
fun CategoryDao.findFirstCategory(category: CategoryData): CategoryData? =
    if (category.isTopLevel) category else findById(category.parentId)?.let { findFirstCategory(it) }

/** The highest category above [category] that the table holds. */
fun CategoryDao.findRootCategory(category: CategoryData): CategoryData? =
    findById(category.parentId)?.takeIf { it.id != category.id }?.let { findRootCategory(it) } ?: category

/** A product's categories; the first entry is its own. */
val MenuItemData.OptionGroup.options: List<MenuItemData.OptionGroup.CategoryIdEntity>? get() = categoryId

val MenuItemData.OptionGroup.CategoryIdEntity.categoryId: Int? get() = id

/** A second-level category is the one the events send as 2차카테고리. */
val CategoryData.isVisible: Boolean get() = isSecondLevel

/** Koin's instance of [T], for the mappers that are no Koin components. */
internal inline fun <reified T : Any> get(): T = GlobalContext.get().get()
