/*
 * Abstract factory that builds a serializer from type-argument serializers, with two fixed
 * variants: one that returns null and one that throws NullPointerException on every call.
 */
package app.defaults

public abstract class SerializerFactory {
    public abstract fun createSerializer(typeArgumentsSerializers: List<ix.b_2<*>>): ix.b_2<*>?

    public class NullFactory() : SerializerFactory() {
        public override fun createSerializer(typeArgumentsSerializers: List<ix.b_2<*>>): ix.b_2<*>? = null

        // Every NullFactory equals every other, so hashCode is based on the class to stay
        // consistent with that.
        public override fun equals(other: Any?): Boolean = other is NullFactory

        public override fun hashCode(): Int = NullFactory::class.hashCode()
    }

    public class ThrowingFactory() : SerializerFactory() {
        public override fun createSerializer(typeArgumentsSerializers: List<ix.b_2<*>>): ix.b_2<*>? =
            throw NullPointerException()
    }

}
