package app.dao

import androidx.test.core.app.ApplicationProvider
import app.data.mapper.toProductTable
import app.model.response.MenuItemData
import com.zenvarel.app.base.database.DataBaseHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The recently viewed products the product page stores and the recent-products page lists. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RecentProductsTest {

    private val dao = DataBaseHelper(ApplicationProvider.getApplicationContext()).thirdTable

    private fun view(id: String) {
        dao.saveRecentProduct(MenuItemData.OptionGroup(id = id, name = "상품 $id"))
        Thread.sleep(5)
    }

    @Test
    fun newestFirstInPagesAndAProductViewedAgainMovesToTheTop() {
        view("p1")
        view("p2")
        view("p3")
        assertEquals(listOf("p3", "p2", "p1"), dao.loadProducts(0, 30).map { it.id })

        // Viewed again: still one row, now the newest.
        view("p1")
        assertEquals(listOf("p1", "p3", "p2"), dao.loadProducts(0, 30).map { it.id })
        // The page after the first item, one item long.
        assertEquals(listOf("p3"), dao.loadProducts(1, 1).map { it.id })
    }

    @Test
    fun theHistoryKeepsTheNewest3000Products() {
        dao.getDao().callBatchTasks {
            for (i in 1..3000) dao.getDao().create(MenuItemData.OptionGroup(id = "old$i").toProductTable().apply { setRecentProduct(); setUpdateTm(i.toLong()) })
        }
        view("p1")
        // The oldest one gives way to the newly viewed product.
        assertEquals(3000L, dao.getDao().countOf())
        assertEquals(listOf("p1", "old3000"), dao.loadProducts(0, 2).map { it.id })
        assertEquals(listOf("old2"), dao.loadProducts(2999, 5).map { it.id })
    }
}
