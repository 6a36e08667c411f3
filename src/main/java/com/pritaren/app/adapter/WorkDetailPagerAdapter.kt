/*
 * Supplies the work-detail pages from a list set by setFragments, with titles taken by index from
 * three fixed labels.
 */
package com.pritaren.app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

// 工作详情ViewPager适配器
class WorkDetailPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    internal var list:List<String> = mutableListOf("任务概况", "历史记录", "附件")
    internal var fragmentlist: List<Fragment>? = null //动态添加fragment，多个

    override fun getCount(): Int {
        // Until setFragments gives a list, the pager has zero pages.
        if (fragmentlist == null ) return 0
        return fragmentlist!!.size
    }

    override fun getItem(position: Int): Fragment {
        return fragmentlist!![position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Only positions 0 to 2 have a title here.
        return list[position]
    }

    fun setFragments(fragmentlist: List<Fragment>?) {
        this.fragmentlist = fragmentlist
        notifyDataSetChanged()
    }

}
