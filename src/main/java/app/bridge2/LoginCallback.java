package app.bridge2;

/**
 * Provides callback for Login
 */
public interface LoginCallback {
    void onLoginSuccess();

    /**
     * Both arguments are Strings, so either may arrive null.
     */
    void onLoginFailed(final String type,
                       final String ip);
}
