/*
 * Feeds a FragmentPagerAdapter from a replaceable fragment list. setFragments swaps the list and
 * refreshes the pager.
 */
package com.pritaren.app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class HomeFragmentPagerAdapter(fm: FragmentManager) : androidx.fragment.app.FragmentPagerAdapter(fm) {
    internal var fragmentlist: List<Fragment>? = null

    override fun getCount(): Int {
        // A null list reports zero pages, so getItem is not asked for a page before setFragments
        // supplies one.
        return if (fragmentlist == null) 0 else fragmentlist!!.size
    }

    override fun getItem(position: Int): Fragment {
        return fragmentlist!!.get(position)
    }

    fun setFragments(fragmentlist: List<Fragment>?) {
        this.fragmentlist = fragmentlist
        notifyDataSetChanged()
    }
}
