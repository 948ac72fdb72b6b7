/*
 * Sets and formats the body text of a MaterialDialog's message view. Callers may call
 * applyLineSpacing before setMessage, and the lineSpacingSet flag keeps setMessage from replacing
 * that choice with the theme's md_line_spacing_body value (default 1.1). The html flag controls
 * HTML parsing both for a direct string and for a string resource.
 */
package ui.dialog

import android.text.Html
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.R
import com.afollestad.materialdialogs.utils.MDUtil

class DialogMessageFormatter(val dialog : MaterialDialog, val messageView : TextView) {

    /**
     * 메시지 텍스트의 출력 형식이 HTML 표기법의 준수 여부
     */
    var html : Boolean = false

    /**
     * 라인스페이스셋팅여부
     */
    var lineSpacingSet : Boolean = false


    /**
     * 메시지 텍스트의 라인간 간격 설정
     * @param multiplier 라인간 간격
     */
    fun applyLineSpacing(multiplier : Float) : DialogMessageFormatter{
        lineSpacingSet = true
        messageView.setLineSpacing(0f, multiplier)
        return this
    }

    /**
     *  메시지 텍스트 설정
     * @param stringResId 메시지 텍스트 String 리소스 ID.
     * @param messageStr 메시지 텍스트(stringResId 보다 우선 적용)
     */
    fun setMessage(stringResId : Int?, messageStr: CharSequence?) {
        //디폴트 라인간 간격 설정
        if(!lineSpacingSet) applyLineSpacing(MDUtil.resolveFloat(dialog.windowContext, R.attr.md_line_spacing_body, 1.1f))
        // A non-null messageStr always wins. stringResId is resolved only when messageStr is null.
        val formattedMessageStr = formatText(messageStr, html)
        messageView.text = formattedMessageStr ?: MDUtil.resolveString(dialog, stringResId, null, html)
    }

    /**
     * 메시지 텍스트의 출력 형식을 설정한다.
     * @param text the text to be set.
     * @param isHtml the html text flag
     *
     * @return the formatted text or [null]
     */
    fun formatText(text: CharSequence?, isHtml: Boolean): CharSequence? {
        if(text == null) return null
        // Text that is not HTML is returned unchanged, keeping any spans it already carries.
        return if(isHtml) Html.fromHtml(text.toString()) else text
    }
}
