/*
 * Feeds a ViewPager2 from a replaceable list of ready-made fragments; setFragmentData swaps the
 * list and refreshes the pager.
 */
package com.pritaren.app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class WorkbenchViewPagerFragmentAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {

    var fragmentList: MutableList<Fragment>? = null


    override fun createFragment(position: Int): Fragment {
        // Returns the stored instance instead of building a new fragment, so position must fall
        // within the current list.
        return fragmentList!![position]
    }

    override fun getItemCount(): Int {
        fragmentList?.let {
            return it.size
        }
        // With no list set, the pager shows zero pages.
        return 0
    }

    fun setFragmentData(fragmentList: MutableList<Fragment>?) {
        this.fragmentList = fragmentList
        notifyDataSetChanged()
    }

}
