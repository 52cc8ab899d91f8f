/*
 * Holds the empty repository base type and the paging for store lists. storePager builds a Pager
 * whose source asks fetch for one page of PAGE_SIZE items at a time. The first page's result is
 * also reported through onFirstPage, so a screen can show that outcome alongside paging's own
 * error handling.
 */
package data

import androidx.paging.*
import app.factory.safeApiCall
import app.lapaktetangga.android.network.Resource
import java.io.IOException

/** Base of every repository; ViewModelFactory takes each screen's repository as one. */
abstract class PrefsHelper

const val PAGE_SIZE = 10

/** Pages a store list through safeApiCall, telling onFirstPage how the first page went. */
class StorePagingSource<T : Any>(
    private val onFirstPage: (Resource<List<T>>) -> Unit,
    private val fetch: suspend (page: Int, perPage: Int) -> List<T>
) : PagingSource<Int, T>() {
    /**
     * No refresh key, so a refresh starts again from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, T>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        val page = params.key ?: 1
        // fetch is always given PAGE_SIZE, whatever load size the pager requests.
        val result = safeApiCall { fetch(page, PAGE_SIZE) }
        // Only page 1 is reported; failures on later pages surface only as LoadResult.Error.
        if (page == 1) onFirstPage(result)
        return when (result) {
            is Resource.Success -> LoadResult.Page(result.value, null, if (result.value.size < PAGE_SIZE) null else page + 1)
            is Resource.Failure -> LoadResult.Error(IOException("store error ${result.errorCode}"))
        }
    }
}

fun <T : Any> storePager(onFirstPage: (Resource<List<T>>) -> Unit, fetch: suspend (Int, Int) -> List<T>) =
    Pager(PagingConfig(PAGE_SIZE, enablePlaceholders = false, initialLoadSize = PAGE_SIZE)) {
        StorePagingSource(onFirstPage, fetch)
    }.flow
