/*
 * Builds a PropertyDescriptorBase from the given property and name, passing the property's
 * visibility, the name's text, whether a backing field exists, and the DECLARATION constant.
 */
package descriptors

import uu.b_2
import uu.e_2
import uu.l0_2
import uu.q0_2
import vu.h_2

class PropertyDescriptorImpl(
    ownerDescriptor: e_2,
    val property: q0_2,
    val backingField: q0_2?,
    val propertyName: l0_2,
) : PropertyDescriptorBase(
    ownerDescriptor,
    h_2.a_2.a,
    property.j(),
    property.visibility,
    backingField != null,
    propertyName.name,
    property.e(),
    null,
    b_2.a_2.DECLARATION,
    false,
    null,
)
