/*
 * Pairs a result code and message with a nullable nested CyveNex profile.
 */
package app.cyvenex

import app.meta.ApiField

data class CyveNexResponse(

        @ApiField("resultcode")
        var resultCode: String?,

        @ApiField("message")
        var message: String?,

        @ApiField("response")
        var profile: CyveNex?
)
