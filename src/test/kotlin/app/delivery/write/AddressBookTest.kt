package app.delivery.write

import app.di3.AppUnderTest
import kr.co.quavorix.design_system.domain.seoul.model.database.table.DeliveryAddressesDataTable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The address book and the address form as DeliveryChangeListFragment and DeliveryWriteFragment drive
 * them: DeliveryChangeListViewModel and DeliveryWriteViewModel as AppModules builds them, signed in as u1 (one
 * default address a1), over the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AddressBookTest {

    @Before
    fun setUp() = AppUnderTest.start("token-u1")

    @After
    fun tearDown() = AppUnderTest.stop()

    private fun book(): DeliveryChangeListViewModel = get<DeliveryChangeListViewModel>(DeliveryChangeListViewModel::class.java)

    private fun addresses(): List<DeliveryAddressesDataTable> = book().run {
        loadData()
        AppUnderTest.await { addressLiveData.value?.data }
    }

    private fun write(name: String, isDefault: Boolean): DeliveryAddressesDataTable {
        val form = get<DeliveryWriteViewModel>(DeliveryWriteViewModel::class.java)
        // What the form holds once the postcode search has answered and the fields are filled.
        form.postDeliveryAddresses(DeliveryAddressesDataTable(name = name, telephone = "01098765432", zipcode = "06236",
            address1 = "서울 강남구 테헤란로 152", address2 = "3층", legalcode = "1168010100", is_default = isDefault))
        // The answer is the book with the new address in it.
        return AppUnderTest.await { form.postDeliveryResult.value?.data }.single { it.name == name }
    }

    @Test
    fun aNewAddressIsSavedAndListedInTheBook() {
        val saved = write("이배송", isDefault = false)
        assertEquals("이배송", saved.name)

        val book = addresses()
        assertEquals(listOf("a1", saved.id), book.map { it.id })
        assertEquals(listOf(true, false), book.map { it.is_default })
    }

    @Test
    fun addressBookSetsTheDefaultAndDeletes() {
        val other = write("이배송", isDefault = false)
        val book = book()

        book.putDeliveryAddresses(other.copy().apply { is_default = true })
        AppUnderTest.await { book.putResult.value }
        assertEquals(other.id, addresses().single { it.is_default }.id)

        book.deleteDeliveryAddresses(addresses().single { it.id == "a1" })
        AppUnderTest.await { book.deletedAddress.value }
        assertEquals(listOf(other.id), addresses().map { it.id })
    }
}
