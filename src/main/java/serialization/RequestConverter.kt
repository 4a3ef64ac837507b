/*
 * Turns a value of T into a gz.b0_2 through serializer.serialize, using the media type and saver
 * captured at construction. The b_2 argument is stored as j_2.
 */
package serialization

import gz.t_2
import ix.b_2
import ix.j_2
import k10.f_2

class RequestConverter<T>(
    contentType: t_2,
    saver: b_2<T>,
    serializer: Serializer
) : f_2<T, gz.b0_2> {

    @JvmField
    val mediaType: t_2 = contentType

    @JvmField
    val saver: j_2<T> = saver

    @JvmField
    val serializer: Serializer = serializer

    override fun i(value: T): gz.b0_2 =
        serializer.serialize(mediaType, saver, value)
}
