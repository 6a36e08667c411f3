/*
 * Shows a centred dialog with one remote image, a cancel button and an optional click callback.
 * Creating the dialog runs doInit, which loads the image, wires both buttons and calls doShow, so
 * constructing it also displays it. The image loads only when the context is an Activity that is
 * not destroyed, but the listeners and doShow run either way. Glide first decodes the bitmap only
 * to learn its size, then loads the same URL into the view at that size and resizes the view to
 * match.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.imageview.ShapeableImageView
import com.pritaren.app.R
import com.pritaren.app.utils.PreventDoubleClickListener
import android.view.View

/**
 * The optional listener is called only when the image itself is tapped, never on cancel.
 */
class PopCenterDialog(
    var mContext: Context,
    var imgUrl: String?,
    var itemClickListener: ItemClickListener? = null
) : BaseCenterDialog(mContext, R.layout.center_pop_layout, true) {


    init {
        doInit()
    }

    fun doInit() {
        if (mContext is Activity && !(mContext as Activity).isDestroyed) {
            Glide.with(mContext)
                .asBitmap()
                .load(imgUrl)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // The decoded bitmap's own pixel size, kept as the ratio for the resize
                        // below.
                        val w = resource.width
                        val h = resource.height
                        // The second load targets the ImageView and asks Glide to decode at the
                        // bitmap's original width and height.
                        Glide.with(mContext)
                            .load(imgUrl).override(w, h).into(
                                findViewById<ShapeableImageView>(R.id.pop_single_image)!!
                            )
                        val imageView: ImageView? = findViewById(R.id.pop_single_image)
                        // Keep the bitmap's aspect ratio once the view has been measured
                        imageView?.post {
                            val params = imageView.layoutParams
                            // Multiplying before dividing keeps integer precision; a 600x900
                            // bitmap in a view measured at 1000 px wide gives a height of
                            // 1000*900/600 = 1500.
                            params.height = imageView.measuredWidth * h / w
                            imageView.layoutParams = params
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }
        val popImage: ShapeableImageView? = findViewById(R.id.pop_single_image)
        popImage?.setOnClickListener(object : PreventDoubleClickListener() {
            override fun onClickListener(v: View?) {
                // The callback runs before dismiss, so it still sees the dialog open.
                itemClickListener?.click()
                dismiss()
            }

        })
        val popCancel: ImageView? = findViewById(R.id.pop_single_cancel)
        popCancel?.setOnClickListener(object : PreventDoubleClickListener() {
            override fun onClickListener(v: View?) {
                dismiss()
            }

        })
        // As the last step of init, the dialog shows only after the image request and both
        // listeners are set up.
        doShow()
    }

    fun doShow() {
        // A context that is not an Activity never shows the dialog; a destroyed Activity returns
        // early.
        if (mContext is Activity) {
            if ((mContext as Activity).isDestroyed) {
                return
            } else {
                if (!isShowing) {
                    show()
                }
            }
        }
    }

    interface ItemClickListener {
        fun click()
    }
}
