/*
 * Runs the customer screen: a pager with three child pages (to-do, personal, family) switched by
 * tapping tab labels, plus a toggle between a simple and a regular list layout. onCreateView
 * inflates the data binding, and onViewCreated then sets up the pages, moves the switch icon below
 * the status bar and loads the saved layout type from the server. Each tab click sets
 * selectedIndex, bolds its own label, moves the pager and may set pageIndex, which is later handed
 * to search. The layout toggle flips isSimple, publishes it through SimpleCellLiveData and saves
 * it to the server, then re-reads it on success.
 */
package com.pritaren.app.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.pritaren.app.R
import com.pritaren.app.activity.customer.CustomSearchActivity
import com.pritaren.app.activity.customer.OneKeyArrangeActivity
import com.pritaren.app.activity.home.HomePageActivity
import com.pritaren.app.adapter.CustomerToDoPagerAdapter
import com.pritaren.app.base.BaseFragment
import com.pritaren.app.bean.CustomerFamilyViewModel
import com.pritaren.app.bean.SimpleCellLiveData
import com.pritaren.app.databinding.FragmentCustomerBinding
import com.pritaren.app.fragment.view.CustomerTodoFragment
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.utils.GlideUtils
import com.pritaren.app.utils.OpenUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.jetbrains.anko.startActivity

class CustomerFragment : BaseFragment(), View.OnClickListener {
    var dataBinding: FragmentCustomerBinding? = null
    var customTodoFragment: CustomerTodoFragment? = null
    var mCustomerPersonFragment: CustomerPersonFragment? = null
    var customFamilyFragment: CustomerFamilyFragment? = null
    var fragmentList: MutableList<Fragment> = mutableListOf()
    var customFragmentsAdapter: CustomerToDoPagerAdapter? = null
    /**
     * Passed to the search screen as SEARCHTYPE: 2 at start and after the personal tab, 1 after
     * the family tab; the to-do tab leaves it unchanged.
     */
    var pageIndex: Int? = 2

