/*
 * Each buildApi call builds a fresh Retrofit and OkHttp client from the current BASE_URL and
 * readTimeoutMillis. A later change to either applies only to APIs built after it.
 */
package app.lapaktetangga.android.network

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Builds the store API with Gson, sending the signed-in customer's auth cookie. */
class RemoteDataSource {
    fun <Api> buildApi(api: Class<Api>): Api = Retrofit.Builder()
        .baseUrl(API.BASE_URL)
        .client(client())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(api)

    private fun client() = OkHttpClient.Builder()
        .readTimeout(readTimeoutMillis, TimeUnit.MILLISECONDS)
        .addInterceptor { chain ->
            val cookie = ApiData.instance.authCookie
            // The cookie is read on every request, not when the client is built, so signing in or
            // out changes the header without rebuilding the API. With no cookie, the request is
            // sent unchanged.
            val request = chain.request()
            chain.proceed(if (cookie == null) request else request.newBuilder().header("Cookie", cookie).build())
        }
        .build()

    companion object {
        var readTimeoutMillis = 30_000L
    }
}
