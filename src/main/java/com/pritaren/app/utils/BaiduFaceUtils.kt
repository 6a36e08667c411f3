/*
 * Configures and starts a face liveness SDK, keeping the challenge actions and the random-order
 * flag in shared companion state. initLicense applies the quality thresholds and detection
 * settings, fills actionList with defaults when it is empty, hands it to the config, and then
 * calls initLib. changeLivenessInitParams reads a JSON setting that either names the actions
 * directly or gives a count of actions to pick at random. getRandomActionList and
 * getLivenessTypeEnum turn action name strings into LivenessTypeEnum values.
 */
package com.pritaren.app.utils

import android.content.Context
import android.text.TextUtils
import com.baidu.idl.face.platform.FaceSDKManager
import com.baidu.idl.face.platform.LivenessTypeEnum
import com.baidu.idl.face.platform.listener.IInitCallback
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.Random

/**
 * The class holds no instance state; every member lives in the companion, so callers use it as a
 * static helper.
 */
class BaiduFaceUtils {

    companion object {
        /**
         * 上下文对象
         */
        var context: Context? = null

        /**
         * 随机活体动作
         */
        @JvmField
        var isLivenessRandom: Boolean = true

        /**
         * This is the shared action sequence that initLicense passes to livenessTypeList;
         * initAction, initRandomActions and changeLivenessInitParams all rewrite it.
         */
        @JvmField
        var actionList: MutableList<LivenessTypeEnum> = ArrayList()

        /**
         * 初始化百度人脸活体检测
         */
        fun initLicense(context: Context) {
            Companion.context = context
            FaceSDKManager.getInstance().faceConfig.apply {
                //自定义质量检测阈值
                QualityConfigManager.getInstance().apply {
                    readQualityFile(context.applicationContext, 0)
                    // This return leaves initLicense itself, not only the apply block, so with no
                    // quality config none of the settings below are assigned and initLib is never
                    // reached.
                    val config = this.config ?: return
                    blurnessValue = config.blur
                    brightnessValue = config.minIllum
                    brightnessMaxValue = config.maxIllum
                    occlusionLeftEyeValue = config.leftEyeOcclusion
                    occlusionRightEyeValue = config.rightEyeOcclusion
                    occlusionNoseValue = config.noseOcclusion
                    occlusionMouthValue = config.mouseOcclusion
                    occlusionLeftContourValue = config.leftContourOcclusion
                    occlusionRightContourValue = config.rightContourOcclusion
                    occlusionChinValue = config.chinOcclusion
                    headPitchValue = config.pitch
                    headYawValue = config.yaw
                    headRollValue = config.roll
                }

                minFaceSize = 200 //可检测的人脸大小
                notFaceValue = .6f //非人脸阀质值
                eyeClosedValue = .7f //睁眼闭眼阈值
                cacheImageNum = 3 //缓存图片数量
                // actionList must be filled before it is handed to livenessTypeList; an empty list
                // gets the defaults.
                if (actionList.isEmpty()) initAction()
                livenessTypeList = actionList
                //动作随机开关，默认为随机,
                setLivenessRandom(Companion.isLivenessRandom)

                isSound = true //是否播放
                scale = 1.0f //人脸框与屏幕比例
                cropHeight = 640 // 设置截取图片高
                cropWidth = 480 // 设置截取图片宽
                enlargeRatio = 1.5f //原述截取人脸框外扩系数
                secType = 0 //设置破解等级

                timeDetectModule = 15000 //  设置超时时间
                faceFarRatio = .4f //  设置远近比率
                faceClosedRatio = 1f //  设置远近比率

            }
            // This runs last, after every faceConfig field above has been assigned.
            initLib(context) //初始化
        }

        /**
         * Resets actionList in place to Eye, Mouth and HeadRight; initLicense calls it only when
         * the list is empty.
         */
        fun initAction() {
            actionList.clear()
            actionList.add(LivenessTypeEnum.Eye)
            actionList.add(LivenessTypeEnum.Mouth)
            actionList.add(LivenessTypeEnum.HeadRight)
        }

        /**
         * 活体初始化
         */
        fun initLib(context: Context) {
            // Both callbacks only log the result; nothing here retries or tells the caller about a
            // failure.
            FaceSDKManager.getInstance().initialize(
                context, "YOUR_LICENSE_ID", "idl-license.face-android",
                object : IInitCallback {
                    override fun initSuccess() {
                        LogUtils.e("初始化成功")
                    }

                    override fun initFailure(errCode: Int, errMsg: String) {
                        LogUtils.e("初始化失败 = $errCode $errMsg")
                    }
                }
            )
        }

        /**
         * The JSON needs "number" as an int, "order" as a boolean and "type" as a string holding a
         * JSON array. Null or empty input does nothing. A missing key or malformed JSON throws
         * before any state changes, and the JSONException is printed and swallowed.
         */
        fun changeLivenessInitParams(context: Context, paramJSON: String?) {
            if (!TextUtils.isEmpty(paramJSON)) {
                try {
                    val jsonObject = JSONObject(paramJSON)
                    val count = jsonObject.getInt("number")
                    val order = jsonObject.getBoolean("order")
                    val livenessList =
                        JSONArray(jsonObject.getString("type"))
                    val serverConfiguration: MutableList<String> =
                        ArrayList()
                    val size = livenessList.length()
                    for (i in 0 until size) {
                        serverConfiguration.add(livenessList[i].toString())
                    }
                    // When order is true the actions run in a fixed sequence, so the random switch
                    // is turned off.
                    isLivenessRandom = !order
                    // A non-empty type list takes priority over number. This branch does not call
                    // initLicense, so the new list reaches the config only on a later initLicense
                    // call.
                    if (serverConfiguration.size > 0) {
                        initRandomActions(serverConfiguration)
                    } else {
                        var count = count
                        // Counts outside 1..5 fall back to 3: a number of 0 or 6 gives 3, while 4
                        // stays 4.
                        count = if (count >= 6 || count <= 0) {
                            3
                        } else {
                            count
                        }
                        val configuration: MutableList<String> =
                            ArrayList()
                        configuration.add("eye")
                        configuration.add("headdown")
                        configuration.add("headup")
                        configuration.add("mouth")
                        configuration.add("headleft")
                        configuration.add("headright")
                        actionList.clear()
                        // With min 0 and max 6 the indices run from 0 to 5, which covers all six
                        // names above. Any count from 1 to 5 can therefore be filled with distinct
                        // actions. The clear empties the old list before it is replaced.
                        actionList = getRandomActionList(
                            count,
                            0,
                            6,
                            configuration
                        )
                        // Re-runs the whole setup so the new list and the random flag are applied
                        // to the config.
                        initLicense(context)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * 根据服务端配置设置活体动作
         */
        fun initRandomActions(serverConfiguration: List<*>) {
            // Unrecognized names are skipped, and repeated names are kept in input order.
            actionList.clear()
            for (`object` in serverConfiguration) {
                if ("eye" == `object`.toString()) {
                    actionList.add(LivenessTypeEnum.Eye)
                } else if ("mouth" == `object`.toString()) {
                    actionList.add(LivenessTypeEnum.Mouth)
                } else if ("headdown" == `object`.toString()) {
                    actionList.add(LivenessTypeEnum.HeadDown)
                } else if ("headup" == `object`.toString()) {
                    actionList.add(LivenessTypeEnum.HeadUp)
                } else if ("headleft" == `object`.toString()) {
                    actionList.add(LivenessTypeEnum.HeadLeft)
                } else if ("headright" == `object`.toString()) {
                    actionList.add(LivenessTypeEnum.HeadRight)
                }
            }
        }

        fun getRandomActionList(
            count: Int,
            min: Int,
            max: Int,
            actionList: List<String>
        ): MutableList<LivenessTypeEnum> {
            val resultList: MutableList<LivenessTypeEnum> = ArrayList()
            val random = Random()
            // The loop draws until it has count distinct actions and rejects duplicates. The count
            // must not exceed the distinct actions reachable in [min, max), or the loop never
            // ends.
            while (resultList.size < count) {
                val index = random.nextInt(max - min) + min
                // This skips indices that fall past the end of the name list when max is larger
                // than its size.
                if (index >= 0 && index < actionList.size) {
                    val actionType = actionList[index]
                    val livenessTypeEnum = getLivenessTypeEnum(actionType)
                    if (livenessTypeEnum != null && !resultList.contains(livenessTypeEnum)) {
                        resultList.add(livenessTypeEnum)
                    }
                }
            }
            return resultList
        }

        /**
         * 动作枚举类型
         */
        fun getLivenessTypeEnum(actionType: String?): LivenessTypeEnum? {
            if ("eye" == actionType) {
                return LivenessTypeEnum.Eye
            } else if ("headdown" == actionType) {
                return LivenessTypeEnum.HeadDown
            } else if ("headup" == actionType) {
                return LivenessTypeEnum.HeadUp
            } else if ("headleft" == actionType) {
                return LivenessTypeEnum.HeadLeft
            } else if ("headright" == actionType) {
                return LivenessTypeEnum.HeadRight
            } else if ("mouth" == actionType) {
                return LivenessTypeEnum.Mouth
            }
            // Null or unknown names map to Eye, so this method never returns null. In
            // getRandomActionList an unknown name therefore counts as Eye.
            return LivenessTypeEnum.Eye
        }
    }
}
