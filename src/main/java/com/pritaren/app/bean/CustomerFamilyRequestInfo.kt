package com.pritaren.app.bean

/**
 * Every filter is a nullable String that defaults to empty, so an unset filter holds "" rather
 * than null; only sortType has a real default.
 */
data class CustomerFamilyRequestInfo(
    var agentCode: String? = "",//	true	String	代理人工号（加密）
    var searchName: String? = "",//	false	String	查询内容
    var isPolicy: String? = "",//	false	String	是否包含保单价值过滤 0 不过滤 1 过滤
    var isReport: String? = "",//	false	String	是否只查询代码保单数的客户 0 不过滤 1 过滤
    var isAuth: String? = "",//	false	String	是否只查询代理人授权的客户0不过滤 1 过滤
    var numMax: String? = "",//	false	String	数量上限 客户数量>=
    var numMin: String? = "",//	false	String	数量下限 客户数量<
    var policyNumMax: String? = "",//	false	String	保单数量上限 保单数量>=
    var policyNumMin: String? = "",//	false	String	保单数量下限 保单数量<
    var policyTotalMax: String? = "",//	false	String	保单价值上限 保单价值>=
    var policyTotalMin: String? = "",//	false	String	保单价值下限 保单价值<
    var sortType: String? = "firstChar"//	String	排序方式，默认 firstChar
)
