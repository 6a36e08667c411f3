/*
 * Shows a rounded search box that either cycles hot-search keywords in a ViewFlipper or shows a
 * placeholder tip, and sends every tap through doJump. setList rebuilds the flipper's rows from
 * the names in the HomeHotInfo list. setDefaultTip stores the permission flag that doJump reads
 * later, so it should run before the user can tap. doJump checks an app-wide permission list and
 * the stored sale type. It then either verifies the user token off the main thread and opens a
 * WebViewActivity, or calls changeto(1) on the host HomePageActivity.
 */
package com.pritaren.app.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.pritaren.app.R
import com.pritaren.app.activity.common.WebViewActivity
import com.pritaren.app.activity.home.HomePageActivity
import com.pritaren.app.base.AppApplication
import com.pritaren.app.bean.HomeHotInfo
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.utils.ErpTokenUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.utils.PreventDoubleClickListener
import com.pritaren.app.utils.ToastUtils
import kotlinx.android.synthetic.main.item_search_row_container_layout.view.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity

/**
 * 分行滚动搜索框
 */
class HomeSearchVerticalView @JvmOverloads constructor(

    var mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0

) :
    LinearLayout(mContext, attrs, defStyleAttr), LifecycleObserver {

    /**
     * Stays null until setDefaultTip runs, and doJump treats null the same as false.
     */
    var hasSearchPermission: Boolean? = null

    init {
        initView()
    }

    fun initView() {
        // Sets full width, wrap-content height and 12dp side margins, with the margins converted
        // to pixels for the screen density.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            rightMargin = DensityUtils.dip2px(context, 12F)
            leftMargin = DensityUtils.dip2px(context, 12F)
        }
        setBackgroundResource(R.drawable.shape_all_ff_8_bg)
        // Inflating with a null root drops the XML root's layout params, so MATCH_PARENT params
        // are set here before addView; viewFlipper and viewNoData come from this layout.
        val view =
            inflate(context, R.layout.item_search_row_container_layout, null)?.apply {
                layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT
                )
            }
        addView(view)
    }

    fun setList(list: List<HomeHotInfo>?) {
        // Stops the cycle before the children are replaced, so the flipper does not advance while
        // it is being rebuilt.
        viewFlipper?.stopFlipping()
        initViewFlipper(list)
    }

    fun setDefaultTip(hasSearchPermission: Boolean?) {
        this.hasSearchPermission = hasSearchPermission
        if (hasSearchPermission == true) {
            viewNoData?.text = "搜索App功能/产品/内容"
        } else {
            viewNoData?.text = "搜索关键词"
        }
        // A tap on the placeholder searches with an empty keyword; setting the listener again
        // replaces the old one instead of stacking it.
        viewNoData?.setOnClickListener {
            doJump("")
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destory() {
        viewFlipper?.stopFlipping()
        viewFlipper?.clearAnimation()
    }


    fun setContent(textView: TextView?, content: String?) {
        textView?.text = if (content.isNullOrEmpty()) "" else content
    }


    fun initViewFlipper(list: List<HomeHotInfo>?) {
        // For example, setList(emptyList()) or setList(null) hides the flipper and shows the
        // placeholder tip.
        if (list == null || list.isEmpty()) {
            viewFlipper?.visibility = GONE
            viewNoData?.visibility = VISIBLE
        } else {
            viewFlipper?.visibility = VISIBLE
            viewNoData?.visibility = GONE
            // Clears the old rows so a second setList call does not append duplicates; one row is
            // added for each entry, in list order.
            viewFlipper?.removeAllViews()
            viewFlipper?.invalidate()
            for (info in list) {
                val view = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_home_search_vertical_layout, null, false)
                val item_home_search_text = view?.findViewById<TextView>(R.id.item_home_search_text)
                setContent(item_home_search_text, info.name)
                view.setOnClickListener(object : PreventDoubleClickListener() {
                    override fun onClickListener(view: View?) {
                        doJump(info.name)
                    }
                })
                viewFlipper?.addView(view)
            }
            // Flipping restarts only when at least one row exists.
            viewFlipper?.startFlipping()
        }//有数据
    }


    //跳转
    fun doJump(keyWord: String?) {
        val saleType = MMKVUtils.decodeString(Global.saletype)
        //APP权限校验
        if (AppApplication.specialflag == "Y" && !AppApplication?.specialIds.isNullOrEmpty()) {
            if (!AppApplication!!.specialIds!!.contains(Global.specialId8)) {
                ToastUtils.showToastNoPermission(context)
                BuryingPointUtils.uploadSpm(
                    mContext,
                    "100.2.2",
                    "",
                    spmName = "搜索",
                    routAdd = "APP-首页-搜索"
                )
                return
            }
        }
        // Sale type "4" shows only a toast with no navigation, but it still reaches the final
        // uploadSpm call.
        if (saleType == "4") {
            ToastUtils.showToastSaleType4(mContext)
        } else {
            if (hasSearchPermission == true) {
                ((mContext) as HomePageActivity).getLoadingDialog()
                CoroutineScope(Dispatchers.IO).launch {
                    val result = RepositoryCustomer().docmCheckUserToken()
                    CoroutineScope(Dispatchers.Main).launch {
                        ((mContext) as HomePageActivity).closeLoadingView()
                        // Only an explicit checkResult of false opens the authentication URL. A
                        // failed result, null data, or a true or null checkResult falls through to
                        // the ERP token path, which opens the search URL built from the keyword
                        // and that token.
                        if (result.isSuccess() && result.data != null && result.data!!.checkResult == false) {
                            mContext.startActivity<WebViewActivity>("url" to result.data!!.authenticationUrl)
                        } else {
                            ErpTokenUtils.checkErpToken(object : ErpTokenUtils.ErpTokenCallBack {
                                override fun erpToken(erpToken: String?) {
                                    mContext.startActivity<WebViewActivity>(
                                        "url" to Global.getSearchUrl(
                                            keyWord,
                                            erpToken
                                        )
                                    )
                                }
                            })
                        }
                    }
                }
            } else {
                // Stores "Y" under Global.serarchClick before asking the host activity to change
                // to 1.
                val obj = Global.serarchClick
                MMKVUtils.encode(obj, "Y")
                ((mContext) as HomePageActivity).changeto(1)
            }
        }
        //spm数据统计
        BuryingPointUtils.uploadSpm(
            mContext,
            "100.2.2",
            "",
            spmName = "搜索",
            routAdd = "APP-首页-搜索"
        )
    }


}
