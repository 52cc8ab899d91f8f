// Stand-in for the base library's product list view (the library is not served): shows the items
// of the PagingData it is given, by their string form, in a grid or a list, with a progress
// indicator until hidden or items arrive, and the empty and timeout views.
package com.appmysite.baselibrary.custompost

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.dp
import androidx.paging.*

class AMSProductListComposeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AbstractComposeView(context, attrs) {
    private val presenter = object : PagingDataPresenter<Any>() {
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<Any>) {}
    }
    private var items by mutableStateOf(emptyList<Any>())
    private var grid by mutableStateOf(true)
    private var loading by mutableStateOf(true)
    var onItemClick: ((Any) -> Unit)? = null

    init {
        presenter.addOnPagesUpdatedListener { items = presenter.snapshot().items }
    }

    /** Shows the pages as a two-column grid; suspends while the data is being collected. */
    suspend fun updateGridView(data: PagingData<*>) = show(data, true)

    suspend fun updateListView(data: PagingData<*>) = show(data, false)

    @Suppress("UNCHECKED_CAST")
    private suspend fun show(data: PagingData<*>, asGrid: Boolean) {
        grid = asGrid
        presenter.collectFrom(data as PagingData<Any>)
    }

    fun hideProgressBar() {
        loading = false
    }

    fun clearProductList() {
        items = emptyList()
    }

    @Composable
    fun CreateEmptyProducts() {
        Text("No products found")
    }

    @Composable
    fun SetTimeOut(timeout: Boolean = false) {
        if (timeout) Text("The request timed out")
    }

    @Composable
    override fun Content() {
        if (loading && items.isEmpty()) CircularProgressIndicator()
        // Reading through the presenter tells Paging which item is shown, so the next page loads.
        val cell: @Composable (Int) -> Unit = { index ->
            val item = presenter[index]
            Text(item.toString(), Modifier.clickable { item?.let { onItemClick?.invoke(it) } }.padding(8.dp))
        }
        if (grid) LazyVerticalGrid(GridCells.Fixed(2)) { items(items.size) { cell(it) } }
        else LazyColumn { items(items.size) { cell(it) } }
    }
}
