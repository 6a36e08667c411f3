/*
 * Backs a tabbed pager. Fragments arrive through setFragments, which also refreshes the pager. Tab
 * titles come from the constructor's list at the same position.
 */
package com.pritaren.app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class TabLayoutPagerAdapter(fm:FragmentManager,var list:List<String>): FragmentPagerAdapter(fm) {
    internal var fragmentlist:List<Fragment>?=null
    fun setFragments(fragmentlist:List<Fragment>?){
        this.fragmentlist=fragmentlist
        this.notifyDataSetChanged()
    }
    /**
     * Reports zero pages until setFragments supplies a non-null list.
     */
    override fun getCount(): Int {
        return fragmentlist?.size?:0
    }
    override fun getItem(position: Int): Fragment {
        return fragmentlist!![position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        //返回tab的标题
        return list[position]
    }
}
