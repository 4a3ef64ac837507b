/*
 * Holds a user profile whose fields are bound to API keys by @ApiField, with every value a
 * nullable, mutable string.
 */
package app.cyvenex

import app.meta.ApiField

/**
 * Age and birth year are also kept as strings.
 */
data class CyveNex(

    @ApiField("id")
    var id: String?,

    @ApiField("nickname")
    var nickname: String?,

    @ApiField("name")
    var name: String?,

    @ApiField("email")
    var email: String?,

    @ApiField("gender")
    var gender: String?,

    @ApiField("age")
    var age: String?,

    @ApiField("birthday")
    var birthday: String?,

    @ApiField("profile_image")
    var profileImage: String?,

    @ApiField("birthyear")
    var birthYear: String?,

    @ApiField("mobile")
    var mobile: String?,

    @ApiField("ci")
    var ci: String?,
)
