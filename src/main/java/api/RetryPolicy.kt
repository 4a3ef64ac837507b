package api

/**
 * The Retrofit interface of the recommendations backend (ApiClients.recommendRetrofit). ShopApiClient
 * holds it; no request of the app goes through it.
 */
interface RetryPolicy
