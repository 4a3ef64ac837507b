/*
 * Shows a Braze in-app message in a layout whose child views are looked up by id. Callers fill it
 * through setBackground, setImage or hideImage, setMessage and initCloseButton. Message clicks are
 * taken from the content container, and window insets are left unapplied.
 */
package com.zenvarel.app.base.tracker

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import com.braze.ui.inappmessage.views.IInAppMessageView
import com.facebook.drawee.view.SimpleDraweeView
import com.zenvarel.R
import app.image.ImageLoader
import androidx.core.text.toSpanned
import tracking.BrazeCloseListener

/**
 * 브레이즈 인앱 메시지를 노출하기 위한 View입니다.
 */
class BrazeInAppMessageView(context: Context, attributeSet: AttributeSet) :
	RelativeLayout(context, attributeSet), IInAppMessageView {

	/**
	 * Each getter calls findViewById on every access and caches nothing, so these work only once
	 * the layout holding these ids is inside this view.
	 */
	private val clContent: ConstraintLayout
		get() = findViewById(R.id.clContent)
	private val ivImage: SimpleDraweeView
		get() = findViewById(R.id.ivImage)
	private val tvText: TextView
		get() = findViewById(R.id.tvText)
	private val ibtnClose: ImageButton
		get() = findViewById(R.id.ibtnClose)

	fun initCloseButton() {
		ibtnClose.setOnClickListener(BrazeCloseListener())
	}

	fun setBackground(@DrawableRes resId: Int) {
		clContent.setBackgroundResource(resId)
	}

	/**
	 * The image is made visible before loading, which undoes an earlier hideImage, and ImageLoader
	 * then loads the url into it.
	 */
	fun setImage(url: String) {
		with(ivImage) {
			isVisible = true
			ImageLoader.displayImage(url, this)
		}
	}

	fun hideImage() {
		ivImage.isVisible = false
	}

	fun setMessage(text: String) {
		with(tvText) {
			this.text = text.toSpanned()
		}
	}

	/**
	 * Message clicks come from clContent, the same container whose background setBackground
	 * changes.
	 */
	override val messageClickableView: View
		get() = clContent

	override var hasAppliedWindowInsets: Boolean
		get() = false
		set(value) {}

	override fun applyWindowInsets(windowInsets: WindowInsetsCompat) {

	}

}
