package com.pritaren.app.bean

import java.io.Serializable

//客户价值分级状态
data class CustomerValueRankInfo(

        var agentId: String? = "",

        var high: String? = "",

        var low: String? = "",

        var mid: String? = "",


        var type: String? = "",

        var isOpen: String? = "",


        ) : Serializable {

}
