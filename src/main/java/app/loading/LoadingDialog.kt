/*
 * Wraps an AppCompatDialog that shows a message and a Lottie animation on a transparent window.
 * The constructor inflates the layout and looks up both views, show fills the message and starts
 * the animation, and dismiss stops the animation and closes the dialog.
 */
package app.loading

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.lottie.LottieAnimationView
import com.zenvarel.R
import androidx.appcompat.app.AppCompatDialog

class LoadingDialog {
    val dialog: AppCompatDialog
    var messageView: AppCompatTextView? = null
    var animationView: LottieAnimationView? = null
    val context: Context

    constructor(context: Context) {
        this.context = context
        dialog = AppCompatDialog(context, 0)
        // Cancelable, so back or an outside tap can close it without dismiss being called.
        dialog.setCancelable(true)
        dialog.getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.nid_progress_dialog)
        // Both views stay null if the layout lacks these ids, and the safe calls in show and
        // dismiss then skip them.
        messageView = dialog.findViewById<View?>(R.id.nid_progress_dialog_message) as AppCompatTextView?
        animationView = dialog.findViewById<View?>(R.id.nid_progress_dialog_animation) as LottieAnimationView?
    }

    fun show() {
        // The text always comes from this one string resource, so every showing gets the same
        // message.
        val message = context.getResources().getString(R.string.naveroauthlogin_string_getting_token)
        messageView?.setText(message)
        animationView?.playAnimation()
        dialog.show()
    }

    fun dismiss() {
        // A non-Activity context casts to null and still dismisses; only a finishing Activity
        // skips the dismiss entirely.
        val activity: Activity? = context as? Activity
        if (activity != null && activity.isFinishing()) {
            return
        }
        if (dialog.isShowing) {
            val animation = animationView
            if (animation != null) {
                // stop the animation before the dialog closes
                animation.cancelAnimation()
            }
            dialog.dismiss()
        }
    }
}
