/*
 * Binds customer tag chips: each item's name, text color, background and optional leading icon go
 * onto one TextView. A click does something only on the item named "标签/来源". It opens the add-label
 * jump for agentCustCode, then logs a tracking event chosen by pageNum.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import com.pritaren.app.R
import com.pritaren.app.bean.CustomerTagShowInfo
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.OpenUtils

class TagAdapter(
    var context: Context,
    var agentCustCode: String?,
    var data: List<CustomerTagShowInfo>? = null,
    var onItemClickListener: OnItemClickListener? = null,
    var pageNum: String? = ""
) : MyBaseAdapter<CustomerTagShowInfo>(R.layout.item_tag_layout) {

    init {
        // Loads the constructor data into the base list at creation, so callers that pass data
        // need not call setList.
        setList(data)
    }

    override fun handleBindData(holder: MyHolder, position: Int) {
        val info = list?.get(position)
        if (info != null) {
            val tag = holder.itemView.findViewById<TextView>(R.id.item_tag)
            tag?.let {
                it.text = info.tagName
                it.setTextColor(Color.parseColor(info.tagColor))
                it.setBackgroundResource(info.bg)
                // An icon of -1 means no icon; any other value is used as a drawable resource id
                // at the start edge.
                it.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (info.icon == -1) null else it.context.getDrawable(info.icon),
                    null,
                    null,
                    null
                )
            }
            holder.itemView.setOnClickListener {
                if (info.tagName == "标签/来源") {
                    OpenUtils.getUrlJump(context, "addLable", agentCustCode)
                    // Any pageNum other than "12", "13", "21", "22" or "23", including null and
                    // the default empty string, gets the last code.
                    val navigation = if (pageNum == "12") {
                        "100.14.2.21"
                    } else if (pageNum == "13") {
                        "100.14.3.22"
                    } else if (pageNum == "21") {
                        "100.14.17.14"
                    } else if (pageNum == "22") {
                        "100.14.18.19"
                    } else if (pageNum == "23") {
                        "100.14.20.14"
                    } else {
                        "100.14.1.19"
                    }
                    BuryingPointUtils.uploadCustSpm(context, navigation, "添加个性标签", "列表页-添加个性标签")
                }
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClickListener(packages: String?)
    }
}
