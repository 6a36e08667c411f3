package com.pritaren.app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

// 工具ViewPager适配器
class ToolViewPagerFragmentAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    var fragmentList: List<Fragment>
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    // 根据position返回对应的Fragment
    override fun createFragment(position: Int): Fragment { return fragmentList[position] }

    // 指定Tab的数量
    override fun getItemCount() = fragmentList.size

}
