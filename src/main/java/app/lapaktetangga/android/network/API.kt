/*
 * Declares the store's endpoints for Retrofit; each is a suspend call that returns the parsed body
 * or throws on failure. Paths are relative and are resolved against BASE_URL when RemoteDataSource
 * builds the API. BASE_URL must therefore be set first, because Retrofit rejects an empty base
 * URL.
 */
package app.lapaktetangga.android.network

import app.lapaktetangga.android.network.response.*
import retrofit2.http.*

/** The store's REST API; lists are paged with page and per_page. */
interface API {
    @POST("login")
    suspend fun login(@Body request: LoginRequest): LoginResponse

    @GET("app_data")
    suspend fun appData(): DefaultData

    @GET("pages")
    suspend fun pages(@Query("page") page: Int, @Query("per_page") perPage: Int): List<StoreItem>

    @GET("posts")
    suspend fun posts(@Query("page") page: Int, @Query("per_page") perPage: Int): List<StoreItem>

    @GET("products")
    suspend fun products(@Query("page") page: Int, @Query("per_page") perPage: Int): List<StoreItem>

    @GET("wishlist")
    suspend fun wishList(@Query("page") page: Int, @Query("per_page") perPage: Int): List<StoreItem>

    @GET("orders")
    suspend fun orders(): List<Order>

    @POST("reviews")
    suspend fun postReview(@Body review: Review): Review

    @GET("payment_methods")
    suspend fun paymentMethods(): List<StoreItem>

    @GET("shipping_methods")
    suspend fun shippingMethods(): List<StoreItem>

    // Declares no return type, so any response body is discarded and only success or failure
    // matters.
    @DELETE("customer")
    suspend fun deleteAccount()

    companion object {
        const val APPETIZE_BUILD = false

        /** The store's address, taken from the `base_url` setting when HomeActivity starts. */
        var BASE_URL = ""
    }
}
