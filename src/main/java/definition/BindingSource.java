package definition;

/** Where a Binding comes from. */
public interface BindingSource {
}
