/*
 * Binds an element name to a Java annotation, inheriting getName from NamedBinding.
 */
package app.reflect;

import java.lang.annotation.Annotation;

import names.ElementName;
import structure.AnnotationElement;

public final class AnnotationEntry extends NamedBinding implements AnnotationElement {
    public final Annotation annotation;

    public AnnotationEntry(ElementName name, Annotation annotation) {
        super(name);
        this.annotation = annotation;
    }

    @Override
    public final ReflectAnnotation asAnnotationValue() {
        // Builds a new ReflectAnnotation on each call, so two calls return distinct wrapper
        // objects.
        return new ReflectAnnotation(this.annotation);
    }
}
