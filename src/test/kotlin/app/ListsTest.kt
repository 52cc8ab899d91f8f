/*
 * Drives the app through the menu's store-backed screens (pages, posts, products and the wish
 * list) and checks what they show, which paged requests reach the store server, and the empty and
 * timeout views. Each test works through one AppDriver and the store it holds. The timeout tests
 * lower RemoteDataSource.readTimeoutMillis, which is static, so stop() puts it back to 30 seconds
 * before the next test.
 */
package app

import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.lapaktetangga.android.R
import app.lapaktetangga.android.network.RemoteDataSource
import com.google.gson.JsonArray
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import preferences.saveBooleanPref

/** The store-backed lists, opened from the menu. */
@RunWith(RobolectricTestRunner::class)
class ListsTest {
    private val app = AppDriver()

    @After
    fun stop() {
        app.stop()
        RemoteDataSource.readTimeoutMillis = 30_000
    }

    /**
     * Drains the server's recorded requests without waiting: takeRequest with a zero timeout gives
     * null once the queue is empty, and that null ends the sequence. any stops at the first match,
     * so requests after it stay queued for a later call.
     */
    private fun requested(path: String) =
        generateSequence { app.store.server.takeRequest(0, TimeUnit.SECONDS) }.any { it.path == path }

    /** Columns the shown list view reports: 1 for a list, -1 (not fixed) for the grid. */
    private fun columns(): Int? {
        // Takes the Compose root hosted at list_view's first child and searches its unmerged
        // semantics tree depth first. It returns the column count of the first node that carries
        // CollectionInfo, or null when no node does.
        val list = app.screen.requireView().findViewById<ViewGroup>(R.id.list_view)!!.getChildAt(0) as ViewRootForTest
        fun find(node: SemanticsNode): Int? =
            node.config.getOrNull(SemanticsProperties.CollectionInfo)?.columnCount ?: node.children.firstNotNullOfOrNull(::find)
        return find(list.semanticsOwner.unmergedRootSemanticsNode)
    }

    @Test
    fun customPagesArePaged() {
        app.start()
        app.open("Pages")
        app.waitForText("About us")
        assertTrue("Contact" in app.texts())
        assertTrue(requested("/pages?page=2&per_page=10"))
    }

    @Test
    fun customPostsInGridThenList() {
        app.start()
        app.open("Posts")
        app.waitForText("New coffee from Toraja")
        assertEquals(-1, columns())
        // The preference is saved and the screen is then reopened from home, so the second check
        // sees a list built after the change.
        app.activity.saveBooleanPref("list_view", true)
        app.activity.resetToHome()
        app.open("Posts")
        app.waitForText("How we pack fresh produce")
        assertEquals(1, columns())
    }

    @Test
    fun productList() {
        app.start()
        app.open("Products")
        app.waitForText("Beras pandan 5 kg")
        assertTrue(app.texts().containsAll(listOf("Products", "Kopi Toraja 250 g")))
        assertFalse("(progress)" in app.texts())
    }

    @Test
    fun productListEmptyThenTimeout() {
        // JsonObject.add replaces the existing products member, so the store answers an empty
        // array and the screen shows its empty view.
        app.store.data.add("products", JsonArray())
        app.start()
        app.open("Products")
        app.waitForText("No products found")
        app.activity.resetToHome()
        // A 300 ms read timeout against a stalled store makes the next load fail quickly. stop()
        // restores the timeout.
        RemoteDataSource.readTimeoutMillis = 300
        app.store.stall = true
        app.open("Products")
        app.waitForText("The request timed out")
    }

    @Test
    fun wishListThenTimeout() {
        app.start()
        app.signIn()
        app.open("Wish list")
        app.waitForText("Sambal bawang")
        assertTrue("Kopi Toraja 250 g" in app.texts())
        assertFalse("(progress)" in app.texts())
        // productList shows this product on the full list, so its absence here shows the wish list
        // is not the whole product list.
        assertFalse("Beras pandan 5 kg" in app.texts())
        app.activity.resetToHome()
        RemoteDataSource.readTimeoutMillis = 300
        app.store.stall = true
        app.open("Wish list")
        app.waitForText("The request timed out")
    }
}
