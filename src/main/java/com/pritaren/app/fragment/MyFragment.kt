/*
 * Builds the personal "My" tab. It fills the profile header from the user detail JSON cached in
 * MMKV, and loads two four-column function grids, an achievement area and a qualification tip
 * through MyViewModel and Repository. onCreateView calls initBinding, which registers LiveData
 * observers and sends the first requests. onViewCreated then builds adapters and skeleton
 * placeholders in initView, sets the position label in handleData, and subscribes to holiday
 * LiveData to restyle the business card. The two function lists are shared mutable fields:
 * observers clear and refill them in place, and getProcessCount later writes badge numbers into
 * the same items. Pull-to-refresh and handleResume send the requests again, and saletype decides
 * which requests run and which clicks are blocked.
 */
package com.pritaren.app.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.ViewSkeletonScreen
import com.google.android.material.imageview.ShapeableImageView
import com.pritaren.app.R
import com.pritaren.app.activity.common.WebViewActivity
import com.pritaren.app.activity.home.HomePageActivity
import com.pritaren.app.activity.setting.SettingActivity
import com.pritaren.app.adapter.RecyclerAdapter
import com.pritaren.app.base.BaseFragment
import com.pritaren.app.bean.FunctionInfo
import com.pritaren.app.bean.HolidayLiveData
import com.pritaren.app.bean.HolidaySwitchLiveData
import com.pritaren.app.bean.HomeUnReadMessageViewModel
import com.pritaren.app.bean.MeetCustomerInfo
import com.pritaren.app.bean.MeetModeChangeLiveData
import com.pritaren.app.bean.MyPageTipInfo
import com.pritaren.app.bean.MyViewModel
import com.pritaren.app.bean.SpecialFunctionsInfo
import com.pritaren.app.bean.UserDetailInfoVo
import com.pritaren.app.bean.UserDetailInfoVoLiveData
import com.pritaren.app.databinding.FragmentMyBinding
import com.pritaren.app.dialog.FunctionMigrateDialog
import com.pritaren.app.network.Repository
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.DateUtils
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.utils.GlideUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.JumpUtils
import com.pritaren.app.utils.LogUtils
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.utils.NetUitl
import com.pritaren.app.utils.PreventDoubleClickListener
import com.pritaren.app.utils.ShapeUtils
import com.pritaren.app.utils.SpecialFunctionUtils
import com.pritaren.app.utils.ToastUtils
import com.pritaren.app.utils.UnReadMessageUtils
import com.pritaren.app.utils.ext.refreshListener
import com.pritaren.app.views.floatingview.network.NetFloatingView
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.anko.internals.AnkoInternals

/**
 * Acts as the click listener for views bound in the layout, and as the callback that completes
 * clicks which first need a SpecialFunctionUtils lookup.
 */
