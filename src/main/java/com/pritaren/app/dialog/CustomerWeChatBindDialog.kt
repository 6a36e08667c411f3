/*
 * Shows a centred dialog for one customer's WeChat link: it fetches the list of linked guests and
 * the stored nickname, then switches between an unlinked layout and a linked layout. The nickname
 * field is sent back to the server on every text change or IME action, and a sequence counter plus
 * a mutex drop requests that a newer edit has superseded. Button clicks open the guest-linking
 * screen, copy the nickname or open WeChat, and each one reports an analytics event. The event
 * codes depend on the linked state from the latest successful fetch, and a shared LiveData
 * triggers a refetch whenever bind status changes elsewhere.
 */
package com.pritaren.app.dialog

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pritaren.app.R
import com.pritaren.app.activity.customer.CustomerBindGuestListActivity
import com.pritaren.app.adapter.CustomerBindGuestListAdapter
import com.pritaren.app.bean.BindStatusChangeLiveData
import com.pritaren.app.bean.CustBingWeChatListReqInfo
import com.pritaren.app.bean.CustomerUpdateWxNickNameReqInfo
import com.pritaren.app.network.RepositoryCustomer
import com.pritaren.app.utils.BuryingPointUtils
import com.pritaren.app.utils.ClipboardManagerUtils
import com.pritaren.app.utils.CustomerUtils
import com.pritaren.app.utils.DensityUtils
import com.pritaren.app.utils.OpenUtils
import com.pritaren.app.utils.ToastUtils
import com.pritaren.app.views.MediumBoldTextView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * agentCustCode identifies the customer in every request and in the intent extra, and custName is
 * only passed on when WeChat is opened; the layout is inflated by BaseCenterDialog.
 */
