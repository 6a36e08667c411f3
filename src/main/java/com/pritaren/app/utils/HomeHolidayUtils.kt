/*
 * Shows a draggable holiday helper icon on the home container, driven by the helper-icon API
 * response, and hides it when the response fails or is null. On a success that finds no icon
 * shown, it saves four image URLs to MMKV. A posted pass on the container then builds the floating
 * view once, wires its click dialog and its image swaps for edge and drag, adds it, restores the
 * saved position through setParams, and may open a pop window. holidayImageHasAdd stops setup from
 * repeating. floatingView is reused, so a success after a failure only makes the icon visible
 * again.
 */
package com.pritaren.app.utils

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import com.pritaren.app.activity.home.HomePageActivity
import com.pritaren.app.bean.HelperIconInfo
import com.pritaren.app.dialog.HolidayDialog
import com.pritaren.app.dialog.HolidayPopWindow
import com.pritaren.app.network.entity.ApiResponse
import com.pritaren.app.views.floatingview.holiday.HolidayEnFloatingView
import com.pritaren.app.views.floatingview.holiday.HolidayFloatingMagnetView
import com.pritaren.app.views.floatingview.holiday.HolidayMagnetViewListener

// 节日小助手请求接口
class HomeHolidayUtils {
    /**
     * Once this is true, later successful responses do nothing. A failed or null response hides
     * the view and clears this, so the next success shows it again.
     */
    var holidayImageHasAdd = false
    /**
     * Created at most once per instance, and kept attached after hiding.
     */
    var floatingView: HolidayEnFloatingView? = null

