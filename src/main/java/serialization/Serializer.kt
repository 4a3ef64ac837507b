/*
 * Defines getFormat, deserialize and serialize, which the converters call, and one implementation
 * built on a single k_2. deserialize passes body.e() to json.b. serialize passes json.c(saver,
 * value) and contentType to b0_2.a_2.a.
 */
package serialization

import gz.a0_2
import gz.b0_2
import gz.d0_2
import gz.t_2
import ix.a_2
import ix.j_2
import ix.k_2
import mx.q_2

/**
 * Handles serialize/deserialize.
 */
public abstract class Serializer {

    public abstract fun <T> deserialize(loader: a_2<T>, body: d0_2): T

    public abstract fun getFormat(): k_2

    public abstract fun <T> serialize(
        contentType: t_2,
        saver: j_2<T>,
        value: T
    ): a0_2

    /**
     * Implementation of [Serializer] backed by a string format.
     */
    public class JsonSerializer(serializerMetadata: q_2) : Serializer() {

        /**
         * getFormat returns this same instance, so ConverterFactory gets its savers and loaders
         * from the format that serialize and deserialize use.
         */
        @JvmField
        public val json: k_2 = serializerMetadata

        override fun <T> deserialize(loader: a_2<T>, body: d0_2): T =
            json.b(loader, body.e())

        override fun getFormat(): k_2 = json

        override fun <T> serialize(
            contentType: t_2,
            saver: j_2<T>,
            value: T
        ): a0_2 = b0_2.a_2.a(json.c(saver, value), contentType)
    }
}
