package app.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One comment of an event (`events/{id}/comments`): its text, when it was written (epoch seconds)
 * and by whom.
 */
@Serializable
data class CommentsEntity(
    @JvmField val id: String? = null,
    val text: String? = null,
    @SerialName("created_time")
    val createdTime: Long = 0L,
    val user: User? = null,
    @SerialName("is_me")
    val isMe: Boolean = false,
) {
    @Serializable
    data class User(
        val id: String? = null,
        val name: String? = null,
    ) {
        /** The author's id, as the comment rows compare it. */
        val userId: String? get() = id
    }
}
