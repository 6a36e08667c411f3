/*
 * Binds schedule reminder items into popup rows. Whether an item's type is "1" (personal) or not
 * (public) decides its greeting, message, time text and which fields show. The signed-in user's
 * details are read once from MMKV storage at construction and reused in every bind. Tapping detail
 * dismisses through the listener and opens WebViewActivity with the item's url. Tapping accept
 * sends the user's choice on an IO coroutine, then on Main removes the item after a 200 code,
 * reports the removed position and toasts the server message.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.pritaren.app.R
import com.pritaren.app.activity.common.WebViewActivity
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.UserDetailInfoVo
import com.pritaren.app.bean.WorkBenchDialogInfo
import com.pritaren.app.network.WorkbenchRepository
import com.pritaren.app.utils.DateUtils
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.views.MediumBoldTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity

/**
 * The listener may be null; every call to it goes through ?. so a null listener just skips the
 * callbacks.
 */
class SchedulePopAdapter(var mContext: Context, var onItemClickListener: OnItemClickListener?) : MyBaseAdapter<WorkBenchDialogInfo>(R.layout.item_workbench_remind_layout) {

    /**
     * Row backgrounds cycle by position modulo 3, so position 4 gets index 1, remind_top_bg2.
     */
    var images = mutableListOf(R.mipmap.remind_top_bg1, R.mipmap.remind_top_bg2, R.mipmap.remind_top_bg3)
    var userDetailInfoVo: UserDetailInfoVo? = null

    init {
        // Parsed once from the JSON string stored under Global.userDetailInfoVo, so later writes
        // to that stored value are not seen here until this field is reassigned.
        userDetailInfoVo = GsonUtils().myGson().fromJson(MMKVUtils.decodeString(Global.userDetailInfoVo), UserDetailInfoVo::class.java)
    }

    /**
     * A null item at this position leaves the row's views untouched.
     */
    override fun handleBindData(holder: MyHolder, position: Int) {
        val bean = this.list?.get(position)
        bean?.let { info ->
            holder.itemView.findViewById<ImageView>(R.id.remind_image)?.setImageResource(images[position%3]) //设置不同的背景图
            // Sets the image height to 125dp converted to pixels, then assigns the params back so
            // the view lays out again with the new height.
            holder.itemView.findViewById<ImageView>(R.id.remind_image)?.layoutParams?.apply {
                height = DensityUtils.dip2px(mContext, 125f)
                holder.itemView.findViewById<ImageView>(R.id.remind_image)?.layoutParams = this
            }


            // Chooses the honorific by rankcode prefix: "D12" gives 总监, a "G" prefix gives 经理, and
            // a null, empty or other rankcode gives 伙伴.
            val honorific = if (userDetailInfoVo?.rankcode.isNullOrEmpty()) "伙伴" else {
                if (userDetailInfoVo?.rankcode!!.startsWith("G")) "经理" else if(userDetailInfoVo?.rankcode!!.startsWith("D")) "总监" else "伙伴"
            }

            //尊称 - 姓名 - 类型
            if (info.type == "1"){
                // Personal items greet the signed-in user by name plus honorific; other types
                // greet by the item's own name with no honorific.
                holder.itemView.findViewById<MediumBoldTextView>(R.id.remind_name)?.text = "亲爱的${userDetailInfoVo?.empname}$honorific："
            }else{
                holder.itemView.findViewById<MediumBoldTextView>(R.id.remind_name)?.text = "亲爱的${bean.name}："
            }


            // Personal items name the presenter; for public items, acceptState "0" asks for
            // confirmation and any other value just invites the user to view details.
            val content = when {
                //个人
                info.type == "1" -> "您有一条${info.presenter}发起的日程邀请，请您点击查看详情!"
                //公共
                else ->{
                    if (info.taskInfo?.acceptState == "0"){
                        "您有一条新的公共日程邀请，请确认是否接受?"
                    }else{
                        "您有一条新的公共日程需要参加，请您点击查看详情!"
                    }
                }
            }

            holder.itemView.findViewById<TextView>(R.id.remind_content)?.text = content
            holder.itemView.findViewById<MediumBoldTextView>(R.id.remind_title)?.text = info.title

            //日程类型
            holder.itemView.findViewById<TextView>(R.id.remind_type)?.visibility = if(info.pushNotictType.isNullOrEmpty()) View.GONE else View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.remind_type)?.text = info.pushNotictType

            //会议地址
            holder.itemView.findViewById<TextView>(R.id.remind_address)?.visibility = if (info.comName.isNullOrEmpty()) View.GONE else View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.remind_address)?.text = info.comName

