package com.zenvarel

import android.Manifest
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.dao.DatabaseComponent
import app.di3.AppUnderTest
import app.nav.NavBottomBar
import com.zenvarel.app.DummyActivity
import com.zenvarel.app.base.database.table.FiltersItemTable.FilterEntityType
import com.zenvarel.app.page.MainActivity
import com.zenvarel.app.page.intro_act.IntroActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import shop.server.StandInServer

/**
 * The start (README's start command): RootApplication, the launcher DummyActivity, the intro with its
 * permission notice and push consent, then MainActivity on its home tab, against the stand-in server.
 * Prints the text on the screen and writes build/app/target/start.png. Then the bottom tab bar
 * opens each tab as the user taps it. One test: the app's Compose screens keep the first Koin they
 * met (koin-compose's LocalKoinScope default is computed once per class loader), so a second test
 * here that starts Koin again would draw against the closed scope of the first.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    @Test
    fun launcherReachesTheHomeTabAndTheTabBarOpensEachTab() {
        // Frames only as the clock moves (AppUnderTest.idle), so an endless animation fails a wait, not
        // hangs it; an exception no one catches (a coroutine's, which would end the app) fails the test.
        ShadowChoreographer.setPaused(true)
        val uncaught = mutableListOf<Throwable>()
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> uncaught += e }
        StandInServer.start()
        // The user allows notifications when the push consent asks.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val dummy = Robolectric.buildActivity(DummyActivity::class.java, launcherIntent()).setup().get()
        val toIntro = shadowOf(dummy).nextStartedActivity
        assertEquals(IntroActivity::class.java.name, toIntro.component?.className)

        val intro = Robolectric.buildActivity(IntroActivity::class.java, toIntro).setup().get()
        val toMain = AppUnderTest.await(30) { AppUnderTest.answerDialogs(intro); shadowOf(intro).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, toMain.component?.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, toMain).setup().visible().get()
        val home = AppUnderTest.await(30) { main.currentNavController()?.currentDestination?.takeIf { it.id == R.id.homeFragment } }
        assertNotNull(home)
        // The intro stored the server's root categories and filters in the local tables.
        val tables = GlobalContext.get().get<DatabaseComponent>().helper
        assertEquals(listOf("패션", "뷰티", "스포츠"), tables.secondTable.findTopLevel().map { it.name })
        assertEquals(listOf("화이트", "블랙"), tables.seventhTable.findFiltersByType(FilterEntityType.COLORS_ENTITY).map { it.name })
        // The home tab's pager shows its tabs; a moment more lets the Today page draw the server's products.
        val text = AppUnderTest.await(30) { screenText(main.window.decorView).takeIf { "투데이" in it } }
        val settle = System.currentTimeMillis() + 2_000
        while (System.currentTimeMillis() < settle) { AppUnderTest.idle(); Thread.sleep(50) }
        println("--- screen text ---\n" + text.joinToString("\n"))
        writePng(main.window.decorView, File("target/start.png"))

        // Each tab, tapped in the bar: its root screen, and what that screen shows the guest.
        val shows = { expected: String -> { view: View -> expected in screenText(view) } }
        val tabs = listOf(
            Triple(R.id.gnbCategoryFragment, R.id.mainCategoryFragment, shows("상의")), // the server's root category, opened
            Triple(R.id.gnbTipFragment, R.id.mainFeedFragment) { view: View -> progress(view) == listOf(0.25f) }, // the slider on the 1st of 4 main banners
            Triple(R.id.gnbBookmarkFragment, R.id.mainBookmarkFragment, shows("찜한 상품이 없어요.")), // a guest has liked nothing
            Triple(R.id.gnbMyFragment, R.id.myPageFragment, shows("로그인")),
            Triple(R.id.gnbHomeFragment, R.id.homeFragment, shows("투데이")),
        )
        val bar = main.findViewById<NavBottomBar>(R.id.bottom_navigation)
        for ((item, root, shown) in tabs) {
            main.findViewById<View>(item).performClick()
            AppUnderTest.await(30) { main.currentNavController()?.currentDestination?.takeIf { it.id == root } }
            assertEquals(item, bar.selectedItemId)
            AppUnderTest.await(30) { shown(main.window.decorView).takeIf { it } }
        }
        Thread.currentThread().uncaughtExceptionHandler = null
        assertEquals(emptyList<Throwable>(), uncaught)
    }

    private fun launcherIntent() = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)


    private fun screenText(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewRootForTest -> semanticsText(view.semanticsOwner.unmergedRootSemanticsNode) +
            (0 until (view as ViewGroup).childCount).flatMap { screenText(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { screenText(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun semanticsText(node: SemanticsNode): List<String> =
        node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } +
            node.children.flatMap { semanticsText(it) }

    /** How far each determinate progress bar on the screen is (a banner slider's: its page of all). */
    private fun progress(view: View): List<Float> = when {
        view is ViewRootForTest -> nodes(view.semanticsOwner.unmergedRootSemanticsNode)
            .mapNotNull { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo)?.takeIf { bar -> bar.range.endInclusive > 0f }?.current }
        view is ViewGroup -> (0 until view.childCount).flatMap { progress(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun writePng(view: View, file: File) {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
