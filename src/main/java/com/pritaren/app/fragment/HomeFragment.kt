/*
 * Drives the home screen. It inflates a data-bound layout and reads the stored user details to get
 * a sale type. Five view models feed LiveData to a banner, a function grid, a rolling notice view,
 * a product tile grid and a news list. Each area shows a skeleton placeholder from initView until
 * its observer gets a response with code 200; the observer then refills a list shared with the
 * adapter, notifies the adapter and hides the skeleton. handleBindingData runs in onCreateView,
 * before initView in onViewCreated. refresh re-issues the requests, and getMyBa fetches special
 * functions on a background coroutine and applies the result on the main thread.
 */
package com.pritaren.app.fragment

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.ViewSkeletonScreen
import com.huawei.hms.ml.scan.HmsScan
import com.pritaren.app.BR
import com.pritaren.app.R
import com.pritaren.app.activity.common.ShowPicActivity2
import com.pritaren.app.activity.home.FunctionManagerActivity
import com.pritaren.app.activity.home.HomePageActivity
import com.pritaren.app.adapter.HomeFunctionAdapter
import com.pritaren.app.adapter.HomeProductAdapter
import com.pritaren.app.adapter.RecyclerAdapter
import com.pritaren.app.base.BaseFragment
import com.pritaren.app.bean.BannerInfo
import com.pritaren.app.bean.FunctionInfo
import com.pritaren.app.bean.FunctionSaveLiveData
import com.pritaren.app.bean.HomeBannerInfo
import com.pritaren.app.bean.HomeBannerViewModel
import com.pritaren.app.bean.HomeFunctionViewModel
import com.pritaren.app.bean.HomeNewsViewModel
import com.pritaren.app.bean.HomeNotificationViewModel
import com.pritaren.app.bean.HomeProductTypeViewModel
import com.pritaren.app.bean.HomeUnReadMessageViewModel
import com.pritaren.app.bean.MeetModeChangeLiveData
import com.pritaren.app.bean.NewsRowInfo
import com.pritaren.app.bean.ProdectTypeInfo
import com.pritaren.app.bean.SpecialFunctionsInfo
import com.pritaren.app.bean.UserDetailInfoVo
import com.pritaren.app.databinding.FragmentHomeBinding
import com.pritaren.app.dialog.HomePullDialog
import com.pritaren.app.dialog.JYSPDialog
import com.pritaren.app.network.Repository
import com.pritaren.app.network.entity.ApiResponse
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.utils.FileUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.JumpUtils
import com.pritaren.app.utils.LogUtils
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.utils.NetUitl
import com.pritaren.app.utils.SpecialFunctionUtils
import com.pritaren.app.utils.ToastUtils
import com.pritaren.app.utils.UnReadMessageUtils
import com.pritaren.app.views.PullScrollView
import com.pritaren.app.views.floatingview.network.NetFloatingView
import com.stx.xhb.androidx.entity.BaseBannerInfo
import com.umeng.analytics.MobclickAgent

import kotlinx.android.synthetic.main.fragment_home.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

import org.jetbrains.anko.internals.AnkoInternals

/**
 * Also acts as the click listener for the bound layout and as the callback for
 * SpecialFunctionUtils.doRequest, whose answers arrive in SpecialFunctionCallBack.
 */
class HomeFragment : BaseFragment(), View.OnClickListener ,SpecialFunctionUtils.OnSpecialFunctionCallBack{
    var articleAdapter: RecyclerAdapter<NewsRowInfo>? = null
    var dataBinding: FragmentHomeBinding? = null
    var functionViewModel: HomeFunctionViewModel? = null
    /**
     * Pixel value of 3 dp for the host activity's density, computed once in onCreateView.
     */
    var dp3: Int = 0

    var dp5: Int = 0

    /**
     * Sale type from the stored user details, kept as a string. "4" restricts taps to a toast and
     * skips the news and notice areas. "1" and "3" turn on the pull view's meet mode.
     */
    var saletype: String? = null

