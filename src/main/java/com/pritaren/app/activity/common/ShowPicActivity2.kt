/*
 * Shows one image from a URL extra under a title, scaled to the full display width. Glide loads
 * the bitmap at its source size. The callback then resizes the layout's image view so its height
 * keeps the bitmap's aspect ratio before setting the image.
 */
package com.pritaren.app.activity.common

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.utils.DensityUtils

class ShowPicActivity2 : BaseActivity() {
    var url: String? = ""
    var position: Int? = 0
    var title: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.pritaren.app.R.layout.activity_show_pic2)
        title = intent?.getStringExtra("title")
        // Only "title" and "url" are read from the intent. The position field is never filled from
        // it.
        url = intent?.getStringExtra("url")
        initView()
    }

    fun initView() {
        val backBtn = findViewById<ImageView>(com.pritaren.app.R.id.back_btn)
        backBtn?.setOnClickListener(View.OnClickListener {
            finish()
        })

        val titleTv = findViewById<TextView>(com.pritaren.app.R.id.title_tv)
        titleTv?.text = title


        Glide.with(this)
            .asBitmap()
            .load(url)
            .into(object : CustomTarget<Bitmap?>() {
                // Nothing is released or reset here, so the view keeps showing the last bitmap.
                override fun onLoadCleared(placeholder: Drawable?) {

                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    val photoView = findViewById<ImageView>(com.pritaren.app.R.id.imageView);
                    if (photoView != null) {
                        // Requires the image view's parent to be a LinearLayout. Otherwise this
                        // cast throws.
                        val params = photoView.layoutParams as LinearLayout.LayoutParams;
                        val width = DensityUtils.getDisplayWidth(this@ShowPicActivity2)
                        params.width = width;
                        // Integer arithmetic, multiplying before dividing. A 1000×500 bitmap with
                        // a width of 1080 gives a height of 500 × 1080 / 1000 = 540.
                        val height = resource.height * width / resource.width;
                        params.height = height;
                        photoView.layoutParams = params;
                        photoView.setImageBitmap(resource)
                    }
                }
            })
    }
}
