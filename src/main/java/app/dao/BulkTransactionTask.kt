package app.dao

import app.data.mapper.toCategoryTable
import logging.Logger
import app.model.response.CategoryBean
import app.model.response.CategoryData
import app.model.response.ViewMode
import app.dao.BaseDao.ResultCallback
import java.util.concurrent.Callable

class BulkTransactionTask(val owner: CategoryDao, val models: List<*>, val listener: ResultCallback) : Callable<Void?> {
    override fun call(): Void? {
        try {
            // category "전체" 미리 생성, category id = -1
            val data = CategoryData(
                -1, "전체", null, null, null, 0, 0, 0, 0,
                true, true, true, true, true, null, false, false, false, false, null, null, null, null
            )
            data.dataType = ViewMode.ALL

            // The "전체" row with id -1 is created first, and every model is saved one level below it.
            owner.getDao().create(data.toCategoryTable())

            // insert categories
            models.forEach { m -> owner.saveCategory((data.depth ?: 0) + 1, m as CategoryBean, m.categories) }
            listener.onSuccess()
        } catch (e: Exception) {
            listener.onError(e.message)
            Logger.logError(e, "${e.localizedMessage}")
        }
        // Always null; the outcome reaches the caller only through listener.
        return null
    }
}