    var bannerLViewModel: HomeBannerViewModel? = null
    var unReadMessageViewModel: HomeUnReadMessageViewModel? = null
    var notificationViewModel: HomeNotificationViewModel? = null
    var productTypeViewModel: HomeProductTypeViewModel? = null
    var newsViewModel: HomeNewsViewModel? = null

    /**
     * Skeleton placeholders created in initView; each is hidden by the matching observer once data
     * arrives.
     */
    var skeletonBanner: ViewSkeletonScreen? = null
    var skeletonFunction: ViewSkeletonScreen? = null
    var skeletonNotification: ViewSkeletonScreen? = null
    var skeletonType: ViewSkeletonScreen? = null
    var skeletonArticle: RecyclerViewSkeletonScreen? = null
    /**
     * Cancelled whenever the pull scroll view reports a scroll change.
     */
    var pullTimer: CountDownTimer? = null

    var dp14: Int = 0
    var homePullDialog: HomePullDialog? = null
    /**
     * Restores the user details and sale type, converts the dp sizes and registers all data
     * observers before returning the bound root view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_home,container,false)
        retainInstance = true
        dataBinding?.setOnClickListener(this)
        // The user details are stored as a JSON string and parsed back with Gson on each view
        // creation.
        userDetailInfoVo = GsonUtils().myGson().fromJson(MMKVUtils.decodeString(Global.userDetailInfoVo), UserDetailInfoVo::class.java)
        saletype = userDetailInfoVo?.saletype
        // The string sale type is converted with toInt for the binding, so a non-numeric value
        // would throw NumberFormatException here.
        saletype?.let { dataBinding?.setSaletype(it.toInt()) }
        dp3 = DensityUtils.dip2px(activity, 3F)
        dp5 = DensityUtils.dip2px(activity, 5F)
        dp14 = DensityUtils.dip2px(activity, 14F)
        // Meet mode defaults to false when nothing is stored. The observer in initView keeps this
        // field in step with later changes.
        isMeetMode = MMKVUtils.decodeBoolean("isMeetCustomerMode",  false)
        handleBindingData()

        initSpm("100.TS100.1", "首页", "APP-预加载点位-首页")
        return dataBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()

        // The observer is tied to the activity lifecycle, not the view's. A true value reloads the
        // function grid, and false is ignored.
        FunctionSaveLiveData.getInstance()
                .observe(requireActivity(), Observer { aBoolean: Boolean ->
                    if (aBoolean) {
                        functionViewModel?.getAppFunction()
                    }
                })
        getMyBa()

    }

    /**
     * Creates each view model, registers its observer and starts the first requests. The results
     * arrive later through the observers.
     */
    fun handleBindingData() {
        bannerLViewModel = ViewModelProvider(this).get(HomeBannerViewModel::class.java)
        bannerLViewModel?.getHomeBannerLiveData()?.observe(viewLifecycleOwner, Observer {
            it?.let { response ->
                if (response.code == 200) {
                    val bannerList: List<HomeBannerInfo>? = response.data
                    if (bannerList != null && bannerList.isNotEmpty()) {
                        val bannerInfoList: MutableList<BannerInfo> = mutableListOf()
                        for (item in bannerList) {
                            // When the stored sale code is the demo code, the banner with this one
                            // id is left out. The item click handler applies the same filter, so
                            // tap positions match what is shown.
                            if (MMKVUtils.decodeString(Global.salecode)== "DEMO00000000001"
                                    && item.id==1912813527208144898L)
                                continue

                            bannerInfoList.add(BannerInfo(item.appPicUrl, item.bannerName))

                        }
                        // The skeleton is hidden only when the list is non-empty; an empty or
                        // failed response leaves the placeholder visible.
                        xbanner.setBannerData(bannerInfoList)
                        skeletonBanner?.hide()
                    }
                }
            }
        })
        bannerLViewModel?.getAppBanner()
        (activity as? HomePageActivity)?.doGetHoliday()

        functionViewModel = ViewModelProvider(this).get(HomeFunctionViewModel::class.java)
        functionViewModel?.getHomeFunctionInfoLiveData()?.observe(viewLifecycleOwner, Observer {
            it?.let { response ->
                if (response.code == 200) {
                    val functions: List<FunctionInfo>? = response.data
                    // The list is cleared even when the response has no items, so stale functions
                    // never stay on screen.
                    functionList.clear()
                    if (functions != null && functions.isNotEmpty()) {
                        functionList.addAll(functions)
                    }
                    recyclerView?.adapter?.notifyDataSetChanged()
                    skeletonFunction?.hide()
                }
            }
            // The refresh spinner is stopped on every emission, including responses whose code is
            // not 200.
            val swipeRefresh = swipeRefreshLayout
            if (swipeRefresh != null && swipeRefresh.isRefreshing) {
                swipeRefreshLayout.isRefreshing = false
            }
        })
        functionViewModel?.getAppFunction()

        notificationViewModel = ViewModelProvider(this).get(HomeNotificationViewModel::class.java)
        notificationViewModel?.getHomeNotificationLiveData()?.observe(viewLifecycleOwner, Observer {
            it?.let { response ->
                if (response.code == 200) {
                    dataBinding?.scrollerVerticalView?.setList(response.data)
                    skeletonNotification?.hide()
                }
            }
        })

        productTypeViewModel = ViewModelProvider(this).get(HomeProductTypeViewModel::class.java)
        productTypeViewModel?.homePopLiveData?.observe(viewLifecycleOwner, Observer {
            it?.let { response ->
                if (response.code == 200) {
                    // Splits the items by type: type 1 goes to the sale tab and every other type
                    // to the propaganda tab. Both lists are kept in the view model, so the tab
                    // buttons can switch without a new request.
                    if (response.data != null && response.data!!.isNotEmpty()){
                        val saleList: MutableList<ProdectTypeInfo> = mutableListOf()
                        val propagandaList: MutableList<ProdectTypeInfo> = mutableListOf()
                        response.data?.forEach {
                            if (it.type == 1) {
                                saleList.add(it)
                            } else {
                                propagandaList.add(it)
                            }
                        }
                        productTypeViewModel?.saleiveData?.value = saleList
                        productTypeViewModel?.propagandaInfoLiveData?.value = propagandaList
                        // Only the tab currently chosen (choiceSale) is pushed into the grid.
                        handleTypeData(if (choiceSale) saleList else propagandaList)
                    }
                    // Unlike the banner, this skeleton is hidden on any 200 response, even an
                    // empty one.
                    skeletonType?.hide()
                }
            }
        })
        productTypeViewModel?.getProductTypeArea()

        newsViewModel = ViewModelProvider(this).get(HomeNewsViewModel::class.java)
        newsViewModel?.getHomePageInfoLiveData()?.observe(viewLifecycleOwner, Observer {
            it?.let { response ->
                if (response.code == 200) {
                    // The rows sit inside a paged wrapper, so a null data or rows field gives an
                    // empty list.
                    val newsRows: List<NewsRowInfo>? = response.data?.rows
                    newsList.clear()
                    if (newsRows != null && newsRows.isNotEmpty()) {
                        newsList.addAll(newsRows)
                    }
                    article_recycle_view?.adapter?.notifyDataSetChanged()
                    skeletonArticle?.hide()
                }
            }
        })

        unReadMessageViewModel = ViewModelProvider(this).get(HomeUnReadMessageViewModel::class.java)

        // The request is sent before the observer is added. The observer uses the activity
        // lifecycle, so it lives beyond this view. It is only added while the fragment is
        // attached, because requireActivity would throw otherwise.
        unReadMessageViewModel?.getUnReadMessage()
        if (isAdded) {
            unReadMessageViewModel?.homeNotificationLiveData?.observe(requireActivity(), Observer {
                UnReadMessageUtils.handleUnReadData(requireActivity(), it, dataBinding?.messageNum)
            })
        }

        // For sale type "4" the news and notice requests are never sent, matching initView, which
        // builds no article adapter in that case.
        if (saletype != "4") {
            newsViewModel?.getHomePageInfoList()
            notificationViewModel?.rollNoticeList()
        }
    }

