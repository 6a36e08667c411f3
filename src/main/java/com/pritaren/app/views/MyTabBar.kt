/*
 * A five-tab bottom bar view that keeps the mode of tabs 0, 2 and 3 in the MMKV keys TAB_BAR_0,
 * TAB_BAR_2 and TAB_BAR_3, each holding "1" or "0". A tap runs onClick, then clickWhich, which may
 * show a toast instead of switching, flips a mode flag when the current tab is tapped again, calls
 * setChoice and then sends analytics. setChoice applies the special-id permission gate, paints all
 * five tabs as unselected, paints the chosen tab as selected, stores currentId and then notifies
 * the listener. setHolidayStyle replaces the icon URLs and label colors that setChoice reads, then
 * repaints the current tab. initView runs from every constructor and builds the textViews and
 * imageViews lists that each repaint indexes from 0 to 4.
 */
package com.pritaren.app.views

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.pritaren.app.R
import com.pritaren.app.activity.home.HomePageActivity
import com.pritaren.app.base.AppApplication
import com.pritaren.app.bean.CustomerDefaultPageChangeLiveData
import com.pritaren.app.bean.TabBarHolidayVibe
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.GlideUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.utils.MeetCustomerMarkUtils
import com.pritaren.app.utils.ToastUtils
import com.umeng.analytics.MobclickAgent

/**
 * The bar is its own click listener for all five button layouts, so a single onClick maps view ids
 * to tab indexes.
 */
class MyTabBar : FrameLayout, View.OnClickListener {
    /**
     * These are parallel lists indexed by tab position 0 to 4, and setChoice reads entry i for tab
     * i, so every list here must keep exactly five entries.
     */
    var defaultSelectImages = mutableListOf<Int>(R.drawable.home_sel, R.drawable.product_sel, R.drawable.schedule_sel, R.drawable.customer_sel, R.drawable.my_sel)
    var defaultUnSelectImages = mutableListOf<Int>(R.drawable.home, R.drawable.product, R.drawable.schedule_no, R.drawable.customer, R.drawable.my)
    /**
     * Color.parseColor parses these strings at repaint time, so each entry must be a valid color
     * string such as "#ff8c00".
     */
    var defaultSelectColor = mutableListOf<String>("#ff8c00", "#ff8c00", "#ff8c00", "#ff8c00", "#ff8c00")
    var defaultUnSelectColor = mutableListOf<String>("#7f849d", "#7f849d", "#7f849d", "#7f849d", "#7f849d")

    /**
     * This starts as the same list object as defaultSelectColor, not a copy. setHolidayStyle
     * replaces it with custom colors or points it back at the defaults.
     */
    var selectColor = defaultSelectColor
    var unSelectColor = defaultUnSelectColor
    /**
     * These hold holiday icon URLs per tab. An empty entry makes the repaint use the bundled
     * drawable instead of loading through GlideUtils.
     */
    var selectImages = mutableListOf<String>("", "", "", "", "")
    var unSelectImages = mutableListOf<String>("", "", "", "", "")
    lateinit var view: View
    /**
     * initView fills these lists in button order, so index i matches button i+1.
     */
    var textViews: MutableList<TextView>? = null
    var imageViews: MutableList<ImageView>? = null
    var tabBarItemClickListener: OnTabBarItemClickListener? = null
    /**
     * Index of the tab last painted as selected. Only a setChoice call that gets past its
     * permission checks changes it, and clickWhich and setChoice use it to tell a repeat tap from
     * a switch. initView does not call setChoice, so no tab looks selected until something calls
     * it.
     */
    var currentId = 0

    /**
     * All three constructors call initView, so the layout is inflated however the view is created.
     */
    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    fun setOnTabBarItemClickListener(onTabBarItemClickListener: OnTabBarItemClickListener) {
        tabBarItemClickListener = onTabBarItemClickListener
    }

    /**
     * setChoice calls this with the index after repainting, so this class never passes null for
     * position.
     */
    interface OnTabBarItemClickListener {
        fun itemClickListener(position: Int?)
    }

