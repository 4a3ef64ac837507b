package values;

/** One config value; DEFAULT_VALUE is the empty value a key has until it is set. */
public final class ConfigValue {
    public static final String DEFAULT_VALUE = "";

    public final String value;

    public ConfigValue(String value) {
        this.value = value;
    }
}
