/*
 * Builds the home screen's centre grid of tiles in two variants, "small" and "customer", and
 * handles taps on those tiles. handleCenter puts a skeleton over the container and moves on to an
 * IO coroutine. doRequest then picks a variant: when the stored saletype is "4" it builds the
 * tiles at once, and otherwise it first fetches counts and flags behind an erp-token check. The
 * handle*List methods turn SmallBigPicsInfo items into HomeCenterInfo by position, and the
 * load*Data methods render them on the main dispatcher. doJump logs a tracking point, then asks
 * the server for permission before navigating.
 */
package com.pritaren.app.utils

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.ViewSkeletonScreen
import com.pritaren.app.R
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.bean.HomeCenterInfo
import com.pritaren.app.bean.ServiceAgentIdInfo
import com.pritaren.app.bean.ServiceAgentIdRequestInfo
import com.pritaren.app.bean.SmallBigFlagInfo
import com.pritaren.app.bean.SmallBigPicsInfo
import com.pritaren.app.bean.SmallBigShowInfo
import com.pritaren.app.network.RepositoryCustomer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Every member sits in the companion object, so callers use them as static helpers without
 * creating an instance.
 */
class HomeUtils {
    companion object {
        //获取中间方块数据
        fun handleCenter(
            context: Context,
            allContainer: ConstraintLayout?,
            left_right_image: LinearLayout?,
            left: View?,
            right: View?,
            center_container: FrameLayout?
        ) {
            //小方块数据
            var smallPics =
                MMKVUtils.decodeString(Global.customerSmallBig)
            // The skeleton is shown before any loading starts so the container never appears
            // empty, and the same skeletonScreen is passed down the whole chain to the loaders.
            val skeletonScreen =
                Skeleton.bind(center_container)
                    .load(R.layout.skeleton_home_small)
                    .shimmer(false)
                    .show()
            CoroutineScope(Dispatchers.IO).launch {
                // The cached string is read on the calling thread, then wrapped in a Ref.ObjectRef
                // so that handleCenterLoad receives a mutable holder rather than the plain string.
                handleCenterLoad(
                    left_right_image,
                    allContainer,
                    context,
                    left,
                    right,
                    Ref.ObjectRef<String>().apply { element = smallPics },
                    center_container,
                    skeletonScreen
                )
            }
        }

        fun doRequest(
            context: Context,
            allContainer: ConstraintLayout?,
            center_container: FrameLayout?,
            choiceWhich: String?,
            smallPics: List<SmallBigPicsInfo>?,
            customerPics: List<SmallBigPicsInfo>?,
            skeletonScreen: ViewSkeletonScreen?
        ) {
            // Only "small" and "customer" are handled; any other choiceWhich, including null, does
            // nothing.
            var saletype = MMKVUtils.decodeString(Global.saletype)
            if (choiceWhich == "small") {
                if (saletype == "4") {
                    // With saletype "4", no counts or flags are fetched. Because info and newInfo
                    // are null, getItemNum gives null for indexes 0 to 6, so every tile gets
                    // picOff, a null count and no badge.
                    loadSmallBigData(
                        context,
                        allContainer,
                        center_container,
                        handleSmallBigList(smallPics, null, null),
                        skeletonScreen
                    )
                } else {
                    // In the normal path, the counts and new-flags arrive later through
                    // DoRequestNumCallBack, which holds what it needs to render once they come.
                    getNumAndNew(DoRequestNumCallBack(smallPics, context, allContainer, center_container, skeletonScreen))
                }
            } else if (choiceWhich == "customer") {
                if (saletype == "4") {
                    loadCustomerData(
                        context,
                        allContainer,
                        center_container,
                        handleCustomerList(customerPics, null, null),
                        skeletonScreen
                    )
                } else {
                    getCustomerNum(DoRequestCustomerNumCallBack(customerPics, context, allContainer, center_container, skeletonScreen))
                }
            }
        }

        fun loadSmallBigData(
            context: Context,
            allContainer: ConstraintLayout?,
            center_container: FrameLayout?,
            list: List<HomeCenterInfo>,
            skeletonScreen: ViewSkeletonScreen?
        ) {
            // Rendering touches views, so it is switched to the main dispatcher, and the list is
            // copied into a mutable list for the top-level loader.
            CoroutineScope(Dispatchers.Main).launch {
                com.pritaren.app.utils.loadSmallBigData(list.toMutableList(), allContainer, context, center_container, skeletonScreen)
            }
        }

        fun loadCustomerData(
            context: Context,
            allContainer: ConstraintLayout?,
            center_container: FrameLayout?,
            list: List<HomeCenterInfo>,
            skeletonScreen: ViewSkeletonScreen?
        ) {
            CoroutineScope(Dispatchers.Main).launch {
                com.pritaren.app.utils.loadCustomerData(list.toMutableList(), allContainer, context, center_container, skeletonScreen)
            }
        }

        fun handleSmallBigList(
            list: List<SmallBigPicsInfo>?,
            info: SmallBigShowInfo?,
            newInfo: SmallBigFlagInfo?
        ): MutableList<HomeCenterInfo> {
            // A null source list yields an empty tile list rather than an error.
            var newList = mutableListOf<HomeCenterInfo>()
            if (list != null) {
                // Each tile's count, badge and colour are chosen from its position, so the order
                // of the source list decides which counter each tile shows.
                list.forEachIndexed { index, item ->
                    val homeCenterInfo = HomeCenterInfo(
                        item.id,
                        getPic(index, info, item),
                        getItemNum(index, info),
                        getNew(index, newInfo),
                        getColor(index)
                    )
                    newList.add(homeCenterInfo)
                }
            }
            return newList
        }

        fun getPic(index: Int, numInfo: SmallBigShowInfo?, info: SmallBigPicsInfo): String? {
            // Any positive numBig lights up every tile, not just tile 0.
            if (numInfo!=null && numInfo.numBig > 0) {
                return info.picOn
            }
            // Otherwise each tile is judged on its own counter. For example, with numBig 0, numB 3
            // and numC 0, index 2 gets picOn and index 3 gets picOff.
            var numInfo = getItemNum(index, numInfo)
            if (numInfo != null && numInfo > 0) {
                return info.picOn
            }
            return info.picOff
        }

        /**
         * Index 0 maps to numBig and 1 to 6 map to numA to numF in order. A null numInfo gives
         * null, and indexes past 6 give 0.
         */
        fun getItemNum(index: Int, numInfo: SmallBigShowInfo?): Int? {
            return when (index) {
                0 -> numInfo?.numBig
                1 -> numInfo?.numA
                2 -> numInfo?.numB
                3 -> numInfo?.numC
                4 -> numInfo?.numD
                5 -> numInfo?.numE
                6 -> numInfo?.numF
                else -> 0
            }
        }

        /**
         * Index 0, the big tile, never carries a flag. With a null newInfo, indexes 1 to 6 return
         * null instead of "".
         */
        fun getNew(index: Int, newInfo: SmallBigFlagInfo?): String? {
            return when (index) {
                1 -> newInfo?.newFlagA
                2 -> newInfo?.newFlagB
                3 -> newInfo?.newFlagC
                4 -> newInfo?.newFlagD
                5 -> newInfo?.newFlagE
                6 -> newInfo?.newFlagF
                else -> ""
            }
        }

        /**
         * The index must be 0 to 6, because the seven-entry list is indexed directly and is
         * rebuilt on every call.
         */
        fun getColor(index: Int): String {
            val colorList = listOf(
                "#7440A7",
                "#A93F8F",
                "#980F13",
                "#C26503",
                "#1B8D5F",
                "#1F86C2",
                "#24529A"
            )
            return colorList[index]
        }

        /**
         * Counts and flags are fetched only after the erp token passes its check;
         * NumAndNewTokenCallBack carries numCallBack through that check.
         */
        fun getNumAndNew(numCallBack: NumCallBack) {
            //校验erpToken
            ErpTokenUtils.checkErpToken(NumAndNewTokenCallBack(numCallBack))
        }

        interface NumCallBack {
            fun callBack(info: SmallBigShowInfo?, newInfo: SmallBigFlagInfo?)
        }

        fun getSmallBigShowInfo(dataId: String, numCallBack: NumCallBack) {
            // loadSmallBigShowInfo runs on an IO coroutine; the result is delivered through
            // numCallBack, not returned.
            CoroutineScope(Dispatchers.IO).launch {
                loadSmallBigShowInfo(dataId, numCallBack)
            }
        }

        /**
         * Same token-first order as getNumAndNew, but it ends in CustomerNumCallBack, which
         * receives a plain list of flag letters.
         */
        fun getCustomerNum(numCallBack: CustomerNumCallBack) {
            //校验erpToken
            ErpTokenUtils.checkErpToken(CustomerNumErpTokenCallBack(numCallBack))
        }

        interface CustomerNumCallBack {
            fun callBack(info: SmallBigShowInfo?, flag: List<String>?)
        }

        fun getCustomerShowInfo(dataId: String, numCallBack: CustomerNumCallBack) {
            CoroutineScope(Dispatchers.IO).launch {
                fetchCustomerShowInfo(dataId, numCallBack)
            }
        }

        fun handleCustomerList(
            list: List<SmallBigPicsInfo>?,
            info: SmallBigShowInfo?,
            flags: List<String>?
        ): MutableList<HomeCenterInfo> {
            // Customer tiles use the customer index mapping and get an empty colour string.
            var newList = mutableListOf<HomeCenterInfo>()
            if (list != null) {
                list.forEachIndexed { index, item ->
                    val homeCenterInfo = HomeCenterInfo(
                        item.id,
                        getCustomerPic(index, info, item),
                        getCustomerItemNum(index, info),
                        getCustomerNew(index, flags),
                        "",
                    )
                    newList.add(homeCenterInfo)
                }
            }
            return newList
        }

        fun getCustomerPic(index: Int, numInfo: SmallBigShowInfo?, info: SmallBigPicsInfo): String? {
            // This has the same on/off rule as getPic, but the per-tile counter comes from the
            // customer mapping.
            if (numInfo!=null && numInfo.numBig > 0) {
                return info.picOn
            }
            var numInfo = getCustomerItemNum(index, numInfo)
            if (numInfo != null && numInfo > 0) {
                return info.picOn
            }
            return info.picOff
        }

        /**
         * The customer order differs from getItemNum: index 3 reads numD, 4 reads numF and 6 reads
         * numC. For example, numF 2 lights tile 4 here, but tile 6 in the small variant.
         */
        fun getCustomerItemNum(index: Int, numInfo: SmallBigShowInfo?): Int? {
            return when (index) {
                0 -> numInfo?.numBig
                1 -> numInfo?.numA
                2 -> numInfo?.numB
                3 -> numInfo?.numD
                4 -> numInfo?.numF
                5 -> numInfo?.numE
                6 -> numInfo?.numC
                else -> 0
            }
        }

        fun getCustomerNew(index: Int, flags: List<String>?): String? {
            // A null or empty flag list means no tile shows a badge.
            if (flags.isNullOrEmpty()) {
                return ""
            }
            // The letters follow the same order as getCustomerItemNum, so a tile's badge matches
            // its counter. For example, flags ["F"] gives "Y" only for index 4.
            val isContain = when (index) {
                1 -> flags.contains("A")
                2 -> flags.contains("B")
                3 -> flags.contains("D")
                4 -> flags.contains("F")
                5 -> flags.contains("E")
                6 -> flags.contains("C")
                else -> false
            }
            if (isContain) {
                return "Y"
            }
            return ""
        }

        fun doJump(
            context: Context,
            sid: String,
            position: Int,
            homeCenterInfo: HomeCenterInfo?
        ) {
            //打点
            BuryingPointUtils.uploadSpm(
                context,
                "100.2.14.2",
                "",
                "活动详情入口",
                "APP-首页-活动中心-活动详情入口",
                getNameByPosition(sid, position)
            )
            // The tracking point is sent before this check, so taps are logged even when saletype
            // "4" stops the jump with a toast and no request.
            var saletype = MMKVUtils.decodeString(Global.saletype)
            if (saletype == "4") {
                ToastUtils.showToastSaleType4(context)
                return
            }
            // The permission request runs on IO, and its result is handled on the main dispatcher
            // because it shows toasts or navigates.
            CoroutineScope(Dispatchers.IO).launch {
                val requestInfo =
                    ServiceAgentIdRequestInfo(
                        sid,
                        ServiceAgentIdInfo(
                            agentId = MMKVUtils.decodeString(
                                Global.personid
                            )
                        )
                    )
                val response =
                    RepositoryCustomer().serviceSmallBigPermission(requestInfo)

                CoroutineScope(Dispatchers.Main).launch {
                    if (response.isSuccess) {
                        // Only a data value of exactly "Y" grants entry; any other value shows the
                        // sid-specific refusal.
                        if (response.data == "Y") {
                            // For mk008, the helper floating view is hidden first, but only when
                            // the context is a BaseFloatingActivity.
                            if (sid == "mk008") {
                                if (context is BaseFloatingActivity) {
                                    context.hideHelperFloatingView()
                                }
                            }
                            // The jump target comes from homeCenterInfo?.id, so a null
                            // homeCenterInfo passes a null id.
                            JumpUtils.doJump(
                                context,
                                "",
                                -1,
                                1,
                                "FUNCTION",
                                homeCenterInfo?.id
                            )
                        } else {
                            doToast(context,sid)
                        }
                    } else {
                        // A failed response shows the server message; if that message is null,
                        // toString() displays the text "null".
                        ToastUtils.showToast(context, response.message.toString())
                    }
                }
            }
        }

        fun doToast(
            context: Context, sid: String?
        ) {
            // The refusal text is chosen by sid: mk008 and bmt017 each have their own message, and
            // every other sid gets a generic one.
            val content = if (sid == "mk008"){
                "抱歉，该活动仅针对在职销售人员。"
            }else if (sid == "bmt017") {
                "抱歉，该活动仅针对2025年12工作月（含）之前入职的销售人员。"
            } else {
                "抱歉，您暂时无法参与该活动。"
            }
            ToastUtils.showSingleToast(context,content, 1)
        }

        fun getNameByPosition(sid: String, position: Int): String{
            // These labels are used only as the last tracking argument in doJump, keyed by tile
            // position.
            var bmt017Names = mapOf<Int,String>(
                0 to "小产品大能量",
                1 to "失能无忧",
                2 to "意外保障",
                3 to "老有所依",
                4 to "少有所养",
                5 to "税优安享",
                6 to "团财卫士",
            )
            var mk008Names = mapOf<Int,String>(
                0 to "客经意识提升",
                1 to "服务安心",
                2 to "宣传达人",
                3 to "客户管家",
                4 to "智慧展业",
                5 to "需求分析",
                6 to "获客能手",
            )
            // An unknown sid, or a position outside 0 to 6, gives an empty name.
            return if (sid == "bmt017") bmt017Names[position]?:"" else if (sid == "mk008") mk008Names[position]?:"" else ""
        }

    }

}
