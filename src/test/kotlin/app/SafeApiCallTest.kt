/*
 * Runs safeApiCall against a live StoreServer and against thrown failures, and checks the Resource
 * each one becomes. A list answer becomes Success, and the store's JSON error becomes Failure with
 * its code and parsed ErrorBody. A non-JSON error page becomes Failure with neither, a timeout
 * sets the first flag to true, and a server that is gone gives false. stop() shuts the server down
 * and restores the shared read timeout.
 */
package app

import app.factory.safeApiCall
import app.lapaktetangga.android.network.*
import app.lapaktetangga.android.network.response.*
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Response
import store.StoreServer

/** safeApiCall turns the store's answers and every failure into a Resource. */
@RunWith(RobolectricTestRunner::class)
class SafeApiCallTest {
    private val store = StoreServer()

    @After
    fun stop() {
        store.shutdown()
        RemoteDataSource.readTimeoutMillis = 30_000
    }

    @Test
    fun storeAnswersAndFailuresBecomeResources() = runBlocking {
        API.BASE_URL = store.start()
        val api = RemoteDataSource().buildApi(API::class.java)
        assertEquals(Resource.Success(listOf(StoreItem(1, "Bank transfer"), StoreItem(2, "Cash on delivery"))),
            safeApiCall { api.paymentMethods() })
        assertEquals(Resource.Failure(false, 401, ErrorBody("invalid_login", "Wrong username or password")),
            safeApiCall { api.login(LoginRequest("siti", "wrong")) })
        // An error page that is not the store's JSON keeps neither code nor body.
        assertEquals(Resource.Failure(false, null, null),
            safeApiCall { throw HttpException(Response.error<Unit>(502, "<html>Bad gateway</html>".toResponseBody())) })

        RemoteDataSource.readTimeoutMillis = 200
        store.stall = true
        // This API is built after readTimeoutMillis is set to 200, and the stalled store never
        // answers, so the call ends as a timeout.
        assertEquals(Resource.Failure(true, null, null), safeApiCall { RemoteDataSource().buildApi(API::class.java).orders() })
        store.shutdown()
        // After shutdown the earlier api cannot connect at all, which counts as a failure that is
        // not a timeout.
        assertEquals(Resource.Failure(false, null, null), safeApiCall { api.products(1, 10) })
    }
}
