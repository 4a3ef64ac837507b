/*
 * Replaces the stored categories by emptying the category table and bulk-inserting the given list
 * inside one ORMLite transaction. The callback then verifies the table is not empty. If so, it
 * stores the item-category and category-product versions from the version data. Any exception, or
 * an empty table afterwards, hides loading and raises a login error with code "0".
 */
package app.intro

import app.model.response.CategoryBean
import app.model.response.VersionData.DataEntity
import app.dao.BaseDao
import app.model.ApiResult
import app.dao.BulkTransactionTask
import logging.Logger
import com.j256.ormlite.android.AndroidConnectionSource
import com.j256.ormlite.misc.TransactionManager

class SetCategoriesCoroutine(private val viewModel: IntroViewModel, private val categories:List<CategoryBean>, private val categoryData:DataEntity) {
    fun run() {
        //  category
        val categoriesItemDao = viewModel.dataManager
                .helper.secondTable
        val categoriesCallback = CategoryCallback(viewModel, categoryData)
        try {
            // Clearing happens outside the transaction, so it stays in effect even if the bulk
            // insert fails.
            categoriesItemDao.clear()
            // The whole category list is inserted in one transaction, with the callback passed to
            // the task.
            TransactionManager.callInTransaction(AndroidConnectionSource(categoriesItemDao.helper), BulkTransactionTask(
                categoriesItemDao, categories, categoriesCallback
            ))
        } catch (e: Exception) {
            // The callback runs before logging; onError turns a null message into an empty string.
            categoriesCallback.onError(e.message)
            // toString on a null localized message yields the text "null" rather than failing.
            Logger.error(e, e.localizedMessage.toString())
        }
    }
    class CategoryCallback(private val viewModel: IntroViewModel, private val categoryData: DataEntity) : BaseDao.ResultCallback {
        override fun onError(message: String?) {
            viewModel.hideLoading()
            viewModel.onLoginError(ApiResult.Error(code = "0", message = message ?: ""))
        }

        override fun onSuccess() {
            // An empty table after the insert counts as failure, even when no exception was
            // thrown.
            if(!viewModel.dataManager.helper.secondTable.isCategoryTableEmpty()) {
                // success
                viewModel.dataManager.dataTable.prefs.edit().putInt("item_category_v2", categoryData.itemCategoryVersion).commit()
                // Each version is written by its own commit, so the two keys are not saved as one
                // atomic change.
                viewModel.dataManager.dataTable.prefs.edit().putInt("category_product", categoryData.categoryProductVersion).commit()
            } else {
                // Neither version key is written on this path.
                viewModel.hideLoading()
                viewModel.onLoginError(ApiResult.Error(code = "0", message = "필수 카테고리 정보가 누락되었습니다."))
            }
        }

    }
}
