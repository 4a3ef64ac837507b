package market.repository

import account.AccountManager
import api.SmsCertifyApi
import api.UserApi
import app.inquiry.data.MemberRepository
import app.model.response.ReviewMediaType
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.io.File
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class MemberRepositoryImpl(
	val apiService: AccountManager,
	val localDataSource: UserApi,
	val preferences: SmsCertifyApi
): MemberRepository {

	override fun getMemberInfo(): Flow<Any?> {
		return flow(GetUsersSnsAccountCoroutine(this))
	}

	override fun getOrderDetail(orderNo: String): Flow<Any?> {
		return flow(PutSnsAccountOffCoroutine(this, orderNo))
	}

	override fun getProfile(): Flow<Any?> {
		return flow(GetUserSelfLambda(this))
	}

	override fun checkNickname(nickname: String, password: String): Flow<Any?> {
		// 하이픈 제거
		val nickname_ = nickname.replace(Regex("-"), "")
		return flow(SmsCertifyCodeFlow(this, nickname_, password))
	}

	/**
	 * A verificationType other than 1 or 2, including null, sends an empty object.
	 */
	override fun requestCertification(verificationType: Int?, certificationCode: String?, relationCode: String?): Flow<Any?> {
		val verification = JsonObject().apply {
			when (verificationType) {
				1 -> {
					// The cast supplies a non-null Number for JsonPrimitive's Number constructor.
					add("verification_type", JsonPrimitive(verificationType as Number))
					addProperty("verification_result_id", certificationCode)
				}
				2 -> {
					add("verification_type", JsonPrimitive(verificationType as Number))
					addProperty("certification_id", certificationCode)
					addProperty("telephone", relationCode)
				}
			}
		}

		return flow(PutUsersSelfVerification(this, verification))
	}

	override fun joinWithSns(accessToken: String, refreshToken: String, providerId: String, email: String, kakaoId: String, kakaoNickname: String, profile: ReviewMediaType?): Flow<Any?> {
		val json = JsonObject()
		json.addProperty("sns_id", accessToken)
		json.addProperty("sns_type", refreshToken)

		var snsId = accessToken

		// For "F", sns_common_id joins the non-empty values of providerId, email, kakaoId and
		// accessToken with commas, in that order. ("p", "", "k", "t") gives "p,k,t".
		if (refreshToken == "F") {
			val idBuilder = StringBuffer()
			if (!providerId.isNullOrEmpty()) {
				idBuilder.append(providerId)
			}
			if (!email.isNullOrEmpty()) {
				if (idBuilder.isNotEmpty()) {
					idBuilder.append(",")
				}
				idBuilder.append(email)
			}

			if (!kakaoId.isNullOrEmpty()) {
				if (idBuilder.isNotEmpty()) {
					idBuilder.append(",")
				}
				idBuilder.append(kakaoId)
			}

			if (!accessToken.isNullOrEmpty()) {
				if (idBuilder.isNotEmpty()) {
					idBuilder.append(",")
				}
				idBuilder.append(accessToken)
			}


			snsId = idBuilder.toString()
			json.addProperty("sns_common_id", snsId)
		} else if (refreshToken == "K") {
			json.addProperty("sns_common_id", kakaoNickname)
			json.addProperty("sns_common_id_type", "group")
		} else {
			// For any type other than "F" or "K", sns_common_id is the access token.
			json.addProperty("sns_common_id", snsId)
		}

		// With a profile, a non-empty signUpToken wins, then profile.token, then "". Without one,
		// the session login token is used.
		val token = if (profile != null) {

			json.addProperty("refer", "sign")
			json.addProperty("nickname", profile.nickname)
			json.addProperty("password", String(profile.password))

			val signUpToken = profile.signUpToken
			if (!signUpToken.isNullOrEmpty()) {
				signUpToken
			} else {
				profile.token ?: ""
			}
		} else {
			json.addProperty("refer", "profile")
			getLoginToken()
		}

		return flow(UserSnsAccountPutCoroutine(this, token, json))
	}

	override fun requestAuthByType(type: String): Flow<Any?> {
		val checkDevideParams = hashMapOf(
			"type" to type
		)
		// The refresh runs when this method is called, not when the returned flow is collected.
		apiService.session().refresh()

		return flow(PostPushSuspendLambda(this, checkDevideParams))
	}

	override fun updateMemberInfo(nickname: String, password: String, profileImagePath: String, verificationType: String, verificationCode: String, filePath: String?, resign: Boolean): Flow<Any?> {
		val reqJson = JsonObject().apply {
			addProperty("name", nickname)
			addProperty("email", password)
			addProperty("update_name", "")
			addProperty("telephone", profileImagePath)
			if (!verificationType.isNullOrEmpty()) {
				addProperty("verification_type", verificationType)
				// The key follows the same rule as requestCertification: type "1" uses
				// verification_result_id, and every other type uses certification_id.
				addProperty(if ("1" == verificationType) "verification_result_id" else "certification_id", verificationCode)
			}

			if (resign) {
				val privacyOptionalCollect = JsonObject()
				privacyOptionalCollect.addProperty("privacy_optional_collect", false)
				add("agreement", privacyOptionalCollect)
			}
		}

		// The JSON is sent as one text part that carries the multipart/form-data media type.
		val bodyJson = reqJson.toString().toRequestBody("multipart/form-data".toMediaType())

		// A null path sends no image part. The builder only wraps the file as an "image" form
		// part, and its random boundary is dropped along with it.
		val filePart = filePath?.let {
			val file = File(it)
			MultipartBody.Builder(UUID.randomUUID().toString())
				.setType(MultipartBody.FORM)
				.addFormDataPart("image", file.name, file.asRequestBody("image/*".toMediaType()))
				.build()
				.parts[0]
		}


		return flow(UsersSelfPutPartsCoroutine(this, bodyJson, filePart))
	}

	override fun requestVerificationByType(type: String): Flow<Any?> {

		val checkDevideParams = hashMapOf(
			"type" to type
		)
		apiService.session().refresh()

		return flow(DeletePushContinuation(this, checkDevideParams))
	}

	override fun postWithParams(url: String, params: HashMap<String, String>?): Flow<Any?> {
		return flow(UsersVerificationFetcher(this, url, params))
	}

	override fun sendTelephoneCertification(telephone: String, authType: String?, smsFlag: Boolean, accountType: String?, mergeHash: HashMap<String, String>?): Flow<Any?> {
		val componentJson = JsonObject().apply {
			addProperty("telephone", telephone)
			authType?.let { addProperty("certification_type", authType) }
			// When smsFlag is false the key is left out rather than sent as "N".
			if (smsFlag) { addProperty("is_not_send_sms", "Y") }
			accountType?.let { addProperty("validate_type", accountType) }}
		return flow(UserVerificationPhoneCall(this, componentJson, mergeHash))
	}

	override fun loginWithCredentials(url: String, component: String, filter: String, key: String): Flow<Any?> {
		val request = JsonObject().apply {
			addProperty("member_no", component)
			val password = filter
			addProperty("password", password)
			addProperty("member_sns_account_no", key)
		}

		return flow(PutUsernameTransformCall(this, url, request))
	}

	/**
	 * Both arrays are copied into Strings for the body and are not cleared here.
	 */
	override fun changePassword(currentPassword: CharArray, newPassword: CharArray): Flow<Any?> {
		val reqJson = JsonObject().apply {
			addProperty("password", String(currentPassword))
			addProperty("change_password", String(newPassword))
		}

		return flow(PutUsersSelfPasswordFetch(this, reqJson))
	}

	fun getLoginToken(): String {
		// Gives "" when the session has no login token.
		return apiService.session().loginToken() ?: ""
	}
}
