/*
 * Hosts a ViewPager2 whose pages are customer management and policies, with swiping turned off so
 * that only setCurrentItem changes the page. When the stored sale type is "4", no adapter is
 * attached and no pages are ever added. Otherwise pages are added in doInit, which runs only from
 * the ErpTokenUtils callback after the view exists. Activity results are forwarded to every child
 * fragment.
 */
package com.pritaren.app.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.pritaren.app.R
import com.pritaren.app.adapter.CustPolicyFragmentsAdapter
import com.pritaren.app.base.BaseFragment
import com.pritaren.app.utils.ErpTokenUtils
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.LogUtils
import com.pritaren.app.utils.MMKVUtils

class CustPolicyFragment : BaseFragment() {

    lateinit var listFragment: MutableList<Fragment>
    var adapter: CustPolicyFragmentsAdapter? = null
    var saleType: String? = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_cust_policy, container, false)
        listFragment = ArrayList()

        // The same value gates both the adapter setup here and the token check in onViewCreated.
        saleType = MMKVUtils.decodeString(Global.saletype)
        if (saleType != "4") {
            adapter = CustPolicyFragmentsAdapter(childFragmentManager, lifecycle)
            root?.findViewById<ViewPager2>(R.id.cust_policy_container)?.adapter = adapter
            root?.findViewById<ViewPager2>(R.id.cust_policy_container)?.isUserInputEnabled = false
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (saleType != "4") {
            // doInit runs whatever token value the callback passes.
            ErpTokenUtils.checkErpToken(object : ErpTokenUtils.ErpTokenCallBack {
                override fun erpToken(erpToken: String?) {
                    doInit()
                }
            })
        }
    }

    fun doInit() {
        // Clearing first keeps repeated calls from adding the pages twice.
        listFragment.clear()
        listFragment.add(CustomerManagementFragment())
        listFragment.add(PolicyFragment())
        // With the limit equal to the page count, both pages stay created while not shown.
        view?.findViewById<ViewPager2>(R.id.cust_policy_container)?.offscreenPageLimit =
            listFragment.size
        adapter?.setFragmentData(listFragment)

        view?.findViewById<ViewPager2>(R.id.cust_policy_container)?.setCurrentItem(0, false)

    }

    fun setCurrentItem(index: Int) {
        view?.findViewById<ViewPager2>(R.id.cust_policy_container)?.setCurrentItem(index, false)
    }

    fun getCurrentIndex(): Int? {
        return view?.findViewById<ViewPager2>(R.id.cust_policy_container)?.currentItem
    }

    fun getPolicyFragment(): PolicyFragment? {
        // FragmentStateAdapter tags its pages "f" plus the item id, so this finds the second page
        // under default ids. The result is null before doInit or if that fragment is not a
        // PolicyFragment.
        return childFragmentManager.findFragmentByTag(
            "f1"
        ) as? PolicyFragment
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result reaches this fragment, so it is passed on to each child, including pages not
        // currently shown.
        childFragmentManager.fragments.forEach {
            it?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onResume() {
        super.onResume()
        handleResume()
    }

    override fun handleResume() {
        // Skipped while the fragment is not attached to an activity.
        if (isAdded) {
            super.handleResume()
            LogUtils.e("CustPolicyFragment->onResume")
        }
    }
}
