package com.pritaren.app.bean

//任务列表请求参数
data class TaskDataRequestInfo(
    var endTimeEnd:String?="",// String 启用时间结束
    var endTimeStart:String?="",// String 启用时间开始
    var executorNos:MutableList<String>?=null,//Array[String] 执行人编号
    var pushTimeEnd:String?="",// String 提报时间结束
    var pushTimeStart:String?="",// String 提报时间开始
    var searchData:String?="",// String 搜索条件
    var userNo:String?="",// String 用户编号
    var current:Int?=1,//Integer 当前页面
    var executorFlag:Int?=null,// Integer 执行人标记
    var firstType:String?=null,// 查询类型
    var level:MutableList<Int>?=null,//Array[Integer] 任务等级
    var outDay:Int?=null,//Integer 逾期天数
    var outFlag:Int?=null,//Integer 逾期标识
    var remarkFlag:Int?=null,//Integer 备注标识
    var scoreFlag:Int?=null,// Integer 延期评分标识
    var secondId:String?="0",//String 任务分类二级id
    var size:Int?=20,//Integer 页面大小
    var sortType:Int?=1,//Integer 排序字段
    var sortWay:Int?=2,//Integer 排序方式
    var status:MutableList<Int>?= mutableListOf(1,2,3),//Array[Integer] 任务当前状态
    var userType:Int?=null,//Integer 用户类别
    var menuId:String?=null,
    var readFlag:String?=null, //阅读标识
    var tagId: String? = null
)
{
    fun clearData(): Unit
    {
        endTimeEnd = null
        endTimeStart = null
        executorNos = null
        pushTimeEnd = null
        pushTimeStart = null
        userNo = null
        current = 1
        executorFlag = null
        firstType = null
        level = null
        outDay = null
        outFlag = null
        remarkFlag = null
        scoreFlag = null
        secondId = "0"
        size = 20
        sortType = null
        sortWay = null
        status = mutableListOf(1,2,3)
        userType = null
        menuId = null
        readFlag = null
    }



    fun setFirst(firstType:String?=null): Unit
    {
        // clearData keeps searchData, so a keyword survives a type switch. It nulls sortType and
        // sortWay, so they are set back to 1 and 2 here.
        clearData()
        this.firstType = firstType
        sortType = 1
        sortWay = 2
        // Only first types "2" and "6" send readFlag "0". Every other type sends none.
        readFlag = if (firstType=="2"||firstType=="6"){"0"}else{null}
    }
    fun setKeyWord(keyWord:String?=null): Unit {
        searchData = keyWord
        current = 1
    }
    fun setFileter(info: FunctionDialogCallBackInfo?): Unit
    {
        // A null info nulls every filter field, status included, rather than restoring 1, 2, 3.
        endTimeEnd = info?.endTimeEnd
        endTimeStart = info?.endTimeStart
        outFlag = info?.outFlag
        outDay = info?.outDay
        status = info?.status?.toMutableList()
        executorFlag = info?.executorFlag
        userType = info?.userType
        remarkFlag = info?.remarkFlag
        level = info?.level?.toMutableList()
        pushTimeEnd = info?.pushTimeEnd
        pushTimeStart = info?.pushTimeStart
        executorNos = info?.executorNos?.toMutableList()
        scoreFlag = info?.scoreFlag
        readFlag = info?.readFlag
        // A changed filter starts again from page 1.
        current = 1
    }
    fun setSort(sortType:Int?,sortWay:Int?): Unit {
        this.sortType = sortType
        this.sortWay = sortWay
    }
    fun getMenuCountRequest(menuId: String? = null):TaskDataRequestInfo
    {
        // Builds a separate request with page 1 and size 10000 so one call covers every row.
        // menuId is the one passed in (none by default), and executorNos, level and status are the same list objects, so
        // changing them changes this request too.
        return TaskDataRequestInfo(
            endTimeEnd
            , endTimeStart
            , executorNos
            , pushTimeEnd
            , pushTimeStart
            , searchData
            , userNo
            , 1// 当前页面
            , executorFlag
            , firstType
            , level
            , outDay
            , outFlag
            , remarkFlag
            , scoreFlag
            , secondId
            , 10000// 页面大小
            , sortType
            , sortWay
            , status
            , userType
            , menuId,
            readFlag,
            tagId

        )
    }
}