class CustomerWeChatBindDialog(var mContext:Context,var agentCustCode: String?,var custName:String?): BaseCenterDialog(mContext,R.layout.pop_customer_wechat_bind_layout,false),
    TextView.OnEditorActionListener {

    //用来控制上报的spm值
    var reportSpm = "";
    /**
     * Created once in init and reused, so each refetch only replaces the adapter's list.
     */
    var mAdapter:CustomerBindGuestListAdapter?=null;
    /**
     * Stays false until a fetch succeeds with a non-empty list, and it selects between the linked
     * and unlinked event codes in every click handler.
     */
    var isBindDialog = false;
    /**
     * The same instance is kept so that onStop can remove exactly what init and onStart
     * registered.
     */
    private val bindObserver = Observer<Any?> { getCustomerBindGuestList() }
    /**
     * Serialises nickname updates so that at most one update request runs at a time.
     */
    private val nickNameMutex = Mutex()
    /**
     * Incremented on the main thread and read on IO threads, hence volatile. A queued update whose
     * number is no longer the latest returns without sending anything.
     */
    @Volatile private var nickNameSeq = 0

    init {
        reportSpm = "";
        // The unlinked layout is the default until a fetch shows linked guests.
        setUnBind()
        findViewById<EditText>(R.id.nickname_input)?.setOnEditorActionListener(this);
        // The watcher also fires when the fetch writes the server nickname into this field, so
        // each successful fetch triggers an update with that same value.
        findViewById<EditText>(R.id.nickname_input)?.addTextChangedListener(watcher());
        //关闭弹窗
        findViewById<TextView>(R.id.bind_cancel)?.setOnClickListener {
            //"100.14.35.1.3","客户列表—微信-未关联-取消"
            //"100.14.35.2.7","客户列表—微信-已关联-取消"
            val spm = if(isBindDialog) "100.14.35.2.7" else "100.14.35.1.3"
            // Also used as the suffix of the event name passed as the last argument.
            val content = if(isBindDialog) "已关联-取消" else "未关联-取消";
            BuryingPointUtils.uploadCustSpm(mContext, spm, content, "客户列表—微信-$content")
            dismiss()
        }
        //关联陌生客户
        findViewById<MediumBoldTextView>(R.id.to_bind)?.setOnClickListener {
            // The dialog stays open, so a bind made in that activity reaches it through
            // BindStatusChangeLiveData.
            val intent = Intent(mContext, CustomerBindGuestListActivity::class.java);
            intent.putExtra("agentCustCode",agentCustCode)
            mContext.startActivity(intent)
            //"100.14.35.1.1","客户列表—微信-未关联-关联陌生客户"
            //"100.14.35.2.3","客户列表—微信-已关联-关联陌生客户"
            val spm = if(isBindDialog) "100.14.35.2.3" else "100.14.35.1.1"
            val content = if(isBindDialog) "已关联-关联陌生客户" else "未关联-关联陌生客户";
            BuryingPointUtils.uploadCustSpm(mContext, spm, content, "客户列表—微信-$content")
        }
        //找不到昵称
        findViewById<TextView>(R.id.cant_search)?.setOnClickListener {
            val cantSearch = findViewById<TextView>(R.id.cant_search);
            // Toggles the expanded state, and the tip below is shown only while the state is
            // selected; the fetch callback reads this state again.
            cantSearch.isSelected = !cantSearch.isSelected
            findViewById<LinearLayout>(R.id.cant_search_tip)?.visibility = if(cantSearch.isSelected) View.VISIBLE else View.GONE;

            //"100.14.35.2.5","客户列表—微信-已关联-复制昵称提示(收起)"
            //"100.14.35.2.4","客户列表—微信-已关联-复制昵称提示(展开)"
            val spm = if(cantSearch.isSelected) "100.14.35.2.4" else "100.14.35.2.5"
            val content = if(cantSearch.isSelected) "已关联-复制昵称提示(展开)" else "已关联-复制昵称提示(收起)";
            BuryingPointUtils.uploadCustSpm(mContext, spm, content, "客户列表—微信-$content")
        }
        //复制昵称
        findViewById<MediumBoldTextView>(R.id.nickname_copy)?.setOnClickListener {
            val editText = findViewById<EditText>(R.id.nickname_input);
            val editTextString = editText?.text.toString();
            // The event below is reported whether or not anything was copied.
            if(TextUtils.isEmpty(editTextString)){
                ToastUtils.showToast(mContext,"请输入昵称")
            }else{
                ClipboardManagerUtils.copy(mContext, editTextString!!, object : ClipboardManagerUtils.OnClipboardFinishCallBack {
                    override fun clipboardFinishCallBack() {
                        ToastUtils.showToast(mContext, "昵称复制成功")
                    }
                })
            }
            //"100.14.35.1.2","客户列表—微信-未关联-复制"
            //"100.14.35.2.6","客户列表—微信-已关联-复制"
            val spm = if(isBindDialog) "100.14.35.2.6" else "100.14.35.1.2"
            val content = if(isBindDialog) "已关联-复制" else "未关联-复制";
            BuryingPointUtils.uploadCustSpm(mContext, spm, content, "客户列表—微信-$content")
        }
        //跳转微信
        findViewById<TextView>(R.id.to_wechat)?.setOnClickListener {
            // A connect record is added only when WeChat actually opened, but the dialog closes in
            // either case.
            val toWechatSuccess = OpenUtils.openWeiXinApp(mContext);
            if (toWechatSuccess) {
                CustomerUtils.addAgentConnect(mContext, agentCustCode, custName,"2")
            }
            //"100.14.35.1.4","客户列表—微信-未关联-跳转微信"
            //"100.14.35.2.8","客户列表—微信-已关联-跳转微信"
            val spm = if(isBindDialog) "100.14.35.2.8" else "100.14.35.1.4"
            val content = if(isBindDialog) "已关联-跳转微信" else "未关联-跳转微信";
            BuryingPointUtils.uploadCustSpm(mContext, spm, content, "客户列表—微信-$content")
            dismiss()
        }
        // Uses a vertical list whose adapter is filled later by getCustomerBindGuestList.
        findViewById<RecyclerView>(R.id.bind_recycle_view)?.run{
            layoutManager = LinearLayoutManager(mContext);
            mAdapter = CustomerBindGuestListAdapter(mContext);
            adapter = mAdapter;
        }
        // mContext must be an AppCompatActivity or this cast throws. Any bind status change, such
        // as one made in CustomerBindGuestListActivity, refetches the list while the dialog is
        // started and that activity's lifecycle is active.
        BindStatusChangeLiveData.getInstance().observe(mContext as AppCompatActivity, bindObserver)

        // The initial fetch runs at construction, before the dialog is shown.
        getCustomerBindGuestList();
    }

    /**
     * Avoids calling show on a dialog that is already visible.
     */
    fun doShow() {
        if (!isShowing) {
            show();
        }
    }

    override fun onStart() {
        super.onStart()
        // Observing with the same observer and owner as before adds nothing new, so a restart does
        // not create duplicate callbacks.
        BindStatusChangeLiveData.getInstance().observe(mContext as AppCompatActivity, bindObserver)
    }

    override fun onStop() {
        super.onStop()
        // A stopped dialog no longer refetches when bind status changes.
        BindStatusChangeLiveData.getInstance().removeObserver(bindObserver)
    }

    /**
     * 获取当前客户绑定的陌生人列表
     */
    fun getCustomerBindGuestList(){
        // The network call runs on IO, and all view changes are posted to Main. A failed result
        // changes nothing, so the layout and isBindDialog keep their previous values.
        CoroutineScope(Dispatchers.IO).launch {
            val req = CustBingWeChatListReqInfo();
            req.agentCustCode = agentCustCode;
            val repo = RepositoryCustomer();
            val result = repo.getCustomerBindGuestList(req);
            CoroutineScope(Dispatchers.Main).launch {
                if (result.isSuccess()) {
                    val dataList = result.data?.list;
                    val nickName = result.data?.nickName;
                    // Triggers the text watcher and therefore an update request.
                    findViewById<EditText>(R.id.nickname_input)?.setText(nickName)
                    if (dataList.isNullOrEmpty()) {
                        setUnBind()
                    }else{
                        findViewById<TextView>(R.id.bind_left_text).visibility = View.GONE
                        findViewById<MediumBoldTextView>(R.id.bind_title).text = "客户已关联微信"
                        findViewById<TextView>(R.id.bind_copy_tip).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.cant_search).visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.bind_recycle_view).visibility = View.VISIBLE
                        val cantSearch = findViewById<TextView>(R.id.cant_search);
                        // Keeps the user's expanded or collapsed choice across refetches instead
                        // of resetting it.
                        findViewById<LinearLayout>(R.id.cant_search_tip)?.visibility = if(cantSearch.visibility == View.VISIBLE && cantSearch.isSelected) View.VISIBLE else View.GONE;

                        // The linked layout uses 300 dp, compared with 140 dp for the unlinked
                        // layout.
                        updateCenterLayoutHeight(300f);
                    }
                    // May receive null or an empty list, and the list view is hidden in that case.
                    mAdapter?.setList(dataList);
                    val spm = if(dataList.isNullOrEmpty()) "100.14.35.1" else "100.14.35.2";
                    // The dialog exposure event is reported only when the linked state changes.
                    // For example, the first fetch with an empty list reports the unlinked code, a
                    // later empty fetch reports nothing, and a fetch after binding reports the
                    // linked code.
                    if(reportSpm != spm){
                        val content = if(dataList.isNullOrEmpty()) "未关联弹窗" else "已关联弹窗";
                        BuryingPointUtils.uploadCustSpm(mContext, spm, content, "客户列表—微信")
                        reportSpm = spm;
                    }

                    // Updated after the layout and the report, so click handlers see the new state
                    // only once the view matches it.
                    if (dataList.isNullOrEmpty()) {
                        isBindDialog = false;
                    }else{
                        isBindDialog = true;
                    }
                }
            }
        }
    }

    /**
     * 当前客户未绑定
     */
    fun setUnBind(){
        // Also hides the tip regardless of the toggle, while the toggle's selected state itself is
        // kept.
        updateCenterLayoutHeight(140f);
        findViewById<MediumBoldTextView>(R.id.bind_title).text = "客户未关联微信"
        findViewById<TextView>(R.id.bind_left_text).visibility = View.VISIBLE
        findViewById<TextView>(R.id.bind_copy_tip).visibility = View.GONE
        findViewById<TextView>(R.id.cant_search).visibility = View.GONE
        findViewById<LinearLayout>(R.id.cant_search_tip).visibility = View.GONE
        findViewById<RecyclerView>(R.id.bind_recycle_view).visibility = View.GONE
    }

    /**
     * 更改中间布局的高度
     */
    fun updateCenterLayoutHeight(h:Float){
        // dip2px converts the dp value to pixels for the current screen density; the height is
        // left unchanged if the view is missing.
        val centerLayout = findViewById<NestedScrollView>(R.id.center_layout);
        if(centerLayout != null){
            val params = centerLayout.layoutParams;
            params.height = DensityUtils.dip2px(mContext,h)
            centerLayout.layoutParams = params
        }
    }

    override fun onEditorAction(p0: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Done, a null IME action (a hardware enter) or an enter key-down all save the nickname.
        // Returning true consumes the event, so the default editor handling does not run.
        if (actionId == EditorInfo.IME_ACTION_DONE
            || actionId == EditorInfo.IME_NULL
            || (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN)
        ) {
            updateWxNickName()
            return true
        }
        return false
    }

    fun updateWxNickName(){
        // The text is read and trimmed on the main thread before switching threads, so the request
        // carries the value from the moment of the call.
        val wx_name = findViewById<EditText>(R.id.nickname_input).text.toString().trim();
        // For example, two quick keystrokes produce numbers 1 and 2. If call 1 gets the lock only
        // after number 2 exists, it skips its request, and call 2 sends the final text.
        val seq = ++nickNameSeq
        CoroutineScope(Dispatchers.IO).launch {
            nickNameMutex.withLock {
            if (seq != nickNameSeq) return@launch
            val req =  CustomerUpdateWxNickNameReqInfo();
            req.agentCustCode = agentCustCode;
            req.nickName = wx_name;
            // A blank nickname is sent with delFlag "Y"; any other value is sent with an empty
            // flag.
            req.delFlag = if(wx_name.isEmpty()) "Y" else ""

            val repo = RepositoryCustomer();
            val result = repo.updateCustomerWxNickName(req);
            CoroutineScope(Dispatchers.Main).launch {
                if (result.isSuccess()) {

                }
            }
            }
        }
    }

    /**
     * Only afterTextChanged acts, so every edit, including a single character, calls
     * updateWxNickName.
     */
    inner class watcher:TextWatcher{

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            updateWxNickName()
        }
    }

}
