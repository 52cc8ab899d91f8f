// Stand-in for the base library's page list view (the library is not served): lists the pages of
// the paging items it is given, by their string form; reaching the end loads the next page.
package com.appmysite.baselibrary.custompages

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems

class AMSPageListComposeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AbstractComposeView(context, attrs) {
    private var pages by mutableStateOf<LazyPagingItems<*>?>(null)

    fun createPagePagingList(items: LazyPagingItems<*>) {
        pages = items
    }

    @Composable
    override fun Content() {
        val items = pages ?: return
        LazyColumn { items(items.itemCount) { Text(items[it].toString(), Modifier.padding(8.dp)) } }
    }
}
