package com.pritaren.app.bean

/**
 * 首页工作台任务数量与各状态下的分类
 */
data class HomeTaskResultInfo(
    var toBeDoneCount: Int = 0,
    var delayTaskCount: Int = 0,
    var unStartCount: Int = 0,
    var completedCount: Int = 0,
    var toBeDoneList: MutableList<WorkBenchSubTypeInfo>? = null,
    var delayTaskList: MutableList<WorkBenchSubTypeInfo>? = null,
    var unStartList: MutableList<WorkBenchSubTypeInfo>? = null,
    var completedList: MutableList<WorkBenchSubTypeInfo>? = null
)
