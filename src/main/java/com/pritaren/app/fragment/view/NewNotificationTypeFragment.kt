/*
 * Shows a list of notification types in a RecyclerView, fetched through NotifacationTypePresenter,
 * which reports back through dataResult. Two global setting LiveData objects share one observer
 * that fetches again on any change. That observer is registered in onViewCreated and removed in
 * onDestroyView. dataResult carries each item's open flag over from the current list by position,
 * then switches between the list and an empty layout.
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
import com.pritaren.app.adapter.NotificationTypeAdapter
import com.pritaren.app.base.BaseFragment
import com.pritaren.app.bean.NotifacationSettingLiveData
import com.pritaren.app.bean.NotifacationSettingSuccessLiveData
import com.pritaren.app.fragment.presenter.NotifacationTypePresenter

class NewNotificationTypeFragment : BaseFragment(),INotifacationType {

    var presenter : NotifacationTypePresenter ?= null

    var mAdapter : NotificationTypeAdapter ?= null

    // Reloads also while a settings screen is in front; removed with the view.
    private val reload = Observer<Any?> { presenter?.getData() }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_notifaction_type, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is created anew with each view, so it is null until the first
        // onViewCreated and a reload before then does nothing.
        presenter = NotifacationTypePresenter(this)
        presenter?.getData()

        requireView().findViewById<RecyclerView>(R.id.recyclerView) ?.let {

            it.layoutManager =LinearLayoutManager(requireActivity())

            mAdapter = NotificationTypeAdapter(requireActivity() ,object :NotificationTypeAdapter.OnItemClickListener{
                override fun onItemClick(
                    position: Int,
                    open: Boolean?
                ) {

                }

            })
            it.adapter = mAdapter
        }
        NotifacationSettingSuccessLiveData.getInstance().observeForever(reload)

        NotifacationSettingLiveData.getInstance().observeForever(reload)


    }

    override fun onDestroyView() {
        super.onDestroyView()
        // These calls pair with the observeForever calls in onViewCreated. Without them the
        // observer would outlive the view and call getData for a fragment whose view is gone.
        NotifacationSettingSuccessLiveData.getInstance().removeObserver(reload)
        NotifacationSettingLiveData.getInstance().removeObserver(reload)
    }

    override fun dataResult(data: List<NotificationSettingButtonInfo>?) {
        // Results can arrive after the fragment is detached or its view destroyed, when requireView would throw.
        if (!isAdded || view == null) return
        //先拿到原始list ， 将open更新到新list然后重置上去
        val oldList = mAdapter?.list ?: null
        // If a list is already showing and the new data has the same size, open flags are copied
        // by index. For example, old flags [false, true, false] and three new items give the new
        // items [false, true, false]. With a different size, the new items keep the open values
        // they arrived with.
        if (!oldList.isNullOrEmpty()) {
            if (!data.isNullOrEmpty() && oldList.size == data.size) {

                var i = 0
                data.forEach {
                    it.open = oldList[i].open
                    i++
                }


            }

        } else {
            // On the first load, or when the current list is empty, only the first item starts
            // open.
            if (!data.isNullOrEmpty()) {
                data[0].open = true
            }
        }
        // A null or empty result still replaces the list, and isEmpty then shows the empty layout.
        mAdapter?.setList(data)
        isEmpty()
    }

    /**
     * 判断有没有数据，没有数据就显示空布局，有数据就显示recycleview
     */
    fun isEmpty() {
        // This reads the adapter's list after setList. It uses requireView, so it must only be
        // called while the view exists.
        if (mAdapter?.list.isNullOrEmpty()) {
            requireView().findViewById<View>(R.id.empty_layout)?.visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.recyclerView)?.visibility = View.GONE
        } else {
            requireView().findViewById<View>(R.id.empty_layout)?.visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.recyclerView)?.visibility = View.VISIBLE
        }
    }


}
