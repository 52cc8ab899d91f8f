// Stand-in for the base library's title bar (the library is not served): a left button and a title.
package com.appmysite.baselibrary.titlebar

import android.content.Context
import android.util.AttributeSet
import android.widget.*

class AMSTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    enum class LeftButtonType { MENU, BACK }

    private val leftButton = Button(context)
    private val titleView = TextView(context)
    private var leftButtonType = LeftButtonType.MENU
    var onLeftButtonClick: ((LeftButtonType) -> Unit)? = null

    init {
        addView(leftButton)
        addView(titleView)
        leftButton.setOnClickListener { onLeftButtonClick?.invoke(leftButtonType) }
        setLeftButton(LeftButtonType.MENU)
    }

    fun setLeftButton(type: LeftButtonType) {
        leftButtonType = type
        leftButton.text = type.name.lowercase().replaceFirstChar { it.uppercase() }
    }

    fun setTitle(title: CharSequence) {
        titleView.text = title
    }
}
