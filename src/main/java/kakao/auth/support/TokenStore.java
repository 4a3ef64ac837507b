/*
 * Defines storage for an OAuth token that can be read, replaced or cleared.
 */
package kakao.auth.support;

import com.kakao.sdk.auth.model.OAuthToken;

public interface TokenStore {
    void clear();

    OAuthToken getToken();

    void setToken(OAuthToken oAuthToken);
}
