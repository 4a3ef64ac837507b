/*
 * Fragment that keeps one WebView alive across view recreations. The subclass creates it once, and
 * each new view hierarchy adopts it into the frame container. It is detached when the view is
 * destroyed and destroyed together with the fragment. Binder2 builds the view binding by hand from
 * the inflated layout.
 */
package app.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.FragmentDefaultWebViewBinding
import app.mvi.BaseViewModel
import com.zenvarel.R
import kotlin.reflect.KFunction1

abstract class BaseWebViewFragment<VM : BaseViewModel>
	: AbsBaseFragment<FragmentDefaultWebViewBinding, VM>(R.layout.fragment_default_web_view) {

	override val bind: KFunction1<View, FragmentDefaultWebViewBinding> = Binder2::bind

	var webView: WebView? = null
		private set


	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
	}

	override fun onDestroy() {
		super.onDestroy()
		webView?.destroy()
		this.webView = null
	}

	override fun onDestroyView() {
		super.onDestroyView()

		// Detached so the next onViewCreated can re-add the same WebView to a fresh hierarchy.
		webView?.let { webview ->
			(webview.parent as? ViewGroup)?.removeView(this.webView)
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Only the first onViewCreated creates it; later ones reuse the kept instance.
		if (this.webView == null) {
			this.webView = onCreateWebView()
		}
		// A view can have only one parent, so any leftover parent must drop it before addView, or
		// addView throws.
		webView?.let { webview ->
			(webview.parent as? ViewGroup)?.removeView(this.webView)
			binding.frameContainer.addView(
				webview,
				FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT
				)
			)
		}
	}

	abstract fun onCreateWebView(): WebView




	object Binder2 {
		fun bind(view: View): FragmentDefaultWebViewBinding {
			// id tracks the lookup in progress, so the error names the first view that was
			// missing, e.g. iv_close when the frame layout was found but the button was not.
			var id = R.id.frameLayout
			val frameLayout = ViewBindings.findChildViewById<View>(view, id) as FrameLayout?
			if (frameLayout != null) {
				id = R.id.iv_close
				val previouslyInvisibleView = ViewBindings.findChildViewById<View>(view, id) as Button?
				if (previouslyInvisibleView != null) {
					return FragmentDefaultWebViewBinding(
						view as ConstraintLayout, frameLayout,
						previouslyInvisibleView
					)
				}
			}
			val missingId = view.resources.getResourceName(id)
			throw NullPointerException("Missing required view with ID: $missingId")
		}
	}


}
