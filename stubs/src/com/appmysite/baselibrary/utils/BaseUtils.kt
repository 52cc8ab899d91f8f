// Stand-ins for the base library's utilities (the library is not served).
package com.appmysite.baselibrary.utils

import android.util.Log
import androidx.compose.ui.text.font.FontFamily
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Activity-scoped connectivity state that screens observe. */
class NetworkViewModel : ViewModel() {
    val networkConnection: MutableLiveData<Boolean>? = MutableLiveData()
}

object AMSFontUtils {
    /** The review screen's font: the platform default in this stand-in. */
    fun getReviewScreenFont(): FontFamily = FontFamily.Default
}

object CommonUtils {
    fun showLogs(message: String) {
        Log.d("AMS", message)
    }
}
