/*
 * Hosts a WebView checkout. It builds a request URL from the checkout id and pay type passed in
 * the activity intent, loads it with an Authorization header, and watches the WebView's
 * navigations to finish the activity with an OK or CANCELED result. initAfterBinding relies on the
 * fields that initStartView fills from the intent. Custom-scheme navigations are handed to
 * installed apps; the kftc-bankpay flow stores a callback URL and user key, launches an app for a
 * result, and onActivityResult posts the returned values back into the WebView. For the TOSS pay
 * type, onResume reads values saved in preferences and loads a result page, overwriting postUrl,
 * which holds the last request or result URL.
 */
package com.zenvarel.app.page.payment_act

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.Keep
import app.base.BaseFragment
import app.common.ui.AlertDialogHelper
import app.dao.SearchEvent
import app.dialog.twobutton.TwoButtonDialogFragment
import app.extension.setDelayedClickListener
import app.model.response.FastPayData
import app.network.api.ApiClients
import app.payment.dialog.PaymentCancelReloadListener
import app.payment.dialog.PaymentDialogReloadListener
import app.payment.dialog.PaymentOpenLinkListener
import app.payment.dialog.PaymentOpenUrlListener
import paymentdialog.PaymentDialogViewModel
import app.tracking.PageInfo
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import com.zenvarel.R
import com.zenvarel.databinding.FragmentPaymentActivityBinding
import logging.Logger
import app.model.response.OrderTemporaryData
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import pc.FastPayEventRunnable
import java.io.UnsupportedEncodingException
import java.net.URISyntaxException
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.HashMap
import java.util.concurrent.TimeUnit

class PaymentFragment : BaseFragment<FragmentPaymentActivityBinding, PaymentDialogViewModel>(R.layout.fragment_payment_activity)  {
    /**
     * The last request or result URL built here. onActivityResult reloads it after a bank-app
     * error, and onResume replaces it with the TOSS result URL.
     */
    var postUrl: String? = null
    /**
     * Set once in initStartView from the "checkOutId" intent extra. It is sent back in result
     * intents and embedded in every request URL.
     */
    lateinit var checkOutId: String
    /**
     * Chooses the request URL shape in initAfterBinding and the path segment returned by
     * getPaymentTypeName, which the WebView client also uses to match success and fail redirects.
     */
    var paymentType: OrderTemporaryData.DataEntity.PayType? = null

    val ISP_DOWN_URL = "market://details?id=kvp.jjy.MispAndroid320"
    val NICE_BANK_DOWN_URL = "market://details?id=com.kftc.bankpay.android"
    /**
     * Filled from the callbackparam1 value of a kftc-bankpay URL. onActivityResult posts the bank
     * app's result to this URL when the code is "000".
     */
    var NICE_BANK_URL: String? = "" // 니스용 URI 저장

    /**
     * Prefix that PaymentWebViewClient strips before loading the rest of the URL in the WebView.
     */
    val APP_SCHEME_URL = "shopapplication://"
    /**
     * Filled from the user_key value of a kftc-bankpay URL. It is sent back as callbackparam2 in
     * onActivityResult.
     */
    var USER_KEY: String? = "" // 니스유저키

    override val bind: (View) -> FragmentPaymentActivityBinding = FragmentPaymentActivityBinding::bind
    override val viewModel: PaymentDialogViewModel by viewModel()

    override val pageTrackerType: PageInfo
        get() = PageInfo.Payment


    override fun initStartView() {
        // The hosting intent must carry "checkOutId", or the !! throws here.
        checkOutId = activity?.intent?.getStringExtra("checkOutId")!!
        // This is an unchecked cast, so a missing "paymentType" extra throws. fastPayData below
        // uses a safe cast and may stay null.
        paymentType =
            activity?.intent?.getSerializableExtra("paymentType") as OrderTemporaryData.DataEntity.PayType
        viewModel.fastPayData =
            activity?.intent?.getSerializableExtra("fastPayData") as? FastPayData
    }

