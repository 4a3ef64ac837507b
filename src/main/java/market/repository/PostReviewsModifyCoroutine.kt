/*
 * Sends a modification for reviewId through the client's sessionStore, passing the token, the JSON
 * body, the image parts held in attachmentImage and the query map, and emits one ApiResult built
 * from the response. Error bodies are classified through ErrorMapper into auth, detail or generic
 * errors. Successful bodies have empty arrays and objects outside strings replaced by null, are
 * checked for a 503 maintenance code in meta, and are otherwise decoded as ModifyReviewData.
 * Exceptions thrown before the emit become Error values instead of escaping the flow.
 */
package market.repository

import app.error.ErrorMapper
import logging.Logger
import app.model.ApiResult
import app.model.RootData
import app.model.response.ModifyReviewData
import app.model.maintenance.MaintenanceResponse
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * 리뷰 수정 Flow 구현
 *
 * 원본 함수명: postReviewsModify
 */
suspend fun FlowCollector<ApiResult<*>>.postReviewsModifyCoroutine(
  repository: ShopApiClient,
  reviewId: String,
  body: RequestBody,
  attachmentImage: Ref.ObjectRef<List<MultipartBody.Part>?>,
  queryParams: HashMap<String, String>
) {
  // Every branch of this try ends in an ApiResult expression, so the value emitted at the end is
  // whichever branch ran.
  val apiResult: ApiResult<*> = try {
    val json = Json {
      encodeDefaults = true
      prettyPrint = true
      isLenient = true
      ignoreUnknownKeys = true
      coerceInputValues = true
    }

    // A null element in the Ref is sent as an empty part list. queryParams is non-null here, so it
    // is converted with toMap directly.
    val response = repository.sessionStore.modifyReview(
      authHeader = repository.token,
      reviewId = reviewId,
      jsonBody = body,
      images = attachmentImage.element.orEmpty(),
      options = queryParams.toMap()
    )

    if (response.code() != 200) {
      // An absent error body gives an empty string, whose decode throws and yields the -2 error
      // from the inner catch.
      val errorString = response.errorBody()?.string() ?: ""
      try {
        val meta = json.decodeFromString<RootData>(errorString)
        val errorDetail = meta.meta
        val code = errorDetail?.code ?: 0
        val msg = ErrorMapper.message(code, errorDetail?.message)

        // type 1: 세션 만료, 3: 유효성 오류
        when {
          ErrorMapper.isAuthError(code) -> {
            ApiResult.Error(meta = errorDetail, type = 1)
          }
          ErrorMapper.hasErrorDetail(code) -> {
            // The error text is parsed again as ErrorDetail; a failure here also falls to the -2
            // catch.
            val errorResponse = json.decodeFromString<app.model.ErrorDetail>(errorString)
            ApiResult.Error(code = code.toString(), message = msg, data = errorResponse, type = 3)
          }
          else -> {
            ApiResult.Error(meta = errorDetail, code = code.toString(), message = msg)
          }
        }
      } catch (e: Exception) {
        ApiResult.Error(exception = e, code = (-2).toString(), message = ErrorMapper.message(-2, null))
      }
    } else {
      // 빈 배열/객체는 null 로 치환
      val orgResult = response.body() ?: "null"
      // For {"images":[],"meta":{"code":0}}, only the array is replaced, giving
      // {"images":null,"meta":{"code":0}}, since no {} remains for the next step.
      val result = if (orgResult.contains("[]")) {
        Logger.debug("[] replace")
        orgResult.replaceOutsideStrings("[]", "null")
      } else orgResult
      val result2 = if (result.contains("{}")) {
        Logger.debug("{} replace")
        result.replaceOutsideStrings("{}", "null")
      } else result

      try {
        val rootData = json.decodeFromString<RootData>(result2)
        val code = rootData.meta?.code ?: 0
        // A 503 inside a 200 body is treated as maintenance; a null meta reads as code 0 and goes
        // to the ModifyReviewData decode.
        if (code == 503) {
          Logger.error("서버 점검")
          val maintenanceInfo = json.decodeFromString<MaintenanceResponse>(result2).info
          // type 2: 서버 점검
          ApiResult.Error(meta = rootData.meta, type = 2, data = maintenanceInfo)
        } else {
          val modifyData = json.decodeFromString<ModifyReviewData>(result2)
          ApiResult.Success(data = modifyData)
        }
      } catch (e: Exception) {
        Logger.error(e, "safeApiCallFlowSerialize JSON Error : ${e.message}", e)
        ApiResult.Error(exception = e, code = (-2).toString(), message = ErrorMapper.message(-2, null))
      }
    }
  } catch (e: Exception) {
    // Exceptions from modifyReview itself, such as transport failures, end here without a code and
    // with ErrorMapper's message for 0.
    val msg = ErrorMapper.message(0, null)
    e.printStackTrace()
    ApiResult.Error(exception = e, message = msg)
  }
  // Emitted once after all branches, so a collector receives exactly one result per call.
  emit(apiResult)
}
