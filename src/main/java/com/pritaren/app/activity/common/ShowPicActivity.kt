/*
 * Shows a swipeable, zoomable gallery of images whose URLs, start index and title come from intent
 * extras. A PhotoView page is created for each non-empty URL in list order, and its bitmap fills
 * in asynchronously once Glide loads it. The pager then opens on the requested image, with its
 * index adjusted for skipped URLs.
 */
package com.pritaren.app.activity.common

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
import com.bumptech.glide.request.transition.Transition
import com.pritaren.app.R
import com.pritaren.app.adapter.ViewPagerAdapter
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.dialog.PicDialog
import com.pritaren.app.views.photoview.PhotoView
import com.pritaren.app.views.photoview.PhotoViewPager

class ShowPicActivity : BaseActivity() {
    var urls: List<String>? = ArrayList()
    var position: Int? = 0
    /**
     * Pages in display order, one per non-empty URL. The adapter is built from this list after
     * every loadUrl call has run.
     */
    var viewList: MutableList<View> = ArrayList()
    var title: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_pic)
        title = intent?.getStringExtra("title")
        urls = intent?.getStringArrayListExtra("urls")
        position = intent?.getIntExtra("position",0)
        initView()
    }

    fun initView() {
        val backBtn = findViewById<ImageView>(R.id.back_btn)
        backBtn?.setOnClickListener(View.OnClickListener {
            finish()
        })

        val titleTv = findViewById<TextView>(R.id.title_tv)
        titleTv?.text = title


        // Null or empty URLs add no page. The start page is shifted back by those skipped before
        // position.
        urls?.forEach {
            loadUrl(it)
        }

        val viewpager = findViewById<PhotoViewPager>(R.id.viewpager)
        viewpager.adapter = ViewPagerAdapter(viewList)
        // A limit equal to the page count keeps every page alive, so loaded bitmaps are not
        // dropped while swiping.
        viewpager.offscreenPageLimit = viewList.size
        val start = position?:0
        // For urls ["a", "", "b"] and position 2, one empty entry precedes index 2, so the pager
        // opens at page 1, which shows "b".
        val skipped = urls?.take(start)?.count { it.isNullOrEmpty() } ?: 0
        viewpager.currentItem = start - skipped
    }

    fun loadUrl(url: String?) {
        if (!url.isNullOrEmpty()) {
            val photoView = createView(url)
            Glide.with(this)
                .asBitmap()
                .load(url)
                .into(object : SimpleTarget<Bitmap>(SIZE_ORIGINAL, SIZE_ORIGINAL) {
                    override fun onResourceReady(bitmap: Bitmap, glideAnimation: Transition<in Bitmap>?) {
                        // Bitmaps above 10,000,000 bytes are drawn on a software layer instead.
                        // For example, a 2000×1500 image at 4 bytes per pixel is 12,000,000 bytes.
                        if (bitmap.byteCount > 10000000) {
                            photoView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                        }
                        photoView.setImageBitmap(bitmap)
                    }
                })

            // Added immediately, before the load finishes, so page order follows URL order no
            // matter when each image arrives.
            viewList.add(photoView)
        }
    }

    fun createView(picurl: String?): PhotoView {
        val photoView = PhotoView(this)
        photoView.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        photoView.maximumScale = 10f
        // Long-pressing constructs a PicDialog for this page's URL and consumes the event.
        photoView.setOnLongClickListener {
            PicDialog(this, picurl)
            true
        }
        return photoView
    }
}
