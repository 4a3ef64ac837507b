package configure;

import binding.Binding;

/** Sets up a newly made Binding. */
public interface BindingConfigurer {
    void configure(Binding binding);
}
