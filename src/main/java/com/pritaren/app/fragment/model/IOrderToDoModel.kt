package com.pritaren.app.fragment.model

/**
 * 单量待办通信接口
 */
interface IOrderToDoModel {
    /**
     * 获取待跟进列表
     * @param type 0：单量待跟进；其他：续期待跟进
     */
    fun getShows(type: Int?)
}
