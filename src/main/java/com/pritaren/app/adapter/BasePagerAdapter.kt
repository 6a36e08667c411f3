/*
 * Backs a pager with parallel lists. The page count comes only from fragmentlist, so title needs
 * at least as many entries.
 */
package com.pritaren.app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

open class BasePagerAdapter(
    var fm: FragmentManager, var title: List<String>,
    var fragmentlist: List<Fragment>
) : FragmentPagerAdapter(fm) {
    override fun getCount(): Int {
        return fragmentlist.size
    }

    override fun getItem(position: Int): Fragment {
        return fragmentlist[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return title[position]
    }

}
