package app.password

import app.inquiry.data.ReviewApi
import app.search.ProductQuery
import network.ApiCall

/** The query's parameters, as the member-info requests pass them. */
fun ProductQuery.hashMap(): HashMap<String, String> = params

/**
 * POST users/verification/phone for a typed number (validate type "modify"): the answer says whether
 * the number is free, and the server sends the SMS code to it.
 */
fun ReviewApi.queryWithMap(phoneNumber: String, data: HashMap<String, String>): ApiCall<*> =
    fetchFilteredReviews(phoneNumber, null, false, "modify", data)

/** POST users/modify in the member-info form's words (the login id, e-mail, phone, verification type and value). */
fun ReviewApi.reportReview(
    id: String,
    nickname: String,
    phoneNumber: String,
    birthday: String,
    gender: String,
    photoFilePath: String?,
    optionalCollection: Boolean,
): ApiCall<*> = reportReview(id, nickname, phoneNumber, birthday, gender, photoFilePath, optionalCollection)
