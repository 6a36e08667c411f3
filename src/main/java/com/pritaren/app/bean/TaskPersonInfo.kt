/*
 * Models a person who can be chosen for a task. It serves both as an index entry keyed by userName
 * and as a span object marking an "@userName" mention inside editable text. Persons can be filled
 * from a ChoicePersonInfo, and the mention text they produce is later checked against the text
 * they span.
 */
package com.pritaren.app.bean

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import com.branezo.eastat.span.DataBindingSpan
import com.branezo.eastat.span.DirtySpan

import java.io.Serializable

import me.yokeyword.indexablerv.IndexableEntity

data class TaskPersonInfo (var comId:String? = null,var deptName:String? = null,var deptNo:String? = null,var mobile:String? = null,
                             var positionName:String? = null, var positionNo:String? = null,var userName:String? = null,var userNo:String? = null,var userType:Int? = null,var choice:Boolean = false,var enable:Boolean = true):
    Serializable, IndexableEntity,
    DataBindingSpan, DirtySpan {
    override fun getFieldIndexBy(): String? {
        return  userName
    }

    /**
     * The pinyin passed in is not stored, so only userName is kept.
     */
    override fun setFieldPinyinIndexBy(pinyin: String?) {

    }

    override fun setFieldIndexBy(indexField: String?) {
        userName = indexField
    }
    fun fromChoicePersonInfo(info:ChoicePersonInfo){
        comId = info.id
        deptName = info.positionCom
        positionName = info.positionName
        positionNo = info.positionId
        userName = info.codeName
        userNo = info.code
        // Every person converted this way gets userType 1, whatever the source holds.
        userType = 1
    }
    fun getSpannedName(): Spannable {
        var span = SpannableString("@"+userName)
        // The colour covers the whole mention, including the leading "@".
        span.setSpan(ForegroundColorSpan(Color.CYAN), 0, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return span
    }


    override fun isDirty(text: Spannable): Boolean {
        // Android returns -1 for both ends when this object is not attached to the text.
        var startPosition = text.getSpanStart(this)
        var endPosition = text.getSpanEnd(this)
        if(startPosition < 0 || endPosition < 0){
            return false
        }else{
            var realSpannable = text.subSequence(startPosition,endPosition).toString()
            // For example, a span over "@Li" with userName "Lin" is dirty, so an edited mention no
            // longer matches its person.
            return realSpannable != "@"+userName
        }
    }

}
