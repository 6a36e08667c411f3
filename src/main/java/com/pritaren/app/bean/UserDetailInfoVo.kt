/*
 * Holds one user's detail record as a flat set of mutable String properties, mostly organisation,
 * channel, sales and rank codes with their names, plus two extra strings that default to empty.
 */
package com.pritaren.app.bean

import java.io.Serializable

/**
 * Every constructor parameter is a non-null String, so each must be supplied except tempStr and
 * helperPic; the generated equals, hashCode and copy cover all of them, and since String is
 * Serializable the whole object can go through Java serialization.
 */
data class UserDetailInfoVo(

    var areaname: String,//负责区域名称
    var basearea: String,//基准区域
    var candidatekey: String,//候选人主键
    var channelcode: String,
    var channelname: String,
    var channeltype: String,
    var deptname: String,
    var email: String,
    var empname: String,
    var grantcode: String,
    var grantstatus: String,
    var hascertificate: String,
    var headimg: String,//头像
    var idno: String,
    var idtype: String,
    var intype: String,
    var mobile: String,
    var orgcode: String,
    var orgengname: String,
    var orgname: String,
    var orgpath: String,
    var overmanincode: String,
    var partnercode: String,
    var partnername: String,
    var partnershortname: String,
    var positionname: String,
    var range: String,
    var rankcode: String,
    var rankname: String,
    var ranksequ: String,
    var salearea: String,
    var salebusinesscode: String,
    var salebusinessname: String,
    var salecode: String,
    var  saleorgcode: String,
    var  saleorgname: String,
    var  salestatus: String,
    var  salestatusname: String,
    var  saletype: String,
    var  sexcode: String,
    var  upsaleorgcode: String,
    var  upsaleorgname: String,
    var  workflag: String,
    var tempStr: String = "",
    var helperPic: String = "",

) :Serializable
