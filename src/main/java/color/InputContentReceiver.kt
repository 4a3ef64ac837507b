/*
 * Bridges a commit-content callback from an input method onto a view's content-receiving path. The
 * content's description and content URI become a ClipData, which is wrapped with the link URI and
 * extras in a ContentInfo and offered to the view. The call reports acceptance when the view
 * leaves nothing unconsumed. The other overrides cast the same target to the remote config
 * manager, cart list, a function or transfer holder, and throw ClassCastException on any other
 * type.
 */
package color

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.google.firebase.perf.config.RemoteConfigManager
import com.zenvarel.app.page.cart_frag.CartListController
import com.zenvarel.app.page.login_act.LoginActivity
import ft.ResultConsumer
import app.view.ContentInfo
import app.view.ViewCompat
import v3.CommitContentListener
import v3.InputContent
import yf.OnFailureListener
import yf.SuccessContinuation
import yf.Task
import yf.Tasks

class InputContentReceiver(private val target: Any) : ColorAdapterTarget, CommitContentListener, OnFailureListener,
    SuccessContinuation<Any?, Any?>, EpoxyModel.SpanSizeOverrideCallback, ResultConsumer {
    override fun onCommitContent(
        inputContentInfo: InputContent, flags: Int, opts: Bundle?
    ): Boolean {
        target as View
        var opts = opts
        // Flag bit 1 asks for read permission on the content before it is handed over
        if (Build.VERSION.SDK_INT >= 25 && flags and 1 != 0) {
            // If permission cannot be obtained, the content is refused and false is returned
            // without touching the view.
            try {
                inputContentInfo.impl.requestPermission()
            } catch (e: Exception) {
                Log.w(
                    "InputConnectionCompat", "Can't insert content from IME; requestPermission() failed",
                    e
                )
                return false
            }
            // A copy is made so that adding the content info does not modify the caller's Bundle;
            // a null opts gets a fresh Bundle.
            opts =
                opts?.let { Bundle(it) }
                    ?: Bundle()
            opts.putParcelable(
                "androidx.core.view.extra.INPUT_CONTENT_INFO",
                inputContentInfo.impl.getContentInfo() as Parcelable?
            )
        }
        val contentImpl = inputContentInfo.impl
        val clip = android.content.ClipData(
            inputContentInfo.impl.getDescription(),
            android.content.ClipData.Item(contentImpl.getContentUri())
        )
        // Source 2 marks the content as coming from an input method
        val builder: ContentInfo.Builder = if (Build.VERSION.SDK_INT >= 31) {
            // Version 31 and later take the Api31Builder path, and earlier versions the compat
            // builder, with the same clip and source.
            ContentInfo.Api31Builder(clip, 2)
        } else {
            ContentInfo.CompatBuilder(clip, 2)
        }
        builder.setLinkUri(contentImpl.getLinkUri())
        builder.setExtras(opts)
        // Accepted when nothing is left over
        return ViewCompat.receiveContent(
            target,
            builder.build()
        ) == null
    }

    override fun onFailure(e: Exception) {
        target as RemoteConfigManager
        RemoteConfigManager.b(target, e)
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        target as CartListController
        return CartListController.spanSizeInsertSellers17(target, totalSpanCount, position, itemCount)
    }

    override fun then(msg: Any?): Task<Any?> {
        target as com.google.firebase.remoteconfig.internal.a_2.a_3
        // Ignores the incoming value and completes at once with the target itself.
        return Tasks.forResult(target)
    }

    override fun accept(t: Any?) {
        target as Function1<*, *>
        LoginActivity.forwardToCallback(target, t)
    }

    override fun transform(d: Double): Double {
        target as TransferFunctionHolder
        // Unlike CartBottomAdapter, this clamps the input before the transfer; e.g. with max 1, d
        // 1.3 is transformed as 1.
        return target.inputTransfer.transform(d.coerceIn(target.min, target.max))
    }
}