class MyFragment : BaseFragment(), View.OnClickListener,
    SpecialFunctionUtils.OnSpecialFunctionCallBack {

    /**
     * Null until onCreateView inflates the layout, so every access goes through a safe call.
     */
    var dataBinding: FragmentMyBinding? = null
    /**
     * Profile decoded from the cached JSON in initBinding. It drives the position label, the
     * default avatar and the extras passed to the settings screen.
     */
    var userDetailInfoVo: UserDetailInfoVo? = null
    /**
     * Backing list of functionAdapter. The adapter holds this same instance, so the function-list
     * observer clears and refills it rather than assigning a new list.
     */
    var typeFunctionList: MutableList<FunctionInfo> = mutableListOf()
    /**
     * Backing list of otherAdapter. It is also the list whose items receive badge numbers in
     * getProcessCount.
     */
    var defaultFunctionList: MutableList<FunctionInfo> = mutableListOf()
    var functionAdapter: RecyclerAdapter<FunctionInfo>? = null
    var otherAdapter: RecyclerAdapter<FunctionInfo>? = null
    /**
     * Pixel values for 3, 5 and 14 dp, computed once in onCreateView for the current screen
     * density.
     */
    var dp3: Int = 0
    var dp5: Int = 0
    var dp14: Int = 0
    /**
     * Sales type read from MMKV as a string and compared against "1", "3" and "4" throughout. For
     * "4", most taps only show a restriction toast.
     */
    var saletype: String? = null
    var myViewModel: MyViewModel? = null
    var unReadMessageViewModel: HomeUnReadMessageViewModel? = null
    /**
     * Placeholder screens. skeletonMoney exists only for sale types "1" and "4", and each
     * placeholder is hidden by the observer that receives its data.
     */
    var skeletonMoney: ViewSkeletonScreen? = null
    var skeletonFunction: RecyclerViewSkeletonScreen? = null
    var skeletonOther: RecyclerViewSkeletonScreen? = null
    /**
     * Result of the last successful getQualifications call. The btn_look_tip click handler reads
     * it.
     */
    var myTipInfo: MyPageTipInfo? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_my, container, false)
        dp3 = DensityUtils.dip2px(activity, 3f)
        dp5 = DensityUtils.dip2px(activity, 5f)
        dp14 = DensityUtils.dip2px(activity, 14f)
        // initBinding runs before onViewCreated. The first achievement, function-list and avatar
        // requests are therefore already in flight when initView creates the adapters and
        // skeletons.
        initBinding()
        initSpm("100.TS100.8", "我的", "APP-预加载点位-我的")
        // Keeps this fragment instance, and so its fields, across configuration changes of the
        // host activity.
        retainInstance = true
        return dataBinding?.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        handleData()
        // The card switches to holiday styling only when holidaySwitch is 1 and startTime is
        // non-empty. Any other switch value, or a missing startTime, restores the default styling,
        // and a null emission changes nothing.
        HolidayLiveData.getInstance().observe(viewLifecycleOwner) {
            if (it != null) {
                //需要判断一下switch的值
                if (it.holidaySwitch == 1) {
                    if (!it.startTime.isNullOrEmpty()) {
                        //处于假期中
                        setHolidayView()
                    } else {
                        //不是假期
                        setNoHolidayView()
                    }
                } else {
                    setNoHolidayView()
                }
            }
        }

        // setHolidayView reads HolidayLiveData's current value. A true here while no holiday info
        // has arrived therefore leaves the card as it is.
        HolidaySwitchLiveData.getInstance().observe(viewLifecycleOwner) {
            if (it) {
                setHolidayView()
            } else {
                setNoHolidayView()
            }
        }
    }

    /**
     * Styles the card from the current holiday info. Each empty field falls back to the same
     * image, color or drawable that setNoHolidayView uses, and a null value does nothing.
     */
    fun setHolidayView() {
        val holidayInfo = HolidayLiveData.getInstance().value
        holidayInfo?.let {
            if (!it.cardImage.isNullOrEmpty()) {
                GlideUtils.load(requireView().findViewById<ImageView>(R.id.my_card_bg), it.cardImage)
            } else {
                GlideUtils.load(requireView().findViewById<ImageView>(R.id.my_card_bg), R.mipmap.my_bg)
            }
            // Color.parseColor throws IllegalArgumentException on a malformed string. The catch
            // then skips the remaining color and button steps of this block, but the tip text
            // below is still set.
            try {
                if (!it.cardAreaColor.isNullOrEmpty()) {
                    requireView().findViewById<TextView>(R.id.my_card_company)
                        ?.setTextColor(Color.parseColor(it.cardAreaColor))
                } else {
                    requireView().findViewById<TextView>(R.id.my_card_company)
                        ?.setTextColor(Color.parseColor("#ffb0b0b7"))
                }

                if (!it.cardSalesColor.isNullOrEmpty()) {
                    requireView().findViewById<TextView>(R.id.my_card_name)
                        ?.setTextColor(Color.parseColor(it.cardSalesColor))
                    requireView().findViewById<TextView>(R.id.my_card_job)
                        ?.setTextColor(Color.parseColor(it.cardSalesColor))
                } else {
                    requireView().findViewById<TextView>(R.id.my_card_name)
                        ?.setTextColor(Color.parseColor("#ffffdfb6"))
                    requireView().findViewById<TextView>(R.id.my_card_job)
                        ?.setTextColor(Color.parseColor("#ffffdfb6"))
                }

                if (!it.buttonNameColor.isNullOrEmpty()) {
                    requireView().findViewById<TextView>(R.id.my_card)
                        ?.setTextColor(Color.parseColor(it.buttonNameColor))
                } else {
                    requireView().findViewById<TextView>(R.id.my_card)
                        ?.setTextColor(Color.parseColor("#ff4f4f71"))
                }

                if (!it.buttonColor.isNullOrEmpty()) {
                    val shapeDrawable = ShapeUtils.getShapeDrawable(
                        it.buttonColor,
                        it.buttonColor,
                        DensityUtils.dip2px(activity, 0f),
                        DensityUtils.dip2px(activity, 6f)
                    )
                    requireView().findViewById<TextView>(R.id.my_card)?.background = shapeDrawable
                } else {
                    requireView().findViewById<TextView>(R.id.my_card)
                        ?.setBackgroundResource(R.drawable.my_card_bg)
                }
            } catch (e: Exception) {

            }

            // An empty remindLanguage falls back to the time-based tip, the same rule initView
            // uses for the first text.
            if (!it.remindLanguage.isNullOrEmpty()) {
                requireView().findViewById<TextView>(R.id.my_tip)?.text = it.remindLanguage
            } else {
                requireView().findViewById<TextView>(R.id.my_tip)?.text = DateUtils.getCurrentTimeToTip()
            }

        }
    }

    /**
     * Restores every card element to the default image, colors and button drawable, then rebuilds
     * the tip from the current time.
     */
    fun setNoHolidayView() {
        GlideUtils.load(requireView().findViewById<ImageView>(R.id.my_card_bg), R.mipmap.my_bg)
        requireView().findViewById<TextView>(R.id.my_card_company)?.setTextColor(Color.parseColor("#ffb0b0b7"))
        requireView().findViewById<TextView>(R.id.my_card_name)?.setTextColor(Color.parseColor("#ffffdfb6"))
        requireView().findViewById<TextView>(R.id.my_card_job)?.setTextColor(Color.parseColor("#ffffdfb6"))
        requireView().findViewById<TextView>(R.id.my_card)?.setTextColor(Color.parseColor("#ff4f4f71"))
        requireView().findViewById<TextView>(R.id.my_card)?.setBackgroundResource(R.drawable.my_card_bg)

        requireView().findViewById<TextView>(R.id.my_tip)?.text = DateUtils.getCurrentTimeToTip()
    }

    fun initBinding() {
        // Passes this fragment to the layout's click listener variable, so bound views report
        // their taps to onClick.
        dataBinding?.setOnClickListener(this)
        saletype = MMKVUtils.decodeString(Global.saletype)
        userDetailInfoVo =
            GsonUtils().myGson().fromJson<UserDetailInfoVo?>(
                MMKVUtils.decodeString(Global.userDetailInfoVo),
                UserDetailInfoVo::class.java
            )
        // Publishes the decoded profile so other observers of UserDetailInfoVoLiveData see the
        // same object this fragment uses.
        UserDetailInfoVoLiveData.getInstance().value = userDetailInfoVo
        // toInt runs only for a non-empty saletype, so the binding keeps its default when nothing
        // is stored.
        if (saletype.isNullOrEmpty().not()) {
            dataBinding?.saletype = saletype!!.toInt()
        }
        dataBinding?.userDetailInfoVo = userDetailInfoVo

        myViewModel = ViewModelProvider(this).get(MyViewModel::class.java)
        // Only code 200 updates achievement and rankType. The skeleton is hidden on any response,
        // so a failed request does not leave the placeholder showing.
        myViewModel?.getAchievementBoResponseLiveData()?.observe(requireActivity()) {
            if (it?.code == 200) {
                dataBinding?.achievement = it.data?.data
                dataBinding?.rankType = it.data?.rankType
            }
            skeletonMoney?.hide()
        }

        // Achievement is requested only for sale types "1" and "4", the same types for which
        // initView creates skeletonMoney.
        if (saletype == "1" || saletype == "4") {
            myViewModel?.getAchievement()
        }

        // On code 200 both lists are cleared before refilling, so a missing or empty list from the
        // server empties its grid. The badge request then fills the new defaultFunctionList. The
        // refresh spinner stops on every response, including failures.
        myViewModel?.getFunctionResponseLiveData()?.observe(viewLifecycleOwner) {
            if (it?.code == 200) {
                typeFunctionList.clear()
                if (!it.data?.typeFunctionList.isNullOrEmpty()) {
                    it.data?.typeFunctionList?.let { functions -> typeFunctionList.addAll(functions) }
                }
                requireView().findViewById<RecyclerView>(R.id.my_recycle_view)?.adapter?.notifyDataSetChanged()

                defaultFunctionList.clear()
                if (!it?.data?.defaultFunctionList.isNullOrEmpty()) {
                    it?.data?.defaultFunctionList?.let { functions -> defaultFunctionList.addAll(functions) }
                }
                requireView().findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.notifyDataSetChanged()
                skeletonFunction?.hide()
                skeletonOther?.hide()

                getProcessCount()
            }

            requireView().findViewById<SwipeRefreshLayout>(R.id.mySwipeRefreshLayout)?.let {
                if (it.isRefreshing) {
                    it.isRefreshing = false
                }
            }
        }

        // First function-list request. Its result arrives through the observer registered above.
        myViewModel?.findMyFunctionList()
        header()
    }


    /**
     * Fetches profile images on the IO dispatcher and applies them on Main. headimg takes priority
     * and becomes a full URL via Global.getBaseImageURL, while avatar is used as-is. The raw value
     * chosen is stored under Global.headimg. For example, code 200 with an empty headimg and
     * avatar "x" gives the URL "x".
     */
    fun header() {
        CoroutineScope(Dispatchers.IO).launch {
            val result = Repository().mineInfo()
            CoroutineScope(Dispatchers.Main).launch {
                var url: String? = ""
                if (result.code == 200) {
                    val headimg = result.data?.headimg
                    val avatar = result.data?.avatar
                    if (!headimg.isNullOrEmpty()) {
                        url = Global.getBaseImageURL(headimg)
                        MMKVUtils.encode(Global.headimg, headimg)
                    } else if (!avatar.isNullOrEmpty()) {
                        url = avatar
                        MMKVUtils.encode(Global.headimg, avatar)
                    }
                }
                // The response can arrive after the view is destroyed. Returning here avoids
                // requireView throwing.
                if (view == null) return@launch
                if (url.isNullOrEmpty().not()) {
                    GlideUtils.load(
                        requireView().findViewById<ShapeableImageView>(R.id.my_header_image),
                        url,
                        R.drawable.placeholder_square
                    )
                } else {
                    // With no URL, from a failed request or two empty fields, the default image is
                    // picked by sexcode: "0", "1" or anything else.
                    val resId = when (userDetailInfoVo?.sexcode) {
                        "0" -> R.mipmap.header_boy
                        "1" -> R.mipmap.header_gril
                        else -> R.mipmap.header_default
                    }
                    GlideUtils.load(requireView().findViewById<ShapeableImageView>(R.id.my_header_image), resId)
                }
            }
        }
    }

    fun initView() {
        // Rereads the meetCustomerInfo JSON from MMKV on each emission. A null parse result
        // becomes a default MeetCustomerInfo, and missing fields count as 0. The flag is true only
        // when both seeCustomerSwitch and achievement equal 1.
        MeetModeChangeLiveData.getInstance().observe(requireActivity()) {
            val meetCustomerInfoStr = MMKVUtils.decodeString("meetCustomerInfo", "")
            var meetCustomerInfo = GsonUtils().myGson().fromJson(meetCustomerInfoStr, MeetCustomerInfo::class.java)
            if (meetCustomerInfo == null) {
                meetCustomerInfo = MeetCustomerInfo()
            }
            val seeCustomerSwitch = meetCustomerInfo.seeCustomerSwitch ?: 0
            val achievement = meetCustomerInfo.achievement ?: 0
            if (seeCustomerSwitch == 1 && achievement == 1){
                dataBinding?.isMeettingCustomer = ObservableBoolean(true)
            }else{
                dataBinding?.isMeettingCustomer = ObservableBoolean(false)
            }

        }
        // Pull-to-refresh calls refresh(). The spinner is stopped later by the function-list
        // observer.
        requireView().findViewById<SwipeRefreshLayout>(R.id.mySwipeRefreshLayout)?.refreshListener {
            refresh()
        }

        val myRecycleView = requireView().findViewById<RecyclerView>(R.id.my_recycle_view)
        if (myRecycleView != null) {
            myRecycleView.layoutManager = GridLayoutManager(requireActivity(), 4)

            functionAdapter = RecyclerAdapter(
                typeFunctionList,
                R.layout.item_my_tool_layout,
                7,
                object : RecyclerAdapter.OnClickListener {
                    override fun onClick(position: Int) {
                        // Sale type "4" only gets a toast. Other types jump using the item's URL
                        // data, log an analytics event, and upload the SPM record for this grid.
                        // position indexes typeFunctionList directly.
                        if (saletype == "4") {
                            ToastUtils.showToastSaleType4(activity)
                        } else {
                            val functionInfo = typeFunctionList[position]
                            functionInfo?.let {
                                JumpUtils.doJump(
                                    requireActivity(),
                                    it.returnUrl,
                                    it.urlType,
                                    it.jumpBeforeEvent,
                                    "FUNCTION",
                                    it.id,
                                    it.functionCode
                                )
                                MobclickAgent.onEvent(
                                    requireActivity(),
                                    it.functionCode.toString(),
                                    "我的/" + it.functionName
                                )
                            }
                            BuryingPointUtils.uploadSpm(
                                requireActivity(),
                                "100.3.2",
                                "",
                                "特殊功能区",
                                "APP-我的-特殊功能区",
                                functionInfo?.functionName,
                                functionInfo?.functionCode
                            )
                        }
                    }
                })
        }

        val otherRecyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        if (otherRecyclerView != null) {
            otherRecyclerView.layoutManager = GridLayoutManager(activity, 4)

            otherAdapter = RecyclerAdapter(
                defaultFunctionList,
                R.layout.item_my_other_layout,
                7,
                object : RecyclerAdapter.OnClickListener {
                    override fun onClick(position: Int) {
                        // This grid reads saletype from userDetailInfoVo rather than the saletype
                        // field. Function code "0041" opens FunctionMigrateDialog instead of
                        // jumping, and the SPM record is uploaded in both cases.
                        if (userDetailInfoVo?.saletype == "4") {
                            ToastUtils.showToastSaleType4(activity)
                        } else {
                            val functionInfo = defaultFunctionList[position]
                            functionInfo?.let {
                                if (functionInfo.functionCode == "0041") {
                                    FunctionMigrateDialog(requireContext()).doShow(functionInfo)
                                } else {
                                    JumpUtils.doJump(
                                        requireActivity(),
                                        it.returnUrl,
                                        it.urlType,
                                        it.jumpBeforeEvent,
                                        "FUNCTION",
                                        it.id,
                                        it.functionCode
                                    )
                                    MobclickAgent.onEvent(
                                        requireActivity(),
                                        it.functionCode.toString(),
                                        "我的/" + it.functionName
                                    )
                                }
                            }
                            BuryingPointUtils.uploadSpm(
                                requireActivity(),
                                "100.3.3",
                                "",
                                "其他功能区",
                                "APP-我的-其他功能区",
                                functionInfo?.functionName,
                                functionInfo?.functionCode
                            )
                        }
                    }
                })
        }

        // Initial tip: the holiday remindLanguage when present, otherwise the time-based text.
        val holidayInfo = HolidayLiveData.getInstance().value
        if (holidayInfo?.remindLanguage.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.my_tip)?.text = DateUtils.getCurrentTimeToTip()
        } else {
            requireView().findViewById<TextView>(R.id.my_tip)?.text = holidayInfo?.remindLanguage
        }

        // For other sale types skeletonMoney stays null, so the hide() in the achievement observer
        // does nothing.
        if (saletype == "1" || saletype == "4") {
            skeletonMoney = Skeleton.bind(requireView().findViewById<FrameLayout>(R.id.my_achievement_layout))
                .load(R.layout.skeleton_my_money)
                .shimmer(false)
                .show()
        }


        // Shows 4 placeholder items over the function grid and 12 over the other grid. Each screen
        // is given its real adapter, which hide() puts back once the function list arrives.
        skeletonFunction = Skeleton.bind(requireView().findViewById<RecyclerView>(R.id.my_recycle_view))
            .adapter(functionAdapter)
            .load(R.layout.skeleton_my_function)
            .count(4)
            .shimmer(false)
            .show()

        skeletonOther = Skeleton.bind(requireView().findViewById<RecyclerView>(R.id.recyclerView))
            .adapter(otherAdapter)
            .load(R.layout.skeleton_my_other)
            .count(12)
            .shimmer(false)
            .show()

        // Repeated taps are filtered by PreventDoubleClickListener. Only tip type 3 opens
        // WebViewActivity with the tip's url as the "url" extra. Other types, or no tip yet, do
        // nothing.
        requireView().findViewById<TextView>(R.id.btn_look_tip)?.setOnClickListener(object : PreventDoubleClickListener() {
            override fun onClickListener(view: View?) {
                myTipInfo?.let {
                    when (it.type) {
                        3 -> {
                            //webview
                            AnkoInternals.internalStartActivity(
                                requireActivity(),
                                WebViewActivity::class.java,
                                arrayOf("url" to it.url)
                            )
                        }
                    }
                }
            }
        })
    }


    fun handleData() {
        unReadMessageViewModel =
            ViewModelProvider(this).get(HomeUnReadMessageViewModel::class.java)
        // Observed with the activity as owner, so it can fire after this fragment is detached. The
        // isAdded check skips those emissions.
        unReadMessageViewModel?.homeNotificationLiveData?.observe(requireActivity()) {

            if (isAdded) {
                UnReadMessageUtils.handleUnReadData(
                    requireActivity(),
                    it,
                    dataBinding?.messageNum
                )
            }

        }

        // Sale type "4" always shows the fixed label with its own color and background. "1"
        // prefers rankname over positionname and is styled only when the result is non-empty. "3"
        // uses positionname. Any other type leaves the label as an empty string. For example,
        // saletype "1" with an empty rankname and positionname "A" shows "A".
        var position: String? = ""
        if (userDetailInfoVo?.saletype == "4") {
            dataBinding?.myPersonPosition?.setTextColor(Color.parseColor("#5FB500"))
            dataBinding?.myPersonPosition?.setBackgroundResource(R.drawable.shape_my_position_4_bg)
            position = "招募状态"
        } else {
            if (userDetailInfoVo?.saletype == "1") {
                if (userDetailInfoVo?.rankname.isNullOrEmpty()) {
                    position = userDetailInfoVo?.positionname
                } else {
                    position = userDetailInfoVo?.rankname
                }
                if (position.isNullOrEmpty().not()) {
                    dataBinding?.myPersonPosition?.setTextColor(Color.parseColor("#FF8C00"))
                    dataBinding?.myPersonPosition?.setBackgroundResource(R.drawable.shape_my_position_1_bg)
                }
            } else if (userDetailInfoVo?.saletype == "3") {
                position = userDetailInfoVo?.positionname
                if (position.isNullOrEmpty().not()) {
                    dataBinding?.myPersonPosition?.setTextColor(Color.parseColor("#4682E2"))
                    dataBinding?.myPersonPosition?.setBackgroundResource(R.drawable.shape_my_position_3_bg)
                }
            }
        }
        dataBinding?.myPersonPosition?.text = position

    }

    /**
     * Sends every request behind the page again: unread count, achievement for types "1" and "4",
     * function list (which also triggers badge counts), avatar query, holiday info when hosted by
     * HomePageActivity, qualification tip and header image.
     */
    fun refresh() {
        unReadMessageViewModel?.getUnReadMessage()
        if (saletype == "1" || saletype == "4") {
            myViewModel?.getAchievement()
        }
        myViewModel?.findMyFunctionList()
        myViewModel?.avatarQuery()
        (activity as? HomePageActivity)?.doGetHoliday()
        getQualifications()
        header()
    }

    override fun onResume() {
        super.onResume()

        handleResume()
    }


    /**
     * Runs only while the fragment is added. The tab bar is shown only when the host
     * HomePageActivity's current item is 4. Unlike refresh, this does not reload the function list
     * or the header image.
     */
    override fun handleResume() {
        if (isAdded) {
            super.handleResume()
            if ((activity as?HomePageActivity)?.getCurrentItem() == 4) {
                (activity as? HomePageActivity)?.showTabBar(true)
            }
            unReadMessageViewModel?.getUnReadMessage()
            myViewModel?.avatarQuery()
            if (saletype == "1" || saletype == "4") {
                myViewModel?.getAchievement()
            }
            getQualifications()
            BuryingPointUtils.uploadSpm(requireActivity(), "100.3", "", "我的", "APP-我的")

            LogUtils.e("MyFragment->onResume")

            // Once the network is reported available, the network floating view is detached from
            // the activity.
            if (requireActivity() != null && NetUitl.isNetworkAvailable(requireActivity())) {
                NetFloatingView.get(requireActivity()).detach(requireActivity())
            }
        }

    }

    /**
     * Routes layout taps. Entries that need a permission lookup call
     * SpecialFunctionUtils.doRequest with a key, and the jump happens later in
     * SpecialFunctionCallBack. Sale type "4" is blocked from profile edit, sign-in and the money
     * area.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.message_container -> {
                SpecialFunctionUtils.doRequest("a0017b", this)
                MobclickAgent.onEvent(requireActivity(), "0017", "我的/消息")
            }
            R.id.my_setting -> {
                activity?.let {
                    AnkoInternals.internalStartActivity(
                        it,
                        SettingActivity::class.java,
                        arrayOf("userDetailInfoVo" to userDetailInfoVo)
                    )
                }
                BuryingPointUtils.uploadSpm(
                    requireActivity(),
                    "100.3.4",
                    "",
                    "系统设置",
                    "APP-我的-系统设置"
                )
                MobclickAgent.onEvent(requireActivity(), "0069", "设置")
            }
            // Sale type "4" gets a toast instead of the "a1000" request. The SPM record and
            // analytics event are sent either way.
            R.id.my_person_edit -> {
                if (saletype == "4") {
                    activity?.let {
                        val toast = Toast.makeText(
                            it,
                            "您当前没有权限哟！\n快来加入远航大家庭，享受更多功能吧！",
                            Toast.LENGTH_SHORT
                        )
                        toast.show()
                    }
                } else {
                    SpecialFunctionUtils.doRequest("a1000", this)

                }
                BuryingPointUtils.uploadSpm(
                    requireActivity(),
                    "100.3.1.1",
                    "",
                    "编辑个人资料",
                    "APP-我的-个人信息区-编辑个人资料"
                )
                MobclickAgent.onEvent(requireActivity(), "myProfile")
            }
            R.id.my_sign_in -> {
                if (saletype == "4") {
                    ToastUtils.showToastSaleType4(activity)
                } else {
                    // Only sale type "3" requests sign-in ("a0040"). Other allowed types fall back
                    // to the profile-edit request "a1000" and its SPM record.
                    if (saletype == "3") {
                        SpecialFunctionUtils.doRequest("a0040", this)
                        BuryingPointUtils.uploadSpm(
                            requireActivity(),
                            "100.3.1.2",
                            "",
                            "签到打卡",
                            "APP-我的-个人信息区-签到打卡"
                        )
                        MobclickAgent.onEvent(requireActivity(), "0040", "签到打卡")
                    } else {
                        SpecialFunctionUtils.doRequest("a1000", this)
                        BuryingPointUtils.uploadSpm(
                            requireActivity(),
                            "100.3.1.1",
                            "",
                            "编辑个人资料",
                            "APP-我的-个人信息区-编辑个人资料"
                        )
                        MobclickAgent.onEvent(requireActivity(), "myProfile")
                    }
                }
            }
            www.pritaren.cdapp.R.id.my_card -> {
                SpecialFunctionUtils.doRequest("a0054", this)
                BuryingPointUtils.uploadSpm(
                    requireActivity(),
                    "100.3.1.3",
                    "",
                    "查看名片",
                    "APP-我的-个人信息区-查看名片"
                )
            }
            // The three money layouts share one handler that opens the data board through "a0010".
            R.id.my_money_1_layout,
            R.id.my_money_2_layout,
            R.id.my_money_4_layout -> {
                if (saletype == "4") {
                    ToastUtils.showToastSaleType4(activity)
                } else {
                    SpecialFunctionUtils.doRequest("a0010", this)
                    BuryingPointUtils.uploadSpm(
                        requireActivity(),
                        "100.3.6",
                        "",
                        "数据看板",
                        "APP-我的-数据看板"
                    )
                }
            }
        }
    }

    /**
     * Maps the clickWhich key back to the matching function entry, with "a0017b" mapping to the
     * a0017 field. An unknown key or null info does nothing. The jump is launched on the Main
     * dispatcher, so it runs on the UI thread whichever thread delivers the callback.
     */
    override fun SpecialFunctionCallBack(it: SpecialFunctionsInfo?) {
        val functionInfo = when (it?.clickWhich) {
            "a0017b" -> it?.a0017
            "a0010" -> it?.a0010
            "a0040" -> it?.a0040
            "a0054" -> it?.a0054
            "a1000" -> it?.a1000
            else -> null
        }

        functionInfo?.let { info ->
            CoroutineScope(Dispatchers.Main).launch {
                JumpUtils.doJump(
                    requireActivity(),
                    info.returnUrl,
                    info.urlType,
                    info.jumpBeforeEvent,
                    "FUNCTION",
                    info.id,
                    info.functionCode
                )
            }
        }
    }


    /**
     * Runs only for sale types "1" and "3". UI updates go through view?. so they are skipped if
     * the view is gone. A null payload hides the certification layout, while a non-200 response
     * leaves it unchanged. The layout and the look button are shown only when message, or url, is
     * non-empty and not the literal text "null".
     */
    fun getQualifications() {
        if (saletype == "1" || saletype == "3") {
            CoroutineScope(Dispatchers.IO).launch {
                val result = Repository().getQualifications()
                CoroutineScope(Dispatchers.Main).launch {
                    if (result.code == 200) {
                        myTipInfo = result.data
                        if (myTipInfo != null) {
                            view?.findViewById<ConstraintLayout>(R.id.layout_certification)
                                ?.isVisible = !myTipInfo?.message.isNullOrEmpty() && myTipInfo?.message != "null"
                            view?.findViewById<TextView>(R.id.btn_look_tip)?.isVisible =
                                !myTipInfo?.url.isNullOrEmpty() && myTipInfo?.url != "null"

                            view?.findViewById<TextView>(R.id.tv_tip_content)?.text =
                                myTipInfo?.message
                        }else{
                            view?.findViewById<ConstraintLayout>(R.id.layout_certification)?.isVisible = false
                        }
                    }

                }
            }
        }
    }

    /**
     * Writes server counts into matching items of defaultFunctionList, then notifies its grid. For
     * type "3" only the "0088" item is set and the loop stops at it. For type "1" both "0086" and
     * "0087" are set, so the loop runs to the end. Example: type "1" with data {"0086":2,"0087":0}
     * gives those items badges 2 and 0.
     */
    fun getProcessCount() {
        if (saletype == "1" || saletype == "3") {
            CoroutineScope(Dispatchers.IO).launch {
                val result = Repository().getProcessCount()
                CoroutineScope(Dispatchers.Main).launch {
                    if (result.code == 200) {
                        val data = result.data
                        if (data != null && defaultFunctionList.isNotEmpty()) {
                            for (info in defaultFunctionList) {
                                if (saletype == "3") {
                                    if (info.functionCode == "0088") {
                                        info.badgeNumber = data["0088"].asInt
                                        break
                                    }
                                } else {
                                    if (info.functionCode == "0086") {
                                        info.badgeNumber = data["0086"].asInt
                                    }
                                    if (info.functionCode == "0087") {
                                        info.badgeNumber = data["0087"].asInt
                                    }
                                }
                            }

                            view?.findViewById<RecyclerView>(R.id.recyclerView)
                                ?.adapter?.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

}
