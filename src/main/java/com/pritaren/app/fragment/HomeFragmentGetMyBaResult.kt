/*
 * Applies a special-functions response to the home screen's MyBA entry icon and to the right
 * margin of the vertical scroller container beside it. run does nothing unless the container's
 * layout params are ConstraintLayout params. When the response carries amyba data, run shows the
 * icon with an 8dp margin and wires its click to a jump plus a tracking upload. Otherwise it hides
 * the icon and uses a 16dp margin. The changed params are then written back to the container.
 */
package com.pritaren.app.fragment

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pritaren.app.R
import com.pritaren.app.bean.SpecialFunctionsInfo
import com.pritaren.app.network.entity.ApiResponse
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.utils.GlideUtils
import com.pritaren.app.utils.JumpUtils
import com.pritaren.app.utils.MMKVUtils
import kotlin.jvm.internal.Ref

class HomeFragmentGetMyBaResult (private val fragment: HomeFragment,
                                    private val response: Ref.ObjectRef<ApiResponse<SpecialFunctionsInfo>?>
) {
    fun run() {
        val frameLayout: FrameLayout?
        var constraintParams: ConstraintLayout.LayoutParams? = null
        frameLayout =
            this.fragment.requireView().findViewById<View?>(R.id.scrollerVerticalView_container) as FrameLayout?
        val layoutParams = frameLayout?.getLayoutParams()
        if (layoutParams is ConstraintLayout.LayoutParams) {
            constraintParams = layoutParams
        }
        if (constraintParams != null) {
            // Captured once here, so the click listener uses this response's amyba even if the
            // shared reference is later reassigned.
            val amyba = response.element?.data?.amyba

            if (response.element?.data?.amyba != null) {
                val myBa = this.fragment.requireView().findViewById<ImageView>(R.id.my_ba)
                myBa?.setVisibility(View.VISIBLE)
                constraintParams.rightMargin = DensityUtils.dip2px(this.fragment.requireActivity(), 8f)
                // The theme switch defaults to true when unset, so the response's master icon is
                // used only when the stored URL is empty or the switch is explicitly false.
                val myBaThemeUrl = MMKVUtils.decodeString("MyBaThemeUrl", "")
                val myBaThemeSwitch = MMKVUtils.decodeBoolean("MyBaThemeSwitch", true)
                if (!myBaThemeUrl.isNullOrEmpty() && myBaThemeSwitch == true) {
                    GlideUtils.load(
                        this.fragment.requireView().findViewById(R.id.my_ba),
                        myBaThemeUrl
                    )
                } else {
                    GlideUtils.load(
                        this.fragment.requireView().findViewById(R.id.my_ba),
                        response.element?.data?.amyba?.masterIconUrl
                    )
                }


                this.fragment.requireView().findViewById<ImageView?>(R.id.my_ba)
                    ?.setOnClickListener({ _: View? ->
                        JumpUtils.doJump(
                            this.fragment.requireActivity(),
                            amyba?.returnUrl,
                            amyba?.urlType,
                            amyba?.jumpBeforeEvent,
                            "FUNCTION",
                            amyba?.id,
                            amyba?.functionCode
                        )
                        BuryingPointUtils.uploadSpm(
                            this.fragment.requireActivity(),
                            "100.2.11",
                            "",
                            "MyBA入口",
                            "APP-首页-MyBA入口"
                        )
                    })
            } else {
                this.fragment.requireView().findViewById<ImageView?>(R.id.my_ba)?.setVisibility(View.GONE)
                constraintParams.rightMargin = DensityUtils.dip2px(this.fragment.requireActivity(), 16f)
            }
            // Setting the params back is what applies the new margin; changing the object in place
            // does not request a new layout.
            this.fragment.requireView()
                .findViewById<FrameLayout?>(R.id.scrollerVerticalView_container)
                ?.setLayoutParams(constraintParams)
        }
    }
}
