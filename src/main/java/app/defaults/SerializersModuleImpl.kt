/*
 * Serializer module backed by five maps keyed by KClass, answering lookups for plain, polymorphic
 * and default serializers. q0 walks the factory map, the polymorphic serializer map and both
 * default-provider maps and reports each entry to a collector. u0 resolves a class through its
 * factory. y0 and z0 resolve polymorphic deserializers and serializers. Both try an exact
 * registered entry first and then fall back to the base class's default provider.
 */
package app.defaults

import kotlin.reflect.KClass

public class SerializersModuleImpl internal constructor(
    private val serializerFactories: kotlin.collections.Map<kotlin.reflect.KClass<*>, app.defaults.SerializerFactory>,
    private val polymorphicSerializers: kotlin.collections.Map<kotlin.reflect.KClass<*>, kotlin.collections.Map<kotlin.reflect.KClass<*>, ix.b_2<*>>>,
    private val polymorphicDefaultSerializers: kotlin.collections.Map<kotlin.reflect.KClass<*>, (kotlin.Any) -> ix.j_2<*>?>,
    private val polymorphicDeserializers: kotlin.collections.Map<kotlin.reflect.KClass<*>, kotlin.collections.Map<kotlin.String, ix.b_2<*>>>,
    private val polymorphicDefaultDeserializers: kotlin.collections.Map<kotlin.reflect.KClass<*>, (kotlin.String?) -> ix.a_2<*>?>
) : b4.c_2() {
    
    /**
     * NullFactory classes are reported through a and ThrowingFactory classes through b with null.
     * Factories of any other type are not reported here.
     */
    public override fun q0(collector: nx.v_2) {
        serializerFactories.forEach { (kClass, factory) ->
            if (factory is SerializerFactory.NullFactory) {
                collector.a(kClass)
            } else if (factory is SerializerFactory.ThrowingFactory) {
                collector.b(kClass, null)
            }
        }
        // Each (base class, concrete class) pair is reported separately, so a base with three
        // subclasses produces three calls to c.
        polymorphicSerializers.forEach { (baseClass, serializers) ->
            serializers.forEach { (actualClass, serializer) ->
                collector.c(baseClass, actualClass, serializer)
            }
        }
        polymorphicDefaultSerializers.forEach { (baseClass, provider) ->
            collector.e(baseClass, provider)
        }
        polymorphicDefaultDeserializers.forEach { (baseClass, provider) ->
            collector.d(baseClass, provider)
        }
    }
    
    /**
     * Returns null when no factory is registered, when the factory returns null, or when the
     * result is not an ix.b_2. The as? cast yields null rather than throwing.
     */
    @Suppress(names = ["UNCHECKED_CAST"])
    public override fun <T : Any> u0(klass: KClass<T>, typeArgumentsSerializers: List<ix.b_2<*>>): ix.b_2<T>? = serializerFactories[klass]?.createSerializer(typeArgumentsSerializers) as? ix.b_2<T>
    
    public override fun y0(serializedName: String?, baseClass: kotlin.reflect.KClass<*>): ix.a_2<*>? {
        val deserializer = polymorphicDeserializers[baseClass]?.get(serializedName) as? ix.b_2<*>
        if (deserializer != null)
            return deserializer
        // Used only when no exact name match exists; the provider receives the name as given,
        // possibly null.
        val defaultDeserializer = polymorphicDefaultDeserializers[baseClass]
        return defaultDeserializer?.invoke(serializedName)
    }
    
    public override fun z0(value: Any, baseClass: kotlin.reflect.KClass<*>): ix.j_2<*>? {
        // A value outside the base class's hierarchy returns null before any map is consulted.
        if (!(baseClass.java.isInstance(value)))
            return null
        // Only the value's exact runtime class is matched. An instance of a subclass of a
        // registered class is not found here and falls through to the default provider.
        val serializer = polymorphicSerializers[baseClass]?.get(value::class) as? ix.j_2<*>
        if (serializer != null)
            return serializer
        val defaultSerializer = polymorphicDefaultSerializers[baseClass]
        return defaultSerializer?.invoke(value)
    }
}
