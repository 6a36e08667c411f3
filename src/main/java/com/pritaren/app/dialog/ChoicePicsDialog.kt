/*
 * Bottom sheet that gets pictures either from the camera, written into a file exposed through
 * FileProvider, or from a multi-select PickerActivity capped at max. Each option first dismisses
 * the sheet and asks PermissionUtils for its permissions. Only when all of them are granted does
 * it start an activity for result on the hosting Activity, using a request code from Global. The
 * host handles the result. For camera captures it locates the image through getCameraUrl, because
 * the camera writes into the file passed as EXTRA_OUTPUT.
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

class ChoicePicsDialog(
    var mContext: Context,
    max: Int
) : BaseBottomDialog(mContext, R.layout.dialog_choice_pics_layout, false, R.style.bottom_dialog_transparent) {

    /**
     * Replaced on each camera tap. The file was already created before capture, so after a
     * cancelled capture it still points at that file.
     */
    var cameraFileUrl: File? = null

    init {
        findViewById<TextView>(R.id.dialog_cancel)?.setOnClickListener { dismiss() }

        /**相机*/
        findViewById<TextView>(R.id.item_camera)?.setOnClickListener {
            // The sheet closes before the permission prompt, so it is never left behind the camera
            // or picker.
            dismiss()
            PermissionUtils.getPermissions(
                mContext,
                "相机权限和存储权限",
                "「拍照」功能将会申请获取您设备相机权限和外部存储权限，用于拍照",
                object : PermissionUtils.OnGrantedPermissionCallback {
                    override fun onGranted(all: Boolean) {
                        if (all) {
                            try {
                                val captureIntent =
                                    Intent(MediaStore.ACTION_IMAGE_CAPTURE)//"android.media.action.IMAGE_CAPTURE"
                                // Setting flags replaces any existing flags and addFlags then adds
                                // to them, so the camera app gets both read and write access to
                                // the content URI on API 24 and above.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    captureIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                                    captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                                }
                                // When createImageFile returns null, no intent is started and the
                                // user gets no message.
                                cameraFileUrl = FileUtils.createImageFile(mContext)
                                if (cameraFileUrl != null) {
                                    // The authority is the package name plus ".fileprovider" and
                                    // must match the FileProvider declared for this app, or
                                    // getUriForFile throws.
                                    captureIntent.putExtra(
                                        MediaStore.EXTRA_OUTPUT,
                                        FileProvider.getUriForFile(
                                            mContext,
                                            "${mContext.packageName}.fileprovider",
                                            cameraFileUrl!!
                                        )
                                    )
                                    (mContext as? Activity)?.startActivityForResult(
                                        captureIntent,
                                        Global.REQUEST_WEB_CODE_SCAN_CAMERA
                                    )
                                }
                            } catch (e: Exception) {
                                // Exceptions are only printed, and the sheet is already dismissed,
                                // so a failure leaves the user with no feedback.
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
        /**相册
         * 最多可选择的图片数量由max决定:max_select_count
         * */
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
                            intent.putExtra(
                                "select_mode",
                                100
                            )
                            // max is passed through unchanged as the picker's selection limit.
                            intent.putExtra(
                                "max_select_count",
                                max
                            )
                            (mContext as? Activity)?.startActivityForResult(
                                intent,
                                Global.REQUEST_WEB_CODE_SCAN_IMAGE
                            )
                        }
                    }
                },
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
    }

    /**
     * Returns the file from the most recent camera tap, or null if the camera option has not been
     * used.
     */
    fun getCameraUrl(): File? {
        return cameraFileUrl
    }

    /**
     * Unlike CallCaptchaDialog, construction does not show this sheet, so callers must call
     * doShow.
     */
    fun doShow() {
        if (mContext is Activity && !(mContext as Activity).isDestroyed) {
            if (!isShowing) {
                show()
            }
        }
    }
}
