/*
 * Binds task attachments into rows that show a title, a type icon or image thumbnail, and a line
 * with date, suffix and size, and offers per-row actions through one shared popup menu.
 * setTheUserType builds that popup and sets the task id that delete requests carry, so it has to
 * run before a row's more button is tapped; until then filePopWindow is null and the tap does
 * nothing. Each tap re-registers the popup's item listener for that row, so the menu acts on the
 * last row tapped. Rename hands off to FileRenameActivity with the row index; share, download and
 * delete do their work through DownLoadUtil, GlideUtils and WorkbenchRepository and report back on
 * the main thread. A successful delete removes the row and notifies the optional FileCallBack.
 */
package com.pritaren.app.adapter

import android.Manifest
import android.app.Activity
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.google.android.material.imageview.ShapeableImageView
import com.pritaren.app.R
import com.pritaren.app.activity.common.OpenFileActivity
import com.pritaren.app.activity.common.ShowPicActivity
import com.pritaren.app.activity.workbench.view.FileRenameActivity
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.FileInfo
import com.pritaren.app.bean.FileRenameInfo
import com.pritaren.app.bean.PopWindowInfo
import com.pritaren.app.bean.WorkbenchDetailInfo
import com.pritaren.app.dialog.FilePopWindow
import com.pritaren.app.network.WorkbenchRepository
import com.pritaren.app.utils.DataCleanManager
import com.pritaren.app.utils.DateUtils
import com.pritaren.app.utils.DownLoadUtil
import com.pritaren.app.utils.FileUtils
import com.pritaren.app.utils.GlideUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.MyShareUtils
import com.pritaren.app.utils.PermissionUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.anko.internals.AnkoInternals
import java.io.File
import java.io.FileInputStream

/**
 * mContext is cast to Activity for rename and to BaseActivity for the loading view, so it must be
 * such an activity when those actions are used.
 */
