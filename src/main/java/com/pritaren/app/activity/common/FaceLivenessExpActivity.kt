/*
 * Turns the liveness SDK's completion callback into an activity result. On an OK status, once the
 * inherited mIsCompletion flag is set, getBestImage ranks the source images by the score in their
 * map keys and stores the top one's base64 in bmpStr. On either timeout status, no image is
 * stored. Both paths then show a confirm dialog, and confirming it returns the result and closes
 * the screen.
 */
package com.pritaren.app.activity.common

import android.content.Intent
import android.os.Bundle
import android.view.Gravity

import com.baidu.idl.face.platform.FaceStatusNewEnum
import com.baidu.idl.face.platform.model.ImageInfo
import com.baidu.idl.face.platform.ui.FaceLivenessActivity
import com.pritaren.app.dialog.CommonCenterDialog
import com.pritaren.app.utils.Global
import com.umeng.analytics.MobclickAgent

import java.util.Collections
import java.util.HashMap

class FaceLivenessExpActivity : FaceLivenessActivity() {

    /**
     * Set only by getBestImage. If it is still null when the dialog is confirmed, the result
     * intent carries no image extra.
     */
    var bmpStr: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onLivenessCompletion(
        status: FaceStatusNewEnum?,
        message: String?,
        base64ImageCropMap: HashMap<String, ImageInfo>?,
        base64ImageSrcMap: HashMap<String, ImageInfo>?,
        currentLivenessCount: Int
    ) {
        super.onLivenessCompletion(status, message, base64ImageCropMap, base64ImageSrcMap, currentLivenessCount)

        // Any other non-OK status shows no dialog here, so the screen neither returns a result nor
        // finishes from this method.
        if (status == FaceStatusNewEnum.OK) {
            if (mIsCompletion) {
                getBestImage(base64ImageCropMap, base64ImageSrcMap)
            }
        } else if (status == FaceStatusNewEnum.DetectRemindCodeTimeout
            || status == FaceStatusNewEnum.FaceLivenessActionCodeTimeout
        ) {
            showMessageDialog("温馨提示", "采集超时")
        }
    }

    /**
     * 炫目图片筛选
     */
    fun getBestImage(
        imageCropMap: HashMap<String, ImageInfo>?,
        imageSrcMap: HashMap<String, ImageInfo>?
    ) {
        var bestImage: ImageInfo? = null
        if (imageCropMap != null && imageCropMap.size > 0) {
            // The sorted copy of the crop entries is not read afterwards, so only the source map
            // decides bestImage.
            val entryList: MutableList<Map.Entry<String, ImageInfo>> =
                ArrayList(imageCropMap.entries)
            Collections.sort(entryList, Comparator<Map.Entry<String, ImageInfo>> { entry1, entry2 ->
                val key1 = entry1.key
                val key2 = entry2.key
                // Each key needs at least three "_"-separated parts with a float in the third, or
                // the comparator throws. Sorting score2 against score1 orders the list highest
                // first: third parts "0.92" and "0.85" put the 0.92 entry first.
                val score1 = key1.split("_").toTypedArray()[2]
                val score2 = key2.split("_").toTypedArray()[2]
                java.lang.Float.valueOf(score2).compareTo(java.lang.Float.valueOf(score1))
            })
        }

        // 筛选最优原图
        if (imageSrcMap != null && imageSrcMap.size > 0) {
            val entryList: MutableList<Map.Entry<String, ImageInfo>> =
                ArrayList(imageSrcMap.entries)
            Collections.sort(entryList, Comparator<Map.Entry<String, ImageInfo>> { entry1, entry2 ->
                val key1 = entry1.key
                val key2 = entry2.key
                val score1 = key1.split("_").toTypedArray()[2]
                val score2 = key2.split("_").toTypedArray()[2]
                java.lang.Float.valueOf(score2).compareTo(java.lang.Float.valueOf(score1))
            })

            // Takes only the first entry, the highest score, then breaks. An empty or null source
            // map leaves bmpStr null and shows no dialog.
            for ((_, imageInfo) in entryList) {
                bestImage = imageInfo
                bmpStr = bestImage.base64
                showMessageDialog("温馨提示", "采集成功");
                break
            }
        }
    }

    fun showMessageDialog(title: String, message: String) {
        // The success and timeout dialogs share this callback. The result code is the same either
        // way, and only the presence of the image extra tells them apart.
        CommonCenterDialog(this, title, message, Gravity.CENTER, "", "确认",object : CommonCenterDialog.CommitCallBack{
            override fun callBack() {
                val intent = Intent(this@FaceLivenessExpActivity, WebViewActivity::class.java)
                if (bmpStr != null) {
                    intent.putExtra("livenessImageData", bmpStr)
                }
                setResult(Global.baiduFaceResultCode, intent)
                finish()
            }
        })
    }

    override fun finish() {
        super.finish()
    }

    override fun onResume() {
        super.onResume()
        // Opened here and closed in onStop under the same page name, so the analytics page spans
        // each visible period.
        MobclickAgent.onPageStart("百度活体页")
    }

    override fun onStop() {
        super.onStop()
        MobclickAgent.onPageEnd("百度活体页")
    }
}
