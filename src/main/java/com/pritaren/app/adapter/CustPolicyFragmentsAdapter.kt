/*
 * Pages a replaceable list of fragment instances in a ViewPager2. Each page's id is its fragment's
 * hashCode, and containsItem looks that id up in the current list. This lets FragmentStateAdapter
 * drop kept pages that are no longer present after setFragmentData.
 */
package com.pritaren.app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class CustPolicyFragmentsAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    var fragmentList: List<Fragment>? = null

    override fun getItemCount(): Int {
        return fragmentList?.size ?: 0
    }

    override fun getItemId(position: Int): Long {
        // Must produce the same hash-based id that containsItem compares against.
        return fragmentList!![position].hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return fragmentList?.any { it.hashCode().toLong() == itemId } ?: false
    }

    override fun createFragment(position: Int): Fragment {
        // Hands back the stored instance itself rather than creating a new one.
        return fragmentList!![position]
    }

    fun setFragmentData(fragmentList: List<Fragment>?) {
        this.fragmentList = fragmentList
        notifyDataSetChanged()
    }

}