    // 是否是第一次切换到个人客户
    var isFirstSwitch = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        dataBinding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_customer, container, false)
        return dataBinding?.root
    }

    /**
     * 初始化状态栏高度
     */
    private fun initBinding() {
        // The top margin is the system status bar height plus 11dp in pixels; for example, a 72px
        // status bar at density 3 gives 72 + 33 = 105px.
        val statusBarHeight = activity?.resources!!.getDimensionPixelSize(activity?.resources?.getIdentifier("status_bar_height", "dimen", "android") ?: 48)
        val params = requireView().findViewById<ImageView>(R.id.custom_switch_single).layoutParams as? ConstraintLayout.LayoutParams
        params?.setMargins(0, statusBarHeight + DensityUtils.dip2px(context, 11f), 0, 0)
        requireView().findViewById<ImageView>(R.id.custom_switch_single).layoutParams = params

        dataBinding?.onClickListener = this
        dataBinding?.selectedIndex = 0
        // Existing child fragments are reused if the view is created again, and the list is
        // cleared first, so it always holds exactly these three pages in to-do, personal, family
        // order.
        customTodoFragment = customTodoFragment ?: CustomerTodoFragment()
        mCustomerPersonFragment = mCustomerPersonFragment ?: CustomerPersonFragment()
        customFamilyFragment = customFamilyFragment ?: CustomerFamilyFragment()
        fragmentList.clear()
        fragmentList.add(customTodoFragment!!)
        fragmentList.add(mCustomerPersonFragment!!)
        fragmentList.add(customFamilyFragment!!)
        // childFragmentManager makes the pages children of this fragment, so they share its
        // lifecycle.
        customFragmentsAdapter = CustomerToDoPagerAdapter(childFragmentManager)
        customFragmentsAdapter?.setData(fragmentList)
        dataBinding?.viewPager?.adapter = customFragmentsAdapter
        // A limit of 3 covers all three pages, so switching tabs does not rebuild them.
        dataBinding?.viewPager?.offscreenPageLimit = 3
        dataBinding?.viewPager?.setCurrentItem(0, false)
        // With scrolling turned off here, only the setCurrentItem calls in onClick and
        // changeToPersonalPage choose the page.
        dataBinding?.viewPager?.setCanScroll(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBinding()
        // Fills isSimple and SimpleCellLiveData from the server before the user can toggle.
        queryListType(false)
        GlideUtils.load(view.findViewById(R.id.custom_arrange), R.mipmap.custom_arrange_gif)
    }

    override fun onResume() {
        super.onResume()
    }

    var customFamilyViewModel: CustomerFamilyViewModel? = null

    override fun onClick(view: View?) {
        // Any click clears the flag, so after the user has tapped anything, initToPersonalPage no
        // longer switches pages.
        isFirstSwitch = false
        when (view?.id) {
            R.id.title_custom -> {
            }
            R.id.title_policy -> {
                if (parentFragment is CustPolicyFragment) {
                    (requireActivity() as? HomePageActivity)?.clickWhich(3)
                    if (isAdded) {
                        BuryingPointUtils.uploadCustSpm(requireContext(),"BD01.00.01","客户页点击保单","APP-客户/保单-保单")
                    }
                }
            }
            R.id.tv_todo -> {
                dataBinding?.selectedIndex = 0
                // Only the active tab label is bold; each tab branch sets all three labels so the
                // previous bold one is reset.
                requireView().findViewById<TextView>(R.id.tv_todo).typeface = Typeface.DEFAULT_BOLD
                requireView().findViewById<TextView>(R.id.tv_person).typeface = Typeface.DEFAULT
                requireView().findViewById<TextView>(R.id.tv_family).typeface = Typeface.DEFAULT

                dataBinding?.viewPager?.setCurrentItem(0, false)
                if (isAdded) {
                    BuryingPointUtils.uploadCustSpm(requireContext(),"100.14.24.2","待跟进首页","APP-客户-待跟进首页")
                }
            }
            R.id.tv_person -> {
                changeToPersonalPage()
                if (isAdded) {
                    BuryingPointUtils.uploadCustSpm(requireContext(),"100.14.24.1","个人客户首页","APP-客户-个人客户首页")
                }
            }
            R.id.tv_family -> {
                pageIndex = 1
                dataBinding?.selectedIndex = 2
                requireView().findViewById<TextView>(R.id.tv_todo).typeface = Typeface.DEFAULT
                requireView().findViewById<TextView>(R.id.tv_person).typeface = Typeface.DEFAULT
                requireView().findViewById<TextView>(R.id.tv_family).typeface = Typeface.DEFAULT_BOLD
                dataBinding?.viewPager?.setCurrentItem(2, false)
                // ViewModelProvider scoped to this fragment returns the same
                // CustomerFamilyViewModel on every family tab click.
                customFamilyViewModel = ViewModelProvider(this).get(CustomerFamilyViewModel::class.java)
                // Requires customFamilyFragment and its mRequestInfo to be non-null, otherwise the
                // !! throws.
                customFamilyViewModel?.queryFamilyList(customFamilyFragment?.mRequestInfo!!)
                if (isAdded) {
                    BuryingPointUtils.uploadCustSpm(requireContext(),"100.14.24.3","家庭首页","APP-客户-家庭首页")
                }
            }
            R.id.custom_switch_single -> {
                // Flips the bound flag and publishes it before the save, so observers switch
                // layout at once, whatever the server answers.
                dataBinding?.isSimple = !dataBinding?.isSimple!!
                SimpleCellLiveData.getInstance().setValue(dataBinding?.isSimple)
                // Saves the new value; a successful save triggers a fresh read that may overwrite
                // the local value with the server's.
                saveListType(dataBinding?.isSimple!!)
                if (dataBinding?.isSimple!! && isAdded) {
                    BuryingPointUtils.uploadCustSpm(requireContext(),"100.14.24.6","切换简化版","客户-切换简化版","切换简化版")
                } else {
                    BuryingPointUtils.uploadCustSpm(requireContext(),"100.14.24.5","切换常规版","客户-切换常规版","切换常规版")
                }
            }
            R.id.custom_search -> {
                // The search screen receives pageIndex, which is 2 or 1 depending on the last
                // personal or family tab click.
                requireActivity().startActivity<CustomSearchActivity>("SEARCHTYPE" to pageIndex)
            }
            R.id.custom_instructions -> {
                OpenUtils.getUrlJump(requireContext(), "newspUrl")
                if (isAdded) {
                    BuryingPointUtils.uploadSpm(requireContext(),"100.14.99","","新客户功能使用说明","客户-使用说明")
                }
            }
            R.id.custom_arrange -> {
                activity?.startActivity<OneKeyArrangeActivity>()
                if (isAdded) {
                    BuryingPointUtils.uploadSpm(requireContext(),"100.14.24.4","","一键整理","客户-一键整理")
                }
            }
        }
    }

    /**
     * Reads the stored layout version on the IO dispatcher, then updates the binding and
     * SimpleCellLiveData on the main dispatcher.
     */
    internal fun queryListType(def: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            val repositoryCustomer = RepositoryCustomer()
            val mResponse = repositoryCustomer.queryAgentVersion()
            CoroutineScope(Dispatchers.Main).launch {
                // Simple mode is true only on success with version "02"; a failed call, null data
                // or null version all give false, since a null String? never equals "02".
                val data = if (mResponse.isSuccess) {
                    val s: String?
                    val data = mResponse.data
                    s = data?.version
                    s.equals("02")
                } else {
                    false
                }
                dataBinding?.isSimple = data
                SimpleCellLiveData.getInstance().setValue(data)
            }
        }
    }

    /**
     * Writes the layout choice to the server and, on success, reloads it through queryListType so
     * the binding and LiveData follow the stored value.
     */
    private fun saveListType(isSimple: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            val repositoryCustomer = RepositoryCustomer()
            // Uses the same code "02" that queryListType treats as simple, and "01" otherwise.
            val param: String = if (isSimple) "02" else "01"
            val mResponse = repositoryCustomer.agentVersionAdjust(param)
            CoroutineScope(Dispatchers.Main).launch {
                // On failure nothing is reloaded, so the toggled local value stays as set in
                // onClick.
                if (mResponse.isSuccess) {
                    queryListType(isSimple)
                }
            }
        }
    }

    /**
     * Switches to the personal tab only on the first call, and only if no click has already
     * cleared isFirstSwitch.
     */
    fun initToPersonalPage(){
        if (isFirstSwitch) {
            isFirstSwitch = false
            changeToPersonalPage()
        }
    }

    /**
     * Sets pageIndex to 2, which search uses for the personal tab, while selectedIndex and the
     * pager both use position 1.
     */
    private fun changeToPersonalPage(){
        pageIndex = 2
        dataBinding?.selectedIndex = 1
        requireView().findViewById<TextView>(R.id.tv_todo).typeface = Typeface.DEFAULT
        requireView().findViewById<TextView>(R.id.tv_person).typeface = Typeface.DEFAULT_BOLD
        requireView().findViewById<TextView>(R.id.tv_family).typeface = Typeface.DEFAULT
        dataBinding?.viewPager?.setCurrentItem(1, false)
    }
}
