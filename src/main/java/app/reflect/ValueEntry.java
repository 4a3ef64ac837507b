/*
 * Binds an element name to a literal value, which getValue returns as is; the constructor takes
 * the value before the name.
 */
package app.reflect;

import names.ElementName;
import structure.LiteralElement;

public final class ValueEntry extends NamedBinding implements LiteralElement {
    public final Object value;

    public ValueEntry(Object value, ElementName name) {
        super(name);
        this.value = value;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }
}
