/*
 * A store call's outcome: either the value, or a failure with a network flag, an optional HTTP
 * code and an error body.
 */
package app.lapaktetangga.android.network

import app.lapaktetangga.android.network.response.ErrorBody

sealed class Resource<out T> {
    data class Success<out T>(val value: T) : Resource<T>()
    data class Failure(val isNetworkError: Boolean, val errorCode: Int?, val errorBody: ErrorBody?) : Resource<Nothing>()
}
