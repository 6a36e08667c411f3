/*
 * Wraps Glide so callers can fill an ImageView with one call from a URL, resource id, File, Uri or
 * Drawable. Each helper can add a placeholder that also shows on error, a circle crop, rounded
 * corners or a fixed decode size. Each view helper starts its request from the view's own context.
 * Most do nothing when the view or source is null, and the URL versions also when the URL is
 * empty. init sets the memory and disk caches of the shared Glide instance and belongs at startup,
 * before the first request. downLoad and preload fetch without a view, to get a cached File or to
 * warm the cache.
 */
package com.pritaren.app.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Environment
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.engine.cache.ExternalPreferredCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import java.io.File

class GlideUtils {

    companion object{
        /**
         * 配置Glide缓存文件夹的参数
         * @param context
         */
        fun init(context: Context) {
            // 设置图片缓存
            val builder = GlideBuilder()
            //设置内存缓存
            builder.setMemoryCache(LruResourceCache(200 * 1024 * 1024))
            // When external storage is mounted, the Glide_images folder goes preferably to
            // external cache, otherwise to internal cache; both branches cap it at 300 * 1024 *
            // 1024 = 314,572,800 bytes.
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                //文件夹优先放在外部，默认300M缓存
                builder.setDiskCache(ExternalPreferredCacheDiskCacheFactory(context, "Glide_images", 300 * 1024 * 1024))
            } else {
                //文件夹在内部，只能程序存在时存在，默认300M缓存
                builder.setDiskCache(InternalCacheDiskCacheFactory(context, "Glide_images", 300 * 1024 * 1024))
            }
            // Hands the configured builder to Glide, so that later Glide.with calls in this class
            // use these caches.
            Glide.init(context, builder)
        }
        @SuppressLint("CheckResult")
        fun load(view: ImageView?, url: String?){
            // A null or empty URL, or a null view, skips the request, so the view keeps whatever
            // it was already showing.
            if (url!=null&&url.isNotEmpty()&&view!=null){
                Glide.with(view.context)
                    .load(url)
                    .into(view)
            }
        }

        /**
         * The resource id overloads check only for null, so any Int, including 0, is handed to
         * Glide.
         */
        fun load(view: ImageView?, resId: Int?){
            if (resId!=null&&view!=null){
                Glide.with(view.context)
                    .load(resId)
                    .into(view)
            }
        }

        fun load(view: ImageView?,file: File?){
            if (file!=null&&view!=null){
                Glide.with(view.context)
                    .load(file)
                    .into(view)
            }
        }

        fun load(view: ImageView?, drawable: Drawable?){
            if (drawable!=null&&view!=null){
                Glide.with(view.context)
                    .load(drawable)
                    .into(view)
            }
        }

        /**
         * The same drawable id serves as the placeholder while loading and as the image shown if
         * the load fails.
         */
        fun load(view: ImageView?, resId: Int?,placeholder:Int){
            if (resId!=null&&view!=null){
                Glide.with(view.context)
                    .load(resId)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(view)
            }
        }

        /**
         * Works like the resource version above, but the source is a Uri.
         */
        fun load(view: ImageView?, uri: Uri?,placeholder:Int){
            if (uri!=null&&view!=null){
                Glide.with(view.context)
                    .load(uri)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(view)
            }
        }

        @SuppressLint("CheckResult")
        fun loadRoundImage(imageView: ImageView?, url: String?){
            // CircleCrop crops the decoded bitmap to a circle before it is shown.
            if (url!=null&& url.isNotEmpty()&&imageView!=null){
                Glide.with(imageView.context)
                    .load(url)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(imageView)
            }
        }

        fun loadRoundImage(imageView: ImageView?, resId: Int?){
            if (resId!=null&&imageView!=null){
                Glide.with(imageView.context)
                    .load(resId)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(imageView)
            }
        }

        /**
         * Unlike loadRoundImage, a null or empty URL still shows something: the placeholder
         * resource itself, circle-cropped.
         */
        fun loadRoundImageWithPlaceHolder(imageView: ImageView?, url: String?,placeholder:Int){
            // The run block executes only for a non-null view, so a null view does nothing in
            // either branch.
            imageView?.run{
                if (url!=null&& url.isNotEmpty()){
                    Glide.with(imageView.context)
                        .load(url)
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .placeholder(placeholder)
                        .error(placeholder)
                        .into(imageView)
                }else{
                    Glide.with(imageView.context)
                        .load(placeholder)
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .into(imageView)
                }

            }
        }

        @SuppressLint("CheckResult")
        fun loadRoundImage(imageView: ImageView?, url: String?, corner: Int){
            if (url!=null&& url.isNotEmpty()&&imageView!=null){
                // corner is the rounding radius in pixels given to RoundedCorners; for example, 16
                // rounds each corner with a 16 px radius.
                val options = RequestOptions.bitmapTransform(RoundedCorners(corner))
                Glide.with(imageView.context)
                    .load(url)
                    .apply(options)
                    .into(imageView)
            }
        }

