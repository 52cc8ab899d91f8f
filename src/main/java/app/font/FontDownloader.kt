/*
 * Fetches one font over HTTP with the OkHttp client held by DynamicFontManager and streams the
 * body into a local file through a Sentry-instrumented output stream. It then stores the path and
 * source URL in font_cache_prefs, with the whole request running synchronously on the calling
 * thread.
 */
package app.font

import android.content.Context
import com.appmysite.baselibrary.utils.CommonUtils
import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.File
import java.io.FileOutputStream
import okhttp3.Request

/**
 * Downloads a font to [file] and records its path and source URL in the font cache preferences.
 * Returns null when the response carries no body.
 */
class FontDownloader(
    private val url: String,
    private val fontManager: DynamicFontManager,
    private val file: File,
    private val fontName: String

) {
    /**
     * Returns Unit after a save and also for any non-2xx code such as 404, because the else branch
     * ends with close(); exceptions thrown by execute reach the caller uncaught.
     */
    suspend fun download(): Unit? {
        val request = Request.Builder().url(url).build()
        CommonUtils.showLogs("[DynamicFontManager] 🌐 Starting HTTP request...")
        
        val response = fontManager.client.newCall(request).execute()
        CommonUtils.showLogs("[DynamicFontManager] 📡 HTTP response code: ${response.code}")
        
        return if (response.isSuccessful) {
            response.body?.let { body ->
                CommonUtils.showLogs("[DynamicFontManager] 📦 Response body received, size: ${body.contentLength()} bytes")
                
                // FileOutputStream truncates any existing file, and the preferences below are
                // written only after the copy finishes, so an exception while copying adds no new
                // entry.
                SentryFileOutputStream.Factory.create(FileOutputStream(file), file).use { outputStream ->
                    body.byteStream().use { inputStream ->
                        inputStream.copyTo(outputStream)
                    }
                }
                
                CommonUtils.showLogs("[DynamicFontManager] 💾 Font file saved to: ${file.absolutePath}")
                CommonUtils.showLogs("[DynamicFontManager] 📏 File size: ${file.length()} bytes")
                
                // For fontName Roboto this stores keys Roboto and Roboto_url; apply commits in
                // memory at once and writes to disk asynchronously.
                fontManager.context.getSharedPreferences("font_cache_prefs", Context.MODE_PRIVATE)
                    .edit()
                    .putString(fontName, file.absolutePath)
                    .putString("${fontName}_url", url)
                    .apply()
                
                CommonUtils.showLogs("[DynamicFontManager] ✅ Font downloaded successfully: $fontName")
                CommonUtils.showLogs("[DynamicFontManager]    Saved to preferences: ${file.absolutePath}")
            }
        } else {
            CommonUtils.showLogs("[DynamicFontManager] ❌ Failed to download font: ${response.code}")
            CommonUtils.showLogs("[DynamicFontManager]    Response message: ${response.message}")
            response.close()
        }
    }
}
