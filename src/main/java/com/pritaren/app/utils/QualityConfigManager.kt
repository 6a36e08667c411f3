/*
 * Keeps one process-wide holder of face-capture quality thresholds. Callers get it through
 * getInstance, call readQualityFile with a grade to select one of three fixed threshold sets, and
 * then read config. Until that call, or after a grade other than 0, 1 or 2, config is null, so
 * every reader must handle null. The context argument plays no part in the selection.
 */
package com.pritaren.app.utils

import android.content.Context

/**
 * 人脸采集的质量检测阈值：按等级（0 正常、1 宽松、2 严格）选取一组阈值
 */
class QualityConfigManager private constructor() {

    /**
     * 质量检测阈值：模糊度、光照范围、各部位遮挡比例、头部角度
     */
    data class QualityConfig(
        val blur: Float,
        val minIllum: Float,
        val maxIllum: Float,
        val leftEyeOcclusion: Float,
        val rightEyeOcclusion: Float,
        val noseOcclusion: Float,
        val mouseOcclusion: Float,
        val leftContourOcclusion: Float,
        val rightContourOcclusion: Float,
        val chinOcclusion: Float,
        val pitch: Int,
        val yaw: Int,
        val roll: Int
    )

    companion object {
        private var instance: QualityConfigManager? = null

        @JvmStatic
        fun getInstance(): QualityConfigManager {
            // The outer check skips the lock once the manager exists. The inner check, inside the
            // lock, stops two threads that both saw null from each creating a manager.
            return instance ?: synchronized(this) {
                instance ?: QualityConfigManager().also { instance = it }
            }
        }

        /**
         * The three sets differ mainly in how wide their ranges are. Illumination is accepted from
         * 40 to 220 in NORMAL, 30 to 240 in LOOSE and 50 to 200 in STRICT, and the pitch limit is
         * 20, 30 and 15 respectively.
         */
        private val NORMAL = QualityConfig(0.6f, 40f, 220f, 0.8f, 0.8f, 0.8f, 0.8f, 0.8f, 0.8f, 0.6f, 20, 18, 20)
        private val LOOSE = QualityConfig(0.8f, 30f, 240f, 0.95f, 0.95f, 0.95f, 0.95f, 0.95f, 0.95f, 0.8f, 30, 30, 30)
        private val STRICT = QualityConfig(0.4f, 50f, 200f, 0.4f, 0.4f, 0.4f, 0.4f, 0.4f, 0.4f, 0.4f, 15, 15, 15)
    }

    /** 当前阈值，readQualityFile 之前为 null */
    var config: QualityConfig? = null
        private set

    /**
     * 选取质量等级的阈值；未知等级时 config 为 null
     */
    fun readQualityFile(context: Context?, qualityGrade: Int) {
        config = when (qualityGrade) {
            0 -> NORMAL
            1 -> LOOSE
            2 -> STRICT
            else -> null
        }
    }
}
