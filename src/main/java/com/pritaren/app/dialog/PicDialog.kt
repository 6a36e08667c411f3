/*
 * A bottom sheet that opens as soon as it is constructed and offers to save the image at url into
 * local storage and the system gallery. Tapping save first checks that the host activity is not
 * finishing, then asks for read and write external storage. Only when every permission is granted
 * and url is non-empty does GlideUtils download the image. The callback then copies the file under
 * Global.getDocumentUrl() with a time-stamped name, registers it with the gallery, shows a toast
 * and closes. Denial, a partial grant or a finishing activity all just dismiss.
 */
package com.pritaren.app.dialog

import android.Manifest
import android.app.Activity
import android.content.Context
import android.widget.TextView
import android.widget.Toast
import com.pritaren.app.R
import com.pritaren.app.utils.FileUtils
import com.pritaren.app.utils.GlideUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.PermissionUtils
import java.io.File
import java.io.FileInputStream
import org.jetbrains.anko.runOnUiThread

/**
 * Describe 保存图片对话框
 */
class PicDialog(mContxt: Context, url: String?) :
    BaseBottomDialog(mContxt, R.layout.pic_dialog_layout, false, R.style.sive_pic_dialog) {

    init {
        //保存
        findViewById<TextView>(R.id.photo_save)?.setOnClickListener {
            mContxt.runOnUiThread {
                // The context passed in must be an Activity for this cast to succeed; a finishing
                // activity skips the permission request entirely and only closes the dialog.
                if (!(mContxt as Activity).isFinishing) {
                    PermissionUtils.getPermissionsWithDenied(mContxt, "存储权限",
                        "「保存到系统相册」功能将会申请获取您外部存储权限，用于将图片保存到相册",
                        object : PermissionUtils.OnGrantedPermissionCallback {
                            override fun onGranted(all: Boolean) {
                                // all is false when only some of the two storage permissions were
                                // granted, and that case closes the dialog without downloading.
                                if (all) {
                                    // With a null or empty url nothing is downloaded and the
                                    // dialog stays open, so the user can still cancel.
                                    if (!url.isNullOrEmpty()) {
                                        GlideUtils.downLoad(
                                            mContxt,
                                            url!!,
                                            object : GlideUtils.Companion.PreLoadCallBack {
                                                override fun callBack(file: File?) {
                                                    // A null file from the download skips saving,
                                                    // toasting and dismissing alike.
                                                    file?.run {
                                                        // Using the current millisecond time keeps names
                                                        // distinct across saves, for example
                                                        // PritaRen1234567890123.png.
                                                        val fileName =
                                                            "PritaRen" + System.currentTimeMillis() + ".png"
                                                        val instream =
                                                            FileInputStream(this)
                                                        FileUtils.saveFileToLocal(
                                                            instream,
                                                            null,
                                                            Global.getDocumentUrl(),
                                                            fileName,
                                                            null
                                                        )
                                                        // The gallery is pointed at the same directory and
                                                        // name just passed to saveFileToLocal, so it sees
                                                        // the copied file, not Glide's downloaded one.
                                                        FileUtils.updateImageGallery(
                                                            mContxt,
                                                            File(
                                                                Global.getDocumentUrl(),
                                                                fileName
                                                            )
                                                        )
                                                        Toast.makeText(
                                                            mContxt,
                                                            "保存成功",
                                                            Toast.LENGTH_SHORT
                                                        ).show()
                                                        // The dialog closes only after the save and the
                                                        // gallery update have both been issued.
                                                        dismiss()
                                                    }
                                                }

                                            })
                                    }
                                } else {
                                    dismiss()
                                }
                            }
                        }, object : PermissionUtils.OnDeniedPermissionCallback {
                            override fun onDenied(permissions: List<String>, never: Boolean) {
                                dismiss()
                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                } else {
                    dismiss()
                }
            }
        }
        //取消
        findViewById<TextView>(R.id.photo_save_cancel)?.setOnClickListener {
            dismiss()
        }
        // Calling show() here means creating a PicDialog is enough to display it; callers must not
        // expect to configure it before it appears.
        show()
    }
}
