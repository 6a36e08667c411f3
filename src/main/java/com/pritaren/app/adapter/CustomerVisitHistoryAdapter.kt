/*
 * Binds customer visit trace records into list rows. Each row shows an optional group header, a
 * colored sub-type tag, the content, an HH:mm time and a contact-level label, and row taps go to
 * the optional OnClickListener. Tag colors come from traceSubTypeStyles, keyed by
 * relationFunctionName. At construction the adapter reads meeting-room state from MMKV into
 * meetCustomerInfo and meetMode. generateChainString turns a list of sharer names into a chain
 * string with a level prefix.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.pritaren.app.R
import com.pritaren.app.bean.CustomerStrangeVisitInfo
import com.pritaren.app.bean.MeetCustomerInfo
import com.pritaren.app.dialog.CustomerConnectionsChainDialog
import com.pritaren.app.utils.DateUtils
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.utils.PreventDoubleClickListener
import com.pritaren.app.utils.TextUtils
import com.pritaren.app.views.MediumBoldTextView

class CustomerVisitHistoryAdapter(
    var mContext: Context,
    var onClickListener: OnClickListener? = null
) : MyBaseAdapter<CustomerStrangeVisitInfo>(R.layout.item_customer_strange_visit_layout) {
    
    /**
     * Keys are matched against relationFunctionName, not traceSubType. Several keys share one
     * drawable and color, and the "风险管理" entry is also the fallback in handleBindData.
     */
    val traceSubTypeStyles: Map<String, TraceSubTypeStyle> = mapOf(
        "MyBA" to TraceSubTypeStyle(R.drawable.shape_all_corner_ff8c00_fff6ea_4_bg, "#FF8C00"),
        "产品中心" to TraceSubTypeStyle(R.drawable.shape_e3efff_4682e2_4_bg, "#4682E2"),
        "个人养老金" to TraceSubTypeStyle(R.drawable.shape_all_fff8ef_faa700_4_bg, "#FAA700"),
        "个人养老金账户" to TraceSubTypeStyle(R.drawable.shape_all_fff8ef_faa700_4_bg, "#FAA700"),
        "获客助手" to TraceSubTypeStyle(R.drawable.shape_e9f9d7_28b800_4_bg, "#28B800"),
        "宣传" to TraceSubTypeStyle(R.drawable.shape_fff4ef_f1551b_4_bg, "#F1551B"),
        "共享生活" to TraceSubTypeStyle(R.drawable.shape_f8eaff_911deb_4_bg, "#911DEB"),
        "风险管理" to TraceSubTypeStyle(R.drawable.shape_all_f0eeff_1b00d3_4_bg, "#1B00D3"),
        "沟通记录" to TraceSubTypeStyle(R.drawable.shape_all_ffeefc_d72780_4_bg, "#D72780"),
        "保单托管" to TraceSubTypeStyle(R.drawable.shape_all_e9f9ff_00d3fa_4_bg, "#00D3FA"),
        "客户经营" to TraceSubTypeStyle(R.drawable.shape_all_ffeefc_d72780_4_bg, "#D72780")
    )
    
    /**
     * textColorHex goes to Color.parseColor, so it must use a format that method accepts, such as
     * #RRGGBB.
     */
    data class TraceSubTypeStyle(
        val backgroundRes: Int,
        val textColorHex: String
    )
    
    override fun handleBindData(holder: MyHolder, position: Int) {
        val item = list!![position]
        // The header is hidden when dataStr is null or empty. Its text is set either way.
        holder.itemView.findViewById<MediumBoldTextView>(R.id.item_group).visibility = if (item.dataStr.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.itemView.findViewById<MediumBoldTextView>(R.id.item_group).text = item.dataStr
        // 设置 traceSubType 字段的样式
        val traceSubTypeView = holder.itemView.findViewById<MediumBoldTextView>(R.id.item_traceSubType)
        // Visibility is set in both branches, so a row never keeps tag state from an earlier bind.
        if (!item.traceSubType.isNullOrEmpty()) {
            traceSubTypeView.visibility = View.VISIBLE
            traceSubTypeView.text = item.traceSubType

            // 根据 relationFunctionName 设置不同的背景和字体颜色
            val style = traceSubTypeStyles[item.relationFunctionName]
                ?: traceSubTypeStyles["风险管理"] // 默认样式
            // An unmatched relationFunctionName falls back to the "风险管理" entry, which is in the
            // map. An IllegalArgumentException from color parsing switches the tag to fixed
            // values.
            try {
                traceSubTypeView.background = mContext.getDrawable(style!!.backgroundRes)
                traceSubTypeView.setTextColor(Color.parseColor(style.textColorHex))
            } catch (e: IllegalArgumentException) {
                // 如果解析颜色失败，使用默认样式
                traceSubTypeView.background = mContext.getDrawable(R.drawable.shape_all_f0eeff_1b00d3_4_bg)
                traceSubTypeView.setTextColor(Color.parseColor("#4682E2"))
            }
        } else {
            traceSubTypeView.visibility = View.GONE
        }

        // 如果是共享生活，使用 riskName 替代 content
        holder.itemView.findViewById<TextView>(R.id.item_content).text =
            if (item.relationFunctionName == "共享生活") item.riskName 
            else item.content
        // operateTime is formatted by DateUtils with the pattern HH:mm.
        holder.itemView.findViewById<TextView>(R.id.item_time).text = DateUtils.getStandTimeMillise(item.operateTime, "HH:mm")

        // 显示人脉链条
        val connectionsName = holder.itemView.findViewById<TextView?>(R.id.connections_name)
        // The label is hidden first, so a level outside "1" to "5" leaves it gone. The view lookup
        // is nullable, so every access uses ?.
        connectionsName?.visibility = View.GONE
        
        // 根据 level 字段构建显示文本
        val levelText = when (item.level) {
            "1" -> "一级人脉：（由我分享）"
            "2" -> "二级人脉：（由他人转发获取）"
            "3" -> "三级人脉：（由他人转发获取）"
            "4" -> "四级人脉：（由他人转发获取）"
            "5" -> "五级人脉：（由他人转发获取）"
            else -> ""
        }
        
        // For levels 2 to 5, TextUtils.setTextSpecialStyle colors the phrase 由他人转发获取 inside
        // levelText with #4682E2. Level 1 gets plain text.
        if (levelText.isNotEmpty()) {
            connectionsName?.visibility = View.VISIBLE
            // 对于二级及以上的，将"由他人转发获取"高亮显示
            if (item.level != "1") {
                connectionsName?.text = TextUtils.setTextSpecialStyle(
                    levelText, "由他人转发获取", "#4682E2"
                )
            } else {
                connectionsName?.text = levelText
            }
        }
        
        // 点击人脉链条名称，弹出人脉链条对话框（level为1时不可点）
        connectionsName?.setOnClickListener {
            // Taps on level 1 labels are ignored. Any other level constructs a
            // CustomerConnectionsChainDialog with the row's busId.
            if (item.level == "1") return@setOnClickListener // 一级人脉不可点击
            CustomerConnectionsChainDialog(mContext, item.busId)
        }

        // Row taps pass through PreventDoubleClickListener before the bound item is forwarded.
        // Nothing happens when onClickListener is null.
        holder.itemView.setOnClickListener(object : PreventDoubleClickListener() {
            override fun onClickListener(v: View?) {
                onClickListener?.onClick(item)
            }
        })
    }

    /**
     * Receives the CustomerStrangeVisitInfo bound to the tapped row.
     */
    interface OnClickListener {
        fun onClick(info: CustomerStrangeVisitInfo)
    }
    
    // 会客室相关属性
    var meetCustomerInfo: MeetCustomerInfo? = null
    var meetMode = false
    
    /**
     * Kotlin runs this block after the property initializers above it, so it replaces their
     * defaults. A null result from fromJson falls back to a new MeetCustomerInfo, and meetMode
     * defaults to false when no value is stored.
     */
    init {
        // 初始化会客室信息
        val meetInfoStr = MMKVUtils.decodeString("meetCustomerInfo", "")
        meetCustomerInfo = GsonUtils().myGson().fromJson(meetInfoStr, MeetCustomerInfo::class.java)
            ?: MeetCustomerInfo()
        meetMode = MMKVUtils.decodeBoolean("isMeetCustomerMode", false)
    }
    
    /**
     * 生成人脉链条显示字符串
     * @param nameList 人脉链条上的分享人名称
     * @return 格式化的人脉链条字符串
     */
    fun generateChainString(nameList: List<String>): String {
        if (nameList.isEmpty()) return ""
        // Sizes 1 to 5 get a word prefix. Larger sizes use the number itself, so 6 names give
        // "6级".
        val levelStr = when (nameList.size) {
            1 -> "一级"
            2 -> "二级"
            3 -> "三级"
            4 -> "四级"
            5 -> "五级"
            else -> "${nameList.size}级"
        }
        val chainBuilder = StringBuilder(levelStr + "人脉：由")
        // Names are joined in order, each followed by 分享, with → between them. For ["A","B"]: size
        // 2 gives 二级, so the result is "二级人脉：由A分享→B分享".
        for (i in nameList.indices) {
            chainBuilder.append(nameList[i])
            chainBuilder.append("分享")
            if (i < nameList.size - 1) {
                chainBuilder.append("→")
            }
        }
        return chainBuilder.toString()
    }
}
