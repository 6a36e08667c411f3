/*
 * Shows the notification channel settings as four titled groups in a list, and reloads them when a
 * save is announced. onViewCreated creates the presenter and asks it for data, then wires the
 * RecyclerView to the adapter and registers reload on the shared saved-settings LiveData.
 * onDestroyView unregisters reload. The presenter answers through the list overload of dataResult.
 * That overload sorts the channels by type into a NotifactionTypeResponseInfo, and the second
 * overload builds the groups and replaces the adapter's list.
 */
package com.pritaren.app.fragment.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pritaren.app.R
import com.pritaren.app.adapter.NotificationSettingButtonInfo
import com.pritaren.app.adapter.NotifacationTypeAdapter
import com.pritaren.app.base.BaseFragment
import com.pritaren.app.bean.NotifacationSettingSuccessLiveData
import com.pritaren.app.bean.NotifactionTypeFirstInfo
import com.pritaren.app.bean.NotifactionTypeResponseInfo
import com.pritaren.app.fragment.presenter.NotifacationTypePresenter

class NotifactionTypeFragment : BaseFragment(), INotifacationType{

    /**
     * Set in onViewCreated; reload and dataResult use it null-safely.
     */
    var presenter : NotifacationTypePresenter ?= null
    /**
     * Stays null if the layout has no recyclerView, and then setList drops every result.
     */
    var mAdapter : NotifacationTypeAdapter ?= null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_notifaction_type, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = NotifacationTypePresenter(this)
        presenter?.getData()

        val recyclerView = view?.findViewById<RecyclerView>(R.id.recyclerView)
        if (recyclerView != null) {
            recyclerView.layoutManager = LinearLayoutManager(requireActivity())
            mAdapter = NotifacationTypeAdapter(
                requireActivity()
            )
            recyclerView.adapter = mAdapter
        }

        //将通知方式保存成功之后刷新数据
        NotifacationSettingSuccessLiveData.getInstance().observeForever(reload)

    }

    // Each emission reloads through the presenter, also while a settings screen is in front; the
    // payload string is not read. Removed with the view.
    private val reload = object : Observer<String>{
        override fun onChanged(t: String) {
            presenter?.getData()

        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // observeForever is not bound to a lifecycle, so without this the singleton would keep
        // calling a fragment whose view is gone.
        NotifacationSettingSuccessLiveData.getInstance().removeObserver(reload)
    }

    override fun dataResult(data: List<NotificationSettingButtonInfo>?) {
        // The channels come as one list, each with its task types; the groups below take them
        // by channel type.
        dataResult(NotifactionTypeResponseInfo(
            data?.find { it.type == "WX" }?.configs?.toMutableList(),
            data?.find { it.type == "SMS" }?.configs?.toMutableList(),
            data?.find { it.type == "AURORA" }?.configs?.toMutableList(),
            data?.find { it.type == "EMAIL" }?.configs?.toMutableList()
        ))
    }

    fun dataResult(data: NotifactionTypeResponseInfo?) {
        val arrayList = ArrayList<NotifactionTypeFirstInfo>()

        // With a wxList of two items, the first item gets openTag and the WX group gets true as
        // its third argument; a null or empty wxList sets neither.
        if (data?.wxList != null && data?.wxList?.isNotEmpty() == true) {
            data?.wxList?.get(0)?.openTag = true
        }
        arrayList.add(NotifactionTypeFirstInfo(data?.wxList,"企业微信通知",data?.wxList?.isNotEmpty() == true))
        // The other groups always pass false. The order is WX, SMS, email, push, and each group is
        // added even when its list is null.
        arrayList.add(NotifactionTypeFirstInfo(data?.smsList,"手机短信通知",false))
        arrayList.add(NotifactionTypeFirstInfo(data?.emailList,"电子邮件通知",false))
        arrayList.add(NotifactionTypeFirstInfo(data?.auroraList,"极光推送通知",false))

        // Each reload replaces the whole list.
        mAdapter?.setList(arrayList)
    }

}
