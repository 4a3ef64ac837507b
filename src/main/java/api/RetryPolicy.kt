package api

/**
 * The Retrofit service of the recommendations backend (ApiClients.recommendRetrofit). ShopApiClient
 * holds it, but no call of the app is made on it, so it declares no endpoint.
 */
interface RetryPolicy
