/*
 * Replaces the stored filter options by emptying the filter table and inserting ages, styles,
 * colors and orders inside one ORMLite transaction. The callback then checks that required filters
 * are present. If they are, it records the filter version in preferences. Any exception, or a
 * table still missing required filters, hides loading and raises a login error with code "0".
 */
package app.intro

import app.model.response.VersionData.DataEntity
import app.model.response.FilterBean
import app.dao.BaseDao
import app.model.ApiResult
import app.dao.FilterInsertTask
import com.j256.ormlite.android.AndroidConnectionSource
import com.j256.ormlite.misc.TransactionManager

class SaveColorFilterCoroutine(private val viewModel: IntroViewModel, private val filterOptions: FilterBean, private val filterData: DataEntity) {
    fun run() {
        // 저장 시작
        val filtersItemDao = viewModel.dataManager.helper.seventhTable
        val filterInsertCallback = FilterCallback(viewModel, filterData)
        try {
            // 기존 필터 데이터 삭제.
            filtersItemDao.clear()
            // The insert task is given the callback, and the transaction uses a connection source
            // built from the DAO's helper.
            TransactionManager.callInTransaction(AndroidConnectionSource(filtersItemDao.helper), FilterInsertTask(filtersItemDao, filterOptions.ages, filterOptions.styles, filterOptions.colors, filterOptions.orders, filterInsertCallback))
        } catch (e: Exception) {
            // e.message may be null; onError turns null into an empty message.
            filterInsertCallback.onError(e.message)
        }
    }
    class FilterCallback(private val viewModel: IntroViewModel, private val filterData: DataEntity) : BaseDao.ResultCallback {
        override fun onError(message: String?) {
            viewModel.hideLoading()
            viewModel.onLoginError(ApiResult.Error(code = "0", message = message ?: ""))
        }

        override fun onSuccess() {
            // The filter version is persisted only when no required filter is empty, so an
            // incomplete table never records the new version.
            if(!viewModel.dataManager.helper.seventhTable.hasEmptyFilters()) {
                // success
                viewModel.dataManager.dataTable.prefs.edit().putInt("filter_version_v2", filterData.filterVersion).commit()
            } else {
                viewModel.hideLoading()
                viewModel.onLoginError(ApiResult.Error(code = "0", message = "필수 필터 정보가 누락되었습니다."))
            }
        }

    }
}
