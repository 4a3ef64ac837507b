/*
 * Holds one level of alias substitution: the alias, its arguments, and a map from each alias type
 * parameter to its argument. Each level links to a parent, so nested aliases form a chain.
 * Instances come only from Factory.create because the constructor is private.
 */
package types

import descriptors.TypeAliasDescriptor
import descriptors.TypeParameterDescriptor

class TypeAliasSubstitutor private constructor(
    val parent: TypeAliasSubstitutor?,
    val typeAliasDescriptor: TypeAliasDescriptor,
    val arguments: List<TypeProjection>,
    val substitution: Map<TypeParameterDescriptor, TypeProjection>,
) {
    fun containsAlias(descriptor: TypeAliasDescriptor): Boolean {
        // Walks the whole parent chain, so an alias is found at any depth.
        return this.typeAliasDescriptor == descriptor || parent?.containsAlias(descriptor) ?: false
    }


    object Factory {
        // Pairs each type parameter of the alias with the argument at the same position.
        fun create(
            parent: TypeAliasSubstitutor?,
            typeAliasDescriptor: TypeAliasDescriptor,
            arguments: List<TypeProjection>,
        ): TypeAliasSubstitutor {
            // zip stops at the shorter list, so extra parameters or arguments stay out of the map.
            // The map is keyed by each parameter's original.
            val substitution = typeAliasDescriptor.typeConstructor.parameters
                .map { it.original }
                .zip(arguments)
                .toMap()

            return TypeAliasSubstitutor(parent, typeAliasDescriptor, arguments, substitution)
        }
    }
}