            when {
                //个人日程
                info.type == "1" -> {
                    //日程主持人
                    holder.itemView.findViewById<TextView>(R.id.remind_person)?.visibility = if (info.name.isNullOrEmpty()) View.GONE else View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.remind_person)?.text = info.name

                    //日程时间(单天全天 || 跨天全天 || 普通时间)
                    if (!info.startTime.isNullOrEmpty() && !info.endTime.isNullOrEmpty()) {  //时间不能为空 否则不显示
                        holder.itemView.findViewById<TextView>(R.id.remind_time)?.visibility = View.VISIBLE
                        // All-day is detected by string suffix. A start ending 00:00:00 and an end
                        // ending 23:59:59 show "<day>全天" when both format to the same day, else
                        // "<day1> 至 <day2> 全天".
                        if (info.startTime!!.endsWith("00:00:00") && info.endTime!!.endsWith("23:59:59")) {
                            val dateTime1 = DateUtils.getFormattedTime(info.startTime!!, "yyyy-MM-dd")
                            val dateTime2 = DateUtils.getFormattedTime(info.endTime!!, "yyyy-MM-dd")
                            holder.itemView.findViewById<TextView>(R.id.remind_time)?.text = if (dateTime1 == dateTime2) "${dateTime1}全天" else "$dateTime1 至 $dateTime2 全天"
                        } else holder.itemView.findViewById<TextView>(R.id.remind_time)?.text = "${DateUtils.getFormattedTime(info.startTime!!, "yyyy-MM-dd HH:mm")} 至 ${DateUtils.getFormattedTime(info.endTime!!, "yyyy-MM-dd HH:mm")}"
                    }else holder.itemView.findViewById<TextView>(R.id.remind_time)?.visibility = View.GONE

                }
                else -> {
                    //公共日程
                    holder.itemView.findViewById<TextView>(R.id.remind_person)?.visibility = if (info.presenter.isNullOrEmpty()) View.GONE else View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.remind_person)?.text = info.presenter
                    // Public items join startDateStr and startTimeStr with a space; visibility is
                    // not set in this branch, so the row keeps whatever visibility it last had.
                    holder.itemView.findViewById<TextView>(R.id.remind_time)?.text = "${info.startDateStr} ${info.startTimeStr}"
                }
            }

            // Uses the same acceptState "0" test as the confirmation message, so the button
            // appears only when that message does.
            holder.itemView.findViewById<TextView>(R.id.remind_accept)?.visibility = if (info.taskInfo?.acceptState == "0") View.VISIBLE else View.GONE
            // Click listeners are reassigned on every bind, so each captures the info of the item
            // currently in this row.
            holder.itemView.findViewById<TextView>(R.id.remind_detail)?.setOnClickListener {
                onItemClickListener?.onDismiss()
                (mContext).startActivity<WebViewActivity>("url" to info.url)

                run {
                    // A new CoroutineScope is created per click, and the popup is recorded only
                    // for type "0".
                    CoroutineScope(Dispatchers.IO).launch {
                        //当前为公共日程通知时 => 记录弹窗
                        if(info.type == "0") WorkbenchRepository().popWindowRecord(info.id)
                    }
                }
            }

            holder.itemView.findViewById<TextView>(R.id.remind_accept)?.setOnClickListener {

                CoroutineScope(Dispatchers.Main).launch {
                    if(mContext is BaseActivity) (mContext as BaseActivity).loadingDialog
                }

                CoroutineScope(Dispatchers.IO).launch {
                    // taskId is passed as-is, including null when taskInfo is missing.
                    val res = WorkbenchRepository().userOpt(info.taskInfo?.taskId)
                    CoroutineScope(Dispatchers.Main).launch {
                        if(res.code == 200){
                            // After a 200 response the item's current position is looked up, the
                            // item removed and the whole list redrawn; the listener then gets that
                            // same position.
                            val index = list?.indexOfFirst { it === info } ?: -1
                            // An identity search gives -1 if the item is already gone, for example
                            // after a second accept tap, so nothing is removed and onItemRemove is
                            // not called.
                            if (index >= 0) {
                                list?.removeAt(index)
                                notifyDataSetChanged()
                                onItemClickListener?.onItemRemove(index)
                            }

                            //当前为公共日程通知时 => 记录弹窗
                            if(info.type == "0") WorkbenchRepository().popWindowRecord(info.id)
                        }
                        // The toast shows res.msg for every response code, not only 200, but only
                        // when the context is a BaseActivity.
                        if(mContext is BaseActivity) {
                            Toast.makeText((mContext as BaseActivity), res.msg.toString(), Toast.LENGTH_SHORT).show()
                            (mContext as BaseActivity).closeLoadingView()
                        }
                    }
                }

            }
        }
    }


    /**
     * onDismiss fires before opening the detail page; onItemRemove receives the list index the
     * item had just before its removal after a successful accept.
     */
    interface OnItemClickListener {
        fun onDismiss()
        fun onItemRemove(position: Int)
    }

}
