/*
 * Binding adapters that let layout XML attributes drive image loading into ImageViews through
 * GlideUtils. Each adapter either forwards a URL and optional placeholder or picks a bundled
 * mipmap from a string code, and data binding picks among the same-named "imageUrl" adapters by
 * which attributes are set and by the bound value's type. The adapters keep no state.
 */
package com.pritaren.app.utils.bindingadapter

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.pritaren.app.R
import com.pritaren.app.utils.GlideUtils
import com.pritaren.app.utils.StringUtils

class ImageUtils {
    companion object {
        /**
         * Chosen when both imageUrl and placeHolder are set; the placeholder must be non-null,
         * since !! throws otherwise.
         */
        @BindingAdapter("imageUrl", "placeHolder")
        @JvmStatic
        fun loadingPic(iv: ImageView?, url: String?, holderDrawable: Drawable?) {
            GlideUtils.load(iv, url, holderDrawable!!)
        }


        @BindingAdapter("imageUrl")
        @JvmStatic
        fun loadingPic(iv: ImageView?, url: String?) {
            GlideUtils.load(iv, url)
        }

        /**
         * Data binding selects this overload when the imageUrl expression is an Int, so a resource
         * id goes straight to GlideUtils.
         */
        @BindingAdapter("imageUrl")
        @JvmStatic
        fun loadingPic(iv: ImageView?, res: Int) {
            GlideUtils.load(iv, res)
        }


        /**
         * The codes "a", "b" and "c" each load a fixed mipmap and return early; a null or any
         * other url falls through to a normal URL load with the required non-null placeholder.
         */
        @BindingAdapter("specialImageUrl", "placeHolder")
        @JvmStatic
        fun loadSpecialPic(iv: ImageView?, url: String?, holderDrawable: Drawable?) {
            if (url != null)
                when (url) {
                    "a" -> {
                        GlideUtils.load(iv, R.mipmap.function_edit); return
                    }
                    "b" -> {
                        GlideUtils.load(iv, R.mipmap.function_recovery); return
                    }
                    "c" -> {
                        GlideUtils.load(iv, R.mipmap.group_add); return
                    }

                }
            GlideUtils.load(iv, url, holderDrawable!!)

        }

        @BindingAdapter("specialUrl", "placeHolder")
        @JvmStatic
        fun loadspecialUrl(iv: ImageView?, url: String?, holderDrawable: Drawable?) {
            GlideUtils.load(iv, url, holderDrawable!!)
        }

        /**
         * The placeholder comes from sexcode: "0" gives header_boy, "1" gives header_gril, and
         * anything else, null included, gives header_default. If StringUtils.isNullOrEmpty(url) is
         * false, the url loads with that placeholder; otherwise only the placeholder resource
         * loads.
         */
        @BindingAdapter("headerImage", "sexcode")
        @JvmStatic
        fun headerImage(iv: ImageView?, url: String?, sexcode: String?) {
            var placeHolder: Int = if (sexcode == "0") R.mipmap.header_boy else {
                if (sexcode == "1") R.mipmap.header_gril else
                    R.mipmap.header_default
            }
            if (!StringUtils.isNullOrEmpty(url)) {
                GlideUtils.load(iv, url, placeHolder)
            } else GlideUtils.load(iv, placeHolder)
        }

        /**
         * Only "01", "02" and "03" load an icon; a null or other rankType leaves the ImageView
         * untouched by this adapter.
         */
        @BindingAdapter("rankType")
        @JvmStatic
        fun jobImage(iv: ImageView?, rankType: String?) {
            rankType?.let {
                when (it) {
                    "01" -> {
                        GlideUtils.load(iv, R.mipmap.achievement_icon1)
                    }
                    "02" -> {
                        GlideUtils.load(iv, R.mipmap.achievement_icon2)
                    }
                    "03" -> {
                        GlideUtils.load(iv, R.mipmap.achievement_icon3)
                    }
                }
            }

        }
    }
}
