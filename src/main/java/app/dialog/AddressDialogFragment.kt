/*
 * Shows a dialog whose WebView loads a hosted address-search page and lets that page hand back the
 * chosen address. The page calls resultPostData on the JavaScript object named "Holder". The
 * AddressJsBridge then moves that call onto the main thread and passes it to the three-argument
 * dismiss, which sends zipCode, address, bCode and isResult=true through sendResult and closes the
 * dialog. Any windows the page opens are added to the mainWebView container by
 * AddressChromeClient. Each time the dialog resumes, its width is set to 90% of the screen width.
 */
package app.dialog

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import app.dialog2.BaseDialogFragment
import app.dialog2.BaseViewModel
import logging.Logger
import app.util.ColorUtils
import com.zenvarel.databinding.DialogAddressBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddressDialogFragment : BaseDialogFragment<DialogAddressBinding, BaseViewModel>(DialogAddressBinding::inflate) {
    /**
     * View 모델.
     */
    override val viewModel: BaseViewModel by viewModel()

    /**
     * 뒤로 가기 버튼 클릭시.
     */
    override fun onBackPressed(): Boolean {
        // Closes through the plain DialogFragment dismiss without calling sendResult, so no
        // address bundle is delivered when the user backs out.
        dismiss()
        return false
    }

    /**
     * 다시 보여줄 때.
     */
    override fun onResume() {
        super.onResume()

        // 스크린의 너비.
        val deviceWidth = ColorUtils.screenWidth()
        // 최대 너비.
        val maxWidth = deviceWidth * 0.9
        // 크기 조절.
        val params: WindowManager.LayoutParams? = dialog?.window?.attributes
        // For example, a 1080-pixel screen gives 972.0, which toInt truncates to 972.
        params?.width = maxWidth.toInt()
        // Assigning the attributes back to the window is what applies the changed width.
        dialog?.window?.attributes = params as WindowManager.LayoutParams
    }

    /**
     * View 가 생성 되었을 때.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            val wv = webView
            val container = mainWebView
            with(wv) {
                // WebView 설정 및 js 처리.
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                settings.javaScriptCanOpenWindowsAutomatically = true
                settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                settings.useWideViewPort = true
                settings.loadWithOverviewMode = true
                // With this enabled, a window.open from the page reaches
                // AddressChromeClient.onCreateWindow instead of loading in this same view.
                settings.supportMultipleWindows = true
                webChromeClient = AddressChromeClient(container)
                // The method reference resolves to the three-argument dismiss overload, because
                // that is the only one that matches (String, String, String) -> Unit.
                addJavascriptInterface(
                    AddressJsBridge(this@AddressDialogFragment::dismiss),
                    "Holder"
                )
                loadUrl("https://image.example/js/zipcode_android_v2_ssl.html")
            }
        }
    }

    /**
     * 선택한 주소를 결과로 전달하고 닫기.
     */
    private fun dismiss(zipCode: String, address: String, bCode: String) {
        // The receiver reads these four keys, and isResult=true tells it that an address was
        // chosen.
        sendResult(
            Bundle().apply {
                putString("zipCode", zipCode)
                putString("address", address)
                putString("bCode", bCode)
                putBoolean("isResult", true)
            }
        )
        dismiss()
    }

    class AddressJsBridge(private val callback: (String, String, String) -> Unit) {
        // This method will be called from JavaScript
        @JavascriptInterface
        fun resultPostData(zipCode: String, address: String, bCode: String) {
            Logger.d(">>>>>> resultData $zipCode, $address, bCode $bCode")
            Handler(Looper.getMainLooper()).post {
                callback(zipCode, address, bCode)
            }
        }
    }

    companion object {
        /** 0 */
        const val ZERO = 0
    }
}
