/*
 * A bottom sheet offering three attachment sources. Each choice closes the sheet, asks for the
 * needed permissions through PermissionUtils and, only when all of them are granted, starts an
 * activity for result from the hosting Activity. The camera path creates an image file, shares it
 * through the app's FileProvider as the capture output and keeps it in cameraUrl, so the Activity
 * can read the photo when the result comes back. When mContext is not an Activity no picker
 * starts, and doShow shows the sheet only for a live Activity.
 */
package com.pritaren.app.dialog

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.MediaStore
import android.widget.TextView
import androidx.core.content.FileProvider
import com.dmcbig.mediapicker.PickerActivity
import com.pritaren.app.R
import com.pritaren.app.utils.FileUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.PermissionUtils
import java.io.File

/**
 * 任务附件来源：拍照、相册、文件。结果回到 Activity 的 onActivityResult：
 * 拍照 Global.REQUEST_CODE_IMAGE_CAPTURE（照片在 cameraUrl），相册 Global.REQUEST_CODE_SCAN_IMAGE（"select_result"），
 * 文件 Global.REQUEST_CODE_PICK_ALL_FILE（可多选）。
 */
class ChoiceFilesDialog(
    var mContext: Context
) : BaseBottomDialog(mContext, R.layout.dialog_choice_files_layout, false, R.style.bottom_dialog_transparent) {

    /** 最近一次拍照的输出文件 */
    var cameraUrl: File? = null

    init {
        findViewById<TextView>(R.id.dialog_cancel)?.setOnClickListener { dismiss() }

        findViewById<TextView>(R.id.item_camera)?.setOnClickListener {
            // The sheet is dismissed before the permission request, so it is gone whether or not
            // permission is granted.
            dismiss()
            PermissionUtils.getPermissions(
                mContext,
                "相机权限和存储权限",
                "「拍照」功能将会申请获取您设备相机权限和外部存储权限，用于拍照",
                object : PermissionUtils.OnGrantedPermissionCallback {
                    override fun onGranted(all: Boolean) {
                        if (all) {
                            try {
                                val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                                // From Android N a file Uri cannot be handed to another app, so
                                // the content Uri below carries these grant flags to let the
                                // camera app write into it.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    captureIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or
                                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                }
                                // cameraUrl is replaced on every camera tap; when createImageFile
                                // returns null, cameraUrl becomes null and no camera starts.
                                cameraUrl = FileUtils.createImageFile(mContext)
                                if (cameraUrl != null) {
                                    captureIntent.putExtra(
                                        MediaStore.EXTRA_OUTPUT,
                                        FileProvider.getUriForFile(
                                            mContext,
                                            "${mContext.packageName}.fileprovider",
                                            cameraUrl!!
                                        )
                                    )
                                    (mContext as? Activity)?.startActivityForResult(
                                        captureIntent,
                                        Global.REQUEST_CODE_IMAGE_CAPTURE
                                    )
                                }
                            } catch (e: Exception) {
                                // Any exception, for example from getUriForFile when the file lies
                                // outside the provider's configured paths, is only logged, and the
                                // camera does not open.
                                e.printStackTrace()
                            }
                        }
                    }
                },
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
        }

        findViewById<TextView>(R.id.item_album)?.setOnClickListener {
            dismiss()
            PermissionUtils.getPermissions(
                mContext,
                "存储权限",
                "「选择图片」功能将会申请获取您设备外部存储权限，用于选取相册图片",
                object : PermissionUtils.OnGrantedPermissionCallback {
                    override fun onGranted(all: Boolean) {
                        if (all) {
                            val intent = Intent(mContext, PickerActivity::class.java)
                            intent.putExtra("select_mode", 100)
                            // 附件最多 10 个，调用方收到结果后再按已有数量检查
                            intent.putExtra("max_select_count", 10)
                            (mContext as? Activity)?.startActivityForResult(
                                intent,
                                Global.REQUEST_CODE_SCAN_IMAGE
                            )
                        }
                    }
                },
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }

        findViewById<TextView>(R.id.item_file)?.setOnClickListener {
            dismiss()
            PermissionUtils.getPermissions(
                mContext,
                "存储权限",
                "「选择文件」功能将会申请获取您设备存储权限，用于上传文件",
                object : PermissionUtils.OnGrantedPermissionCallback {
                    override fun onGranted(all: Boolean) {
                        if (all) {
                            val intent = Intent(Intent.ACTION_GET_CONTENT)
                            intent.type = "*/*"
                            intent.addCategory(Intent.CATEGORY_OPENABLE)
                            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                            (mContext as? Activity)?.startActivityForResult(
                                intent,
                                Global.REQUEST_CODE_PICK_ALL_FILE
                            )
                        }
                    }
                },
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
    }

    fun doShow() {
        // show() runs only for a live Activity context, and the isShowing check keeps a second
        // call from showing the sheet again.
        if (mContext is Activity && !(mContext as Activity).isDestroyed) {
            if (!isShowing) {
                show()
            }
        }
    }
}