    override fun initDataBinding() {

    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initAfterBinding() {

        // Help button for when the payment page stays blank. It shows a two-button dialog whose
        // result is handled by PaymentResultBundleHandler.
        binding.ibtnAdvice.setDelayedClickListener {
            // 결제 화면이 안 열릴 때 안내 팝업 띄우기
            val dataModel = TwoButtonDialogFragment.DataModel(
                titleText = "오류 안내",
                contentText = "결제 화면이 안나올 경우 Android 시스템 WebView 버전을 최신버전으로 업데이트 해주세요.\n\n" +
                        "최신버전에서도 결제 화면이 안나올 경우 고객센터로 연락주시면 빠르게 확인해드리겠습니다.",
                cancelText = "닫기",
                confirmText = "업데이트 확인"
            )

            TwoButtonDialogFragment.Launcher.show(this, dataModel, PaymentResultBundleHandler(this))
        }

        // Keeps the page text at 100 percent zoom, so the payment page layout does not follow the
        // text scaling.
        binding.webView.settings.textZoom = 100
        binding.webView.webChromeClient = WebChromeClient()
        // Every navigation goes through PaymentWebViewClient. That is where success and failure
        // are detected and app schemes are handed off.
        binding.webView.webViewClient = PaymentWebViewClient()
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        // Pages loaded over HTTPS may not pull in HTTP subresources.
        binding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

        // Third-party cookies are allowed for this WebView, so payment pages served from other
        // domains inside the flow can keep their sessions.
        CookieManager.getInstance().apply {
            setAcceptCookie(true)
            setAcceptThirdPartyCookies(binding.webView, true)
        }

        if (activity?.intent != null) {
            val intent = Intent()
            intent.putExtra("checkoutId", checkOutId)
            // CANCELED with the checkout id is set up front. Any exit that does not reach a
            // success redirect, such as the activity being closed by the system, then reports a
            // cancellation to the caller.
            activity?.setResult(Activity.RESULT_CANCELED, intent)

            // FAST_PAY hides the app bar and loads the bpay request URL. With checkOutId "A1" and
            // fastPayData present, the URL becomes
            // ".../v1/bpay/payments/request/A1?payment_type=null&method_id=null&device_type=null".
            // Without fastPayData, only the base URL is loaded.
            if (OrderTemporaryData.DataEntity.PayType.FAST_PAY == paymentType) {
                binding.appBar.visibility = View.GONE
                postUrl = "https://api.shop.example/v1/"
                if (viewModel.fastPayData != null) {
                    postUrl += "bpay/payments/request/$checkOutId"
                    postUrl += "?payment_type=" + "null"
                    postUrl += "&method_id=" + "null"
                    postUrl += "&device_type=" + "null"
                }
                // Exposes FastPayScript to page scripts under the name given here. Only the
                // FAST_PAY flow registers it.
                binding.webView.addJavascriptInterface(FastPayScript(), "BrandiPay")
            } else {
                // Settlement code by pay type: CARD gives CR, PHONE gives HS, BANK gives NA. Every
                // other type leaves it empty, so no settlement_code parameter is added.
                var payment_code = ""
                if (OrderTemporaryData.DataEntity.PayType.CARD == paymentType) payment_code =
                    "CR" else if (OrderTemporaryData.DataEntity.PayType.PHONE == paymentType) payment_code =
                    "HS" else if (OrderTemporaryData.DataEntity.PayType.BANK == paymentType) payment_code =
                    "NA"
                var postData = ""
                // Both branches give the same query. For example, CARD with checkOutId "A1" yields
                // "?checkout-id=A1&settlement_code=CR", and a type with no code yields
                // "?checkout-id=A1".
                if (OrderTemporaryData.DataEntity.PayType.NAVER_PAY == paymentType) {
                    postData = "?checkout-id=$checkOutId"
                    if (payment_code != "") postData += "&settlement_code=$payment_code"
                } else {
                    if (payment_code != "") postData =
                        "?checkout-id=$checkOutId&settlement_code=$payment_code"
                    else postData = "?checkout-id=$checkOutId"
                }
                Logger.debug("postData : $postData")
                // The result is ".../v1/checkout/<getPaymentTypeName()>/request<query>". CARD,
                // PHONE and BANK all share the else name of getPaymentTypeName.
                postUrl =
                    "https://api.shop.example/v1/checkout/" + getPaymentTypeName() + "/request" + postData
            }

            postUrl?.let { loadPaymentUrl(it) }

        } else {
            // Reached only when the activity has no intent. The activity finishes as CANCELED with
            // a toast message for the caller.
            val activity = activity
            if (activity != null) {
                val intent = Intent()
                intent.putExtra(
                    "activity_result_toast_message",
                    "잘못된 결제 요청입니다."
                )
                activity.setResult(Activity.RESULT_CANCELED, intent)
                activity.finish()
            }
        }
    }

    /**
     * Maps the pay type to the path segment used in request, result and redirect URLs. Any type
     * not listed, including null, falls to the default segment.
     */
    fun getPaymentTypeName(): String {
        return when (paymentType) {
            OrderTemporaryData.DataEntity.PayType.NAVER_PAY -> {
                "naverpay"
            }
            OrderTemporaryData.DataEntity.PayType.KAKAO_PAY -> {
                "kakaopay"
            }
            OrderTemporaryData.DataEntity.PayType.TOSS -> {
                "tosspay"
            }
            else -> {
                "nicepay"
            }
        }
    }

    /**
     * Sends the stored access token unchanged as the Authorization header; a null token becomes an
     * empty header value. The URL goes through ApiClients.serverUrl before it is loaded.
     */
    fun loadPaymentUrl(url: String) {
        val accToken: String = dataManager.repository.accessToken ?: ""
        val extraHeaders = HashMap<String, String>()
        extraHeaders["Authorization"] = accToken
        binding.webView.loadUrl(ApiClients.serverUrl(url), extraHeaders)
    }

    /**
     * Handles the result of the activity started with request code 1 in the kftc-bankpay branch.
     * The returned intent must have extras, or the !! throws.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // BANKPAY 앱 인증 후 돌려받은 결과 처리
        if (intent != null) {
            val resVal =
                intent.extras!!.getString("bankpay_value")
            val resCode = intent.extras!!.getString("bankpay_code") //응답 코드
            Logger.debug("resCode : $resCode")
            Logger.debug("resVal : $resVal")

            Logger.debug("postUrl : " + postUrl)
            Logger.debug("NICE_BANK_URL : " + NICE_BANK_URL)

            // Codes 091, 060, 050, 040 and 030 each pick a message, then fall through to the error
            // dialog and a reload of postUrl. Code 000 posts the result to the WebView instead.
            // Any other code returns without doing anything.
            if(postUrl != null){
                var message = "";
                if("091" == resCode){
                    message = "계좌이체 결제를 취소하였습니다."
                } else if("060" == resCode){
                    message = "타임아웃"
                } else if("050" == resCode){
                    message = "전자서명 실패"
                } else if("040" == resCode){
                    message = "OTP/보안카드 처리 실패"
                } else if("030" == resCode){
                    message = "인증모듈 초기화 오류"
                } else if("000" == resCode){

                    try {
                        // Builds a form body encoded as EUC-KR. A null user key or value becomes
                        // an empty string; for example, a user key of "a b" is sent as
                        // "callbackparam2=a+b".
                        val postParam = "callbackparam2=" + URLEncoder.encode(USER_KEY.orEmpty(), "euc-kr") + "&bankpay_code=" + resCode + "&bankpay_value=" + URLEncoder.encode(resVal.orEmpty(), "euc-kr")
                        val bankPostParam = postParam
                        if(NICE_BANK_URL != null) {
                            // Posts to the callback URL captured from the kftc-bankpay URL, so the
                            // page continues the payment with the bank app's answer.
                            binding.webView.postUrl(NICE_BANK_URL!!, bankPostParam.toByteArray())
                        }
                    }catch (e: Exception){
                        e.printStackTrace()
                    }
                    return;
                } else {
                    return
                }
                AlertDialogHelper.showAuthErrorDialog(activity, message)
                loadPaymentUrl(postUrl!!)
            }
        }
    }

    /**
     * Every resume with the TOSS pay type and a stored toss_token schedules a load of the result
     * page.
     */
    override fun onResume() {
        super.onResume()
        // 토스 결제 후 돌아오면 저장된 결과로 결과 페이지를 연다.

        val dao: SearchEvent = get()


        if(paymentType == OrderTemporaryData.DataEntity.PayType.TOSS ){
            if(dao.prefs.getString("toss_token", null) != null) {
                // 잠시 지연 후 결과 페이지를 로드한다.
                Logger.info("postUrl " + postUrl)
                // Waits 500 ms on the main-thread scheduler, so the WebView is touched on the UI
                // thread.
                Observable.just("delay").delay(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe {
                        val orderNo: String? = dao.prefs.getString("toss_order_no", null)
                        val status: String? = dao.prefs.getString("toss_status", null)

                        dao.setPendingOrder(null)
                        Logger.debug("postUrl " + postUrl)
                        // Builds the result query. orderNo "7" with no status gives
                        // "?orderNo=7&request-type=app". No orderNo with status "S" gives
                        // "?&status=S&request-type=app".
                        var getParam: String = if (orderNo != null) "?orderNo=$orderNo" else "?"
                        if(status != null) getParam += "&status=$status"
                        getParam += "&request-type=app"

                        postUrl = "https://api.shop.example/v1/"
                        postUrl = "https://api.shop.example/v1/checkout/" + getPaymentTypeName() + "/result" + getParam
                        Logger.debug("result URL " + postUrl!!)
                        val accToken: String = dataManager.repository.accessToken ?: ""
                        val extraHeaders = HashMap<String, String>()
                        extraHeaders["Authorization"] = accToken

                        postUrl?.let{ binding.webView?.loadUrl(ApiClients.serverUrl(it), extraHeaders) }
                    }
            }
        }
    }

    /**
     * Replaces the result set in initAfterBinding with a cancel message, so the caller can show a
     * toast. Back handling itself is left to the base class.
     */
    override fun onBackPressed(): Boolean {
        val activity = activity
        if (activity != null) {
            val intent = Intent()
            intent.putExtra("activity_result_toast_message", "결제가 취소되었습니다.")
            activity.setResult(Activity.RESULT_CANCELED, intent)
        }
        return super.onBackPressed()
    }

    /**
     * The checks run in order, so success and fail redirects are matched before any scheme
     * handling. Returning true stops the WebView from loading the URL itself.
     */
    inner class PaymentWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

            Logger.debug("NicePay shouldOverrideUrlLoading : " + url)

            // Success is detected when the URL contains the redirect/success path, either for this
            // pay type or for bpay. The activity then finishes with RESULT_OK and no extras.
            if(url.contains("/v1/checkout"+"/"+getPaymentTypeName()+"/redirect/success") || url.contains("/v1/bpay/redirect/success")) {
                Logger.debug("결제 성공")
                val intent = Intent()
                activity?.setResult(Activity.RESULT_OK, intent)
                activity?.finish()
                return true
            }else if(url.contains("/v1/checkout"+"/"+getPaymentTypeName()+"/redirect/fail") || url.contains("/v1/bpay/redirect/fail")) {
                Logger.error("결제 실패")

                // The bpay failure path reads the query into a map and decodes its message as
                // UTF-8. For example, "...fail?message=Card%20declined" gives "Card declined". A
                // blank message falls back to the default text. The caller gets the checkout id
                // and a flag to scroll to payment-type selection.
                if(url.contains("/v1/bpay/redirect/fail")) {
                    var errorMessage: String

                    if (url.contains("message=")) {
                        val temp = url.substring(url.indexOf("?") + 1, url.length)
                        val tempSplit = temp.split("&")
                        val tempMap = tempSplit.associate {
                            Pair(it.split("=")[0], it.split("=")[1])
                        }
                        errorMessage = tempMap["message"] ?: ""
                        try {
                            errorMessage = URLDecoder.decode(errorMessage, "utf-8")
                        } catch (e: Exception) {
                            Logger.exception(e, e.message ?: "exception")
                        }

                        if(errorMessage.trim { it <= ' ' }.isEmpty()) {
                            errorMessage = "결제에 실패했습니다.\n다시 시도해 주세요."
                        }
                    } else {
                        errorMessage = "결제에 실패했습니다.\n다시 시도해 주세요."
                    }

                    val activity = activity ?: return true

                    val intent = Intent()
                    intent.putExtra("activity_result_toast_message", errorMessage)
                    intent.putExtra("checkoutId", checkOutId) // 체크아웃 아이디 반환
                    intent.putExtra("isScrollToPaymentType", true) // 결제수단 선택으로 스크롤 이동
                    activity.setResult(Activity.RESULT_CANCELED, intent)
                    activity.finish()
                } else if (url.contains("message=")) {
                    var errorMessage = url.substring(url.lastIndexOf("=") + 1, url.length)
                    try {
                        errorMessage = URLDecoder.decode(errorMessage, "utf-8")
                    } catch (e: Exception) {
                        Logger.exception(e, e.message ?: "exception")
                    }
                    val content = if (errorMessage.trim { it <= ' ' }.isEmpty()) "결제를 실패하였습니다." else errorMessage

                    TwoButtonDialogFragment.Launcher.show(
                        this@PaymentFragment,
                        TwoButtonDialogFragment.DataModel(
                            titleText = "결제 실패",
                            contentText = content,
                            confirmText = "확인"
                        )
                    ) { _ ->
                        activity?.finish()
                    }
                    return true
                } else {
                    // A failure URL with no message finishes the activity as CANCELED with a
                    // generic toast.
                    val activity = activity ?: return true

                    val intent = Intent()
                    intent.putExtra(
                        "activity_result_toast_message",
                        "결제를 실패하였습니다."
                    )
                    activity.setResult(Activity.RESULT_CANCELED, intent)
                    activity.finish()
                }
                return true

            }else if (url.startsWith("ispmobile", false)) {
                //ISP앱이 설치되어 있지 않을 시 마켓으로 이동하는 부분입니다.
                var isISPInstalled = false
                // Presence of the app is tested by asking PackageManager for its package.
                // NameNotFoundException means it is not installed.
                val activity: Context = activity!!
                try {
                    activity.packageManager.getPackageInfo("kvp.jjy.MispAndroid320", 1)
                    isISPInstalled = true
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
                if (isISPInstalled) {
                    val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                    activity?.startActivity(intent)
                } else {

                    val dialog = AlertDialog.Builder(activity!!)
                    dialog.setMessage("ISP결제를 하기 위해서는 ISP앱이 필요합니다.\n설치 페이지로  진행하시겠습니까?")
                    dialog.setTitle("ISP 설치")
                    // When the app is missing, the user chooses between PaymentOpenUrlListener and
                    // PaymentDialogReloadListener.
                    dialog.setPositiveButton("확인", PaymentOpenUrlListener(this@PaymentFragment))
                    dialog.setNegativeButton(
                        "아니요",
                        PaymentDialogReloadListener(this@PaymentFragment)
                    )
                    dialog.show()
                }
                return true
            } else if(url.startsWith("kftc-bankpay", false)){
                var packagename = false
                val activity: Context = activity!!
                try {
                    activity.packageManager.getPackageInfo("com.kftc.bankpay.android", 1)
                    packagename = true
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
                // The URL after the scheme prefix is decoded as UTF-8 and split into key=value
                // pairs. Pairs without '=' are skipped because the index error is swallowed. If a
                // key repeats, the last value wins.
                if(packagename){

                    var bp_inforamtion = ""
                    bp_inforamtion = url.substring(22)
                    try{
                        bp_inforamtion = URLDecoder.decode(bp_inforamtion, "utf-8")
                    }catch (err : UnsupportedEncodingException ){
                        err.printStackTrace()
                    }
                    val APIParam = bp_inforamtion.split("&").toTypedArray()
                    val bankPayMap: MutableMap<String, String> = HashMap()

                    //반복문 돌면서 파라메터 값 셋팅
                    //구분자로 파라메터 나누고 그 파라메터를 다시[=] 구분자로 나눠서 map에 담는다.
                    for (strAPiParam in APIParam) {
                        try{
                            val strKeyValue = strAPiParam.split("=").toTypedArray()
                            bankPayMap[strKeyValue[0]] = strKeyValue[1]
                        }catch (err : Exception){
                        }
                    }
                    // These two values are stored for onActivityResult, which needs them once the
                    // bank app returns.
                    USER_KEY = bankPayMap.get("user_key")
                    NICE_BANK_URL = bankPayMap.get("callbackparam1")

                    // Uses an explicit component so the bank app's main activity is started
                    // directly, with the whole decoded parameter string as requestInfo.
                    val intent = Intent("android.intent.action.MAIN")
                    intent.component = ComponentName("com.kftc.bankpay.android", "com.kftc.bankpay.android.activity.MainActivity")
                    intent.putExtra("requestInfo", bp_inforamtion)

                    startActivityForResult(intent, 1)//activity에 명시적  Intent 사용, 응답값 Receive받기 위해
                }else {

                    val dialog = AlertDialog.Builder(activity!!)
                    dialog.setMessage("계좌이체 결제를 하기 위해서는 BANKPAY 앱이 필요합니다.\n설치 페이지로  진행하시겠습니까?")
                    dialog.setTitle("계좌이체 BANKPAY 설치")
                    dialog.setPositiveButton("확인", PaymentOpenLinkListener(this@PaymentFragment))
                    dialog.setNegativeButton("아니요", PaymentCancelReloadListener(this@PaymentFragment))
                    dialog.show()
                }
                return true

            } else if (url.contains("vguard") || url.contains("droidxantivirus") || url.contains("lottesmartpay")
                || url.contains("smshinhancardusim://") || url.contains("shinhan-sr-ansimclick") || url.contains("v3mobile")
                || url.endsWith(".apk", false) || url.contains("smartwall://") || url.contains("appfree://")
                || url.contains("market://") || url.contains("ansimclick://") || url.contains("ansimclickscard")
                || url.contains("ansim://") || url.contains("mpocket") || url.contains("mvaccine")
                || url.contains("market.android.com") || url.startsWith("intent://", false)
                || url.contains("samsungpay") || url.contains("droidx3web://") || url.contains("supertoss://pay")
                || url.contains("http://m.ahnlab.com/kr/site/download") || url.contains("liivbank://") || url.contains("supertoss://")
                || url.contains("newliiv://") || url.contains("nidlogin://") || url.contains("kbbank://")) {

                // 외부 앱 호출용 스킴 처리
                try {
                    // A URI that cannot be parsed returns false, so the WebView keeps handling the
                    // URL.
                    val intent: Intent = try {
                        Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    } catch (e: URISyntaxException) {
                        Logger.exception(e, "Bad URI " + url + ":" + e.message)
                        return false
                    }
                    Logger.debug("intent getDataString +++===>" + intent.dataString)
                    if (url.startsWith("intent", false)) {
                        val resolvedActivity = activity?.packageManager?.resolveActivity(intent, 0)

                        if(resolvedActivity == null)
                        {
                            var packageName = intent.getPackage()
                            if(packageName != null)
                            {
                                val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pname:" + packageName))
                                activity?.startActivity(marketIntent)
                                return true
                            }
                        }

                        val uri = Uri.parse(intent.dataString)
                        val intent2 = Intent("android.intent.action.VIEW", uri)
                        activity?.startActivity(intent2)
                        return true
                    }
                    // Other external schemes are opened with ACTION_VIEW on the raw URL.
                    val intent3 = Intent("android.intent.action.VIEW", Uri.parse(url))
                    activity?.startActivity(intent3)
                } catch (e2: Exception) {
                    Logger.exception(e2, e2.message!!)
                    if(url.contains("supertoss://pay")) {
                        try {
                            activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=viva.republica.toss")))
                        } catch (e2: ActivityNotFoundException) {
                            activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=viva.republica.toss")))
                        }
                        return true
                    }
                    return false
                }
                return true

            } else if (url.startsWith(APP_SCHEME_URL, false)) {
                var decodedURL = url.substring(APP_SCHEME_URL.length)
                view.loadUrl(decodedURL)
                return true
            } else {
                view.loadUrl(url)
            }
            return false
        }
    }

    inner class FastPayScript {
        @Keep
        @JavascriptInterface
        fun eventJavaScriptHandler(type: String, value: String) {
            // WebView calls JavaScript interface methods on a background thread, so the event is
            // posted to the main looper before FastPayEventRunnable touches the fragment.
            Handler(Looper.getMainLooper()).post(
                FastPayEventRunnable(
                    value,
                    type,
                    this@PaymentFragment
                )
            )
        }
    }

    companion object {
        const val DEFAULT_RESULT_CODE = Activity.RESULT_CANCELED
    }

}
