package binding;

import definition.BindingSource;

/** A binding made from its source; a BindingConfigurer then sets it up. */
public final class Binding {
    public final BindingSource source;

    public Binding(BindingSource source) {
        this.source = source;
    }
}
