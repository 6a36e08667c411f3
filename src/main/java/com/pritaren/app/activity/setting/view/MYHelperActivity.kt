/*
 * Runs the assistant settings screen, where the user picks one of three display modes, a vibrate
 * toggle, an assistant icon and a screenshot switch. onCreate restores the saved HelperShowInfo
 * JSON from MMKV key "HelperTypeNew", builds the mode toggles, then asks MYHelperPresenter for the
 * "helper_setting_icon" dictionary, which arrives in dicResult. Every mode, vibrate or icon change
 * writes into the shared info object and passes it to presenter.doSave. saveSuccess then persists
 * info, reattaches the floating view via initResume and signals RefreshHelperLiveData. The
 * screenshot switch bypasses the presenter: it is stored under "ScreenShotSet" and sent to the
 * server through Repository.
 */
package com.pritaren.app.activity.setting.view

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pritaren.app.R
import com.pritaren.app.activity.setting.presenter.MYHelperPresenter
import com.pritaren.app.adapter.HelperIconAdapter
import com.pritaren.app.base.BaseFloatingActivity
import com.pritaren.app.bean.HelperShowInfo
import com.pritaren.app.bean.MyDictionaryInfo
import com.pritaren.app.bean.RefreshHelperLiveData
import com.pritaren.app.bean.SimpleSettingInfo
import com.pritaren.app.bean.UserDetailInfoVo
import com.pritaren.app.network.Repository
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.MMKVUtils
import com.pritaren.app.views.floatingview.FloatingView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * saveSuccess and dicResult are the IMYHelper overrides, and this activity is the IMYHelper handed
 * to MYHelperPresenter.
 */
