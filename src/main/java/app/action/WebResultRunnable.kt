/*
 * Holds one of two deferred tasks, fixed by the constructor used. The Appboy task calls changeUser
 * with type and the string args. The FastPayResult task reacts to a web payment outcome in a
 * WebFragment according to type. "complete" may load a return URL and sets RESULT_OK with the
 * result attached. "cancel" and "error" may show the result's message. All three then finish the
 * activity, and any other type does nothing.
 */
package app.action

import android.app.Activity
import android.content.Intent
import logging.Logger
import app.payment.FastPayResult
import app.util.showFragmentMessage
import com.braze.Braze as Appboy
import com.zenvarel.app.page.web_act.WebFragment

/** @suppress */
class WebResultRunnable private constructor(
    private val action: Int,
    private val ref: Any,
    private val type: String,
    private val args: Any
) : Runnable {

    /**
     * The private primary constructor is reachable only through these two, so action 0 always
     * pairs an Appboy with a String and action 1 a FastPayResult with a WebFragment.
     */
    constructor(
        ref: Appboy,
        type: String,
        args: String
    ) : this(0, ref, type, args)

    constructor(
        type: String,
        ref: FastPayResult,
        args: WebFragment
    ) : this(1, ref, type, args)

    override fun run() {
        when(action){
            0 -> {
                (ref as Appboy).changeUser(type, args as String)
            }
            else -> { // javascript native eventjavascriptHandler
                val resultModel: FastPayResult = ref as FastPayResult
                val mWebFragmentFragment: WebFragment = args as WebFragment

                (type == "complete").let {
                    if(it){
                        Logger.log("eventJavaScriptHandler " + resultModel.returnUrl())
                        resultModel.returnUrl()?.let {
                            if(it.isNotEmpty()){
                                // The URL is plain concatenation: getUrl "a/" and returnUrl "b"
                                // load "a/b"; a null or empty returnUrl loads nothing.
                                mWebFragmentFragment.loadUrlWithAuth(mWebFragmentFragment.getUrl + it)
                            }
                        }
                        mWebFragmentFragment.requireActivity().apply {
                            val result = Intent().apply{
                                putExtra("fastPayAddResultData", resultModel)
                            }
                            // Set before the finish() below, so the calling activity receives
                            // RESULT_OK with the FastPayResult under fastPayAddResultData.
                            setResult(Activity.RESULT_OK, result)
                        }

                    }else{
                        if(type == "cancel"){
                            Logger.log("eventJavaScriptHandler " + resultModel.message())
                            // A cancel shows its message only when code is USER_CANCEL and the
                            // message is non-empty; the activity finishes either way.
                            if(resultModel.code() == "USER_CANCEL"){
                                resultModel.message()?.apply {
                                    if(this.isNotEmpty()){
                                        mWebFragmentFragment.showFragmentMessage(resultModel.message())
                                    }
                                }
                            }
                        }else if(type == "error"){
                            Logger.log("eventJavaScriptHandler " + resultModel.message())
                            resultModel.message()?.let {
                                mWebFragmentFragment.showFragmentMessage(it)
                            }
                        }else{
                            // Unknown types return before finish(), leaving the page open.
                            return
                        }
                    }

                    mWebFragmentFragment.requireActivity().finish()
                }
            }
        }
    }
}
