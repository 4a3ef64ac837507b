/*
 * Builds converters for both directions from one Serializer. a returns a RequestConverter that
 * turns values into bodies tagged with mediaType, and b returns a RequestBodyConverter that reads
 * bodies back into values. Both get their saver or loader from ei.b_2.J, using the serializer's
 * format and the reflected Type.
 */
package serialization

import gz.d0_2
import gz.t_2
import java.lang.reflect.Type
import k10.b0_2
import k10.f_2

class ConverterFactory(
    mediaType: t_2,
    serializer: Serializer.JsonSerializer
) : f_2.a_2() {

    @JvmField
    val mediaType: t_2 = mediaType

    @JvmField
    val serializer: Serializer = serializer

    override fun a(
        type: Type,
        parameterAnnotations: Array<out Annotation>?,
        methodAnnotations: Array<out Annotation>,
        retrofit: b0_2
    ): f_2<*, gz.b0_2> {
        val saver = ei.b_2.J(serializer.getFormat().a(), type)
        return RequestConverter(mediaType, saver, serializer)
    }

    override fun b(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: b0_2
    ): f_2<d0_2, *> {
        val loader = ei.b_2.J(serializer.getFormat().a(), type)
        return RequestBodyConverter(loader, serializer)
    }
}
