package com.pritaren.app.services

import android.annotation.SuppressLint
import android.app.job.JobInfo
import android.content.ComponentName
import android.content.Context
import android.os.Build

/**
 * init builds a job with a latency of 1 ms and a deadline of 10 ms, so it runs almost at once even
 * if constraints are unmet. Scheduling again with the same jobId replaces the earlier job. clazz
 * is resolved inside this app's package.
 */
class MyJobInfo {
    /**
     * 设置任务信息
     *
     * @param context 上下文
     * @param jobId 任务id号
     * @param clazz 任务服务的类名
     * 这里的通过设置一个唯一标识码：jobId
     * 服务的类名：clazz
     */
    @SuppressLint("InlinedApi")
    fun init(context: Context, jobId: Int, clazz: String): JobInfo {
        //1.创建JobInfo.Builder
        val builder = JobInfo.Builder(jobId, ComponentName(context.packageName, clazz))
        //2.设置JobInfo
        //延迟时间
        builder.setMinimumLatency(1L)
        //设置超时时间
        builder.setOverrideDeadline(10L)
        //设备重启后是否保留任务
        builder.setPersisted(true)
        //设置网络模式
        builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
        //设置充电模式
        builder.setRequiresCharging(false)
        //设置空闲模式
        builder.setRequiresDeviceIdle(false)
        //支持26以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //低电量模式
            builder.setRequiresBatteryNotLow(false)
            //低存储空间模式
            builder.setRequiresStorageNotLow(false)
        }
        //3.构建JobInfo并返回
        return builder.build()
    }
}