    /**
     * If home_container is null, the URLs are still saved, but nothing is shown and the flag stays
     * false.
     */
    fun handleHoliday(context: Context, it: ApiResponse<HelperIconInfo>?, home_container: FrameLayout?) {
        // 清楚布局的时候
        var needRemove = false

        if (it != null && it.code == 200 && it.data != null) {
            if (!holidayImageHasAdd) {
                if (it.data != null) {
                    // The URLs are saved first so that the edge callback can later read them back
                    // by key, and the drag callback can do the same.
                    MMKVUtils.encode("right_image_url", it.data!!.right_image_url)
                    MMKVUtils.encode("left_image_url", it.data!!.left_image_url)
                    MMKVUtils.encode("drag_image_url", it.data!!.drag_image_url)
                    MMKVUtils.encode("bg_image_url", it.data!!.bg_image_url)
                    // The flag is checked again here because two responses can both pass the outer
                    // check before either posted block runs.
                    home_container?.post {
                        if (!holidayImageHasAdd) {
                            if(floatingView == null) {
                                floatingView = HolidayEnFloatingView(context)
                                // An icon saved on the right ("N") uses the right image. Any other
                                // value, including an unset key, uses the left image.
                                val isLeft = MMKVUtils.decodeString("HolidayIsLeft")
                                floatingView?.setIconImage(if (isLeft == "N") it.data!!.right_image_url else it.data!!.left_image_url)
                                floatingView?.setMagnetViewListener(object : HolidayMagnetViewListener {

                                    override fun onRemove(magnetView: HolidayFloatingMagnetView?) {
                                    }

                                    // The icon is hidden while the dialog is open, and both dialog
                                    // buttons make it visible again.
                                    override fun onClick(magnetView: HolidayFloatingMagnetView?) {
                                        floatingView?.visibility = View.GONE
                                        HolidayDialog(context, it.data, object : HolidayDialog.OnClickListener {
                                            override fun onCloseClick() {
                                                floatingView?.visibility = View.VISIBLE
                                            }

                                            override fun onJumpClick() {
                                                floatingView?.visibility = View.VISIBLE
                                                // 跳转
                                                if (MMKVUtils.decodeString(Global.saletype) != "4") {
                                                    JumpUtils.doJump(
                                                        context,
                                                        "",
                                                        -1,
                                                        1,
                                                        "FUNCTION",
                                                        1547042176493735960L,
                                                        "",
                                                        ""
                                                    )

                                                } else {
                                                    val customToast = Toast.makeText(
                                                        context,
                                                        "您当前没有权限哟！\n快来加入示例大家庭，享受更多功能吧！",
                                                        Toast.LENGTH_SHORT
                                                    )
                                                    customToast.show()
                                                }

                                                BuryingPointUtils.uploadSpm(
                                                    context,
                                                    "100.JR.2",
                                                    "",
                                                    "点击展示弹窗",
                                                    "APP-首页-节日小助手形象-点击展示弹窗"
                                                )

                                            }

                                        })
                                    }
                                })

                                // A true flag shows the saved left image and false shows the right
                                // image.
                                floatingView?.setViewMoveToEdgeCallBack {
                                    floatingView?.setIconImage(MMKVUtils.decodeString(if (it) "left_image_url" else "right_image_url"))
                                }

                                // While the icon is dragged, the drag image replaces the side
                                // image until the edge callback sets it again.
                                floatingView?.setViewActionMoveCallBack {
                                    floatingView?.setIconImage(MMKVUtils.decodeString("drag_image_url"))
                                }

                                // Inside this lambda home_container is already known to be
                                // non-null, because post ran on it.
                                home_container.addView(floatingView)

                                // setParams must come after addView. It only edits
                                // FrameLayout.LayoutParams, and the view gets those only when it
                                // is added to the container.
                                holidayImageHasAdd = true
                                 //设置上次位置
                                setParams(context)

                                // 首次加载的时候弹出窗口
                                val homeCon = (context as? HomePageActivity)
                                // The pop window opens only when the context is HomePageActivity
                                // and its current item is 0. Any other context skips it.
                                if(homeCon?.getCurrentItem() == 0) {
                                   HolidayPopWindow(context).doShow(floatingView, it.data, homeCon.getCurrentItem())
                                }
                            } else {
                                // This is reached when an earlier failure hid an existing view, so
                                // the view is shown again rather than rebuilt.
                                holidayImageHasAdd = true
                                floatingView?.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
        } else {
            // A null response, a code other than 200, or null data all count as failure.
            needRemove = true
        }

        // The view stays attached. Clearing the flag lets the next success go through the posted
        // block again, which then reuses the view.
        if (needRemove) {
            floatingView?.visibility = View.GONE
            holidayImageHasAdd = false
        }
    }

    /**
     * Sets the icon to 70x112 dp and places it on its saved side. An unset or empty key puts it at
     * the bottom left, 50 dp up. "Y" puts it at the top left and "N" at the top right, both at
     * HolidayFloatTopY. Any other value keeps the old gravity and margins.
     */
    fun setParams(context: Context) {
        val bottom = DensityUtils.dip2px(context, 50F)
        val isLeft = MMKVUtils.decodeString("HolidayIsLeft", "")
        // When no top position was saved, the 50 dp bottom offset in pixels is used instead.
        val topY = MMKVUtils.decodeFloat("HolidayFloatTopY", bottom.toFloat())
        val params = floatingView?.layoutParams
        params?.let {
            // Nothing changes if the view has no params yet or its params are of another type.
            if (params is FrameLayout.LayoutParams) {
                params.width = DensityUtils.dip2px(context, 70F)
                params.height = DensityUtils.dip2px(context, 112F)
                if (isLeft.isNullOrEmpty()) {
                    // 底部
                    params.gravity = Gravity.LEFT or Gravity.BOTTOM
                    params.topMargin = 0
                    params.bottomMargin = bottom
                } else if ("Y" == isLeft) {
                    // 左侧
                    params.gravity = Gravity.LEFT or Gravity.TOP
                    params.topMargin = topY.toInt()
                    params.bottomMargin = 0
                } else if ("N" == isLeft) {
                    // 右侧
                    params.gravity = Gravity.RIGHT or Gravity.TOP
                    params.topMargin = topY.toInt()
                    params.bottomMargin = 0
                }

                // Setting layoutParams again requests a new layout, so the new size and margins
                // take effect.
                floatingView?.layoutParams = params
            }
        }
    }
}
