/*
 * Declares hooks that report a type alias, a class descriptor, each type argument with its
 * variance, expanded type and parameter, and substituted arguments. NoOp implements every hook as
 * Unit for callers that want no reports.
 */
package types

import declarations.ClassDescriptor
import descriptors.TypeAliasDescriptor
import descriptors.TypeParameterDescriptor

interface ExpansionCallback {
    fun onTypeAlias(typeAlias: TypeAliasDescriptor)
    fun onClass(classDescriptor: ClassDescriptor?)
    fun onTypeArgument(
        variance: Variance?,
        argumentType: KotlinType?,
        expandedType: KotlinType?,
        parameter: TypeParameterDescriptor?,
    )

    fun onSubstitutedArgument(typeAlias: TypeAliasDescriptor, substitutedArgument: SubstitutedType)

    /**
     * A stateless singleton, so one shared instance serves every caller that ignores the hooks.
     */
    object NoOp:ExpansionCallback{
        override fun onTypeAlias(typeAlias: TypeAliasDescriptor)=Unit

        override fun onClass(classDescriptor: ClassDescriptor?)=Unit

        override fun onTypeArgument(
            variance: Variance?,
            argumentType: KotlinType?,
            expandedType: KotlinType?,
            parameter: TypeParameterDescriptor?,
        )=Unit

        override fun onSubstitutedArgument(typeAlias: TypeAliasDescriptor, substitutedArgument: SubstitutedType)=Unit

    }
}
