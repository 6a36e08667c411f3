/*
 * Gives ViewPager2 one page per list entry. createFragment returns the instance already held in
 * the list.
 */
package com.pritaren.app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class AdapterFragmentPager(
    fragmentActivity: FragmentActivity,
    var fragments: List<Fragment>
) : FragmentStateAdapter(
    fragmentActivity
) {
    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}
