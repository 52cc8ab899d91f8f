/*
 * Runs a suspending API call on the IO dispatcher and turns its outcome into a Resource: Success
 * with the returned value, or a Failure built from the caught throwable. HTTP errors keep their
 * status code and a Gson-parsed ErrorBody, socket timeouts set the first Failure argument to true,
 * and any other throwable yields Failure(false, null, null).
 */
package app.factory

import android.util.Log

import app.lapaktetangga.android.network.Resource
import app.lapaktetangga.android.network.response.ErrorBody

import com.google.gson.Gson

import io.sentry.android.core.SentryLogcatAdapter

import java.net.SocketTimeoutException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.HttpException

suspend fun <T> safeApiCall(
    apiCall: suspend () -> T
): Resource<T> {
    return withContext(Dispatchers.IO) {
        try {
            Resource.Success(apiCall.invoke())
        } catch (e: Throwable) {
            e.printStackTrace()
            Log.d("Some tag", Log.getStackTraceString(e.cause))
            when (e) {
                is HttpException -> {
                    // A null response or errorBody, or a body Gson cannot parse, falls into the
                    // catch below; for example, a 404 with an unreadable body becomes
                    // Failure(false, null, null) and loses its code.
                    try {
                        Resource.Failure(
                            false,
                            e.code(),
                            Gson().fromJson(e.response()?.errorBody()!!.charStream(), ErrorBody::class.java)
                        )
                    } catch (exception: Exception) {
                        SentryLogcatAdapter.e("----->", e.toString())
                        Resource.Failure(false, null, null)
                    }

                }
                is SocketTimeoutException -> {
                    Resource.Failure(true, null, null)
                }
                else -> {
                    SentryLogcatAdapter.e("BaseRepository------>", e.toString())
                    Resource.Failure(false, null, null)
                }
            }
        }
    }
}
