// Stand-in for the Kakao SDK v2 auth module's `ApiFactory.kapiWithOAuth` (com.kakao.sdk:v2-auth, not
// served): the Retrofit client of kapi.kakao.com that sends the user's Kakao token.
package oauth

import network.ApiFactory
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val ApiFactory.kapiWithOAuth: Retrofit by lazy {
    Retrofit.Builder()
        .baseUrl("https://kapi.kakao.com")
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}
