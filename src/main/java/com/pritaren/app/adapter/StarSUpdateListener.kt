/*
 * Applies the result of a star toggle to the imgv_star_s icon and to the item's star field. The
 * field is flipped between "1" and "0", and the icon and analytics event follow the new state.
 * When the star is removed, the icon falls back to a value-tier image chosen from customTagList,
 * or to the plain unstarred icon if no tier tag is found.
 */
package com.pritaren.app.adapter

import android.widget.ImageView
import com.pritaren.app.R
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.CustomerUtils

class StarSUpdateListener(private val clickListener: StarSClickListener) : CustomerUtils.UpdateListener {
    /**
     * isDefult stays true unless a tier tag picks an icon, so the plain unstarred image is the
     * fallback.
     */
    override fun updateList() {
        var isDefult  = true
        // Only "1" means starred; any other value is treated as unstarred and becomes "1".
        if (clickListener.signPolicyInfo.element.star.equals("1")) {
            clickListener.signPolicyInfo.element.star = "0"
            if (null != clickListener.signPolicyInfo.element.customTagList && clickListener.signPolicyInfo.element.customTagList!!.isNotEmpty()) {
                // The checks run in order high, mid, low, so the first match wins. For example,
                // tags ["中净值", "低净值"] give star_val_mid.
                if (clickListener.signPolicyInfo.element.customTagList!!.contains("高净值")) {
                    isDefult = false
                    clickListener.holder.itemView.findViewById<ImageView>(R.id.imgv_star_s).setImageResource(R.mipmap.star_val_high)
                } else if (clickListener.signPolicyInfo.element.customTagList!!.contains("中净值")) {
                    isDefult = false
                    clickListener.holder.itemView.findViewById<ImageView>(R.id.imgv_star_s).setImageResource(R.mipmap.star_val_mid)
                } else if (clickListener.signPolicyInfo.element.customTagList!!.contains("低净值")) {
                    isDefult = false
                    clickListener.holder.itemView.findViewById<ImageView>(R.id.imgv_star_s).setImageResource(R.mipmap.star_val_low)
                }
            }
            if(isDefult){
                clickListener.holder.itemView.findViewById<ImageView>(R.id.imgv_star_s).setImageResource(R.mipmap.custom_star_no)
            }
            BuryingPointUtils.uploadCustSpm(
                clickListener.adapter.mContext, "100.14.2.4", "取消标记星客户",
                "已签单客户列表页-取消标记星客户"
            )
        } else {
            clickListener.signPolicyInfo.element.star = "1"
            clickListener.holder.itemView.findViewById<ImageView>(R.id.imgv_star_s).setImageResource(
                R.mipmap.custom_star_have)
            BuryingPointUtils.uploadCustSpm(
                clickListener.adapter.mContext, "100.14.2.3", "标记星客户",
                "已签单客户列表页-标记星客户"
            )
        }
    }
}
