// Stand-in for the Kakao SDK v2 auth model (com.kakao.sdk:v2-auth, not served by any Maven
// registry here). The app only passes tokens through its callbacks and its token store.
package com.kakao.sdk.auth.model

import java.util.Date

class OAuthToken(
    val accessToken: String,
    val accessTokenExpiresAt: Date,
    val refreshToken: String,
    val refreshTokenExpiresAt: Date,
)
