/*
 * When invoked, this computes a type parameter's default type by running it through the owner's
 * substitutor. The attributes passed in take their defaultType from the reference's declaration,
 * or null when it has none, and their isRaw flag from rawMode.
 */
package app.syrovik

import descriptors.TypeParameterDescriptor
import raw.RawMode
import types.SimpleType
import types.TypeReference

class DefaultTypeComputation(
        private val owner: JavaTypeMapper,
        private val typeParameter: TypeParameterDescriptor,
        private val attributes: JavaTypeAttributes,
        private val typeReference: TypeReference,
        private val rawMode: RawMode
): () -> SimpleType? {

    override fun invoke(): SimpleType? = with(owner) {
        substitutor.substitute(
                typeParameter, attributes.copy(
                defaultType = typeReference.declarationDescriptor()?.defaultType)
                .copy(isRaw = rawMode.isRaw))
    }
}
