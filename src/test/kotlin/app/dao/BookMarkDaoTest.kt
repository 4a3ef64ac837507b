package app.dao

import androidx.test.core.app.ApplicationProvider
import com.zenvarel.app.base.database.DataBaseHelper
import com.zenvarel.app.base.database.table.BookMarkDataTable.BookMarkType
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The local like state that product, store and review like buttons read before the server answers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BookMarkDaoTest {

    private val dao = DataBaseHelper(ApplicationProvider.getApplicationContext()).firstTable

    @Test
    fun storedLikeWinsOverTheServersAndEachKindIsSeparate() {
        // Nothing stored: the server's value stands.
        assertTrue(dao.isBookMarked("p1", true, BookMarkType.PRODUCT))

        dao.setBookMark("p1", false, BookMarkType.PRODUCT)
        assertFalse(dao.isBookMarked("p1", true, BookMarkType.PRODUCT))
        dao.setBookMark("p1", true, BookMarkType.PRODUCT)
        assertTrue(dao.isBookMarked("p1", false, BookMarkType.PRODUCT))

        // A store with the same id is another row.
        assertFalse(dao.isBookMarked("p1", false, BookMarkType.STORE))
    }
}
