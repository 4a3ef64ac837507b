/*
 * Converts a d0_2 body into T by passing it, with loader, to serializer.deserialize. The
 * constructor takes a b_2 but stores it as a_2.
 */
package serialization

import gz.d0_2
import ix.a_2
import ix.b_2
import k10.f_2

class RequestBodyConverter<T>(
    loader: b_2<T>,
    serializer: Serializer,
) : f_2<d0_2, T> {

    @JvmField
    val loader: a_2<T> = loader

    @JvmField
    val serializer: Serializer = serializer

    override fun i(value: d0_2): T =
        serializer.deserialize(loader, value)
}