        @SuppressLint("CheckResult")
        fun loadRoundImage(imageView: ImageView?, url: String?,placeholder:Int, corner: Int){
            if (url!=null&& url.isNotEmpty()&&imageView!=null){
                // These options carry only the transform, so applying them after placeholder and
                // error keeps both.
                val options = RequestOptions.bitmapTransform(RoundedCorners(corner))
                Glide.with(imageView.context)
                    .load(url)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .apply(options)
                    .into(imageView)
            }
        }

        @SuppressLint("CheckResult")
        fun load(imageView: ImageView?, url: String?,placeholder:Int){
            imageView?.run {
                // A null or empty URL loads the placeholder id directly, with no error fallback.
                if (url!=null&& url.isNotEmpty()){
                    Glide.with(imageView.context)
                        .load(url)
                        .placeholder(placeholder)
                        .error(placeholder)
                        .into(imageView)
                }else{
                    Glide.with(imageView.context)
                        .load(placeholder)
                        .into(imageView)
                }

            }
        }

        @SuppressLint("CheckResult")
        fun load(imageView: ImageView?, url: String?, width:Int, height:Int){
            // override decodes at width by height pixels instead of the view's size; for example,
            // 200, 100 gives a 200 x 100 px image.
            if (url!=null&& url.isNotEmpty()&&imageView!=null){
                Glide.with(imageView.context)
                    .load(url)
                    .override(width,height)
                    .into(imageView)
            }
        }

        @SuppressLint("CheckResult")
        fun load(imageView: ImageView?, resId: Int?, width:Int, height:Int){
            if (resId!=null&&imageView!=null){
                Glide.with(imageView.context)
                    .load(resId)
                    .override(width,height)
                    .into(imageView)
            }
        }

        @SuppressLint("CheckResult")
        fun loadSameWidthAndHeight(imageView: ImageView?, url: String?, widthAndHeight:Int){
            // A square shortcut: 120 becomes override(120, 120) through the URL overload above.
            load(imageView, url, widthAndHeight,widthAndHeight)
        }


        @SuppressLint("CheckResult")
        fun loadSameWidthAndHeight(imageView: ImageView?, url: String?,placeholder:Int, widthAndHeight:Int){
            // Resolves to the five-argument URL overload, passing the side as both width and
            // height.
            load(imageView, url,placeholder, widthAndHeight,widthAndHeight)
        }

        @SuppressLint("CheckResult")
        fun loadSameWidthAndHeight(imageView: ImageView?, file: File?,placeholder:Int, widthAndHeight:Int){
            // Resolves to the five-argument File overload, passing the side as both width and
            // height.
            load(imageView, file,placeholder, widthAndHeight,widthAndHeight)
        }

        @SuppressLint("CheckResult")
        fun load(imageView: ImageView?, url: String?,placeholder:Int, width:Int, height:Int){
            if (url!=null&& url.isNotEmpty()&&imageView!=null){
                Glide.with(imageView.context)
                    .load(url)
                    .override(width,height)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(imageView)
            }
        }
        @SuppressLint("CheckResult")
        fun load(imageView: ImageView?, file: File?,placeholder:Int, width:Int, height:Int){
            if (file!=null&&imageView!=null){
                Glide.with(imageView.context)
                    .load(file)
                    .override(width,height)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(imageView)
            }
        }

        @SuppressLint("CheckResult")
        fun load(imageView: ImageView?, url: String?, placeholder: Drawable){
            // With a Drawable placeholder, a null or empty URL falls to the else branch, which
            // shows the placeholder instead.
            if (url!=null&& url.isNotEmpty()&&imageView!=null){
                Glide.with(imageView.context)
                    .load(url)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(imageView)
            }else{
                // The else branch is also reached when only the view is null, and ?.run stops that
                // case.
                imageView?.run {
                    Glide.with(imageView.context)
                        .load(placeholder)
                        .into(imageView)
                }
            }
        }


        /**
         * downloadOnly asks for the source data as a File in Glide's disk cache, and preload
         * starts the request without a view; the callback receives that File on success or null on
         * failure.
         */
        @SuppressLint("CheckResult")
        fun downLoad(context: Context, url:String, preLoadCallBack: PreLoadCallBack){
            Glide.with(context).downloadOnly()
                .load(url) //加载的路径
                .listener(object : RequestListener<File> {
                    override fun onResourceReady(resource: File, model: Any, target: Target<File>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        // preLoadCallBack is a non-null parameter, so this block always runs.
                        preLoadCallBack?.run {
                            this.callBack(resource)
                        }
                        // Returning false from either method leaves Glide's own handling of the
                        // result in place.
                        return false
                    }

                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<File>, isFirstResource: Boolean): Boolean {
                        preLoadCallBack?.run {
                            this.callBack(null)
                        }
                        return false
                    }
                })
                .preload()
        }

        fun preload(context: Context, url:String){
            url.run {
                // An empty URL is skipped; DiskCacheStrategy.ALL keeps both the fetched data and
                // the decoded bitmap on disk, so a later load of the same URL can be served from
                // cache.
                if (url.isNotEmpty()){
                    Glide.with(context)
                        .asBitmap()
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .preload()
                }
            }
        }

        /**
         * A single-method callback for downLoad, where a null file signals that the download
         * failed.
         */
        interface PreLoadCallBack{
            fun callBack(file: File?)
        }
    }
}