class MYHelperActivity : BaseFloatingActivity(),IMYHelper {
    var views:MutableList<View>?=null
    /**
     * Indexed by type in the same order as views: 0 suspension, 1 vibrate, 2 disappear.
     */
    var viewtips = mutableListOf(R.string.helper_suspension,R.string.helper_vibrate_tip,R.string.helper_disappear_tip)
    /**
     * Indexes views and viewtips directly, so a restored value must lie in 0..2.
     */
    var type = 0
    /**
     * 0 shows the open icon and 1 the close icon.
     */
    var vibrateSwitch = 0
    /**
     * Stays null when no saved JSON exists; every later info?.… write is then skipped.
     */
    var info:HelperShowInfo?=null
    var presenter:MYHelperPresenter?=null
    var userDetailInfoVo: UserDetailInfoVo?=null
    var saletype:String?=null
    var helperType:Int?=0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_helper)
        userDetailInfoVo = GsonUtils().myGson().fromJson(
            MMKVUtils.decodeString(Global.userDetailInfoVo),
            UserDetailInfoVo::class.java
        )
        saletype = userDetailInfoVo?.saletype
        presenter = MYHelperPresenter(this)
        if(!MMKVUtils.decodeString("HelperTypeNew").isNullOrEmpty()){
            info = GsonUtils().myGson().fromJson(MMKVUtils.decodeString("HelperTypeNew"), HelperShowInfo::class.java)
        }
        // Missing fields default to mode 0 and vibrate 0.
        type = info?.type?:0
        vibrateSwitch = info?.vibrateSwitch?:0
        // Must follow the type and vibrateSwitch reads, because initView selects the toggle and
        // icon from them.
        initView()
        // Read before getTypeDataList so dicResult can preselect the matching icon.
        helperType = info?.helperType
        presenter?.getTypeDataList(
            mutableListOf(
                "helper_setting_icon"
            )
        )
        // Any stored value other than "N", including none, shows the switch as on.
        findViewById<TextView>(R.id.screen_shot_switch).isSelected =
            MMKVUtils.decodeString("ScreenShotSet") != "N"
    }

    fun initView(){
        findViewById<ImageView>(R.id.back_btn)?.setOnClickListener {
            finish()
        }
        views = arrayListOf()
        views?.add(findViewById<TextView>(R.id.helper_suspension) as View)
        views?.add(findViewById<TextView>(R.id.helper_vibrate) as View)
        views?.add(findViewById<TextView>(R.id.helper_disappear) as View)
        // For example, type 1 selects the vibrate toggle, shows the vibrate switch and sets the
        // tip text to viewtips[1].
        views?.get(type)?.isSelected = true
        findViewById<TextView>(R.id.helper_vibrate_switch).visibility = if(type==1) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.helper_type_tip)?.setText(viewtips[type])
        findViewById<TextView>(R.id.helper_vibrate_switch)?.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(
            if(vibrateSwitch==0) R.mipmap.helper_open_icon else R.mipmap.helper_close_icon), null)
    }

    fun onClickListener(view: View) {
        when(view.id){
            R.id.helper_suspension->{
                handleClick(0)
                BuryingPointUtils.uploadSpm(this, "100.2.9.9.1", "","悬浮于屏幕" , "小助手设置页-悬浮于屏幕" )
            }
            R.id.helper_vibrate->{
                handleClick(1)
                BuryingPointUtils.uploadSpm(this, "100.2.9.9.2", "","摇一摇唤醒" , "小助手设置页-摇一摇唤醒" )
            }
            R.id.helper_disappear->{
                handleClick(2)
                BuryingPointUtils.uploadSpm(this, "100.2.9.9.3", "","隐藏" , "小助手设置页-隐藏" )
            }
            R.id.helper_vibrate_switch->{
                // Flips between 0 and 1, then redraws the icon and saves the whole info object.
                vibrateSwitch = if(vibrateSwitch==0) 1 else 0
                findViewById<TextView>(R.id.helper_vibrate_switch)?.setCompoundDrawablesWithIntrinsicBounds(null, null, getDrawable(
                    if(vibrateSwitch==0) R.mipmap.helper_open_icon else R.mipmap.helper_close_icon), null)
                info?.vibrateSwitch = vibrateSwitch
                presenter?.doSave(info)
            }
            R.id.screen_shot_switch->{
                // Flips the selection first, so the value sent is the new state: selected gives
                // "Y".
                findViewById<TextView>(R.id.screen_shot_switch).isSelected =
                    !findViewById<TextView>(R.id.screen_shot_switch).isSelected
                updateScreenShotSet((if(findViewById<TextView>(R.id.screen_shot_switch).isSelected) "Y" else "N"))
            }
        }
    }

    /**
     * Moves the selection to mode i and saves it. Vibrate switch visibility updates even when i is
     * already selected, but that case returns before info.type is set or doSave is called.
     */
    fun handleClick(i:Int){
        type = i
        findViewById<TextView>(R.id.helper_vibrate_switch).visibility = if(i==1) View.VISIBLE else View.GONE
        if(!views.isNullOrEmpty()){
            if(views!![i].isSelected)
                return
            // At most one toggle is selected, so clearing the first selected one is enough.
            for(index in views!!){
                if(index.isSelected){
                    index.isSelected = false
                    break
                }
            }
            views?.get(i)?.isSelected = true
            findViewById<TextView>(R.id.helper_type_tip)?.setText(viewtips[i])
        }
        info?.type = type
        presenter?.doSave(info)
    }

    /**
     * Writes the confirmed info to MMKV before the floating view is rebuilt, so initResume and
     * RefreshHelperLiveData observers can rely on the new JSON.
     */
    override fun saveSuccess() {
        MMKVUtils.encode("HelperTypeNew", GsonUtils().myGson().toJson(info))
        FloatingView.get(this).detach(this)
        initResume()
        RefreshHelperLiveData.getInstance().setValue(true)
    }

    /**
     * Hides the icon section when the dictionary returns no entries.
     */
    override fun dicResult(map: Map<String, List<MyDictionaryInfo>>?) {
        val list = map?.get("helper_setting_icon")
        findViewById<ConstraintLayout>(R.id.helper_icon_choice_layout)?.let {
            it.visibility = if(list.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        val position =getPosition(helperType, list)
        findViewById<TextView>(R.id.helper_icon_choice_name)?.let {
            it.text = "当前:${list?.getOrNull(position)?.dictLabel}"
        }
        findViewById<RecyclerView>(R.id.recyclerView)?.let { recyclerView->
            recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL,false)
            // A tapped icon updates the label from list[i] and copies its helperType and cssClass
            // into info before saving.
            val adapter = HelperIconAdapter(this, helperType,object : HelperIconAdapter.OnItemClickListener{
                override fun onItemClickListener(helperType: Int?, i: Int) {
                    findViewById<TextView>(R.id.helper_icon_choice_name)?.let {
                        it.text = "当前:${list?.get(i)?.dictLabel}"
                    }
                    info?.helperType = helperType
                    info?.helperIcon = list?.get(i)?.cssClass
                    presenter?.doSave(info)
                }

            })
            recyclerView.adapter = adapter
            adapter.setList(list)
        }
    }

    /**
     * Returns the index of the entry whose dictSort equals helperType, or 0 when there is no list
     * or no match. For example, dictSort values [1,3,5] with helperType 3 give 1, and helperType
     * null gives 0.
     */
    fun getPosition(helperType:Int?,list:List<MyDictionaryInfo>?):Int{
        var position :Int
        if(list.isNullOrEmpty()){
            position = 0
            return position
        }
        list.forEachIndexed { index, myDictionaryInfo ->
            if(helperType ==myDictionaryInfo.dictSort){
                position = index
                // forEachIndexed is inline, so this return leaves getPosition itself.
                return position
            }
        }
        position = 0
        return position
    }

    // Stores the setting locally, then syncs it to the server and shows the reply message
    fun updateScreenShotSet(value:String){
        // The local value is written before the request, regardless of the server reply.
        MMKVUtils.encode("ScreenShotSet", value)
        // The request runs on an IO coroutine, and the reply message is posted back on Main for
        // the Toast.
        CoroutineScope(Dispatchers.IO).launch {
            val info = SimpleSettingInfo().also {
                it.saleCode = MMKVUtils.decodeString(Global.salecode)
                it.functionCode = "ScreenShot"
                it.functionSetting = value
            }
            val res = Repository().simpleSettingUpdate(info)
            CoroutineScope(Dispatchers.Main).launch {
                // toString yields "null" when the response or its msg is null.
                Toast.makeText(this@MYHelperActivity,res?.msg.toString(),Toast.LENGTH_SHORT).show()
            }
        }
    }
}
