package app.model

import kotlinx.serialization.Serializable

/**
 * Common parent of the decoded response envelopes.
 */
@Serializable
abstract class BaseResponse
