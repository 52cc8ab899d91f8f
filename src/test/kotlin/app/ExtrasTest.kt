/*
 * Tests three standalone pieces: DynamicFontManager's download and cache, the home toggle icon's
 * colours, and a callback lambda that reports false. The font test runs its own StoreServer. The
 * icon test needs the full app through AppDriver because ToggleIconDrawable takes the home screen.
 */
package app

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import app.font.DynamicFontManager
import app.ui.composeLambdas.FalseCallbackLambda
import app.ui.composeLambdas.HomeFragment
import app.ui.composeLambdas.ToggleIconDrawable
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import store.StoreServer

/** Fonts from the store, home's toggle icon and the false callback. */
@RunWith(RobolectricTestRunner::class)
class ExtrasTest {
    @Test
    fun fontIsDownloadedOnceThenCached() = runBlocking {
        val store = StoreServer()
        val url = store.start()
        val context = RuntimeEnvironment.getApplication()
        val fonts = DynamicFontManager(context, OkHttpClient())
        val cache = context.getSharedPreferences("font_cache_prefs", Context.MODE_PRIVATE)
        // A failed download returns null and leaves the font_cache_prefs file empty.
        assertNull(fonts.getFont("missing", "${url}missing.ttf"))
        assertTrue(cache.all.isEmpty())
        val file = fonts.getFont("store", "${url}font.ttf")!!
        assertArrayEquals(File(StoreServer.DIR, "store-font.ttf").readBytes(), file.readBytes())
        // The cache keeps the file path under the font name and the URL under the name plus _url.
        assertEquals(file.absolutePath, cache.getString("store", null))
        assertEquals("${url}font.ttf", cache.getString("store_url", null))
        store.shutdown()
        // With the server already shut down, the same file still comes back, so this call is
        // served from the cache and not the network.
        assertEquals(file, fonts.getFont("store", "${url}font.ttf"))
    }

    @Test
    fun homeToggleIcon() {
        val app = AppDriver()
        app.start()
        val icon = ImageView(app.activity)
        // Samples the pixel at (24, 24) of the icon's bitmap; the drawable must be a
        // BitmapDrawable.
        fun colour() = (icon.drawable as BitmapDrawable).bitmap.getPixel(24, 24)
        ToggleIconDrawable(icon, app.screen as HomeFragment, 1).invoke(true)
        val calendar = colour()
        ToggleIconDrawable(icon, app.screen as HomeFragment, 4).invoke(false)
        // A false call after a true one leaves the drawn colour unchanged, while the true call
        // below changes it.
        assertEquals(calendar, colour())
        ToggleIconDrawable(icon, app.screen as HomeFragment, 6).invoke(true)
        assertNotEquals(calendar, colour())
        assertEquals(0xFF195AC8.toInt(), colour())
        app.stop()
    }

    @Test
    fun falseCallbackReportsFalseOnce() {
        val reported = mutableListOf<Any?>()
        @Suppress("UNCHECKED_CAST")
        runBlocking(block = FalseCallbackLambda({ value: Any? -> reported += value }, null) as suspend CoroutineScope.() -> Unit)
        assertEquals(listOf(false), reported)
    }
}
