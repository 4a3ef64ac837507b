/*
 * Handles a finished Graph response by branching on the integer kind. Kind 0 copies a profile
 * response into the user of a FacebookLogin and reports success or error to its listener. Every
 * other kind treats the payload as a list of ANR reports already sent to the server. The payload
 * must match the kind, because each branch casts it without a check and a mismatch throws a
 * ClassCastException to the caller. In the profile branch the listener hears at most one outcome
 * per response. The report branch reports nothing back and acts only on a confirmed success.
 */
package app.graph.callback

import app.anr.AnrReportUploader
import app.log.Logger
import app.login.FacebookLogin
import app.report.AnrReport
import app.result.Pair2
import app.social.SocialUser.SocialType
import app.text.StringReplacer
import com.google.gson.internal.f_2
import belvera.CrashShield
import org.json.JSONArray
import org.json.JSONException
import java.text.ParseException
import java.text.SimpleDateFormat

/**
 * Handle callback result.
 */
class ResultHandler(val kind: Int, val payload: Any?) : GraphRequest.GraphCallback {
    override fun onCompleted(response: GraphResponse) {
        when (kind) {
            // Facebook profile request: fills the social user and notifies the login listener
            0 -> {
                // A null payload skips the whole branch, so no listener is called.
                val callback = payload as GraphRequest.CallbackPair?
                callback?.let {
                    // The pair must hold the user id string first, which is used only for the
                    // avatar URL, and the FacebookLogin to fill second.
                    val pair = it as Pair2
                    val userId: String = pair.first as String
                    val login: FacebookLogin = pair.second as FacebookLogin
                    val socialType = SocialType.FACE_BOOK
                    try {
                        Logger.debug(response.toString())
                        if (response.error != null) {
                            login.listener?.onError(socialType, response.error?.toString())
                            // On a response error the user is left unchanged and onLoginSuccess is
                            // not called.
                            return@let
                        }
                        val me = response.jsonObject
                        // A missing email or name becomes an empty string, while a missing
                        // birthday or gender stays null.
                        val email = if (me?.has("email") == true) me.getString("email") else ""
                        val name = if (me?.has("name") == true) me.getString("name") else ""
                        val birth = if (me?.has("birthday") == true) me.getString("birthday") else null
                        val birthFormatted =
                                if (birth != null) {
                                    // Converts month/day/year to year-month-day, so 03/14/1990
                                    // becomes 1990-03-14. A value that cannot be parsed is logged
                                    // and stored as null rather than failing the login.
                                    SimpleDateFormat("MM/dd/yyyy").run {
                                        val newFormat = SimpleDateFormat("yyyy-MM-dd")
                                        try {
                                            parse(birth)?.let { date -> newFormat.format(date) }
                                        } catch (e: ParseException) {
                                            Logger.error(e, e.message ?: "empty exception message", e)
                                            null
                                        }
                                    }
                                } else {
                                    null
                                }
                        val gender =
                                if (me?.has("gender") == true) {
                                    val g = me.getString("gender")
                                    // Any value not matched as male or female maps to null.
                                    when {
                                        StringReplacer.isEqual(g, "male") -> "M"
                                        StringReplacer.isEqual(g, "female") -> "F"
                                        else -> null
                                    }
                                } else {
                                    null
                                }
                        var alphaId: String? = null
                        var betaId: String? = null
                        var gammaId: String? = null
                        var deltaId: String? = null
                        // Each business-scoped id is sorted into a slot by its app id. Two app ids
                        // share the gamma slot and two share the delta slot. If several entries
                        // match one slot, the last one wins.
                        if (me?.has("ids_for_business") == true) {
                            val ids =
                                    me.getJSONObject("ids_for_business")?.getJSONArray("data")
                                            ?: JSONArray()
                            val count = ids.length()
                            for (x in 0 until count) {
                                // A missing "app" or "id" key throws JSONException, which is
                                // caught below and reported through onError before the user is
                                // updated.
                                val item = ids.getJSONObject(x)
                                val id = item.getJSONObject("app").getString("id")
                                val snsId = item.getString("id")
                                if (StringReplacer.isEqual(id, "ALPHA_APP_ID")) {
                                    alphaId = snsId
                                } else if (StringReplacer.isEqual(id, "BETA_APP_ID")) {
                                    betaId = snsId
                                } else if (StringReplacer.isEqual(id, "GAMMA_APP_ID_1") ||
                                                StringReplacer.isEqual(id, "GAMMA_APP_ID_2")
                                ) {
                                    gammaId = snsId
                                } else if (StringReplacer.isEqual(id, "DELTA_APP_ID_1") ||
                                                StringReplacer.isEqual(id, "DELTA_APP_ID_2")
                                ) {
                                    deltaId = snsId
                                }
                            }
                        }
                        // The avatar URL is built from the payload's user id, not from the
                        // response body.
                        val avatar =
                                String.format(
                                        "https://graph.facebook.com/%s/picture?type=large&width=720&height=720",
                                        userId
                                )
                        Logger.debug("email : $email")
                        Logger.debug("name $name")
                        Logger.debug("Avatar $avatar")
                        Logger.debug("alphaUserId $alphaId")
                        Logger.debug("betaUserId $betaId")
                        // All fields are written before onLoginSuccess, so the listener sees the
                        // filled user.
                        login.user.apply {
                            avatarURL = avatar
                            snsBetaId = betaId
                            snsAlphaId = alphaId
                            snsGammaId = gammaId
                            snsDeltaId = deltaId
                            this.email = email
                            this.name = name
                            this.type = socialType
                            this.gender = gender
                            this.birthDate = birthFormatted
                        }
                        login.listener?.onLoginSuccess(socialType)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        login.listener?.onError(socialType, e.message)
                    }
                }
            }
            // Report upload: removes the sent reports once the server confirms success
            else -> {
                val list = payload as List<AnrReport>
                // While CrashShield flags the uploader class, the response is ignored completely.
                if (CrashShield.isCrashing(AnrReportUploader::class.java)) {
                    return
                }
                try {
                    try {
                        if (response.error != null) {
                            return
                        }
                        // A null graph object returns early and leaves the reports as they are.
                        val result = response.graphObject?.getBoolean("success") ?: return
                        if (result) {
                            for (report in list) {
                                // Each report file is handed to f_2.q only when success is true; a
                                // false result leaves the whole list untouched.
                                f_2.q(report.file)
                            }
                        }
                    } catch (e: JSONException) {
                        // A malformed response leaves the reports in place
                    }
                } catch (e: Throwable) {
                    // Any other failure goes to CrashShield under the uploader class and is not
                    // thrown to the caller.
                    CrashShield.handleThrowable(AnrReportUploader::class.java, e)
                }
            }
        }
    }
}
