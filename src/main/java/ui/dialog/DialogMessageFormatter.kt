package ui.dialog

import android.text.Html
import android.widget.TextView
import e3.e_2
import s2.c_2
import s2.f_2

class DialogMessageFormatter(val dialog : c_2, val messageView : TextView) {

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
        if(!lineSpacingSet) applyLineSpacing(e_2.s(dialog.h(), f_2.s, 1.1f))
        val formattedMessageStr = formatText(messageStr, html)
        messageView.text = formattedMessageStr ?: e_2.w(dialog, stringResId, null, html)
    }

    /**
     * 메시지 텍스트의 출력 형식을 설정한다.
     * @param text the text to be set.
     * @param htmlType the html text flag
     *
     * @return the formatted text or [null]
     */
    fun formatText(text: CharSequence?, htmlType: Boolean): CharSequence? {
        if(text == null) return null
        return if(htmlType) Html.fromHtml(text.toString()) else text
    }
}
