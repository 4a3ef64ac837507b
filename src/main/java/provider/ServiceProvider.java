package provider;

/** Provides a service, registered by its class (ResultCodes.singletonMap). */
public interface ServiceProvider {
}
