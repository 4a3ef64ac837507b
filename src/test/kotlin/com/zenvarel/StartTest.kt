package com.zenvarel

import android.Manifest
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.test.core.app.ApplicationProvider
import app.dao.DatabaseComponent
import app.di3.AppUnderTest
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
import shop.server.StandInServer

/**
 * The start (README's start command): RootApplication, the launcher DummyActivity, the intro with its
 * permission notice and push consent, then MainActivity on its home tab, against the stand-in server.
 * Prints the text on the screen and writes build/app/target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    @Test
    fun launcherReachesTheHomeTab() {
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
        while (System.currentTimeMillis() < settle) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        println("--- screen text ---\n" + text.joinToString("\n"))
        writePng(main.window.decorView, File("target/start.png"))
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

    private fun writePng(view: View, file: File) {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
