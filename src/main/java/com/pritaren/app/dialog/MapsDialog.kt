/*
 * Bottom sheet that lists map apps from the given MapInfo list; tapping one builds a navigation
 * deep link to the given address and coordinates and starts it, while cancel just closes the
 * sheet. The init block sets up the RecyclerView adapter and its click listener, fills the list,
 * and then shows the dialog at once through doShow, so the constructor arguments are all the input
 * it needs. Each click closes the sheet first, picks a URI scheme by the tapped package name, and
 * shows a toast when no app can open the intent.
 */
package com.pritaren.app.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.R
import com.pritaren.app.adapter.MapsAdapter
import com.pritaren.app.adapter.MyBaseAdapter
import com.pritaren.app.bean.MapInfo
import com.pritaren.app.utils.CoordinateTransformUtil
import com.pritaren.app.utils.ToastUtils

class MapsDialog(
    var mContext: Context,
    list: MutableList<MapInfo>,
    longitude: String,
    latitude: String,
    address: String
) : BaseBottomDialog(mContext, R.layout.dialog_map_layout, false) {

    init {
        findViewById<RecyclerView>(R.id.map_list)?.apply {
            layoutManager = LinearLayoutManager(mContext)
            // The listener receives the package name of the tapped row, and that string alone
            // decides which deep link is built.
            var mapsAdapter: MyBaseAdapter<MapInfo> = MapsAdapter(mContext, object : MapsAdapter.OnItemClickListener {
                override fun onItemClickListener(packages: String?) {
                    dismiss()
                    //申明意图
                    var mIntent: Intent? = null
                    // A null package, or any package other than the three matched below, leaves
                    // mIntent null, so the click ends in the toast.
                    packages?.let {
                        when (it) {
                            "com.baidu.BaiduMap" -> {
                                //百度
                                if (!longitude.isNullOrEmpty() &&
                                    !latitude.isNullOrEmpty()
                                ) {
                                    var convert: DoubleArray? = CoordinateTransformUtil.gcj02tobd09(
                                        longitude.toDouble(), latitude.toDouble()
                                    )
                                    mIntent = Intent(
                                        Intent.ACTION_VIEW,
                                        android.net.Uri.parse(
                                            "baidumap://map/direction?" + "destination=name:" + Uri.encode(address) + "|" + "latlng:" + convert!![1] + "," + convert?.get(
                                                0
                                            ) + "|addr:" + Uri.encode(address) + "&coord_type=bd09ll&mode=drivin" + "&src=" + context.packageName
                                        )
                                    )
                                } else {
                                    // Without both coordinates, the Baidu link carries only the
                                    // encoded address as name and addr, with no latlng part.
                                    mIntent = Intent(
                                        Intent.ACTION_VIEW,
                                        android.net.Uri.parse(
                                            "baidumap://map/direction?" + "destination=name:" +
                                                    Uri.encode(address) + "|" +
                                                    "addr:" + Uri.encode(address) + "&coord_type=bd09ll&mode=drivin" + "&src=" + context.packageName
                                        )
                                    )
                                }
                            }
                            "com.autonavi.minimap" -> {
                                //高德
                                mIntent = Intent(
                                    Intent.ACTION_VIEW,
                                    android.net.Uri.parse(
                                        "amapuri" + "://route/plan/?sourceApplication=" + "示例应用" +
                                                "&did=&dlat=" + latitude + "&dlon=" + longitude +
                                                "&dname=" + Uri.encode(address) + "&dev=0&t=0&pkg=" + "com.autonavi.minimap"
                                    )
                                )
                            }
                            "com.tencent.map" -> {
                                //腾讯
                                mIntent = Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(
                                        "qqmap://map/routeplan?type=drive&to="
                                                + Uri.encode(address) + "&tocoord=" + latitude + "," + longitude + "&referer=" + "YOUR_TENCENT_MAP_KEY"
                                    )
                                )
                            }
                            else -> {
                            }
                        }
                    }

                    // resolveActivity returns null when no installed app handles the URI. In that
                    // case, and when the intent is null, the toast is shown instead of calling
                    // startActivity, which would otherwise throw ActivityNotFoundException.
                    mIntent?.resolveActivity(mContext.packageManager)?.let {
                        mContext.startActivity(mIntent);
                    } ?: let {
                        ToastUtils.showToast(mContext, "请先安装该地图")
                    }
                }
            })
            adapter = mapsAdapter
            mapsAdapter.setList(list)
        }
        findViewById<TextView>(R.id.map_cancel)?.apply {
            setOnClickListener {
                dismiss()
            }
        }
        // The dialog shows itself as soon as it is built, so callers only need to construct it.
        doShow()
    }

    /**
     * Shows only for an Activity context that is not destroyed and only when the dialog is not
     * already showing; any other Context leaves the dialog hidden.
     */
    fun doShow() {
        mContext.let {
            if (it is Activity) {
                if (!it.isDestroyed) {
                    if (!isShowing) {
                        show()
                    }
                }
            }
        }
    }
}
