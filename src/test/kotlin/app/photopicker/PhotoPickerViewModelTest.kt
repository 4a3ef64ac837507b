/*
 * Tests PhotoPickerViewModel over a MediaStore made of the Gallery provider, which always returns
 * 31 rows. The view model gets the application's content resolver, so its queries reach Gallery.
 * loadData is called once per page, and the selection is driven through SelectPhotoEvent. The last
 * test starts PhotoPickerComposeActivity with storage permission granted and an empty selection,
 * and waits for the picker fragment.
 */
package app.photopicker

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import android.Manifest
import android.content.Intent
import app.di3.AppUnderTest
import com.zenvarel.R
import com.zenvarel.app.page.album_act.PhotoPickerComposeActivity
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Picking photos as PhotoPickerComposeFragment drives it: PhotoPickerViewModel as AppModules builds it, over
 * a device gallery of 31 JPEGs (the test's MediaStore below).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PhotoPickerViewModelTest {

    /** The device's MediaStore for the test: 31 images, newest first as asked. */
    class Gallery : ContentProvider() {
        override fun onCreate() = true
        /**
         * Selection, args and sort are ignored, so every query returns all 31 rows.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply {
                // Rows run from 31 down to 1, with id, file name, date and path.
                // MatrixCursor.addRow throws unless the projection has exactly these four columns.
                for (n in 31 downTo 1) addRow(arrayOf<Any>(n.toLong(), "IMG_$n.jpg", 1_700_000_000L + n, "/sdcard/DCIM/IMG_$n.jpg"))
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Before
    fun setUp() {
        AppUnderTest.start()
        // Registers Gallery under MediaStore.AUTHORITY, so MediaStore queries made through the
        // resolver reach it.
        Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
    }

    @After
    fun tearDown() = AppUnderTest.stop()

    private fun picker(): PhotoPickerViewModel = get<PhotoPickerViewModel>(PhotoPickerViewModel::class.java).apply {
        // Queries go through the application's resolver, where Gallery is registered.
        contentResolver = ApplicationProvider.getApplicationContext<Application>().contentResolver
    }

    @Test
    fun galleryLoadsInPagesOfThirtyNewestFirst() {
        val picker = picker()
        // The first page holds 30 of the 31 rows.
        picker.loadData()
        val first = AppUnderTest.await { picker.value(picker.uiState.photoList).takeIf { it.isNotEmpty() } }
        assertEquals(30, first.size)
        assertEquals("IMG_31.jpg", first.first().displayName)

        picker.loadData()
        // The second loadData appends the remaining row, the oldest image, to make 31 in
        // newest-first order.
        assertEquals("IMG_1.jpg", AppUnderTest.await { picker.value(picker.uiState.photoList).takeIf { it.size == 31 } }.last().displayName)
    }

    @Test
    fun atMostThreePhotosAreSelectedAndATapAgainTakesOneOut() {
        val picker = picker()
        picker.loadData()
        val photos = AppUnderTest.await { picker.value(picker.uiState.photoList).takeIf { it.isNotEmpty() } }

        // Four taps on different photos: only the first three are kept and the fourth is dropped.
        photos.take(4).forEach { picker.handleEvents(PhotoPickerEvent.SelectPhotoEvent(it)) }
        assertEquals(photos.take(3), picker.value(picker.uiState.selectedPhotoList))
        // Tapping a selected photo again removes it, and the others keep their order.
        picker.handleEvents(PhotoPickerEvent.SelectPhotoEvent(photos[1]))
        assertEquals(listOf(photos[0], photos[2]), picker.value(picker.uiState.selectedPhotoList))
    }

    @Test
    fun theReviewFormsPhotoTileOpensThePicker() {
        // The intent ReviewWriteScreen.onClickPhotoSelectListener starts, storage permission given.
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Permission is granted before launch, so the activity can go on to the picker fragment.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // An empty selectPhotoList, as sent when no photo has been chosen yet.
        val intent = Intent(app, PhotoPickerComposeActivity::class.java).putParcelableArrayListExtra("selectPhotoList", arrayListOf<MediaStoreImage>())
        val picker = Robolectric.buildActivity(PhotoPickerComposeActivity::class.java, intent).setup().get()
        AppUnderTest.awaitTrue { picker.currentNavController()!!.currentDestination?.id == R.id.photoPickerComposeFragment }
    }
}
