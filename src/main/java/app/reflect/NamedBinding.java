/*
 * Base for named elements: stores an ElementName at construction and returns it from getName,
 * which subclasses cannot override.
 */
package app.reflect;

import names.ElementName;
import structure.NamedElement;

public abstract class NamedBinding implements NamedElement {
    public final ElementName name;

    public NamedBinding(ElementName name) {
        super();
        this.name = name;
    }

    @Override
    public final ElementName getName() {
        return this.name;
    }
}
