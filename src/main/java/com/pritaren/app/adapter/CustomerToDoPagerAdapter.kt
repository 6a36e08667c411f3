/*
 * Feeds a replaceable fragment list to a ViewPager; because getItemPosition returns POSITION_NONE,
 * every page is rebuilt after setData rather than kept.
 */
package com.pritaren.app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class CustomerToDoPagerAdapter(fm:FragmentManager?) :FragmentStatePagerAdapter(fm!!){
    private var fragments: List<Fragment?> = ArrayList<Fragment>()
    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        // Every list entry must be non-null here.
        return fragments[position]!!
    }

    fun setData(fragments: List<Fragment?>){
        this.fragments = fragments
        notifyDataSetChanged()
    }

    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }
}