class TaskAnnexAdapter(var mContext:Context, var fileCallBack: FileCallBack? =null) :
    MyBaseAdapter<FileInfo>(R.layout.item_annex_layout){
    /**
     * Shared by every row; it is rebuilt by setTheUserType and stays null until that call.
     */
    var filePopWindow:FilePopWindow? = null
    /**
     * Sent with delete requests; it comes from the detail passed to setTheUserType.
     */
    var taskId:String? = null
    /**
     * Keys are lower case because handleBindData lower-cases the suffix before the lookup, so
     * "PDF" becomes "pdf" and finds the pdf icon. Unlisted suffixes fall back to the unknown icon.
     */
    var suffxMap:Map<String,Int> = mapOf("pdf" to R.mipmap.task_pdf_icon, "doc" to R.mipmap.task_word_icon,
        "docx" to R.mipmap.task_word_icon, "xls" to R.mipmap.task_excel_icon,
        "xlsx" to R.mipmap.task_excel_icon)

    /**
     * Share and download are always offered; rename and delete are added only when userType
     * contains 4 and status is below 5. For example, userType [4] with status 3 gives four items,
     * and with status 5 only two. Each call replaces any earlier popup.
     */
    fun setTheUserType(detail: WorkbenchDetailInfo?){
        taskId = detail?.id
        val list = mutableListOf<PopWindowInfo>()
        list.add(PopWindowInfo("分享", R.mipmap.workbench_share_file_icon))
        list.add(PopWindowInfo("下载", R.mipmap.file_down))
        if(!detail?.userType.isNullOrEmpty() && detail?.userType?.contains(4) == true ){
            // A detail whose userType contains 4 must carry a status.
            if(detail.status!!<5){
                list.add(PopWindowInfo("重命名", R.mipmap.file_write))
                list.add(PopWindowInfo("删除", R.mipmap.file_icon))
            }
        }
        filePopWindow = FilePopWindow(mContext)
        filePopWindow?.setData(list)
    }

    override fun handleBindData(holder: MyHolder, position: Int) {
        val info = list!![position]
        // The title falls back to the name parsed from the url, then to empty text.
        if(info.name.isNullOrEmpty()){
            if(!info.url.isNullOrEmpty())
                holder.itemView.findViewById<TextView>(R.id.item_title)?.text = FileUtils.parseName2(info.url)
            else
                holder.itemView.findViewById<TextView>(R.id.item_title)?.text = ""
        }else
            holder.itemView.findViewById<TextView>(R.id.item_title)?.text = info.name
        if(!info.url.isNullOrEmpty()){
            // Documents get a static icon chosen by suffix; any other url is loaded as an image,
            // with the unknown icon as placeholder.
            if(FileUtils.isFile(info.url)){
                // For "report.docx?", getSuffix returns "DOCX", which becomes "docx" here and maps
                // to the word icon.
                val suffx  =getSuffix(info.url).toLowerCase()
                val pic = if(suffx.isEmpty()){
                    R.mipmap.workbench_unknow
                }else{
                    suffxMap[suffx] ?: R.mipmap.workbench_unknow
                }
                holder.itemView.findViewById<ShapeableImageView>(R.id.item_pic)?.setImageResource(pic)
            }else{
                GlideUtils.load(holder.itemView.findViewById<ShapeableImageView>(R.id.item_pic),info.url,R.mipmap.workbench_unknow)
            }
        }else{
            val pic = R.mipmap.workbench_unknow
            holder.itemView.findViewById<ShapeableImageView>(R.id.item_pic)?.setImageResource(pic)
        }

        // The line joins date, suffix and size, dropping parts whose source is missing. With
        // createTime set and size 2048 it shows the date, " 丨 ", the suffix and the formatted
        // size; with neither it shows only the suffix, which may be empty.
        holder.itemView.findViewById<TextView>(R.id.iem_date)?.text = if(!info.createTime.isNullOrEmpty() && info.size!=null) {
            DateUtils.getStandTime(info.createTime,"yyyy/MM/dd")+" 丨 "+getSuffix(info.url)+" "+DataCleanManager.getFormatSize(info.size!!.toLong())
        }else if(!info.createTime.isNullOrEmpty())
            DateUtils.getStandTime(info.createTime,"yyyy/MM/dd")+" 丨 "+getSuffix(info.url)
        else if(info.size!=null)
            getSuffix(info.url)+" "+DataCleanManager.getFormatSize(info.size!!.toLong())
        else
            getSuffix(info.url)
        // The listener is set again on every tap, replacing the previous one on the shared popup,
        // so the chosen item acts on this row's info.
        holder.itemView.findViewById<ImageView>(R.id.item_more)?.setOnClickListener {
            filePopWindow?.apply {
                doSetOnRowItemClickListener(object : FilePopWindow.OnRowItemClickListener {
                    override fun onItemClick(popInfo: PopWindowInfo?) {
                        // The row's current position: rows above it may have been removed since it
                        // was bound.
                        val index = holder.adapterPosition
                        when (popInfo?.name) {
                            "重命名" -> {
                                // The index travels with the request so the result handler can
                                // rename the matching row.
                                AnkoInternals.internalStartActivityForResult(
                                    mContext as Activity, FileRenameActivity::class.java,
                                    Global.REQUEST_CODE_RENAME, arrayOf("name" to info.name, "index" to index)
                                )
                            }
                            "分享" -> {
                                //图片直接按链接分享，其他文件先下载到本地再分享
                                if(FileUtils.isImage(info.url))
                                    MyShareUtils(mContext).showShareWithUrl(info.url,"WechatSession")
                                else{
                                    (mContext as BaseActivity).loadingDialog
                                    // The file is saved under Global.documentUrl with info.name,
                                    // and the share below builds that same path.
                                    DownLoadUtil.downloadFile2Local(mContext,info.url,info.name,object: DownLoadUtil.Companion.DownLoadCallBack {
                                        override fun callBack(finish: Boolean) {
                                            // The callback may arrive off the main thread, so
                                            // closing the loading view and sharing are moved onto
                                            // it.
                                            CoroutineScope(Dispatchers.Main).launch {  //重新指定协程的上下文
                                                (mContext as BaseActivity).closeLoadingView()
                                                MyShareUtils(mContext).shareFileToWechat(mContext,File(Global.documentUrl+info.name))
                                            }
                                        }
                                    })
                                }
                            }
                            "删除" -> {
                                CoroutineScope(Dispatchers.Main).launch {  //重新指定协程的上下文
                                    (mContext as BaseActivity).loadingDialog
                                }
                                // The request runs on the IO dispatcher and sends the file id
                                // together with the task id from setTheUserType; the result is
                                // handled back on the main thread.
                                CoroutineScope(Dispatchers.IO).launch {
                                    val response = WorkbenchRepository().delete(FileRenameInfo(info.id,taskId = taskId) )
                                    CoroutineScope(Dispatchers.Main).launch {  //重新指定协程的上下文
                                        if(response.code==200){
                                            // The row is removed only when the response code is
                                            // 200, at the position it had when the action was
                                            // picked; the message toast shows either way.
                                            this@TaskAnnexAdapter.list?.removeAt(index)
                                            notifyItemRemoved(index);
                                            // Lets the host react to the shorter list.
                                            fileCallBack?.onFileRemove()
                                        }
                                        (mContext as BaseActivity).closeLoadingView()
                                        Toast.makeText(mContext,response.msg.toString(),Toast.LENGTH_SHORT).show()
                                    }
                                }
                            }
                            "下载" -> {
                                if(!info.url.isNullOrEmpty()){
                                    // Both storage permissions are requested; nothing is
                                    // downloaded unless all of them are granted.
                                    PermissionUtils.getPermissions(
                                        mContext,
                                        "存储权限",
                                        "「下载」功能将会申请获取您设备外部存储权限，用于保存下载的文件", object :
                                            PermissionUtils.OnGrantedPermissionCallback{
                                            override fun onGranted(allGranted: Boolean) {
                                                if(allGranted){
                                                    if(FileUtils.isImage(info.url))
                                                        // Images are fetched through Glide, copied into
                                                        // Global.documentUrl under info.name, and then
                                                        // announced to the gallery.
                                                        GlideUtils.downLoad(mContext,info.url!!,object : GlideUtils.Companion.PreLoadCallBack {
                                                            override fun callBack(file: File?) {
                                                                // A failed download gives a null file.
                                                                if(file == null) {
                                                                    Toast.makeText(mContext,"下载失败",Toast.LENGTH_SHORT).show()
                                                                    return
                                                                }
                                                                val inputStream = FileInputStream(file)
                                                                val isSuccess = FileUtils.saveFileToLocal(inputStream,null,Global.documentUrl,info.name,null)
                                                                FileUtils.updateImageGallery(mContext,File(Global.documentUrl,info.name))
                                                                // A null result from saveFileToLocal shows no toast
                                                                // at all.
                                                                if(isSuccess!=null)
                                                                    Toast.makeText(mContext,if(isSuccess)"下载成功(路径：文件管理--DCIM)" else "下载失败",Toast.LENGTH_SHORT).show()
                                                            }
                                                        })
                                                    else
                                                        DownLoadUtil.downloadFile2SDcard(mContext,info.url,"Document",info.name,object: DownLoadUtil.Companion.DownLoadCallBack {
                                                            override fun callBack(finish: Boolean) {
                                                                CoroutineScope(Dispatchers.Main).launch {  //重新指定协程的上下文
                                                                    (mContext as? BaseActivity)?.closeLoadingView()
                                                                    Toast.makeText(mContext,if(finish) "下载成功(路径：文件管理--Download)" else "下载失败",Toast.LENGTH_SHORT).show()
                                                                }
                                                            }
                                                        })
                                                }
                                            }
                                        }
                                        ,Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                }
                            }
                        }
                    }
                })
                // The popup opens under the more button, and isAboveAnchor, read after showing,
                // tells whether it was placed above the button instead; isAbove receives that
                // flag.
                showAsDropDown(holder.itemView.findViewById<ImageView>(R.id.item_more))
                isAbove(isAboveAnchor)
            }
        }
        // A tap on the row opens documents in OpenFileActivity and any other non-null url as a
        // one-item list in ShowPicActivity; a null url shows the not-supported toast.
        holder.itemView.setOnClickListener {
            if(FileUtils.isFile(info.url))
                AnkoInternals.internalStartActivity(mContext, OpenFileActivity::class.java, arrayOf("url" to info.url))
            else
            if(info.url!=null)
                AnkoInternals.internalStartActivity(mContext, ShowPicActivity::class.java, arrayOf("urls" to mutableListOf(info.url)))
            else
                Toast.makeText(mContext,"该文件格式暂不支持预览",Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * 获取文件后缀
     */
    fun getSuffix(url:String?):String{
        if(!url.isNullOrEmpty())  {
            val lastIndex = url.lastIndexOf(".")
            if(lastIndex!=-1){
                return url.substring(lastIndex+1).toUpperCase().replace("?","")
            }
        }
        return ""
    }
    /**
     * Implemented by the host to hear of deletes that succeeded.
     */
    interface FileCallBack{
        fun onFileRemove()
    }
}
