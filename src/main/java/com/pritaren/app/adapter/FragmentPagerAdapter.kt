/*
 * Supplies a ViewPager with fragments and their page titles, which setFragments replaces together
 * before refreshing the pager.
 */
package com.pritaren.app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class FragmentPagerAdapter(fm: FragmentManager) : androidx.fragment.app.FragmentPagerAdapter(fm) {
    internal var fragmentlist: List<Fragment>? = null
    internal var list: List<String>? = null
    override fun getCount(): Int {
        // A null fragment list counts as zero pages until setFragments is called.
        return if (fragmentlist == null) 0 else fragmentlist!!.size
    }

    override fun getItem(position: Int): Fragment {
        return fragmentlist!![position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return list!![position]
    }

    fun setFragments(fragmentlist: List<Fragment>?, list: List<String>) {
        this.fragmentlist = fragmentlist
        this.list = list
        notifyDataSetChanged()
    }

}
