/*
 * Holds how a Java type is used while it is mapped: its usage, flexibility, rawness,
 * annotation-parameter context, the type parameters already visited and a default type. Instances
 * are immutable, and each with-method returns a changed copy. Equality and hashing compare only
 * defaultType, usage, flexibility, isRaw and isForAnnotationParameter. So two instances that
 * differ only in visitedTypeParameters compare equal.
 */
package app.syrovik

import descriptors.TypeParameterDescriptor
import types.SimpleType
import types.TypeAttributes
import types.TypeUsage

/**
 * Flexibility defaults to the first JavaTypeFlexibility constant in declaration order.
 */
data class JavaTypeAttributes(
        override val usage: TypeUsage,
        val flexibility: JavaTypeFlexibility = JavaTypeFlexibility.values()[0],
        val isRaw: Boolean = false,
        val isForAnnotationParameter: Boolean = false,
        override val visitedTypeParameters: Set<TypeParameterDescriptor>? = null,
        override val defaultType: SimpleType? = null
): TypeAttributes(usage, visitedTypeParameters, defaultType) {

    /**
     * Adds the parameter to the visited set, or starts a one-element set when there is none. For
     * example, null becomes {T}, and {T} becomes {T, U}.
     */
    override fun withTypeParameter(typeParameter: TypeParameterDescriptor): TypeAttributes {
        val visitedTypeParameters = visitedTypeParameters
        return copy(visitedTypeParameters = (visitedTypeParameters?.plus(typeParameter)
                                             ?: setOf(typeParameter)))
    }

    fun withFlexibility(flexibility: JavaTypeFlexibility) = copy(flexibility = flexibility)

    override fun equals(other: Any?) = when (other) {
        is JavaTypeAttributes ->
            other.defaultType == this.defaultType &&
            other.usage == this.usage &&
            other.flexibility == this.flexibility &&
            other.isRaw == this.isRaw &&
            other.isForAnnotationParameter == this.isForAnnotationParameter
        else -> false
    }

    override fun hashCode(): Int {
        var result = defaultType?.hashCode() ?: 0
        result += 31 * result + usage.hashCode()
        result += 31 * result + flexibility.hashCode()
        result += 31 * result + if (isRaw) 1 else 0
        result += 31 * result + if (isForAnnotationParameter) 1 else 0
        return result
    }

    /**
     * The text labels usage as howThisTypeIsUsed and, unlike equals, includes
     * visitedTypeParameters.
     */
    override fun toString() = "JavaTypeAttributes(" +
                              "howThisTypeIsUsed=${usage.name}, " +
                              "flexibility=${flexibility.name}, " +
                              "isRaw=$isRaw, " +
                              "isForAnnotationParameter=$isForAnnotationParameter, " +
                              "visitedTypeParameters=$visitedTypeParameters, " +
                              "defaultType=$defaultType)"
}
