/*
 * Intercepts page loads in a sign-in WebView and turns the Apple redirect into a sign-in result.
 * Both shouldOverrideUrlLoading overloads pass the URL to handleUrl, which picks a branch by
 * substring. Apple pages are loaded in this same view. A success redirect has its query payload
 * Base64-decoded, AES-decrypted, URL-decoded and split into key-value pairs, and a fail redirect
 * reports its reason. Each handled redirect reports through callback and returns true, so the
 * WebView does not load it.
 */
package apple.signin

import android.net.Uri
import android.os.Build
import android.util.Base64
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import auth.SignInOptions
import auth.SignInResult
import logging.Logger
import java.net.URLDecoder
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * Web View Client
 *
 * 애플 로그인 api 호출 후 결과를 받는 WebViewClient
 *
 * @param options 애플 로그인 옵션
 * @property callback 애플 로그인 결과 콜백
 * @constructor Create new instance of [AppleSignInWebViewClient]
 */
class AppleSignInWebViewClient(
    options: SignInOptions,
    val callback: (SignInResult) -> Unit
) : WebViewClient() {
    /**
     * Used from API 24, where the WebView passes a request object; a null request gives a null
     * URL, which handleUrl ignores.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url
        return handleUrl(view, url)
    }

    @Suppress("DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return handleUrl(view, Uri.parse(url))
    }

    private fun handleUrl(view: WebView?, url: Uri?): Boolean {
        url?.let { Logger.debug("shouldOverrideUrlLoading url : $url") }
        url?.let {
            when {
                // Apple sign-in pages are loaded explicitly in this view, and returning true tells
                // the WebView the load is handled here.
                url.toString().contains("appleid.apple.com") -> {
                    view?.loadUrl(url.toString())
                    return true
                }
                url.toString().contains("apple/redirect/success") -> {
                    // Takes everything after the first query=, so
                    // .../apple/redirect/success?query=abc gives abc.
                    val crypted = url.toString().substring(url.toString().indexOf("query=") + 6)
                    Logger.debug("url : $crypted")
                    val encrypt: ByteArray = Base64.decode(crypted, Base64.DEFAULT)
                    val secretKey = SecretKeySpec("AES_KEY_16_BYTES".toByteArray(Charsets.UTF_8), "AES")
                    val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")

                    cipher.init(Cipher.DECRYPT_MODE, secretKey)
                    // The decrypted text is parsed below as URL-encoded pairs such as
                    // identifier=x&email=y.
                    var appleResult = String(cipher.doFinal(encrypt), Charsets.UTF_8)
                    Logger.debug("url : $appleResult")

                    try {
                        appleResult = URLDecoder.decode(appleResult,"utf-8")
                    } catch (e: Exception) {
                        Logger.error(e, e.message!!)
                        callback(SignInResult.Failure(IllegalArgumentException(e.message)))
                        return true
                    }

                    Logger.debug("url : $appleResult")
                    val resultSplits = appleResult.split("&") // "&"를 기준으로 문장을 나누어 ArrayList에 저장

                    val resultMap = HashMap<String, String>()
                    for (s in resultSplits)
                        // The key is the text before the first =, and the value is the text
                        // between the first and second =.
                        resultMap[s.split("=")[0]] = s.split("=")[1]

                    when {
                        resultMap.containsKey("identifier") -> {
                            val token = resultMap["identifier"]!!
                            // The email value, when present, is reported as the name; otherwise
                            // name is null.
                            val name = if (resultMap.containsKey("email")) {
                                resultMap["email"]
                            } else {
                                null
                            }
                            // resultString carries the still-encrypted Base64 text, not the
                            // decrypted pairs.
                            callback(
                                SignInResult.Success(
                                    ut = token,
                                    name = name,
                                    resultString = crypted
                                )
                            )
                        }
                        else -> {
                            callback(SignInResult.Failure(IllegalArgumentException("not found token")))
                        }
                    }
                    return true
                }
                url.toString().contains("apple/redirect/fail") -> {
                    // Everything after reason= becomes the failure message.
                    val appleResult = url.toString().substring(url.toString().indexOf("reason=") + 7)
                    callback(SignInResult.Failure(IllegalArgumentException(appleResult)))
                    return true
                }
                else -> false
            }
        }
        // A null URL is left for the WebView to load normally.
        return false
    }
}