    /**
     * Replaces the contents of productList in place, because HomeProductAdapter was given this
     * same list object. The list passed in must not be null, or the !! throws.
     */
    fun handleTypeData(list: List<ProdectTypeInfo>?) {
        productList.clear()
        productList.addAll(list!!)
        grid_view?.adapter?.notifyDataSetChanged()
        skeletonArticle?.hide()
    }

    fun initView() {
        // The pull view needs a header view and a second view that it reveals when pulled.
        pull_scroll?.setHeadView(home_top_layout)
        pull_scroll?.setTwoView(two_view)
        pull_scroll?.setScrollStateListener(object : PullScrollView.ScrollStateListener {
            // Receives how far the page has scrolled as a scale value.
            override fun scrollState(scrollScale: Float) {
                val timer = pullTimer;
                if (timer != null) {
                    timer.cancel()
                }
                // Maps the scroll scale to an alpha for the white top bar. For example, 0.5 gives
                // 127 (half see-through), and any value of 1 or more is clamped to 255, which also
                // switches the search box background.
                var changePos = (scrollScale * 255).toInt()
                if (changePos >= 255) {
                    changePos = 255
                    home_search?.setBackgroundResource(R.drawable.shape_all_corner_f3_bg)
                } else {
                    home_search?.setBackgroundResource(R.drawable.shape_home_search_bg)
                }
                val backGroundColor = Color.argb(changePos, 255, 255, 255)
                home_top_layout?.setBackgroundColor(backGroundColor)

            }

            // Pulling far enough opens the dialog whose refresh button calls refresh.
            override fun openDialog() {
                homePullDialog?.doShow()
            }
        });
        // Meet mode is offered only for sale types "1" and "3", with pull-to-refresh turned off.
        // Any other type wipes the stored meet customer info, turns meet mode off and tells
        // observers of MeetModeChangeLiveData that it changed.
        if (saletype == "1" ||saletype == "3"){
            pull_scroll?.setHaveMeetMode(true)
            swipeRefreshLayout?.setEnabled(false)
        }else{
            pull_scroll?.setHaveMeetMode(false)
            swipeRefreshLayout?.setEnabled(true)
            MMKVUtils.encode("meetCustomerInfo", "")
            MMKVUtils.encodeBoolean("isMeetCustomerMode", false)
            MeetModeChangeLiveData.getInstance().setValue(true)
        }

        homePullDialog = HomePullDialog(requireContext())
        homePullDialog?.mListener = (object : HomePullDialog.DialogOnClickListener {
            override fun RefreshBtnClick() {
                refresh()
            }
        })
        // Re-reads the stored flag on every change signal, not the value carried by the LiveData.
        MeetModeChangeLiveData.getInstance().observe(requireActivity()) {
            isMeetMode = MMKVUtils.decodeBoolean("isMeetCustomerMode",  false)
        }

        swipeRefreshLayout?.apply {
            setColorSchemeColors(resources.getColor(R.color.colorPrimary))
            setProgressViewOffset(true, 0, DensityUtils.dip2px(context, 100F))
            setOnRefreshListener { refresh() }
            // Sets the refresh switch once more: it ends up on only for sale type "4".
            isEnabled = saletype == "4"
        }

        // The banner keeps a 375:220 aspect ratio relative to the page width
        layout_home_main?.post {
            // Runs after layout so that measuredWidth is known. For example, a 1080 px width gives
            // 1080 × 220 / 375 = 633.6, stored as 633 px.
            val layoutParams = xbanner?.layoutParams
            if (layoutParams != null) {
                layoutParams.height = (layout_home_main.measuredWidth * 220.0 / 375).toInt()
                xbanner.layoutParams = layoutParams
            }
        }

        // Each banner image is loaded at the banner's measured size, with the same placeholder
        // used while loading and on error.
        xbanner?.loadImage { _, model, view, _ ->
            Glide.with(requireActivity()).load((model as BaseBannerInfo).xBannerUrl).placeholder(R.mipmap.placeholder_square).override(xbanner.measuredWidth, xbanner.measuredHeight).error(R.mipmap.placeholder_square).into(view as ImageView)
        }
        // The banner is looked up from the view model's last response, not from the list given to
        // the banner. So for the demo sale code the same id filter is applied again to keep
        // positions aligned.
        xbanner?.setOnItemClickListener { banner, model, view, position ->
            val bannerList: List<HomeBannerInfo>? = bannerLViewModel?.getHomeBannerLiveData()?.value?.data
            val bannerInfoList: MutableList<HomeBannerInfo> = mutableListOf()
            var bannerInfo : HomeBannerInfo?

            if (MMKVUtils.decodeString(Global.salecode)== "DEMO00000000001"
                    && !bannerList.isNullOrEmpty())
            {
                for (item in bannerList){
                    if(item.id!=1912813527208144898L)
                        bannerInfoList.add(item)
                }
                bannerInfo = bannerInfoList[position]
            }else{
                bannerInfo = bannerList?.get(position)
            }


            if (bannerInfo != null) {
                // A return URL that points to an image opens the picture viewer. Anything else,
                // including an empty URL, goes to JumpUtils with the banner's jump settings.
                if (!bannerInfo.appReturnUrl.isNullOrEmpty() && FileUtils.isImage2(bannerInfo.appReturnUrl)) {
                    AnkoInternals.internalStartActivity(requireActivity(), ShowPicActivity2::class.java, arrayOf("url" to bannerInfo.appReturnUrl, "title" to bannerInfo.bannerName))
                } else {
                    JumpUtils.doJump(requireActivity(), bannerInfo.appReturnUrl, bannerInfo.urlType, bannerInfo.jumpBeforeEvent, "BANNER", bannerInfo.id, "")
                }
                BuryingPointUtils.uploadSpm(requireActivity(), "100.2.4", "", "banner", "APP-首页-banner", bannerInfo.bannerName, bannerInfo.id.toString())
            }
        }

        // Five columns; the adapter also receives the sale type and the shared functionList.
        recyclerView?.layoutManager = GridLayoutManager(activity, 5)
        recyclerView?.adapter = HomeFunctionAdapter(requireActivity(), saletype, functionList, R.layout.item_home_tool_layout, BR.functionInfo, object : RecyclerAdapter.OnClickListener {
            override fun onClick(position: Int) {
                // Reads the item from the LiveData's last response, which holds the same items the
                // observer copied into functionList.
                val functionInfo : FunctionInfo? = functionViewModel?.getHomeFunctionInfoLiveData()?.value?.data?.get(position)
                if (saletype != "4") {
                    // Function code "0046" opens a dialog instead of jumping. The last position is
                    // the "more" entry and opens the function manager.
                    if (functionInfo?.functionCode == "0046") {
                        JYSPDialog(requireActivity()).doShow();
                    }else if (position == functionList.size - 1) {
                        activity?.let { AnkoInternals.internalStartActivity(it, FunctionManagerActivity::class.java, emptyArray()) }
                        BuryingPointUtils.uploadSpm(requireActivity(), "100.2.6", "", "更多功能", "APP-首页-更多功能")
                    } else {
                        functionInfo?.let { JumpUtils.doJump(requireActivity(), it.returnUrl, it.urlType, it.jumpBeforeEvent, "FUNCTION", it.id, it.functionCode) }
                    }
                } else if (position == 0 || position == 1){
                    functionInfo?.let { JumpUtils.doJump(requireActivity(), it.returnUrl, it.urlType, it.jumpBeforeEvent, "FUNCTION", it.id, it.functionCode) }
                } else {
                    ToastUtils.showToastSaleType4(activity)
                }
                // Analytics are recorded for every tap, restricted or not.
                BuryingPointUtils.uploadSpm(requireActivity(), "100.2.5", "", "金刚区", "APP-首页-金刚区", functionInfo?.functionName, functionInfo?.functionCode)
                recyclerView?.let { functionViewModel?.getHomeFunctionInfoLiveData()?.value?.data?.get(position)?.let { functionInfo ->
                    MobclickAgent.onEvent(it.context,functionInfo.functionCode.toString(),"金刚区/"+ functionInfo.functionName)
                } }
                // Function code "bdtg" gets an extra analytics point besides the generic one
                // above.
                if(functionInfo?.functionCode == "bdtg")
                {
                    BuryingPointUtils.uploadSpm(requireActivity(), "100.15", "", "保单托管", "APP-首页-金刚区-保单托管", functionInfo?.functionName, functionInfo?.functionCode)
                }

            }
        })

        // The rolling notice view is added as a lifecycle observer so it can react to the
        // fragment's lifecycle.
        dataBinding?.scrollerVerticalView?.let { lifecycle.addObserver(it) }

        // Uses 343 spans so that the first two tiles take 171 spans each (2 × 171 = 342) and each
        // later tile takes 114 (3 × 114 = 342). That gives two tiles in the first row and three in
        // each row after it.
        grid_view?.layoutManager = GridLayoutManager(activity, 343).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (position < 2) 343 / 2 else 343 / 3
                }
            }
        }
        grid_view?.adapter = HomeProductAdapter(requireActivity(), saletype, productList, R.layout.item_home_product_layout, BR.productTypeInfo, object : RecyclerAdapter.OnClickListener {
            override fun onClick(position: Int) {
                if (saletype == "4") {
                    ToastUtils.showToastSaleType4(activity)
                } else {
                    // Picks from the same tab list that handleTypeData last shown, chosen by
                    // choiceSale.
                    val productTypeInfo = if (choiceSale) productTypeViewModel?.saleiveData?.value?.get(position) else productTypeViewModel?.propagandaInfoLiveData?.value?.get(position)
                    productTypeInfo?.let { JumpUtils.doJump(requireActivity(), it.linkUrl, it.urlType, it.jumpBeforeEvent, "PRODUCTTYPE", it.id, "") }
                    BuryingPointUtils.uploadSpm(requireActivity(), "100.2.7", "", "瓷片区", "APP-首页-瓷片区", productTypeInfo?.name, productTypeInfo?.id.toString())

                }
            }
        })

        // The news list and its notice skeleton are only built for sale types other than "4". For
        // "4", the notice view gets an empty list and no article skeleton is created.
        if (saletype != "4") {
            article_recycle_view?.layoutManager = LinearLayoutManager(activity)
            articleAdapter = RecyclerAdapter(newsList, R.layout.item_home_article_layout, BR.newsRowInfo, object : RecyclerAdapter.OnClickListener {
                override fun onClick(position: Int) {
                    val newsRowInfo = newsList[position]
                    // Every news row jumps with its imgUrl field as the target, a fixed URL type
                    // of 1 and Global.specialId6.
                    newsRowInfo?.let { JumpUtils.doJump(requireActivity(), it.imgUrl, 1, -1, "", Global.specialId6, "") }
                    BuryingPointUtils.uploadSpm(requireActivity(), "100.2.10", "", "新闻", "APP-首页-新闻", newsRowInfo?.TITLE, newsRowInfo?.UUID)
                }
            })
            // The skeleton wraps the real adapter and shows five placeholder rows until hidden.
            skeletonArticle = Skeleton.bind(article_recycle_view)
                    .adapter(articleAdapter)
                    .load(R.layout.skeleton_item_article_layout)
                    .count(5)
                    .shimmer(false)
                    .show();
            skeletonNotification = Skeleton.bind(scrollerVerticalView_container)
                    .load(R.layout.skeleton_home_notification)
                    .shimmer(false)
                    .show()
        } else {
            dataBinding?.scrollerVerticalView?.setList(null)
        }
        skeletonBanner = Skeleton.bind(xbanner)
                .load(R.layout.skeleton_home_banner)
                .shimmer(false)
                .show();
        skeletonFunction = Skeleton.bind(function_container)
                .load(R.layout.skeleton_home_function)
                .shimmer(false)
                .show();
        skeletonType = Skeleton.bind(product_container)
                .load(R.layout.skeleton_home_type)
                .shimmer(false)
                .show();
    }

    /**
     * Handles only the single-scan request. The scanned code's original text is passed to
     * JumpUtils with a fixed function id and code "0020".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == Global.REQUEST_CODE_SCAN_ONE) {
                val result: HmsScan? = data.getParcelableExtra("SCAN_RESULT") as HmsScan?
                result?.let {
                    JumpUtils.doJump(requireActivity() ,"", 2, 1, "FUNCTION", 1547042176493735958L, "0020",it.originalValue)
                }
            }
        }
    }

    var isLoading = false
    override fun onResume() {
        super.onResume()
        handleResume();
    }
    /**
     * Does nothing when the fragment is not attached. Otherwise it shows the tab bar only while
     * the host's current page is 0, reloads unread messages and the host's token, and removes the
     * floating no-network view once the network is available.
     */
    override fun handleResume() {
        if (isAdded) {
            super.handleResume()
            LogUtils.e("HomeFragment->onResume")
            (activity as? HomePageActivity)?.let {
                if (it.getCurrentItem() == 0) {
                    it.showTabBar(true)
                }
            }
            unReadMessageViewModel?.getUnReadMessage()
            (activity as? HomePageActivity)?.getErpToken()
            if (NetUitl.isNetworkAvailable(requireActivity())) {
                NetFloatingView.get(requireActivity()).detach(requireActivity())
            }
        }
    }

    /**
     * Re-sends the requests made at startup plus several cached-function and host activity
     * requests. The results reach the screen through the observers set in handleBindingData.
     */
    fun refresh() {
        if (saletype != "4") {
            newsViewModel?.getHomePageInfoList()
            notificationViewModel?.rollNoticeList()
        }

        bannerLViewModel?.getAppBanner()
        bannerLViewModel?.getCacheFunction(requireActivity())

        bannerLViewModel?.findAllTagAndFunctionList()
        bannerLViewModel?.findDefaultFunctionCategoryList()
        functionViewModel?.getAppFunction()
        productTypeViewModel?.getProductTypeArea()
        unReadMessageViewModel?.getUnReadMessage()

        (activity as? HomePageActivity)?.dialogManager()
        (activity as? HomePageActivity)?.doGetHoliday()
        (activity as? HomePageActivity)?.holidayRequest()
        (activity as? HomePageActivity)?.doHelperRefresh();
        (activity as? HomePageActivity)?.getSpecFunction();
        getMyBa()

    }

    /**
     * Lists shared with their adapters; observers mutate them in place and then notify.
     */
    var functionList: MutableList<FunctionInfo> = mutableListOf()

    var newsList: MutableList<NewsRowInfo> = mutableListOf()
    var productList: MutableList<ProdectTypeInfo> = mutableListOf()
    /**
     * True shows the sale tiles and false the propaganda tiles; it starts on sale.
     */
    var choiceSale = true
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.home_scan -> {
                // Hard cast: a host that is not HomePageActivity throws ClassCastException.
                val activity = requireActivity() as HomePageActivity
                activity.homeScan()
            }

            R.id.home_search -> {
                if (saletype == "4") {
                    ToastUtils.showToastSaleType4(activity)
                } else {
                    // The search flag is stored before switching the host to page 1.
                    MMKVUtils.encode(Global.serarchClick, "Y")
                    (activity as HomePageActivity).changeto(1)
                }
                BuryingPointUtils.uploadSpm(requireActivity(), "100.2.2", "", "搜索", "APP-首页-搜索")
                MobclickAgent.onEvent(requireActivity(),"0021","搜索")
            }

            R.id.home_message_container -> {
                // The request code travels back as clickWhich in SpecialFunctionCallBack, which
                // maps it to the matching function.
                SpecialFunctionUtils.doRequest("a0017a",this)
                BuryingPointUtils.uploadSpm(requireActivity(), "100.2.3", "", "消息中心", "APP-首页-消息中心")
                MobclickAgent.onEvent(requireActivity(),"0017","首页/消息")
            }

            R.id.home_product_type_sale -> {
                // Sets the tab, swaps its background and redraws the grid from the list already
                // held by the view model.
                choiceSale = true;
                home_product_type_change?.setBackgroundResource(R.mipmap.home_sale);
                productTypeViewModel?.saleiveData?.value?.let { handleTypeData(it) }
                BuryingPointUtils.uploadSpm(requireActivity(), "100.2.7.1", "", "销售", "APP-首页-瓷片区-销售")
            }

            R.id.home_product_type_propaganda -> {
                choiceSale = false;
                home_product_type_change?.setBackgroundResource(R.mipmap.home_propaganda);
                productTypeViewModel?.propagandaInfoLiveData?.value?.let { handleTypeData(it) }
                BuryingPointUtils.uploadSpm(requireActivity(), "100.2.7.2", "", "宣传", "APP-首页-瓷片区-宣传")
            }

            R.id.home_article_more -> {
                SpecialFunctionUtils.doRequest("a0011",this)
                BuryingPointUtils.uploadSpm(requireActivity(), "100.2.10.1", "", "查看更多", "APP-首页-新闻-查看更多")
            }

            else -> {

            }
        }

    }
    /**
     * Maps clickWhich "a0011" to the a0011 function and "a0017a" to a0017. Any other value, or a
     * null info, passes null. The jump runs on the main dispatcher.
     */
    override  fun SpecialFunctionCallBack(it: SpecialFunctionsInfo?) {
        CoroutineScope(Dispatchers.Main).launch {
            HomeFragmentSpecialFunctionJump(Ref.ObjectRef<FunctionInfo?>().apply { element = when(it?.clickWhich)
            {
                "a0011" -> it?.a0011
                "a0017a" -> it?.a0017
                else -> null
            } },this@HomeFragment).run()        }

    }


    /**
     * The demo sale code hides the my_ba view and makes no request. Otherwise the repository call
     * runs on the IO dispatcher, and its result is applied on the main dispatcher.
     */
    fun getMyBa(){
        if(MMKVUtils.decodeString(Global.salecode) == "DEMO00000000001"){

            my_ba?.visibility = View.GONE
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            var  httpResult = Repository().getSpecFunction()
            if (httpResult.code == 200){
                CoroutineScope(Dispatchers.Main).launch {
                    HomeFragmentGetMyBaResult(this@HomeFragment, Ref.ObjectRef<ApiResponse<SpecialFunctionsInfo>?>().apply { element = httpResult }).run()

                }
            }else{
                // A non-200 response turns meet mode off and pull-to-refresh on.
                CoroutineScope(Dispatchers.Main).launch {
                    pull_scroll?.setHaveMeetMode(false)
                    swipeRefreshLayout?.setEnabled(true)
                }
            }
        }
    }

    fun close2ndFloor(){
        // Closes the second floor only when it is open.
        pull_scroll?.let { if(it.isTwoViewOpen() ) it.closeTwoView() }
    }
    fun isOpen2ndFloor():Boolean?{
        // Returns null when the pull view is not present.
        return pull_scroll?.isTwoViewOpen()
    }

    fun getMessageLayout():View?{
        return home_message
    }

    var userDetailInfoVo : UserDetailInfoVo? = null

    /**
     * Read in onCreateView and re-read from storage on each MeetModeChangeLiveData change.
     */
    var isMeetMode = false

}
