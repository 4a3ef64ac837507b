/*
 * Decodes envelope bodies with the Json that AlarmNewCountJsonConfig sets up, and checks
 * ErrorMapper's code rules without any server or Android runtime. A single body is decoded both as
 * RootData and as a typed response, which shows that the meta and the data come from the same
 * envelope.
 */
package app.model

import app.error.ErrorMapper
import app.model.maintenance.MaintenanceResponse
import app.model.response.VersionData
import kotlinx.serialization.json.Json
import market.repository.AlarmNewCountJsonConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class EnvelopeTest {

    /**
     * Under this configuration the unknown extra field in the meta below decodes without an error.
     */
    private val json = Json(builderAction = AlarmNewCountJsonConfig)

    @Test
    fun answerDecodesToItsMetaAndData() {
        val body = """{"meta":{"code":200,"message":"OK","extra":1},"data":{"android_app":120,"splash_image":3}}"""
        assertEquals(ErrorDetail(200, "OK"), json.decodeFromString<RootData>(body).meta)
        val version = json.decodeFromString<VersionData>(body)
        assertEquals(120, version.data.android_app)
        assertEquals(3, version.data.splash_image)
    }

    @Test
    fun maintenanceAnswerCarriesItsWindow() {
        // The window in this body spans 3600 between start_time and end_time.
        val body = """{"meta":{"code":503,"message":"점검"},"data":{"start_time":1700000000,"end_time":1700003600}}"""
        assertEquals(ErrorMapper.MAINTENANCE, json.decodeFromString<RootData>(body).meta?.code)
        val info = json.decodeFromString<MaintenanceResponse>(body).info!!
        assertEquals(1700000000L, info.startTime)
        assertEquals(1700003600L, info.endTime)
    }

    @Test
    fun errorCodesMapToTheirKindAndMessage() {
        assertTrue(ErrorMapper.isAuthError(401))
        assertFalse(ErrorMapper.isAuthError(422))
        assertTrue(ErrorMapper.hasErrorDetail(422))
        assertFalse(ErrorMapper.hasErrorDetail(4008))
        // The server's own message wins; without one each code has its own text.
        assertEquals("이미 찜한 스토어 입니다.", ErrorMapper.message(1003, "이미 찜한 스토어 입니다."))
        // With no server message, codes -2 and 0 get different default texts.
        assertTrue(ErrorMapper.message(-2, null) != ErrorMapper.message(0, null))
        val error = ApiResult.Error(code = "-2")
        assertEquals(ErrorType.General, error.type)
        // An Error built from code -2 is typed General, has no meta and shows the text for -1.
        assertEquals(ErrorMapper.message(-1, null), error.displayMessage)
        assertNull(error.meta)
    }
}
