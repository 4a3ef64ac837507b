// Stand-in for the Kakao SDK v2 common models (com.kakao.sdk:v2-common, not served by any Maven
// registry here): the context, host and error types the app builds and reads. ApplicationInfo
// keeps the shrunk accessor names the app calls (b() = app key, c() = key hash).
package com.kakao.sdk.common.model

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Base64
import java.security.MessageDigest

class ServerHosts

class SdkIdentifier

class ApprovalType(private val type: String? = null) {
    fun value(): String? = type
}

interface ApplicationInfo {
    /** The app key. */
    fun b(): String

    /** The Base64 SHA-1 hash of the app's signing certificate. */
    fun c(): String
}

class ApplicationContextInfo(
    context: Context,
    private val appKey: String,
    val customScheme: String,
    val sdkIdentifier: SdkIdentifier,
) : ApplicationInfo {
    private val packageName: String = context.packageName
    private val keyHash: String = signingKeyHash(context)

    override fun b(): String = appKey

    override fun c(): String = keyHash

    /** The KA header the Kakao APIs take: OS level, package and key hash. */
    fun header(): String =
        "os/android-${Build.VERSION.SDK_INT} origin/$keyHash android_pkg/$packageName"

    private companion object {
        @Suppress("DEPRECATION")
        fun signingKeyHash(context: Context): String {
            val signatures = try {
                context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
            val signature = signatures?.firstOrNull() ?: return ""
            val digest = MessageDigest.getInstance("SHA").digest(signature.toByteArray())
            return Base64.encodeToString(digest, Base64.NO_WRAP)
        }
    }
}

open class KakaoSdkError(message: String?) : RuntimeException(message)

enum class ClientErrorCause { NotSupported }

class ClientError(val reason: ClientErrorCause, msg: String) : KakaoSdkError(msg)

enum class ApiErrorCause { Unknown }

class ApiErrorResponse(val code: Int, val msg: String?)

class ApiError(val statusCode: Int, val reason: ApiErrorCause, val response: ApiErrorResponse) :
    KakaoSdkError(response.msg)
