/*
 * Shows a remotely loaded image scaled to the dialog's width, with optional left and right buttons
 * described by a nested string map and a cancel icon. Construction runs doInit, which starts a
 * Glide bitmap load only when the context is a live Activity. When the bitmap arrives, its size
 * drives a second load into the image view, then the height scaling and button setup once the view
 * is laid out. The left button calls ItemJumpListener.jump, the right one calls request with
 * values taken from its map, and both dismiss. doShow runs at the end of doInit, so the dialog
 * appears before the image and buttons are filled in.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.imageview.ShapeableImageView
import com.pritaren.app.R
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.utils.PreventDoubleClickListener
import com.pritaren.app.utils.ShapeUtils

/**
 * params is expected to map "left" and "right" to string maps with keys buttonName, buttonColor
 * and backgroundColor; the right map may also carry id and jumpBeforeEvent.
 */
class PopCenterButtonDialog(var mContext: Context, var imgUrl: String?, var params: Any?, var itemJumpListener: ItemJumpListener? = null) :
    BaseCenterDialog(mContext, R.layout.center_button_pop_layout, true) {

    init {
        doInit()
    }

    fun doInit(){
        // Glide.with rejects a destroyed Activity, so this guard also skips the whole image and
        // button setup in that case.
        if (mContext is Activity && !(mContext as Activity).isDestroyed) {

            // A null params map leaves both side buttons untouched.
            val paramsMap = params as Map<String, Map<String, String>>?

            Glide.with(mContext).asBitmap().load(imgUrl).into(object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                }

                // This first load only supplies the bitmap's pixel size; the second load draws
                // into the view at exactly that size.
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    val width = resource.width
                    val height = resource.height
                    Glide.with(mContext).load(imgUrl)
                        .override(width, height)
                        .into(findViewById<ShapeableImageView>(R.id.pop_single_image))

                    val imgView = findViewById<ImageView?>(R.id.pop_single_image)
                    // Posting waits for layout so measuredWidth is real. For example, a 600x300
                    // bitmap in a view measured 900 wide gives 900*300/600 = 450; the
                    // multiplication runs first, so integer truncation happens only once.
                    imgView?.post {
                        // Scale the image height to the measured width, keeping the bitmap's aspect ratio
                        val layoutParams = findViewById<ShapeableImageView>(R.id.pop_single_image).layoutParams
                        layoutParams.height = findViewById<ShapeableImageView>(R.id.pop_single_image).measuredWidth * height / width
                        findViewById<ShapeableImageView>(R.id.pop_single_image).layoutParams = layoutParams

                        // The 8dp corner radius is converted to pixels for both button
                        // backgrounds.
                        val radius = DensityUtils.dip2px(mContext, 8f)
                        if (paramsMap != null){
                            //左边button
                            if (paramsMap.isNotEmpty()){
                                // Each side button is configured only if its key exists; a missing
                                // side keeps its layout state.
                                val leftMap = paramsMap["left"]
                                leftMap?.let {
                                    findViewById<TextView?>(R.id.pop_left)?.let {
                                        it.visibility = View.VISIBLE
                                        it.text = leftMap["buttonName"]
                                        it.setTextColor(Color.parseColor(leftMap["buttonColor"]))
                                        it.background = ShapeUtils.createShape(Color.parseColor(leftMap["backgroundColor"]), radius)
                                        // The left button's action takes no data from the map.
                                        it.setOnClickListener {
                                            itemJumpListener?.jump()
                                            dismiss()
                                        }
                                    }
                                }


                                //右边button
                                val rightMap = paramsMap["right"]
                                rightMap?.let {
                                    findViewById<TextView?>(R.id.pop_right)?.let {
                                        it.visibility = View.VISIBLE
                                        it.text = rightMap["buttonName"]
                                        it.setTextColor(Color.parseColor(rightMap["buttonColor"]))
                                        it.background = ShapeUtils.createShape(Color.parseColor(rightMap["backgroundColor"]), radius)
                                        it.setOnClickListener {
                                            // id and jumpBeforeEvent arrive as strings and are
                                            // parsed here; a missing key passes null.
                                            itemJumpListener?.request(
                                                rightMap["id"]?.toLong(), rightMap["jumpBeforeEvent"]?.toInt())
                                            dismiss()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            })
        }

        // Only the cancel icon goes through PreventDoubleClickListener; the side buttons use plain
        // listeners.
        findViewById<ImageView?>(R.id.pop_single_cancel)?.setOnClickListener(object : PreventDoubleClickListener() {
            override fun onClickListener(view: View?) {
                dismiss()
            }
        })
        // The dialog is shown while the image request may still be pending.
        doShow()
    }

    /**
     * The isShowing check makes repeated calls harmless, and the Activity check avoids showing
     * over a destroyed window.
     */
    fun doShow(){
        if (mContext is Activity && !(mContext as Activity).isDestroyed && !isShowing) {
            show()
        }
    }

    /**
     * request receives the right button's parsed values; jump serves the left button.
     */
    interface ItemJumpListener{
        fun request(id: Long?, jumpBeforeEvent: Int?)
        fun jump()
    }

}
