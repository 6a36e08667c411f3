/*
 * Renders a single header card for a customer list from one CustomerHeaderInfo. The card has three
 * banners: suspected duplicates, the status of hidden group-order customers, and family report
 * reminders. onBindViewHolder reads the current info to decide which banners show, then wires
 * their click handlers. setHeaderInfo swaps in new data and rebinds position 0. Pressing the
 * acknowledge button clears hideGroupCode, reports the info through CallbackListener, confirms
 * with CheckHiddenResultUtil and rebinds, so the status banner disappears.
 */
package com.pritaren.app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.R
import com.pritaren.app.bean.CustomerHeaderInfo
import com.pritaren.app.fragment.CustomerManagementFragment
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.CheckHiddenResultUtil
import com.pritaren.app.utils.OpenUtils
import com.pritaren.app.utils.TextUtils

class CustomerHeaderAdapter(var mContext: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts as an empty instance so a bind before setHeaderInfo still works; the acknowledge
     * handler mutates this object in place.
     */
    var info: CustomerHeaderInfo = CustomerHeaderInfo()
    var callbackListener:CallbackListener?=null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_customer_header_layout, parent, false)
        // The holder keeps no view references, so every bind looks views up with findViewById; the
        // safe calls skip any id the layout lacks.
        return object : RecyclerView.ViewHolder(inflate) {

        }
    }

    // 存在疑似重复客户待处理
    // 存在团单客户隐藏待处理
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        //疑似重复
        holder.itemView.findViewById<LinearLayout>(R.id.layout_deal_personal)?.apply {
            // The outer container shows if either inner banner can appear; the "0" and "1" checks
            // match the two visible branches of the group-order block below.
            visibility = if (info.repeatShow || info.hideGroupCode=="0"|| info.hideGroupCode=="1")  View.VISIBLE else View.GONE
        }
        holder.itemView.findViewById<LinearLayout>(R.id.hebing_layout)?.apply {
                visibility = if (info.repeatShow ) View.VISIBLE else View.GONE
        }

        val content = "您有 ${info.repeatNum} 组疑似重复客户待处理"
        holder.itemView.findViewById<TextView>(R.id.tv_hebing)?.apply {
            // Builds the sentence with the count, then passes the count text to
            // TextUtils.setTextSpecialStyle with a colour so that occurrence is styled, e.g.
            // repeatNum 3 styles "3".
            this.text = TextUtils.setTextSpecialStyle(content, "${info.repeatNum}", "#FF8C00")
        }
        holder.itemView.findViewById<TextView>(R.id.btn_merge)?.apply {
            setOnClickListener {
                //跳转合并推荐页
                OpenUtils.getUrlJump(mContext,"mergeRecommendMerge","","")
                //客户列表页推荐合并的入口
                BuryingPointUtils.uploadCustSpm(mContext,"100.14.2.22","系统推送疑似客户","客户-查看个人客户列表页-推荐合并客户页面")
            }
        }

        //团单
        if (info.hideGroupCode=="0") {
            // Code "0" is the finished state: the banner shows with the acknowledge button and the
            // text is unselected.
            holder.itemView.findViewById<LinearLayout>(R.id.layout_moretx_deal)?.apply {
                visibility = View.VISIBLE
            }
            holder.itemView.findViewById<ImageView>(R.id.btn_i_know)?.apply {
                visibility = View.VISIBLE
            }
            holder.itemView.findViewById<TextView>(R.id.tv_moretx)?.apply {
                text = "批量隐藏团单客户处理完成"
            }
            holder.itemView.findViewById<TextView>(R.id.tv_moretx)?.apply {
                isSelected = false
            }
        }else if (info.hideGroupCode=="1") {

            // Code "1" is the in-progress state: the acknowledge button is hidden so it cannot be
            // dismissed, and the text is set selected, unlike the "0" branch.
            holder.itemView.findViewById<LinearLayout>(R.id.layout_moretx_deal)?.apply {
                visibility = View.VISIBLE
            }
            holder.itemView.findViewById<ImageView>(R.id.btn_i_know)?.apply {
                visibility = View.GONE
            }
            holder.itemView.findViewById<TextView>(R.id.tv_moretx)?.apply {
                text = "批量隐藏团单客户处理中，稍后请再次刷新页面..."
            }
            holder.itemView.findViewById<TextView>(R.id.tv_moretx)?.apply {
                isSelected = true
            }
        }else{
            // Any other code, including the empty string set on acknowledgement, hides the status
            // banner.
            holder.itemView.findViewById<LinearLayout>(R.id.layout_moretx_deal)?.apply {
                visibility = View.GONE
            }
        }
        // Reads info when clicked, not when bound, so it uses the latest listType and state.
        holder.itemView.findViewById<ImageView>(R.id.btn_i_know)?.apply {
            setOnClickListener {
                // 星标1 客户2 潜在3
                val type = if (info.listType== CustomerManagementFragment.ListType.STAR ){
                    "1"
                }else  ""
                // Maps listType to a code: STAR gives "1", CUSTOMER "2", PROSPECTIVE "3", any
                // other type "". For CUSTOMER, type is "" and typeCode becomes "2".
                var typeCode = type
                if (info.listType== CustomerManagementFragment.ListType.CUSTOMER ){
                    typeCode = "2"
                }
                if (info.listType== CustomerManagementFragment.ListType.PROSPECTIVE ){
                    typeCode = "3"
                }
                // Cleared before the callback and the rebind, so the listener sees the cleared
                // info and the rebind takes the hiding branch.
                info.hideGroupCode = ""
                this@CustomerHeaderAdapter.callbackListener?.callback(info)

                CheckHiddenResultUtil.confirmhiddenstate(typeCode)
                // Position 0 is the only item.
                notifyItemChanged(0)
            }
        }
        //家庭提示刷新
        if(info.reportMarkNum>0){
            holder.itemView.findViewById<LinearLayout>(R.id.family_layout)?.apply {
                visibility = View.VISIBLE
            }
            val familyContent = "您的 ${info.reportMarkNum} 组家庭建议重新生成托管报告"
            holder.itemView.findViewById<TextView>(R.id.family_updata)?.apply {
                this.text = TextUtils.setTextSpecialStyle(familyContent, "${info.reportMarkNum}", "#FF8C00")
            }
            holder.itemView.findViewById<LinearLayout>(R.id.family_layout)?.apply {
                // reportUrlName null skips navigation, but the tracking event is still uploaded.
                setOnClickListener {
                    //客户更新跳转托管报告
                    info.reportUrlName?.let { urlName -> OpenUtils.getUrlJump(mContext, urlName, "", "") }
                    //客户端更新托管报告并在家庭列表页点击生成的埋点
                    BuryingPointUtils.uploadCustSpm(mContext,"100.14.16.4","托管报告更新提醒","查看家庭列表页-点击去更新")
                }
            }
        }else{
            holder.itemView.findViewById<LinearLayout>(R.id.family_layout)?.apply {
                visibility = View.GONE
            }
        }
    }

    /**
     * Replaces the whole info object and rebinds the single item.
     */
    fun setHeaderInfo(info:CustomerHeaderInfo){
        this.info = info
        this.callbackListener = callbackListener
        notifyItemChanged(0)
    }

    fun setCallback(callbackListener:CallbackListener){
        this.callbackListener = callbackListener
    }
    override fun getItemCount(): Int {
        // Always exactly one header row.
        return 1
    }

    /**
     * Called by the acknowledge button with the same info object after its hideGroupCode is
     * cleared.
     */
    interface CallbackListener{
        fun callback(info: CustomerHeaderInfo)
    }
}
