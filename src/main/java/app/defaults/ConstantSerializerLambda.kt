/*
 * Function object that ignores the given serializers and always returns its null serializer field.
 */
package app.defaults

public class ConstantSerializerLambda internal constructor() : (List<ix.b_2<*>>) -> ix.b_2<Any>? {
    
    private val serializer: ix.b_2<Any>? = null
    
    public override operator fun invoke(it: List<ix.b_2<*>>): ix.b_2<Any>? = serializer
}
