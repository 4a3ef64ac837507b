package app.di3

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.runtime.BroadcastFrameClock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.platform.ComposeView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.obnovio.ObnoVioScreen
import app.obnovio.ObnoVioViewModel
import app.product.detail2.ProductDetailScreen
import app.product.detail2.ProductDetailViewModel
import app.review3.PhotoReviewViewModel
import app.review3.ProductReviewScreen
import app.tracking.UserTracker
import com.zenvarel.app.page.product_compose.ProductComposeScreen
import com.zenvarel.app.page.product_compose.ProductComposeViewModel
import core.base.BaseComposeScreen
import core.base.TabItem
import info.ProductInfoScreen
import info.ProductInfoViewModel
import org.koin.compose.KoinContext
import org.koin.core.context.GlobalContext
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric

/** Compose screens shown in an activity as the app's fragments show them, and the texts and taps on screen. */
object OnScreen {

    fun tracker(): UserTracker = get(UserTracker::class.java)

    /**
     * The shown screens' frame clocks: they recompose on a clock of the test's own, as Compose's main-thread
     * dispatcher keeps the Choreographer of the first test that drew, which Robolectric replaces for each test.
     */
    private val clocks = mutableListOf<Pair<BroadcastFrameClock, CoroutineScope>>()

    fun show(screen: BaseComposeScreen) = show { screen.Screen() }

    /** [content] in an activity of its own, drawn against this test's Koin (koin-compose keeps the first it met). */
    fun show(content: @Composable () -> Unit) {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val clock = BroadcastFrameClock()
        val scope = CoroutineScope(Dispatchers.Main + clock)
        val recomposer = Recomposer(scope.coroutineContext)
        scope.launch { recomposer.runRecomposeAndApplyChanges() }
        clocks += clock to scope
        activity.setContentView(ComposeView(activity).apply {
            setParentCompositionContext(recomposer)
            setContent { KoinContext(GlobalContext.get(), content) }
        })
        AppUnderTest.idle()
    }

    /** A frame for the shown screens: they recompose and run their animations. */
    fun frame() = clocks.forEach { it.first.sendFrame(System.nanoTime()) }

    fun close() {
        clocks.forEach { it.second.cancel() }
        clocks.clear()
    }

    /** The product page of [productId] with its four tabs, built as ProductComposeFragment.composeScreen builds it. */
    class ProductPage(productId: String) {
        val page = AppUnderTest.viewModel<ProductComposeViewModel>(productId, "0")
        val detail = AppUnderTest.viewModel<ProductDetailViewModel>(productId, "0")
        val reviews = AppUnderTest.viewModel<PhotoReviewViewModel>(productId)
        val qna = AppUnderTest.viewModel<ObnoVioViewModel>(productId, false)
        val tabs = SnapshotStateList<TabItem>().apply {
            add(ProductDetailScreen(detail, tracker(), page))
            add(ProductReviewScreen(reviews, tracker(), page, 1))
            add(ObnoVioScreen(tracker(), qna, page, 2))
            add(ProductInfoScreen(tracker(), AppUnderTest.viewModel<ProductInfoViewModel>(), page))
        }
        val screen = ProductComposeScreen(tracker(), page, tabs)
    }

    /** The texts of the Compose nodes of every window. */
    fun texts(): List<String> = nodes().flatMap(::texts)

    /** The texts of the Compose nodes under [view] only. */
    fun texts(view: View): List<String> = nodes(listOf(view)).flatMap(::texts)

    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** Taps the innermost clickable node that shows [label] (as its text, or an icon's description). */
    fun tap(label: String) {
        val shows = { n: SemanticsNode -> all(n).any { x -> label in texts(x) + x.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } }
        val node = nodes().filter { SemanticsActions.OnClick in it.config && shows(it) }
            .first { n -> all(n).drop(1).none { SemanticsActions.OnClick in it.config && shows(it) } }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        AppUnderTest.idle()
    }

    /** Taps the clickable node without text or description that lies on another such node (an image tile's overlay). */
    fun tapOverlay() {
        val bare = { n: SemanticsNode -> SemanticsActions.OnClick in n.config && all(n).none { texts(it).isNotEmpty() || SemanticsProperties.ContentDescription in it.config } }
        nodes().first { bare(it) && it.parent?.let(bare) == true }.config[SemanticsActions.OnClick].action!!.invoke()
        AppUnderTest.idle()
    }

    /** Types [text] into the [nth] text field on screen, as the keyboard does. */
    fun type(text: String, nth: Int = 0) {
        nodes().filter { SemanticsActions.SetText in it.config }[nth].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        AppUnderTest.idle()
    }

    /** Puts the keyboard's focus on the text field that holds [text], as a tap on it does. */
    fun focus(text: String) {
        nodes().first { SemanticsActions.RequestFocus in it.config && it.config.getOrNull(SemanticsProperties.EditableText)?.text == text }
            .config[SemanticsActions.RequestFocus].action!!.invoke()
        AppUnderTest.idle()
    }

    /** Drags the [nth] slider thumb on screen to [value], as a finger does. */
    fun slide(value: Float, nth: Int = 0) {
        nodes().filter { SemanticsActions.SetProgress in it.config }[nth].config[SemanticsActions.SetProgress].action!!.invoke(value)
        AppUnderTest.idle()
    }

    /** The keyboard's action key (search, done) on the text field that has one. */
    fun imeAction() {
        nodes().first { SemanticsActions.OnImeAction in it.config }.config[SemanticsActions.OnImeAction].action!!.invoke()
        AppUnderTest.idle()
    }

    /** Scrolls the first lazy list on screen, a row at a time, until it shows [text]. */
    fun scrollTo(text: String) {
        var row = 0
        var still = 0
        while (text !in texts()) {
            val list = AppUnderTest.await { nodes().firstOrNull { SemanticsActions.ScrollToIndex in it.config } }
            if (runCatching { list.config[SemanticsActions.ScrollToIndex].action!!.invoke(row) }.isSuccess) {
                row++
                still = 0
            } else {
                // Past the list's end, rows still loading from the server get a few seconds to arrive.
                check(still++ < 50) { "no '$text' down to the list's end: ${texts()}" }
                Thread.sleep(100)
            }
            repeat(3) { AppUnderTest.idle() }
        }
    }

    @OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
    fun nodes(views: List<View> = windows()): List<SemanticsNode> {
        val roots = views.flatMap(::composeRoots)
        // Lays the screens out as a frame does, so that lazy lists compose the items now in view.
        roots.forEach { it.measureAndLayoutForTest() }
        return roots.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val windows = global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<*>
        return windows.filterIsInstance<View>()
    }

    private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
