/*
 * Serializable row of point history holding text, a point amount and a creation time, which
 * default to null, zero and zero.
 */
package app.model.response

import kotlinx.serialization.Serializable

@Serializable
data class PointListDataBean(
        val id:String? = null,
        val text:String? = null,
        val point:Int = 0,
        val created_time:Long = 0
) {
    /** created_time under the name the point rows read. */
    val createdTime: Long get() = created_time

    /**
     * Labels the output DataBean rather than the class name.
     */
    override fun toString() = "DataBean(id=$id, text=$text, point=$point, created_time=$created_time)"
}
