/*
 * Builds the payload for each member request from its arguments (a JsonObject, a small hash map,
 * or a JSON body plus an optional image part) and returns an ApiCall that wraps a block or a
 * helper object's invoke or collect. The network work waits until the ApiCall runs, but payload
 * building and the provider refresh in postPush and deletePush happen as soon as the method is
 * called. The three constructor dependencies are the shared state, and getLoginToken reads the
 * access token from apiService.repositoryProvider.
 */
package market.repository

import account.AccountManager
import api.SmsCertifyApi
import api.UserApi
import app.inquiry.data.ReviewApi as MemberRepository
import app.model.response.ReviewMediaType
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.io.File
import java.util.UUID
import kotlin.jvm.internal.Ref
import network.ApiCall
import kotlinx.coroutines.flow.emitAll
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class MemberRepositoryImpl(
	val apiService: AccountManager,
	val localDataSource: UserApi,
	val preferences: SmsCertifyApi
): MemberRepository {

	override fun fetchUsersSnsAccount(): ApiCall<*> {
		return ApiCall<Any?> { getUsersSnsAccount(this@MemberRepositoryImpl) }
	}

	override fun putSnsAccountOff(orderNo: String): ApiCall<*> {
		return ApiCall(PutSnsAccountOffCoroutine(this, orderNo)::invoke)
	}

	override fun fetchReviewCount(): ApiCall<*> {
		return ApiCall<Any?> { GetUserSelfLambda(this, this@MemberRepositoryImpl).invoke() }
	}

	override fun writeReview(nickname: String, password: String): ApiCall<*> {
		// 하이픈 제거
		val nickname_ = nickname.replace(Regex("-"), "")
		// The cleaned value reaches the flow object inside a Ref.ObjectRef holder, not as a plain
		// string.
		return ApiCall(SmsCertifyCodeFlow(this, Ref.ObjectRef<String>().apply { element = nickname_ }, password)::collect)
	}

	override fun putUsersSelfVerification(verificationType: Int?, certificationCode: String?, relationCode: String?): ApiCall<*> {
		val verification = JsonObject().apply {
			// Only types 1 and 2 add fields; null or any other value leaves the object empty, and
			// it is still sent.
			when (verificationType) {
				1 -> {
					// The branch matched 1, so verificationType is non-null here and the cast only
					// boxes the Int.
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

		return ApiCall<Any?> { emitAll(PutUsersSelfVerification(this@MemberRepositoryImpl, verification)()) }
	}

	/**
	 * refreshToken acts as the sns type: "F" builds a combined id, "K" sends kakaoNickname with
	 * the group id type, and any other value sends accessToken unchanged as sns_common_id.
	 */
	override fun putSnsAccountOn(accessToken: String?, refreshToken: String, providerId: String?, email: String?, kakaoId: String?, kakaoNickname: String?, profile: ReviewMediaType?): ApiCall<*> {
		val json = JsonObject()
		json.addProperty("sns_id", accessToken)
		json.addProperty("sns_type", refreshToken)

		var snsId = accessToken

		if (refreshToken == "F") {
			// Joins the non-empty values of providerId, email, kakaoId and accessToken with
			// commas, in that order; e.g. providerId "p", email null, kakaoId "k", accessToken "t"
			// gives "p,k,t", and all empty gives "".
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
			json.addProperty("sns_common_id", snsId)
		}

		// With a profile, the request is marked "sign" and uses signUpToken when non-empty,
		// otherwise profile.token, otherwise ""; without one it is marked "profile" and uses the
		// stored login token.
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

		return ApiCall<Any?> { emitAll(putUsersSnsAccountOn(token, json)) }
	}

	override fun postPush(type: String): ApiCall<*> {
		val checkDevideParams = hashMapOf(
			"type" to type
		)
		// The refresh runs when postPush is called, before the returned ApiCall is run.
		apiService.repositoryProvider.refresh()

		return ApiCall<Any?> { postPush(this@MemberRepositoryImpl, checkDevideParams) }
	}

	override fun reportReview(nickname: String, password: String, profileImagePath: String, verificationType: String, verificationCode: String, filePath: String?, resign: Boolean): ApiCall<*> {
		// The JSON keys differ from the parameter names: nickname is sent as name, password as
		// email, and profileImagePath as telephone.
		val reqJson = JsonObject().apply {
			addProperty("name", nickname)
			addProperty("email", password)
			addProperty("update_name", "")
			addProperty("telephone", profileImagePath)
			if (!verificationType.isNullOrEmpty()) {
				addProperty("verification_type", verificationType)
				// Type "1" puts the code under verification_result_id; any other non-empty type
				// puts it under certification_id.
				addProperty(if ("1" == verificationType) "verification_result_id" else "certification_id", verificationCode)
			}

			// When resign is true, an agreement object with privacy_optional_collect set to false
			// is added.
			if (resign) {
				val privacyOptionalCollect = JsonObject()
				privacyOptionalCollect.addProperty("privacy_optional_collect", false)
				add("agreement", privacyOptionalCollect)
			}
		}

		val bodyJson = reqJson.toString().toRequestBody("multipart/form-data".toMediaType())

		// For a file path, a one-part form with a random UUID boundary is built only to take its
		// single "image" part; a null path leaves the part null.
		val filePart = filePath?.let {
			val file = File(it)
			MultipartBody.Builder(UUID.randomUUID().toString())
				.setType(MultipartBody.FORM)
				.addFormDataPart("image", file.name, file.asRequestBody("image/*".toMediaType()))
				.build()
				.parts[0]
		}


		return ApiCall(UserModifyContinuation(this, bodyJson, Ref.ObjectRef<MultipartBody.Part>().apply { element = filePart })::invoke)
	}

	override fun deletePush(type: String): ApiCall<*> {

		val checkDevideParams = hashMapOf(
			"type" to type
		)
		apiService.repositoryProvider.refresh()

		return ApiCall<Any?> { emitDeletePush(this@MemberRepositoryImpl, checkDevideParams) }
	}

	override fun fetchReviewsByProduct(url: String, params: HashMap<String, String>?): ApiCall<*> {
		// Null params are replaced by an empty HashMap.
		return ApiCall(UsersVerificationFetcher(this, url, params ?: HashMap())::invoke)
	}

	override fun fetchFilteredReviews(telephone: String, authType: String?, smsFlag: Boolean, accountType: String?, mergeHash: HashMap<String, String>?): ApiCall<*> {
		val componentJson = JsonObject().apply {
			addProperty("telephone", telephone)
			// certification_type and validate_type are added only when non-null, and
			// is_not_send_sms is "Y" only when smsFlag is true.
			authType?.let { addProperty("certification_type", authType) }
			if (smsFlag) { addProperty("is_not_send_sms", "Y") }
			accountType?.let { addProperty("validate_type", accountType) }}
		// A null mergeHash becomes an empty map.
		return ApiCall<Any?> { emitAll(UserVerificationPhoneCall(componentJson, mergeHash ?: HashMap())) }
	}

	override fun putUsernameTransform(url: String, component: String, filter: String, key: String): ApiCall<*> {
		val request = JsonObject().apply {
			addProperty("member_no", component)
			val password = filter
			addProperty("password", password)
			addProperty("member_sns_account_no", key)
		}

		return ApiCall(PutUsernameTransformCall(this, url, request)::invoke)
	}

	override fun putUsersSelfPassword(currentPassword: CharArray, newPassword: CharArray): ApiCall<*> {
		val reqJson = JsonObject().apply {
			addProperty("password", String(currentPassword))
			addProperty("change_password", String(newPassword))
		}

		return ApiCall(PutUsersSelfPasswordFetch(this, reqJson)::invoke)
	}

	/**
	 * Returns "" when the provider has no access token, so callers always get a non-null string.
	 */
	fun getLoginToken(): String {
		return apiService.repositoryProvider.getAccessToken() ?: ""
	}
}

/** The request files name the member repository so. */
typealias UserRepositoryImpl = MemberRepositoryImpl
