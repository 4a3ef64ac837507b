package app.di3

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.Snapshot
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.dao.BaseDao
import app.dao.BulkTransactionTask
import app.dao.DatabaseComponent
import app.dao.PreferenceStore
import app.inquiry.data.CouponApi
import app.inquiry.data.OrderApi
import app.inquiry.data.ShopApi
import app.login.AppLoginManager
import app.model.ApiResult
import app.model.response.CheckOutData
import app.model.response.CommonMetaData
import app.model.response.MyProfileData
import com.j256.ormlite.android.AndroidConnectionSource
import com.j256.ormlite.misc.TransactionManager
import com.zenvarel.R
import com.zenvarel.RootApplication
import com.zenvarel.app.page.MainActivity
import core.base.BaseMviViewModel
import core.base.ScreenEvent
import java.time.Duration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kr.co.quavorix.design_system.domain.seoul.model.request.OrderBody
import market.repository.CommonMetaDataLoader
import market.repository.MiscRemoteDataSource
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import shop.server.StandInServer

/** The app's Koin modules (AppModules) over a fresh stand-in server, as the screens get them, and the tests' waits. */
object AppUnderTest {

    /**
     * Starts the stand-in server, then Koin with AppModules as RootApplication.onCreate does, signed in as [token]'s
     * member or a guest. The RootApplication wraps the test's application without running its onCreate (Fresco and
     * the SDKs start once per process).
     */
    fun start(token: String? = null) {
        stop()
        StandInServer.start()
        val app = RootApplication()
        ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java).run {
            isAccessible = true
            invoke(app, ApplicationProvider.getApplicationContext<Application>())
        }
        val store = session ?: PreferenceStore(app).also { session = it }
        startKoin {
            androidContext(app)
            modules(AppModules + module { single { store } })
        }
        store.clear()
        store.refresh()
        // The first call of the process loads the network stack's classes; the screens' calls are timed after it.
        runBlocking { get<ShopApi>(ShopApi::class.java).fetchTermsList().first() }
        token?.let(::signIn)
    }

    /**
     * The app keeps one PreferenceStore for its process, and holders such as QnAListData's companion keep the one
     * they got first: so one serves every test of the process, cleared for each.
     */
    private var session: PreferenceStore? = null

    fun stop() {
        OnScreen.close()
        watched.clear()
        stopKoin()
        StandInServer.stop()
    }

    fun preferences(): PreferenceStore = get(PreferenceStore::class.java)

    /** The member's token, then their profile kept as the intro keeps it (GetUsersSelfCoroutine). */
    fun signIn(token: String) {
        preferences().saveToken(token)
        val profile = runBlocking { get<CouponApi>(CouponApi::class.java).fetchUsersSelf().first() as ApiResult.Success<*> }
        preferences().saveUser((profile.data as MyProfileData).data)
    }

    /** The local category table, filled from common/meta as the intro fills it. */
    fun categoriesFromServer() = runBlocking {
        val meta = flow { CommonMetaDataLoader(get<CouponApi>(CouponApi::class.java) as MiscRemoteDataSource, mapOf("is-category" to true))(this) }.first()
        val categories = ((meta as ApiResult.Success<*>).data as CommonMetaData).data!!.categories!!
        val table = get<DatabaseComponent>(DatabaseComponent::class.java).helper.secondTable
        TransactionManager.callInTransaction(AndroidConnectionSource(table.helper), BulkTransactionTask(table, categories, object : BaseDao.ResultCallback {
            override fun onSuccess() {}
            override fun onError(message: String?) = throw AssertionError(message)
        }))
    }

    /** An order of one of each [optionIds] as the order sheet sends it (card unless [paymentMethod], to the member's address); its checkout id. */
    fun placeOrder(vararg optionIds: String, discountPoint: String? = null, paymentMethod: String = "wcard"): String = runBlocking {
        val body = OrderBody(
            shipping_address = OrderBody.ShippingAddressEntity(name = "김쇼핑", telephone = "01012345678", address1 = "서울 중구 세종대로 110"),
            discount_point = discountPoint,
            payment_method = paymentMethod,
            products = optionIds.map { OrderBody.ProductsEntity(id = it, qty = 1) },
        )
        ((get<OrderApi>(OrderApi::class.java).placeOrder(body).first() as ApiResult.Success<*>).data as CheckOutData).data.checkoutId!!
    }

    /** The view model as AppModules defines it, with the screen's parameters. */
    inline fun <reified T : Any> viewModel(vararg params: Any?): T =
        get<T>(T::class.java, null) { parametersOf(*params) }.also {
            if (it is core.base.BaseViewModel) watched += it
            // Its screen is shown: the screen's state holders follow it from now on.
            if (it is BaseMviViewModel) {
                it.sendEvent(ScreenEvent.ScreenLoadEvent(true))
                awaitTrue { it.pagerScreenSelectState.isSelected.value }
                awaitTrue { true }
            }
        }

    /** [viewModel], then the first load as the screen's list asks for it. */
    inline fun <reified T : BaseMviViewModel> loaded(vararg params: Any?): T = viewModel<T>(*params).apply { loadData() }

    /** The view models made here; a timeout names the server errors they got. */
    val watched = mutableListOf<core.base.BaseViewModel>()

    /** Everything the flow sends from now on (a screen's collector). */
    fun <T> collect(vm: BaseMviViewModel, flow: Flow<T>): MutableList<T> {
        val seen = mutableListOf<T>()
        vm.viewModelScope.launch { flow.collect { seen += it } }
        return seen
    }

    /** The toasts among a view model's common effects. */
    fun toasts(commonEffects: List<Any?>): List<String> =
        commonEffects.filterIsInstance<core.base.ToastEvent.ToastMessage>().map { it.message }

    /** Runs the main looper, its clock 50 ms on (the app's delayed tasks), and hands Compose's state changes on. */
    fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Snapshot.sendApplyNotifications()
        OnScreen.frame()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Idles until [probe] answers, while the calls to the server run on their threads, at most [seconds]. */
    fun <T : Any> await(seconds: Int = 10, probe: () -> T?): T {
        val end = System.currentTimeMillis() + seconds * 1000
        while (true) {
            idle()
            probe()?.let { return it }
            check(System.currentTimeMillis() < end) { "no answer within $seconds s; errors: " +
                watched.map { it.errorState.value ?: (it as? core.base.BaseComposePagedViewModel)?.pagedState?.apiErrorData?.value } }
            Thread.sleep(20)
        }
    }

    /** A refreshed list as its screen's paging reloads it: once the view model has reset (REFRESH), the screen asks for data. */
    fun reloadAfterRefresh(vm: core.base.BaseComposePagedViewModel) {
        awaitTrue { vm.pagedState.uiState.value == core.base.LoadState.REFRESH }
        vm.loadData()
    }

    /** Idles the main looper, then checks [condition] until it holds. */
    fun awaitTrue(condition: () -> Boolean) {
        await { true.takeIf { condition() } }
    }

    /** The texts [content] shows on a page of its own (frames run as the clock moves: loading rows spin). */
    fun shown(content: @Composable () -> Unit): List<String> {
        ShadowChoreographer.setPaused(true)
        val page = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        page.setContent(content = content)
        idle()
        return OnScreen.texts(page.window.decorView)
    }

    /**
     * The main screen as the intro opens it for a member. Not attached to a window: the tabs' Compose screens would
     * meet the first test's (closed) Koin scope, which koin-compose keeps for the class loader (see StartTest).
     */
    fun mainScreen(): MainActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext<Application>(), MainActivity::class.java)
            .putExtra("appLoginManager", AppLoginManager(1))
        return Robolectric.buildActivity(MainActivity::class.java, intent).create().start().postCreate(null).resume().get()
    }

    /** Confirms the intro's permission notice and push popup as a user does. */
    fun answerDialogs(activity: FragmentActivity) {
        dialogs(activity.supportFragmentManager).forEach { dialog ->
            val root = dialog.view ?: return@forEach
            listOf(R.id.btn_confirm, R.id.tv_confirm).firstNotNullOfOrNull { root.findViewById<View>(it) }?.performClick()
        }
    }

    private fun dialogs(fm: FragmentManager): List<DialogFragment> =
        fm.fragments.flatMap { listOfNotNull(it as? DialogFragment) + dialogs(it.childFragmentManager) }
}