    fun initView(context: Context) {
        // While AppApplication.customerPolicyClicked is false, each construction resets TAB_BAR_3
        // from customerPolicyDefaultPage. "BD" writes "1"; anything else, including the "KH"
        // default when nothing is stored, writes "0".
        if (!AppApplication.customerPolicyClicked) {
            if (MMKVUtils.decodeString("customerPolicyDefaultPage", "KH") == "BD") {
                MMKVUtils.encode("TAB_BAR_3", "1")
            } else {
                MMKVUtils.encode("TAB_BAR_3", "0")
            }
            // Pushes the stored customerDefaultPage value, or "DGJ" when none is stored, into the
            // shared LiveData.
            CustomerDefaultPageChangeLiveData.getInstance()
                .setValue(MMKVUtils.decodeString("customerDefaultPage", "DGJ"))
        }
        // Sale type "4" gets lighter unselected label colors and the _un icons for tabs 1 to 3.
        // Tabs 0 and 4 keep the normal look.
        if (MMKVUtils.decodeString(Global.saletype) == "4") {
            defaultUnSelectColor =
                mutableListOf("#7f849d", "#C7CAD9", "#C7CAD9", "#C7CAD9", "#7f849d")
            defaultUnSelectImages = mutableListOf(
                R.drawable.home,
                R.drawable.product_un,
                R.drawable.schedule_un,
                R.drawable.customer_un,
                R.drawable.my
            )
        } else {
            defaultUnSelectColor =
                mutableListOf("#7f849d", "#7f849d", "#7f849d", "#7f849d", "#7f849d")
            defaultUnSelectImages = mutableListOf(
                R.drawable.home,
                R.drawable.product,
                R.drawable.schedule_no,
                R.drawable.customer,
                R.drawable.my
            )
        }
        // Field initialisation bound unSelectColor to the earlier defaultUnSelectColor list. It
        // has to be pointed at the new list here, or tabs would still paint with the old colors.
        unSelectColor = defaultUnSelectColor

        // The layout is inflated with no parent and attached by addView at the end, so its root
        // becomes the only child added here.
        view = inflate(context, R.layout.my_tabbar_layout, null)
        textViews = mutableListOf(
            view.findViewById(R.id.textView1),
            view.findViewById(R.id.textView2),
            view.findViewById(R.id.textView3),
            view.findViewById(R.id.textView4),
            view.findViewById(R.id.textView5)
        )
        imageViews = mutableListOf(
            view.findViewById(R.id.imageView1),
            view.findViewById(R.id.imageView2),
            view.findViewById(R.id.imageView3),
            view.findViewById(R.id.imageView4),
            view.findViewById(R.id.imageView5)
        )

        // All five buttons share this listener, and onClick tells them apart by id.
        view.findViewById<LinearLayout>(R.id.button1)?.setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.button2)?.setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.button3)?.setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.button4)?.setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.button5)?.setOnClickListener(this)
        // Only the icons of tabs 2 and 3 are set here, from the stored mode flags. Labels and
        // colors stay as the layout defines them until setChoice repaints.
        imageViews!![2].setImageResource(if (MMKVUtils.decodeString("TAB_BAR_2") == "1") R.drawable.workbench else R.drawable.schedule_no)
        imageViews!![3].setImageResource(if (MMKVUtils.decodeString("TAB_BAR_3") == "1") R.drawable.order else R.drawable.customer)
        addView(view)
    }

    /**
     * A null view, or an id that is not listed, does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.button1 -> {
                clickWhich(0)
            }

            R.id.button2 -> {
                clickWhich(1)
            }

            R.id.button3 -> {
                clickWhich(2)
            }

            R.id.button4 -> {
                clickWhich(3)
            }

            R.id.button5 -> {
                clickWhich(4)
            }
        }
    }

    /**
     * Handles a tap on tab 0 to 4; any other value does nothing. Analytics and
     * MeetCustomerMarkUtils run on every tap, even when a toast replaced the switch. The cast to
     * HomePageActivity requires that the bar's context is that activity.
     */
    fun clickWhich(position: Int) {
        when (position) {
            0 -> {
                // A repeat tap on tab 0 toggles TAB_BAR_0 between "0" and "1". A tap coming from
                // another tab only selects tab 0.
                if (currentId == 0) {
                    // 是否在首页按钮
                    val scene = MMKVUtils.decodeString("TAB_BAR_0")
                    if (MMKVUtils.decodeString(Global.saletype) == "4") {
                        // saletype为4的用户toast提示
                        ToastUtils.showToastSaleType4(context)
                    } else {
                        // Without scene permission, only the move from "0" to "1" is blocked. A
                        // stored "1" can still be switched back to "0".
                        if (!AppApplication.hasScenePermission && scene == "0") {
                            ToastUtils.showSingleToast(context, "场景功能正开发测试中，敬请期待！", Toast.LENGTH_SHORT)
                        } else {
                            MMKVUtils.encode("TAB_BAR_0", if (scene == "1") "0" else "1")
                            setChoice(0)
                        }
                    }
                } else {
                    // For sale type "4", arriving on tab 0 always forces mode "0", and their
                    // repeat taps only show a toast.
                    if (MMKVUtils.decodeString(Global.saletype) == "4") {
                        MMKVUtils.encode("TAB_BAR_0", "0")
                    }
                    setChoice(0)
                }
                MobclickAgent.onEvent(context, "0001", "Tab/首页")
                MeetCustomerMarkUtils.addMeetMark(context as HomePageActivity, true)
                // This reads the flag after any toggle above, so the event reports the mode now
                // shown.
                if (MMKVUtils.decodeString("TAB_BAR_0") == "1") {
                    BuryingPointUtils.uploadSpm(context, "100.66", "", "场景引导", "APP-场景引导")
                } else {
                    BuryingPointUtils.uploadSpm(context, "100.2", "", "首页", "APP-首页")
                }
            }

            1 -> {
                if (MMKVUtils.decodeString(Global.saletype) == "4") {
                    // saletype为4的用户toast提示
                    ToastUtils.showToastSaleType4(context)
                } else {
                    setChoice(1)
                }
                MobclickAgent.onEvent(context, "0002", "Tab/产品")
                MeetCustomerMarkUtils.addMeetMark(context as HomePageActivity, false)
                BuryingPointUtils.uploadSpm(context, "100.4", "", "产品", "APP-产品")
            }

            2 -> {
                if (MMKVUtils.decodeString(Global.saletype) == "4") {
                    ToastUtils.showToastSaleType4(context)
                } else {
                    // This works like the tab 0 toggle. For example, with TAB_BAR_2 "0" and
                    // currentId 2, the flag is written as "1" before setChoice, which then paints
                    // the workbench icon. The flip comes first so that the permission check in
                    // setChoice sees the new mode and can undo it.
                    val workbench = MMKVUtils.decodeString("TAB_BAR_2")
                    if (currentId == 2) {
                        MMKVUtils.encode("TAB_BAR_2", if (workbench == "1") "0" else "1")
                    }
                    setChoice(2)
                }
                MobclickAgent.onEvent(context, "0004", "Tab/日程")
                MeetCustomerMarkUtils.addMeetMark(context as HomePageActivity, true)
                if (MMKVUtils.decodeString("TAB_BAR_2") == "1") {
                    BuryingPointUtils.uploadSpm(context, "100.10", "工作台", "APP-工作台")
                } else {
                    BuryingPointUtils.uploadSpm(context, "100.6", "日程", "APP-日程")
                }
            }

            3 -> {
                if (MMKVUtils.decodeString(Global.saletype) == "4") {
                    // saletype为4的用户toast提示
                    ToastUtils.showToastSaleType4(context)
                } else {
                    // A repeat tap on tab 3 flips TAB_BAR_3 the same way before setChoice checks
                    // it.
                    val customerOrProduct = MMKVUtils.decodeString("TAB_BAR_3")
                    if (currentId == 3) {
                        MMKVUtils.encode("TAB_BAR_3", if (customerOrProduct == "1") "0" else "1") // 切换客户和保单功能
                    }
                    setChoice(3)
                }
                MobclickAgent.onEvent(context, "0004", "Tab/客户")
                MeetCustomerMarkUtils.addMeetMark(context as HomePageActivity, false)
                if (MMKVUtils.decodeString("TAB_BAR_3") == "1") {
                    BuryingPointUtils.uploadSpm(context, "100.11", "保单", "APP-保单")
                } else {
                    BuryingPointUtils.uploadSpm(context, "100.5", "客户", "APP-客户")
                }
            }

            // Tab 4 has no sale type check, so every tap reaches setChoice.
            4 -> {
                setChoice(4)
                MobclickAgent.onEvent(context, "0005", "Tab/我的")
                MeetCustomerMarkUtils.addMeetMark(context as HomePageActivity, false)
                BuryingPointUtils.uploadSpm(context, "100.3", "", "我的", "APP-我的")
            }
        }
    }

    /**
     * When specialflag is "Y" and specialIds is set, tabs 1 to 3 are gated by ids. A failed gate
     * shows a toast and returns before repainting, which leaves currentId and the listener
     * untouched. Tabs 0 and 4 are never gated.
     */
    fun setChoice(index: Int) {
        val specialIds = AppApplication.specialIds
        if (AppApplication.specialflag == "Y" && specialIds != null) {
            when (index) {
                1 -> {
                    if (specialIds.contains(Global.specialId1)) {
                        // Tab_1_产品
                    } else {
                        ToastUtils.showToastNoPermission(context)
                        return
                    }
                }
                // On a repeat tap, the mode that clickWhich already flipped is checked and flipped
                // back if it is not allowed. For example, if ids hold only specialId2 and
                // TAB_BAR_2 was "0", clickWhich writes "1". specialId3 is missing, so "0" is
                // written back and nothing repaints.
                2 -> {
                    if (currentId == 2) {
                        if (MMKVUtils.decodeString("TAB_BAR_2") == "1") {
                            if (!specialIds.contains(Global.specialId3)) {
                                ToastUtils.showToastNoPermission(context) // Tab_2_日程_工作台
                                MMKVUtils.encode("TAB_BAR_2", "0") // 切换为日程
                                return
                            }
                        } else {
                            if (!specialIds.contains(Global.specialId2)) {
                                ToastUtils.showToastNoPermission(context) // Tab_2_日程
                                MMKVUtils.encode("TAB_BAR_2", "1") // 切换为工作台
                                return
                            }
                        }
                    } else {
                        // Arriving from another tab picks an allowed mode. "0" wins when both
                        // specialId2 and specialId3 are present, and the tab is refused when
                        // neither is.
                        if (specialIds.contains(Global.specialId2) || specialIds.contains(Global.specialId3)) {
                            // Tab_2_日程 或Tab_2_日程_工作台
                            if (specialIds.contains(Global.specialId2)) {
                                MMKVUtils.encode("TAB_BAR_2", "0")
                            } else if (specialIds.contains(Global.specialId3)) {
                                MMKVUtils.encode("TAB_BAR_2", "1")
                            }
                        } else {
                            ToastUtils.showToastNoPermission(context)
                            return
                        }
                    }
                }
                // Tab 3 follows the same pattern, with specialId4 allowing mode "0" and specialId5
                // allowing mode "1".
                3 -> {
                    if (currentId == 3) {
                        if (MMKVUtils.decodeString("TAB_BAR_3") == "1") {
                            if (!specialIds.contains(Global.specialId5)) {
                                ToastUtils.showToastNoPermission(context) // Tab_3_客户_保单
                                MMKVUtils.encode("TAB_BAR_3", "0") // 切换为客户
                                return
                            }
                        } else {
                            if (!specialIds.contains(Global.specialId4)) {
                                ToastUtils.showToastNoPermission(context) // Tab_3_客户
                                MMKVUtils.encode("TAB_BAR_3", "1") // 切换为保单
                                return
                            }
                        }
                    } else {
                        if (specialIds.contains(Global.specialId4) || specialIds.contains(Global.specialId5)) {
                            // Tab_3_客户 或Tab_3_客户_保单
                            if (specialIds.contains(Global.specialId4)) {
                                MMKVUtils.encode("TAB_BAR_3", "0")
                            } else if (specialIds.contains(Global.specialId5)) {
                                MMKVUtils.encode("TAB_BAR_3", "1")
                            }
                        } else {
                            ToastUtils.showToastNoPermission(context)
                            return
                        }
                    }
                }
            }
        }
        // There is nothing to paint if the lists were not filled.
        if (textViews.isNullOrEmpty() || imageViews.isNullOrEmpty()) {
            return
        }
        // The first pass paints all five tabs as unselected, including the one about to be
        // selected, so the second pass only restyles one tab.
        for (i in 0..4) {
            when (i) {
                0 -> {
                    val scene = MMKVUtils.decodeString("TAB_BAR_0")
                    // Labels are colored with spans on a copy of the current text. SpannableString
                    // copies the spans already on that text, so earlier spans stay underneath the
                    // new ones.
                    val s = textViews!![i].text
                    val ss = SpannableString(s)
                    val unselectedSpan = ForegroundColorSpan(Color.parseColor(unSelectColor[i]))
                    // For sale type "4", the first two characters get the unselected color and
                    // characters 2 to 4 get grey. The label must be at least five characters long,
                    // because setSpan rejects an end past the text length.
                    if (MMKVUtils.decodeString(Global.saletype) == "4") {
                        ss.setSpan(unselectedSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        val greySpan = ForegroundColorSpan(Color.parseColor("#C7CAD9"))
                        ss.setSpan(greySpan, 2, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    } else {
                        ss.setSpan(unselectedSpan, 0, s.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    textViews!![i].text = ss
                    // With no holiday URL, the icon follows TAB_BAR_0: "1" shows scene_no and
                    // anything else shows home.
                    if (unSelectImages[i].isEmpty()) {
                        imageViews!![i].setImageResource(if (scene == "1") R.drawable.scene_no else R.drawable.home) // 设置场景Tab0图标
                    } else {
                        GlideUtils.load(imageViews!![i], unSelectImages[i])
                    }
                }

                1 -> {
                    // Tabs 1 and 4 have no mode, so the shared helper paints them from the list
                    // entries.
                    setTabBarItem(textViews!![i], unSelectColor[i], imageViews!![i], defaultUnSelectImages[i], unSelectImages[i])
                }

                2 -> {
                    val workbench = MMKVUtils.decodeString("TAB_BAR_2")
                    val ss = textViews!![i].text
                    val s = SpannableString(ss)
                    val unselectedSpan = ForegroundColorSpan(Color.parseColor(unSelectColor[i]))
                    s.setSpan(unselectedSpan, 0, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    textViews!![i].text = s
                    // Sale type "4" always shows schedule_un here, whatever the stored mode is.
                    if (unSelectImages[i].isNullOrEmpty()) {
                        if (MMKVUtils.decodeString(Global.saletype) == "4") {
                            imageViews!![i].setImageResource(R.drawable.schedule_un)
                        } else {
                            imageViews!![i].setImageResource(if (workbench == "1") R.drawable.workbench else R.drawable.schedule_no)
                        }
                    } else {
                        GlideUtils.load(imageViews!![i], unSelectImages[i])
                    }
                }

                3 -> {
                    val customerOrProduct = MMKVUtils.decodeString("TAB_BAR_3")
                    val s = textViews!![i].text
                    val ss = SpannableString(s)
                    val unselectedSpan = ForegroundColorSpan(Color.parseColor(unSelectColor[i]))
                    ss.setSpan(unselectedSpan, 0, s.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    textViews!![i].text = ss
                    if (unSelectImages[i].isNullOrEmpty()) {
                        if (MMKVUtils.decodeString(Global.saletype) == "4") {
                            imageViews!![i].setImageResource(R.drawable.customer_un)
                        } else {
                            imageViews!![i].setImageResource(if (customerOrProduct == "1") R.drawable.order else R.drawable.customer) // 设置客户Tab3图标
                        }
                    } else {
                        GlideUtils.load(imageViews!![i], unSelectImages[i])
                    }
                }

                else -> {
                    setTabBarItem(textViews!![i], unSelectColor[i], imageViews!![i], defaultUnSelectImages[i], unSelectImages[i])
                }
            }
        }
        // The second pass restyles only the selected tab.
        when (index) {
            0 -> {
                val scene = MMKVUtils.decodeString("TAB_BAR_0")
                val s = textViews!![index].text
                val ss = SpannableString(s)
                val selectedSpan = ForegroundColorSpan(Color.parseColor(selectColor[index]))
                val unselectedSpan = ForegroundColorSpan(Color.parseColor(unSelectColor[index]))
                // The tab 0 label has two parts, characters 0–1 and 3–4, and the part for the
                // current mode gets the selected color. Index 2 gets no new span and keeps its
                // first-pass color. For example, TAB_BAR_0 "1" paints 0–1 unselected and 3–4
                // selected.
                if (scene == "1") {
                    ss.setSpan(unselectedSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    ss.setSpan(selectedSpan, 3, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else {
                    if (MMKVUtils.decodeString(Global.saletype) == "4") {
                        ss.setSpan(selectedSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        val greySpan = ForegroundColorSpan(Color.parseColor("#C7CAD9"))
                        ss.setSpan(greySpan, 2, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    } else {
                        ss.setSpan(selectedSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        ss.setSpan(unselectedSpan, 3, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
                textViews!![index].text = ss
                if (selectImages[index].isNullOrEmpty()) {
                    imageViews!![index].setImageResource(if (scene == "1") R.drawable.scene_sel else R.drawable.home_sel) // 设置场景Tab0图标
                } else {
                    GlideUtils.load(imageViews!![index], selectImages[index])
                }
            }

            1 -> {
                setTabBarItem(textViews!![index], selectColor[index], imageViews!![index], defaultSelectImages[index], selectImages[index])
            }

            2 -> {
                val workbench = MMKVUtils.decodeString("TAB_BAR_2")
                val s = textViews!![index].text
                val ss = SpannableString(s)
                val selectedSpan = ForegroundColorSpan(Color.parseColor(selectColor[index]))
                val unselectedSpan = ForegroundColorSpan(Color.parseColor(unSelectColor[index]))
                // Tab 2 uses the same split, but the second part ends at 6, so its label must be
                // at least six characters long.
                if (workbench == "1") {
                    ss.setSpan(unselectedSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    ss.setSpan(selectedSpan, 3, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else {
                    ss.setSpan(selectedSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    ss.setSpan(unselectedSpan, 3, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                textViews!![index].text = ss
                if (selectImages[index].isNullOrEmpty()) {
                    imageViews!![index].setImageResource(if (workbench == "1") R.drawable.workbench_sel else R.drawable.schedule_sel)
                } else {
                    GlideUtils.load(imageViews!![index], selectImages[index])
                }
            }

            3 -> {
                val customerOrProduct = MMKVUtils.decodeString("TAB_BAR_3")
                val s = textViews!![index].text
                val ss = SpannableString(s)
                val selectedSpan = ForegroundColorSpan(Color.parseColor(selectColor[index]))
                val unselectedSpan = ForegroundColorSpan(Color.parseColor(unSelectColor[index]))
                // Tab 3 splits at 0–1 and 3–4, with "1" highlighting the second part.
                if (customerOrProduct == "1") {
                    ss.setSpan(unselectedSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    ss.setSpan(selectedSpan, 3, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else {
                    ss.setSpan(selectedSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    ss.setSpan(unselectedSpan, 3, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                textViews!![index].text = ss
                if (selectImages[index].isNullOrEmpty()) {
                    imageViews!![index].setImageResource(if (customerOrProduct == "1") R.drawable.order_sel else R.drawable.customer_sel)
                } else {
                    GlideUtils.load(imageViews!![index], selectImages[index])
                }
            }

            else -> {
                setTabBarItem(textViews!![index], selectColor[index], imageViews!![index], defaultSelectImages[index], selectImages[index])
            }
        }
        // currentId is stored only after painting, so the permission branches above still compare
        // against the previous tab.
        currentId = index
        // The listener fires after every setChoice that passes the gate, including the repaint
        // triggered by setHolidayStyle.
        tabBarItemClickListener?.itemClickListener(index)
    }

    /**
     * This colors the whole label with setTextColor. A non-empty url is loaded through GlideUtils;
     * otherwise the src drawable is shown.
     */
    fun setTabBarItem(button: TextView, textColor: String, imageView: ImageView, src: Int, url: String = "") {
        button.setTextColor(Color.parseColor(textColor))
        if (url.isNullOrEmpty()) {
            imageView.setImageResource(src)
        } else {
            GlideUtils.load(imageView, url)
        }
    }

    /**
     * Uses the first five entries for per-tab icon URLs and colors. A null list, or one with fewer
     * than five entries, resets everything to the defaults.
     */
    fun setHolidayStyle(tabBarHolidayVibeList: List<TabBarHolidayVibe>?) {
        if (tabBarHolidayVibeList != null && tabBarHolidayVibeList.size >= 5) {
            val list = tabBarHolidayVibeList.take(5)
            val selectUrlList = arrayListOf<String>()
            val unSelectUrlList = arrayListOf<String>()
            val selectColorList = arrayListOf<String>()
            val unSelectColorList = arrayListOf<String>()
            list.forEach {
                selectUrlList.add(it.masterIconUrl)
                unSelectUrlList.add(it.slaveIconUrl)
                // Colors are used only when all five entries supply one. For example, six entries
                // with one empty masterNameColor give four colors, so defaultSelectColor is kept.
                // URLs are taken even when empty, and an empty one falls back to the drawable.
                if (!it.masterNameColor.isNullOrEmpty()) selectColorList.add(it.masterNameColor)
                if (!it.slaveNameColor.isNullOrEmpty()) unSelectColorList.add(it.slaveNameColor)
            }
            this.selectImages = selectUrlList
            this.unSelectImages = unSelectUrlList
            this.selectColor = if (selectColorList.size == 5) selectColorList else defaultSelectColor
            this.unSelectColor = if (unSelectColorList.size == 5) unSelectColorList else defaultUnSelectColor
            val saleType = MMKVUtils.decodeString(Global.saletype)
            // setZhaoMu on the icons of tabs 1 to 3 receives true only for sale type "4". The
            // reset branch passes false.
            findViewById<MyImageView>(R.id.imageView2)?.setZhaoMu(saleType == "4")
            findViewById<MyImageView>(R.id.imageView3)?.setZhaoMu(saleType == "4")
            findViewById<MyImageView>(R.id.imageView4)?.setZhaoMu(saleType == "4")
        } else {
            selectImages = mutableListOf("", "", "", "", "")
            unSelectImages = mutableListOf("", "", "", "", "")
            this.selectColor = defaultSelectColor
            this.unSelectColor = defaultUnSelectColor
            findViewById<MyImageView>(R.id.imageView2)?.setZhaoMu(false)
            findViewById<MyImageView>(R.id.imageView3)?.setZhaoMu(false)
            findViewById<MyImageView>(R.id.imageView4)?.setZhaoMu(false)
        }
        // This repaints with the new images and colors. Because it goes through setChoice, the
        // permission gate and the listener callback run again.
        setChoice(currentId)
    }

    fun isSadDay(isSadDay: Boolean) {
        // The call is skipped when the layout has no view with the tabbar_container id.
        findViewById<MyConstraintLayout>(R.id.tabbar_container)?.setIsSadDay(isSadDay)
    }

    fun isShowCenter(show: Boolean) {
        // This shows or hides button3, the tab at index 2. GONE also removes the space it takes in
        // the layout.
        findViewById<LinearLayout>(R.id.button3)?.visibility = if (show) View.VISIBLE else View.GONE
    }
}
