// Stand-in for the Kakao SDK v2 user models (com.kakao.sdk:v2-user, not served by any Maven
// registry here). The accessors keep the shrunk names the app's login callbacks read.
package com.kakao.sdk.user.model

class User(
    private val id: Long?,
    private val kakaoAccount: Account?,
    private val groupUserToken: String?,
) {
    fun a(): String? = groupUserToken
    fun b(): Long? = id
    fun c(): Account? = kakaoAccount
}

class Account(
    private val birthday: String?,
    private val birthyear: String?,
    private val email: String?,
    private val gender: Gender?,
    private val phoneNumber: String?,
    private val profile: Profile?,
) {
    /** Month and day, "MMDD". */
    fun a(): String? = birthday
    fun b(): String? = birthyear
    fun c(): String? = email
    fun d(): Gender? = gender
    fun e(): String? = phoneNumber
    fun f(): Profile? = profile
}

class Profile(private val nickname: String?, private val profileImageUrl: String?) {
    fun a(): String? = nickname
    fun b(): String? = profileImageUrl
}

enum class Gender { FEMALE, MALE }

class UserServiceTerms(private val allowedServiceTerms: List<ServiceTerms>?) {
    fun a(): List<ServiceTerms>? = allowedServiceTerms
}

class ServiceTerms(private val tag: String) {
    fun a(): String = tag
}

class AccessTokenInfo(val id: Long?, val expiresIn: Long)
