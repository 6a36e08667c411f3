/*
 * Binds each PopInfo into a pop_layout row whose image is loaded by Glide and whose text is laid
 * out over it. Only once the bitmap is ready are the image sized to the popup width, the text
 * styled and offset by a share of the image height, and the text and image shown or hidden by
 * showMode. Clicking the image either removes the item through OnItemClickListener or jumps to its
 * link and removes it on success. It then reports the visit on an IO coroutine, records the id in
 * AppApplication.popIdList and uploads an analytics event.
 */
package com.pritaren.app.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.pritaren.app.R
import com.pritaren.app.base.AppApplication
import com.pritaren.app.bean.NumControlRequestInfo
import com.pritaren.app.bean.PopInfo
import com.pritaren.app.network.Repository
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.utils.JumpUtils
import com.pritaren.app.utils.LogUtils
import com.pritaren.app.utils.PreventDoubleClickListener
import com.pritaren.app.utils.ext.gone
import com.pritaren.app.utils.ext.visible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PopAdapter(
    var mContext: Context, var mPopWidth: Double, var onItemClickListener: OnItemClickListener?
) : MyBaseAdapter<PopInfo>(R.layout.pop_layout) {
    override fun handleBindData(holder: MyHolder, position: Int) {
        val popInfo = list?.get(position)
        popInfo?.let { info ->
            if (mContext is Activity && !(mContext as Activity).isDestroyed) {
                Glide.with(mContext).asBitmap()
                    .load(info.imgPath).listener(object : RequestListener<Bitmap> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false lets Glide handle the failure itself; the sizing,
                            // styling and visibility steps then never run for this row.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            model: Any,
                            target: Target<Bitmap>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            val width = resource?.width;
                            val height = resource?.height;

                            if (width != null && height != null) {
                                val finalResultLL =
                                    holder.itemView.findViewById<ImageView>(R.id.pop_single_image)
                                val ll = finalResultLL?.layoutParams
                                ll?.let { layoutParams ->
                                    val imgWidth =
                                        mPopWidth - DensityUtils.dip2px(this@PopAdapter.mContext, 16f)
                                    // The image fills mPopWidth less 16dp and keeps the bitmap's
                                    // aspect ratio. With mPopWidth 1000, a 16dp value of 48px and
                                    // a 600x400 bitmap, the width is 952 and the height
                                    // 400*952/600 = 634.67, stored as 634.
                                    val imgHeight = (height * imgWidth / width)
                                    layoutParams.width = imgWidth.toInt()
                                    layoutParams.height = imgHeight.toInt()
                                    holder.itemView.findViewById<ImageView>(R.id.pop_single_image)?.layoutParams =
                                        layoutParams
                                    LogUtils.e("2222222222 w:${layoutParams.width} h:${layoutParams.height}")
                                    // Null when the text view's params are not ConstraintLayout
                                    // params, in which case the margin calls below do nothing.
                                    val llFinal = holder.itemView.findViewById<TextView>(R.id.pop_single_text)?.layoutParams as? ConstraintLayout.LayoutParams
                                    if (info.type == 1) {
                                        // The text's top margin is 205/448 of the image height, so
                                        // it lands at the same relative spot for any image size; a
                                        // 634px image gives 290.
                                        val margin = layoutParams.height * 205.0 / 448
                                        holder.itemView.findViewById<TextView>(R.id.pop_single_btn)?.visibility =
                                            View.VISIBLE
                                        holder.itemView.findViewById<TextView>(R.id.pop_single_text)
                                            ?.setTextColor(
                                                Color.parseColor("#333333")
                                            )
                                        holder.itemView.findViewById<TextView>(R.id.pop_single_text)
                                            ?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
                                        val split = info.numberOfPeriods.split("#")
                                        // Text with exactly two '#' is shown without them and with
                                        // the middle part colored. 'Day #7# left' becomes 'Day 7
                                        // left', with the span over indices 4 to 5 covering '7'.
                                        // Any other count of '#' shows the raw text, marks
                                        // included.
                                        if (split.isEmpty() || split.size != 3) {
                                            holder.itemView.findViewById<TextView>(R.id.pop_single_text)?.text =
                                                info.numberOfPeriods
                                        } else {
                                            val numberOfPeriods =
                                                split[0] + split[1] + split[2]
                                            val spannableString = SpannableString(numberOfPeriods)
                                            spannableString.setSpan(
                                                ForegroundColorSpan(Color.parseColor("#F04900")),
                                                split[0].length,
                                                split[0].length + split[1].length,
                                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                            )
                                            holder.itemView.findViewById<TextView>(R.id.pop_single_text)?.text =
                                                spannableString
                                        }
                                        holder.itemView.findViewById<TextView>(R.id.pop_single_text)?.gravity =
                                            Gravity.LEFT
//                                            边距
                                        val padding = DensityUtils.dip2px(
                                            this@PopAdapter.mContext, 24f
                                        )
                                        holder.itemView.findViewById<TextView>(R.id.pop_single_text)
                                            ?.setPadding(
                                                padding, 0, padding, 0
                                            )
                                        llFinal?.setMargins(0, margin.toInt(), 0, 0)
                                        // The label depends on isFirst, matching the click rule
                                        // below where a first-time type 1 item is dismissed
                                        // without a jump.
                                        holder.itemView.findViewById<TextView>(R.id.pop_single_btn)?.text =
                                            if (info.isFirst == "Y") "我知道了" else "去学习"
                                    } else {
                                        // Other types drop the button and place the text lower, at
                                        // 259/448 of the image height; a 634px image gives 366.
                                        val margin = layoutParams.height * 259.0 / 448
                                        holder.itemView.findViewById<TextView>(R.id.pop_single_btn)?.visibility =
                                            View.GONE
                                        holder.itemView.findViewById<TextView>(R.id.pop_single_text)
                                            ?.setTextColor(
                                                Color.parseColor("#fff0d187")
                                            )
                                        holder.itemView.findViewById<TextView>(R.id.pop_single_text)
                                            ?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18F)
                                        holder.itemView.findViewById<TextView>(R.id.pop_single_text)?.text =
                                            info.numberOfPeriods
                                        holder.itemView.findViewById<TextView>(R.id.pop_single_text)?.gravity =
                                            Gravity.CENTER
                                        llFinal?.setMargins(0, margin.toInt(), 0, 0)
                                    }

                                    // Setting the params object again makes the view request a new
                                    // layout, so the changed margin takes effect.
                                    holder.itemView.findViewById<TextView>(R.id.pop_single_text)?.layoutParams =
                                        llFinal
                                }
                                // showMode 2 shows text and image, 1 shows text only, and any
                                // other value shows the image only. These run only after a bitmap
                                // arrives, so until then the layout's own visibility holds.
                                if (info.showMode == 2) {
                                    holder.itemView.findViewById<TextView>(R.id.pop_single_text)?.visible()
                                    holder.itemView.findViewById<ImageView>(R.id.pop_single_image)?.visible()
                                } else if (info.showMode == 1) {
                                    holder.itemView.findViewById<TextView>(R.id.pop_single_text)?.visible()
                                    holder.itemView.findViewById<ImageView>(R.id.pop_single_image)?.gone()
                                } else {
                                    holder.itemView.findViewById<TextView>(R.id.pop_single_text)?.gone()
                                    holder.itemView.findViewById<ImageView>(R.id.pop_single_image)?.visible()
                                }
                            }
                            // Returning false lets Glide still put the bitmap into the target
                            // image view.
                            return false
                        }
                    }).into(view!!.findViewById(R.id.pop_single_image))
            }
            // Set whenever an item exists, even when the image load was skipped for a destroyed
            // Activity.
            holder.itemView.findViewById<ImageView>(R.id.pop_single_image)?.setOnClickListener(
                object : PreventDoubleClickListener() {
                    override fun onClickListener(v: View?) {
                        // Ignores clicks once the list has been emptied, for example after the
                        // last item was removed.
                        if (list.isNullOrEmpty()) {
                            return
                        }
                        // A first-time type 1 item is only dismissed. Every other item jumps first
                        // and is removed only if JumpUtils reports success, so a failed jump
                        // leaves it listed; both paths pass the position captured at bind time.
                        if (info.type == 1 && info.isFirst == "Y") {
                            onItemClickListener?.onItemRemove(position)
                        } else {
                            JumpUtils.doJump(mContext,
                                info.appRedirectLink,
                                info.urlType,
                                info.jumpBeforeEvent,
                                "POPUP",
                                info.id,
                                "",
                                "",
                                object : JumpUtils.JumpCallBack {
                                    override fun jumpSuccess(success: Boolean) {
                                        if (success) {
                                            onItemClickListener?.onItemRemove(position)
                                        }
                                    }

                                })
                        }
                        // Launched on its own scope without waiting and whatever the jump result,
                        // so the visit is reported even if the item stays.
                        CoroutineScope(Dispatchers.IO).launch {
                            Repository().visitNumControl(mutableListOf(NumControlRequestInfo(info.id)))
                        }
                        // Ids of popupType 2 are not recorded, and the contains check keeps each
                        // id at most once in the shared list.
                        if (info.popupType != 2) {
                            if (!AppApplication.popIdList.contains(info.id.toString())) {
                                AppApplication.popIdList.add(
                                    info.id.toString()
                                )
                            }
                        }
                        // Uploaded on every click, after the jump has been started, with the
                        // item's title and id.
                        BuryingPointUtils.uploadSpm(
                            mContext,
                            "100.13.4",
                            "",
                            "普通弹窗",
                            "APP-普通弹窗",
                            info.title,
                            info.id.toString()
                        )
                    }
                })
        }
    }

    /**
     * The owner removes the row at the given bind-time position; called for dismissals and
     * successful jumps.
     */
    interface OnItemClickListener {
        fun onItemRemove(position: Int)
    }
}
