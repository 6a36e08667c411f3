/*
 * Hosts a two-page ViewPager2 with a HomeFragment and a SceneFragment, and disables swiping so
 * pages change only through setCurrentItem. onCreateView builds the adapter and parses the cached
 * user details from MMKV as JSON. onViewCreated then fills the page list and shows page 0. Each
 * resume while attached asks the host, if it is a HomePageActivity, to refresh special functions,
 * and activity results are passed on to the child pages.
 */
package com.pritaren.app.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.pritaren.app.R
import com.pritaren.app.activity.home.HomePageActivity
import com.pritaren.app.adapter.WorkbenchViewPagerFragmentAdapter
import com.pritaren.app.base.BaseFragment
import com.pritaren.app.bean.UserDetailInfoVo
import com.pritaren.app.utils.Global
import com.pritaren.app.utils.GsonUtils
import com.pritaren.app.utils.LogUtils
import com.pritaren.app.utils.MMKVUtils

class HomeSceneFragment : BaseFragment() {

    var secondId: Long? = null
    lateinit var listFragment: MutableList<Fragment>

    var adapter: WorkbenchViewPagerFragmentAdapter? = null
    var userDetailInfoVo: UserDetailInfoVo? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_home_scene, container, false)
        // The lateinit list is created here because doInit and onActivityResult both read it
        // later.
        listFragment = mutableListOf()
        val gson = GsonUtils().myGson()
        userDetailInfoVo = gson.fromJson(
            MMKVUtils.decodeString(Global.userDetailInfoVo),
            UserDetailInfoVo::class.java
        )
        adapter = WorkbenchViewPagerFragmentAdapter(
            childFragmentManager,
            lifecycle
        )

        view?.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.center_container)
            ?.setAdapter(adapter)

        view?.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.center_container)
            ?.setUserInputEnabled(false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        doInit()
    }

    fun doInit() {
        // Clearing first means a repeated doInit call replaces the pages with fresh instances
        // instead of adding duplicates.
        listFragment.clear()
        listFragment.add(HomeFragment())
        listFragment.add(SceneFragment())
        // An offscreen limit equal to the page count keeps both pages alive, so the hidden page
        // keeps its loaded content.
        view?.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.center_container)
            ?.setOffscreenPageLimit(listFragment.size)
        adapter?.setFragmentData(listFragment)
        setCurrentItem(0)
    }


    fun setCurrentItem(i: Int) {
        // The page change is skipped while the fragment is not attached.
        if (isAdded) {
            view?.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.center_container)
                ?.setCurrentItem(i, false)
        }
    }

    fun getCurrentIndex(): Int? {
        return view?.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.center_container)?.currentItem
    }

    override fun onResume() {
        super.onResume()
        handleResume()
    }

    override fun handleResume() {
        if (isAdded) {
            super.handleResume()
            LogUtils.e("HomeSceneFragment->onResume")
            var homePageActivity = activity as? HomePageActivity
            homePageActivity?.getSpecFunction()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded by hand so each child page receives results that arrive at this
        // container.
        if (!listFragment.isNullOrEmpty()){
            for (fragment in listFragment) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }
}
