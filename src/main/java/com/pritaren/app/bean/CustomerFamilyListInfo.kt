package com.pritaren.app.bean

//家庭关系拼接
data class CustomerFamilyListInfo(
    var sortName: String,
    var list: MutableList<CustomerSignPolicyItemInfo>
)
