/*
 * Pager adapter that hands its titles and fragments straight to BasePagerAdapter, adding nothing.
 */
package com.pritaren.app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class ReplaceListPagerAdapter (fm:FragmentManager,title:List<String>,fragmentlist:List<Fragment>):
        BasePagerAdapter(fm, title, fragmentlist)
