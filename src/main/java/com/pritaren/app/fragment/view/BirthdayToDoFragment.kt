/*
 * Shows a birthday reminder list split into two parts: customers with reminders on and customers
 * with reminders closed, which appear at the end only when expanded. Creating the view issues
 * `getShows("Y")` and `getShows("N")` on the presenter, and each answer comes back through
 * `setResult`. Pull-to-refresh, the day dialog and `onActivityResult` all end in `doRefresh`,
 * mostly by posting to `CustomerBirthdayRefreshLiveData`. A `"Y"` result rebuilds the adapter list
 * and then chains a `"N"` fetch. Selection mode sends the chosen customers' codes to `doRemind`,
 * and its success starts the same refresh chain.
 */
package com.pritaren.app.fragment.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pritaren.app.R
import com.pritaren.app.adapter.MyBaseAdapter
import com.pritaren.app.adapter.ToDoListAdapter
import com.pritaren.app.base.BaseActivity
import com.pritaren.app.bean.CustomerBirthdayRefreshLiveData
import com.pritaren.app.bean.CustomerToDoInfo
import com.pritaren.app.bean.RefreshSuccessLiveData
import com.pritaren.app.bean.SimpleCellLiveData
import com.pritaren.app.bean.ToDoInfo
import com.pritaren.app.bean.ToDoItemInfo
import com.pritaren.app.dialog.SettingRemindDayDialog
import com.pritaren.app.fragment.presenter.BirthdayToDoPresenter
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.LogUtils
import com.pritaren.app.utils.TextUtils
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class BirthdayToDoFragment: ToDoParentFragment(),IBirthdayTodo {
   var mAdapter: ToDoListAdapter? = null
   var data: MutableList<ToDoInfo> = ArrayList()
   /**
    * Holds only the reminder-on items from the last `"Y"` result; its size is the count shown in
    * the header, so closed items are never counted.
    */
   var list: MutableList<ToDoItemInfo> = ArrayList()
   var allList: MutableList<ToDoItemInfo> = ArrayList()
    var dialog: SettingRemindDayDialog? = null
    /**
     * Reminder lead time as text; it is replaced by the first item's `advancedays` on each
     * non-empty `"Y"` result.
     */
    var day = ""
    var presenter:BirthdayToDoPresenter?=null
    /**
     * Tracks the visibility hint, so `onActivityResult` refreshes only while this tab is current.
     */
    var isCurrentFragment: Boolean = false
    /**
     * JSON snapshot of the closed-reminder items from the last `"N"` result; each expand parses it
     * again and gets fresh item objects.
     */
    var closeListStr:String?= null
    /**
     * Whether the closed section is expanded; a `"N"` result that arrives while it is true appends
     * the closed items at once.
     */
    var isOpened:Boolean?=false



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The presenter exists before both fetches start; `setResult` checks `isAdded` and uses
        // `view?`, so an early answer only skips the view updates.
        presenter = BirthdayToDoPresenter(this)
        arguments?.getString("type")
        presenter?.getShows("Y")
        presenter?.getShows("N")
        return inflater.inflate(R.layout.fragment_birthday_to_do_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Load-more is off, so only pull-to-refresh is used; `loadFinish` ends the spinner once
        // the `"Y"` result is applied.
        view.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.apply {
            setEnableRefresh(true);
            setEnableLoadMore(false)
            setEnableAutoLoadMore(true)
            setEnableScrollContentWhenLoaded(true)
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {

                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Refresh goes through the shared live data rather than a direct call, and the
                    // observer below then runs `doRefresh`.
                    CustomerBirthdayRefreshLiveData.getInstance().value = true
                }
            })

        }
        view.findViewById<MaterialHeader>(R.id.material_header)?.setColorSchemeResources(R.color.colorPrimary)
        view.findViewById<RecyclerView>(R.id.recyclerView)?.apply {
            layoutManager = LinearLayoutManager(requireActivity())
            mAdapter = ToDoListAdapter(requireActivity(), 2)
            adapter = mAdapter
            // Closed items are always the tail of the adapter list. Expanding appends a fresh copy
            // of the snapshot, and collapsing removes that many items from the end. For example,
            // with 5 open items and 3 closed ones, expanding gives 8 rows and collapsing removes
            // the last 3.
            mAdapter?.setOpenMoreCallBack(object :ToDoListAdapter.OnOpenMoreCallBack{
                override fun openMore(open: Boolean?) {
                    // Closed-remind items are appended to / removed from the end of the list
                    val info = Gson().fromJson<List<ToDoItemInfo>>(
                        closeListStr ?: "[]",
                        object : TypeToken<List<ToDoItemInfo>>() {}.type
                    )
                    LogUtils.e("3333333333333 $open")
                    isOpened = open
                    if(open == true){
                        mAdapter?.list.let {
                            it?.addAll(info)
                        }
                    }else{
                        // The removal count comes from the current snapshot size, not from what
                        // was appended earlier.
                        for (index in 0 until info.size){
                            mAdapter?.list.let {
                               it?.removeLast()
                            }
                        }
                    }
                    mAdapter?.notifyDataSetChanged()
                }
            })
        }
        view.findViewById<TextView>(R.id.remind_day)?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // The dialog opens on the current `day`; its callback updates the header text and
                // then triggers a refresh.
                dialog = SettingRemindDayDialog(requireActivity(), day, object : SettingRemindDayDialog.DaysCallBackListener {
                    override fun daysCallBack(day: String) {
                        this@BirthdayToDoFragment.day = day
                        setRemindDay(this@BirthdayToDoFragment.day)
                        (requireActivity() as? BaseActivity)?.apply {
                            getLoadingDialog()
                        }
                        // Posting `true` makes the observer call `doRefresh`, which fetches `"Y"`
                        // and then `"N"`.
                        CustomerBirthdayRefreshLiveData.getInstance().setValue(true)
                    }
                })
                dialog?.doShow()
            }
        })

        view.findViewById<TextView>(R.id.birthday_sel)?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                handleSel(mAdapter)
            }
        })

        view.findViewById<TextView>(R.id.remind_btn)?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Enters selection mode: the remind bar hides, the selection bar shows and every
                // item shows its check box.
                handleChoice(true)
                if (isAdded) BuryingPointUtils.uploadCustSpm(
                    requireContext(),
                    "100.14.18.5",
                    "开启/关闭提醒",
                    "查看生日提醒列表页-开启/关闭提醒"
                )
            }
        })

        view.findViewById<TextView>(R.id.remind_day_cancel)?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                handleChoice(false)
                if (isAdded) BuryingPointUtils.uploadCustSpm(
                    requireContext(),
                    "100.14.18.5.1",
                    "开启/关闭提醒",
                    "查看生日提醒列表页-开启/关闭提醒-开启提醒"
                )
            }
        })

        view.findViewById<TextView>(R.id.remind_day_open)?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Collects the `agentCustCode` of chosen items and skips items with a null or
                // empty code, so chosen items without a code add nothing.
                val list: ArrayList<String> = ArrayList()
                mAdapter?.list.let {
                    it?.run {
                        for (i in this){
                            if(i.choice){
                                if (!i.agentCustCode.isNullOrEmpty())
                                    list.add(i.agentCustCode!!)
                            }
                        }
                    }
                }
                if(list.isEmpty()){
                    Toast.makeText(requireActivity(),"请选择要操作的数据",Toast.LENGTH_SHORT).show()
                }else{
                    // Selection mode is closed before the request; the success callback then
                    // refreshes the list.
                    handleChoice(false)
                    getLoadingDialog()
                    if(list.size > 0){
                        // Operation code `"01"`; the matching `birthday_sel_close` handler sends
                        // `"02"` for the same selection.
                        presenter?.doRemind(list,"01")
                    }
                }
                if (isAdded) BuryingPointUtils.uploadCustSpm(
                    requireContext(),
                    "100.14.18.5.2",
                    "开启/关闭提醒",
                    "查看生日提醒列表页-开启/关闭提醒-关闭提醒"
                )
            }
        })

        view.findViewById<TextView>(R.id.birthday_sel_close)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Same collection as in `remind_day_open`; only the operation code passed to
                // `doRemind` differs.
                val list: ArrayList<String> = ArrayList()
                mAdapter?.list.let {
                    it?.run {
                        for (i in this){
                            if(i.choice){
                                if (!i.agentCustCode.isNullOrEmpty())
                                    list.add(i.agentCustCode!!)
                            }
                        }
                    }
                }
                if(list.isEmpty()){
                    Toast.makeText(requireActivity(),"请选择要操作的数据",Toast.LENGTH_SHORT).show()
                }else{
                    handleChoice(false)
                    getLoadingDialog()
                    if(list.size > 0){
                        presenter?.doRemind(list,"02")
                    }
                }
            }
        })

        // Both observers use the fragment view as lifecycle owner, so they stay active only while
        // the view does.
        SimpleCellLiveData.getInstance().observe(viewLifecycleOwner,{
            // Switches the adapter's row style whenever the shared simple-cell flag changes.
            mAdapter?.isShowSimple(it)
        })

        CustomerBirthdayRefreshLiveData.getInstance().observe(viewLifecycleOwner, {
            doRefresh()
        })

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The flag is stored before the `isAdded` check, so it follows the hint even while
        // detached.
        isCurrentFragment = isVisibleToUser
        if (isVisibleToUser && isAdded) {
            BuryingPointUtils.uploadCustSpm(
                requireContext(),
                "100.14.18.1",
                "生日提醒列表",
                "待跟进-生日提醒列表"
            )
        }
    }

    // Toggles select-all: clears every choice if all are chosen (or list is empty), otherwise chooses all
    private fun handleSel(adapter: MyBaseAdapter<ToDoItemInfo>?) {
        adapter?.let {
            // `allChoice` stays true for a null or empty list. With 3 items of which 2 are chosen,
            // `sel` is false, so all three become chosen and the button is selected; with all 3
            // chosen, all are cleared.
            val sel = it.list.let { items ->
                var allChoice = true
                if(!items.isNullOrEmpty()){
                    for (i in items){
                        if(!i.choice){
                            allChoice = false
                            break
                        }
                    }
                }
                allChoice
            }
            it.list?.let {
                for (i in it){
                    i.choice = !sel
                }
            }
            view?.findViewById<TextView>(R.id.birthday_sel)?.apply {
                isSelected = !sel
            }
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * `open` = true shows the selection bar and check boxes; false restores the remind bar and
     * hides every check box.
     */
    private fun handleChoice(open: Boolean) {
        view?.findViewById<LinearLayout>(R.id.remind_layout)?.apply {
            visibility= if(open)View.GONE else View.VISIBLE
        }
        view?.findViewById<ConstraintLayout>(R.id.birthday_sel_layout)?.apply {
            visibility= if(open)View.VISIBLE else View.GONE
        }
        mAdapter?.let {
            it.list?.let {
                for (i in it){
                    i.showChoice = open
                }
            }
            it.notifyDataSetChanged()
        }
    }

    /**
     * `closeType` `"Y"` rebuilds the reminder-on list and the header. Any other value refreshes
     * the closed-item snapshot. Each group's first item gets the group's `name` as its `letter`,
     * and empty groups are skipped.
     */
    override fun setResult(info: List<CustomerToDoInfo>?, closeType: String?) {
        if (isAdded) {
            (requireActivity() as? BaseActivity)?.apply {
                closeLoadingView()
            }
            if (closeType == "Y"){
                list.clear()
                info?.run {
                    for (i in info){
                        i.list.let {
                            it?.apply {
                                if(this.isNotEmpty()){
                                    i.list[0].letter = i.name
                                    list.addAll(toToDoItems(i.list))
                                }
                            }
                        }
                    }
                }
                // On an empty list the header shows zero with the previous `day`, and the
                // `remind_day` text is left as it was.
                list?.apply {
                    if(this.isNotEmpty()){
                        day = this[0].advancedays.toString()
                        setRemindDay(day)
                        // The last open item gets the expand text; copying `isOpened` onto it
                        // keeps its expanded state after a refresh.
                        list[list.lastIndex].openText = "已关闭提醒"
                        isOpened?.let {
                            if(it){
                               list[list.lastIndex].isOpened = true
                            }
                        }
                    }else{
                        view?.findViewById<TextView>(R.id.remind_num)?.apply {
                            text = "您有 0 位客户近${day}天生日"
                        }
                    }
                }
                // `setList` replaces the adapter rows, which also drops any appended closed items;
                // the chained `"N"` fetch appends them again if the section is expanded.
                mAdapter?.setList(list)
                loadFinish()
                presenter?.getShows("N")
            }else{
                // Items with reminders closed are kept as JSON and only shown when expanded
                val temp:MutableList<ToDoItemInfo> = ArrayList()
                info?.run {
                    for (i in info){
                        i.list.let {
                            it?.apply {
                                if(this.isNotEmpty()){
                                    for (j in i.list){
                                        // Marks each closed item with `isNoRemind` before it is
                                        // stored, so every expanded copy carries the flag.
                                        j.isNoRemind = true
                                    }
                                    i.list[0].letter = i.name
                                    temp.addAll(toToDoItems(i.list))
                                }
                            }
                        }
                    }
                }
               // Storing JSON rather than the objects means each expand gets new instances that
               // share no `choice` state with earlier copies.
               closeListStr = Gson().toJson(temp)
                isOpened?.let {
                    if(it){
                        val info = Gson().fromJson<List<ToDoItemInfo>>(
                            closeListStr,
                            object : TypeToken<List<ToDoItemInfo>>() {}.type
                        )
                        mAdapter?.list.let {
                            it?.addAll(info)
                        }
                        mAdapter?.notifyDataSetChanged()
                    }
                }
            }

        }
    }

    override fun doRemindSuccessResult(operateType: String) {
        // After a remind change it posts `"refreshNum"` and refetches `"Y"`, which in turn
        // refetches `"N"`.
        RefreshSuccessLiveData.getInstance().setValue("refreshNum")
        presenter?.getShows("Y")
    }
    private fun setRemindDay(day: String) {
        // Builds the header from the size of `list` and passes the count and a color to
        // `TextUtils.setTextSpecialStyle` for styling. For example, 5 items and `day` `"7"` put 5
        // and 7 into the text.
        val text = "您有 ${list.size} 位客户近" + day + "天生日"
        view?.findViewById<TextView>(R.id.remind_num)?.apply {
           setText(TextUtils.setTextSpecialStyle(text,list.size.toString(),"#FF8C00"))
        }
        view?.findViewById<TextView>(R.id.remind_day)?.apply {
            setText("提前${day}天提醒")
        }
    }

    override fun doRefresh() {
        // This starts the `"Y"`-then-`"N"` chain; the `"refreshNum"` post goes to other
        // `RefreshSuccessLiveData` observers.
        presenter?.getShows("Y")
        RefreshSuccessLiveData.getInstance().setValue("refreshNum")
    }

    private fun loadFinish() {
        // Ends both the refresh and load-more states, so the header never stays spinning after a
        // `"Y"` result.
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.apply{
            finishRefresh()
        }
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.apply{
            finishLoadMore(true)
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Refreshes only for the `Global.customer_to_webview_back_Code` request and only while
        // this fragment is the visible one.
        if (requestCode == Global.customer_to_webview_back_Code && isCurrentFragment){
            doRefresh()
        }
    }
}
