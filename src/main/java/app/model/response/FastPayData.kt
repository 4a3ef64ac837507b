/*
 * Bundles the settings for a fast payment into a java.io.Serializable value, so it can be passed
 * where Java serialization is needed.
 */
package app.model.response

import java.io.Serializable

/**
 * Every field has a default, so FastPayData() with no arguments is valid: strings start as null,
 * installment as 0 and both flags as false.
 */
data class FastPayData(
    val paymentType      : String? = null,
    val methodId         : String? = null,
    val deviceType       : String? = null,
    val installment      : Int = 0,
    val isPoint          : Boolean = false,
    val discountCode     : String? = null,
    val cardCompany      : String? = null,  // 카드사 정보
    val companyCode      : String? = null,  // 카드사 코드
    val cashReceiptType  : String? = null,  // 현금영수증 종류
    val cashReceiptNumber: String? = null,
    val paymentName      : String? = null,
    val isFirstUse       : Boolean = false
) : Serializable
