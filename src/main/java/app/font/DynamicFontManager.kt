/*
 * Resolves a named font to a local file off the main thread. A cached path is reused only if its
 * file still exists. Otherwise the font is downloaded into filesDir/fonts. It is returned only
 * when the downloader has recorded that exact path, so a failed download yields null.
 */
package app.font

import android.content.Context
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

/** Returns font files by name: from the font cache when recorded there, else downloaded once. */
class DynamicFontManager(val context: Context, val client: OkHttpClient) {
    suspend fun getFont(fontName: String, url: String): File? = withContext(Dispatchers.IO) {
        val cache = context.getSharedPreferences("font_cache_prefs", Context.MODE_PRIVATE)
        cache.getString(fontName, null)?.let(::File)?.takeIf { it.exists() }?.let { return@withContext it }
        val file = File(File(context.filesDir, "fonts").apply { mkdirs() }, "$fontName.ttf")
        FontDownloader(url, this@DynamicFontManager, file, fontName).download()
        // The downloader records the font only once its file is fully written.
        file.takeIf { cache.getString(fontName, null) == it.absolutePath }
    }
}
