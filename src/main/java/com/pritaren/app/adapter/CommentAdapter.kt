/*
 * Binds each ScoreInfo comment into a row showing author and recipient from the title, body text,
 * attachments, send time and two buttons. Rows whose creatorNo equals userId get a withdraw
 * button. It sends an undo request on an IO coroutine, then on the main thread refreshes the host
 * activity when the code is 200, closes the loading view and toasts the message. Rows whose
 * notifyNo equals userId get an action button that is reported through commentClickListener.
 */
package com.pritaren.app.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.R
import com.pritaren.app.activity.workbench.view.WorkDetailActivity
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.ScoreInfo
import com.pritaren.app.bean.UndoRequestInfo
import com.pritaren.app.network.WorkbenchRepository
import com.pritaren.app.utils.DateUtils
import com.pritaren.app.utils.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * taskId and userId are compared with each comment's creator and notify numbers, and taskId is
 * also sent with every undo request.
 */
class CommentAdapter(
    var mContext: Context,
    var taskId: String?,
    var userId: String?,
    var commentClickListener: CommentClickListener?
) :MyBaseAdapter<ScoreInfo>(R.layout.item_comment_layout) {
    override fun handleBindData(holder: MyHolder, position: Int) {
        val comment = list!![position]

        val withdrawBtn:TextView? = holder.itemView.findViewById(R.id.comment_withdraw_btn)
        // Both branches set visibility because holders are reused, so a row last bound for the
        // user's own comment would otherwise keep the button.
        if (comment.creatorNo==userId){
            withdrawBtn?.visibility=View.VISIBLE
        }else {
            withdrawBtn?.visibility=View.GONE
        }
        withdrawBtn?.setOnClickListener {
            (mContext as? BaseActivity)?.loadingDialog
            CoroutineScope(Dispatchers.IO).launch {
                // The undo request carries an empty first field, this comment's id and the
                // adapter's taskId, and runs off the main thread.
                var result = WorkbenchRepository().undo(UndoRequestInfo("",comment.id,taskId))
                // Views and the activity must be touched on the main thread, so the result is
                // handled in a new Main scope.
                CoroutineScope(Dispatchers.Main).launch {
                    // Only code 200 reloads the detail screen through the host context cast to
                    // WorkDetailActivity.
                    if (result.code == 200) {
                        (mContext as WorkDetailActivity).refresh()
                    }
                    (mContext as? BaseActivity?)?.closeLoadingView()
                    // The toast runs for every result, success or not, with the server's msg as
                    // its text.
                    ToastUtils.showToast(mContext, result.msg.toString())
                }
            }
        }

        comment.title.orEmpty().let {title->
            val list=title.split("回复")
            // Only a title with exactly one "回复" is split, e.g. "A回复B" gives creator "A" and
            // recipient "B". Otherwise both views are cleared.
            if (list?.size==2){
                var names=list[0]
                if (comment.creatorNo==userId){
                    // Own comments get "(我)" appended to the creator name.
                    names="${names}(我)"
                }
                holder.itemView.findViewById<TextView>(R.id.comment_creater)?.text =names
                holder.itemView.findViewById<TextView>(R.id.comment_to)?.text = list[1]
            }else{
                holder.itemView.findViewById<TextView>(R.id.comment_creater)?.text = ""
                holder.itemView.findViewById<TextView>(R.id.comment_to)?.text = ""
            }
        }
        var context: TextView? = holder.itemView.findViewById(R.id.comment_context)
        context?.text = comment.plainContent
        //附件列表
        if (comment.files.isNullOrEmpty()){
            holder.itemView.findViewById<RecyclerView>(R.id.comment_recyclerView)?.visibility=View.GONE
        }else{
            holder.itemView.findViewById<RecyclerView>(R.id.comment_recyclerView)?.visibility=View.VISIBLE
            // A fresh layout manager and FilesAdapter are set on every bind, so a recycled row
            // shows only this comment's files.
            holder.itemView.findViewById<RecyclerView>(R.id.comment_recyclerView)?.let { recyclerView ->
                recyclerView.layoutManager=LinearLayoutManager(mContext)
                val adapter = FilesAdapter(mContext, false)
                recyclerView.adapter = adapter
                adapter.list = comment.files
            }
        }
        var time:TextView?= holder.itemView.findViewById(R.id.comment_time)
        // createTime must be non-null; it is formatted as yyyy-MM-dd HH:mm after the fixed label.
        time?.text="发送时间："+ DateUtils.getStandTime2(comment.createTime!!,"yyyy-MM-dd HH:mm")

        var itemBtn:TextView?= holder.itemView.findViewById(R.id.comment_item_btn)
        itemBtn?.visibility = if (comment.notifyNo==userId){
            View.VISIBLE
        }else{
            View.GONE
        }
        itemBtn?.setOnClickListener {
            // Nothing happens when no listener was passed in.
            commentClickListener?.onCommentClick(comment)
        }
    }
}
