/*
 * Shows a paged list of balance detail records that can be filtered by a condition type and
 * searched by order number. Every user action (pull to refresh, the retry text, the search key,
 * picking a filter, scrolling to the end) sets pageIndex, conditionType and orderNo, then calls
 * viewModel.loadBalanceDetail. One observer on detailLiveData handles every result and uses the
 * current pageIndex to decide whether to replace the list or append to it. A first-page result
 * also rebuilds the filter options. Those options live in a panel that toggleScreenPanel slides in
 * and out.
 */
package com.velnetro.risense.mvvm.balance

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.cytaza.base_common.log.AppLogger
import com.cytaza.server.packet.user.response.store.BalanceDetailResponse
import com.cytaza.server.packet.user.response.store.ScreenConditionBean
import com.elvavik.widget.util.KeyboardUtils
import com.velnetro.risense.R
import com.velnetro.risense.common.coopertuils.StatusBarCompat
import com.velnetro.risense.databinding.ActivityBalanceDetailBinding
import com.velnetro.risense.mvvm.base.BaseActivityKt
import com.velnetro.risense.view.recycleview.LoadNextListener

class BalanceDetailActivity : BaseActivityKt() {
    /**
     * Filter options from the latest first-page result, with the "all" entry at index 0;
     * selectScreenItem reads it by adapter position, so it must stay the same list the screen
     * adapter shows.
     */
    private var screenConditions: MutableList<ScreenConditionBean>? = null
    /**
     * Only toggleScreenPanel flips this, so showing or hiding the panel any other way would leave
     * the next toggle going the wrong direction.
     */
    private var screenPanelShown: Boolean = false
    private val viewModelLazy: Lazy<BalanceDetailViewModel> = lazy {
        ViewModelProvider(this).get(BalanceDetailViewModel::class.java)
    }
    private val viewModel: BalanceDetailViewModel get() = viewModelLazy.value
    private lateinit var balanceScreenAdapter: BalanceScreenAdapter
    private lateinit var balanceDetailAdapter: BalanceDetailAdapter
    /**
     * Page of the most recent request; the observer reads it when the result arrives, treating 1
     * as replace and anything higher as append.
     */
    private var pageIndex: Int = 1
    /**
     * Null means no type filter; the prepended "all" option carries a null type.
     */
    private var conditionType: Int? = null
    private var orderNo: String? = null
    private lateinit var binding: ActivityBalanceDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBalanceDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarCompat.translucentStatusBar(this, true, binding.mainPaddingView)
        StatusBarCompat.setDarkIconMode(this)
        binding.backButton.setOnClickListener { finish() }
        binding.refreshText.setOnClickListener { reloadFromStart() }
        // Unlike reloadFromStart, pull to refresh also clears the type filter, the search text and
        // the header label back to "all".
        binding.swipeRefresh.setOnRefreshListener {
            // Re-enables paging that an earlier empty page may have switched off.
            binding.detailRecycler.setLoadToEnd(false)
            binding.swipeRefresh.isRefreshing = true
            pageIndex = 1
            conditionType = null
            binding.orderNoInput.setText("")
            orderNo = null
            binding.screenTypeText.text = resources.getString(R.string.screen_all)
            viewModel.loadBalanceDetail(pageIndex, conditionType, orderNo)
        }
        binding.screenTypeContainer.setOnClickListener { toggleScreenPanel() }
        binding.screenBackground.setOnClickListener {
            // Tapping the dimmed background closes the panel through the same toggle, keeping
            // screenPanelShown in step.
            binding.screenTypeContainer.performClick()
        }
        binding.orderNoInput.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(binding.orderNoInput.text.toString())) {
                    binding.orderNoInput.hint = resources.getString(R.string.input_order_no)
                }
            }
        })
        // The search action or the Enter key runs a search; trimming drops whitespace and control
        // characters, and an empty result becomes null so no order filter is sent.
        binding.orderNoInput.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                orderNo = binding.orderNoInput.text.toString().trim { it <= ' ' }
                if (TextUtils.isEmpty(orderNo)) {
                    orderNo = null
                }
                pageIndex = 1
                binding.detailRecycler.setLoadToEnd(false)
                showLoading("", null)
                AppLogger.log("etOrderNo customInputNo is $orderNo")
                viewModel.loadBalanceDetail(pageIndex, conditionType, orderNo)
                KeyboardUtils.hideKeyboard(binding.orderNoInput)
                // Both branches return false, so the event is not reported as consumed.
                return@setOnEditorActionListener false
            }
            return@setOnEditorActionListener false
        }
        initLists()
        reloadFromStart()
        // Observing after reloadFromStart works because LiveData delivers the latest value to an
        // active observer.
        viewModel.detailLiveData.observe(this, resultObserver)
    }

    /**
     * Single handler for all loads. Suppose the user scrolls to page 2: an empty list ends paging,
     * a non-empty one is appended, and a failure sets pageIndex back to 1.
     */
    private val resultObserver = Observer<BalanceDetailResponse> {
        hideLoading()
        AppLogger.log("Observer BalanceDetailResponse is $it")
        AppLogger.log("Observer BalanceDetailResponse it.code = ${it.code} it.msg = ${it.msg}")
        // Only code 0 with a non-null resList counts as success; anything else takes the failure
        // branch.
        if (it.code == 0 && it.resList != null) {
            binding.networkErrorView.visibility = View.GONE
            if (pageIndex == 1) {
                balanceDetailAdapter.clear()
                // An empty first page shows the empty view and stops any further load-next calls.
                if (it.resList!!.isEmpty()) {
                    binding.detailRecycler.setLoadToEnd(true)
                    binding.emptyView.visibility = View.VISIBLE
                    binding.detailRecycler.visibility = View.GONE
                } else {
                    binding.emptyView.visibility = View.GONE
                    binding.detailRecycler.visibility = View.VISIBLE
                    balanceDetailAdapter.items = it.resList
                    balanceDetailAdapter.notifyDataSetChanged()
                }
                if (it.conditionList == null) {
                    it.conditionList = ArrayList()
                }
                // The prepended "all" option gets 1 as its third argument when the header
                // currently shows the "all" label, and 0 otherwise.
                val screenAll = ScreenConditionBean(resources.getString(R.string.screen_all), null, if (binding.screenTypeText.text == resources.getString(R.string.screen_all)) 1 else 0)
                it.conditionList?.add(0, screenAll)
                screenConditions = it.conditionList
                balanceScreenAdapter.items = screenConditions
                binding.swipeRefresh.isRefreshing = false
                binding.detailRecycler.setLoadingState(false)
                // After the list is replaced, the view scrolls back to the top.
                binding.detailRecycler.smoothScrollToPosition(0)
            } else {
                if (it.resList!!.isEmpty()) {
                    binding.detailRecycler.setLoadToEnd(true)
                } else {
                    balanceDetailAdapter.items?.addAll(it.resList!!)
                    balanceDetailAdapter.notifyDataSetChanged()
                }
                binding.swipeRefresh.isRefreshing = false
                binding.detailRecycler.setLoadingState(false)
            }
        } else {
            // A failed first page shows the network error view, whose refresh text retries through
            // reloadFromStart.
            if (pageIndex == 1) {
                binding.emptyView.visibility = View.GONE
                binding.networkErrorView.visibility = View.VISIBLE
                binding.detailRecycler.visibility = View.GONE
            } else {
                // Undoes the increment from onLoadNext, so the next attempt asks for the same page
                // again; for example, a failed page 3 leaves 2, and the next scroll requests 3.
                pageIndex--
            }
            binding.swipeRefresh.isRefreshing = false
            binding.detailRecycler.setLoadingState(false)
            // A tip appears only when the server sent a non-empty message.
            val msg = it.msg ?: ""
            if (!TextUtils.isEmpty(msg)) {
                showTip(msg)
            }
        }
    }

    /**
     * Starts over from page 1 but keeps the current type filter and order number.
     */
    private fun reloadFromStart() {
        pageIndex = 1
        showLoading("", null)
        viewModel.loadBalanceDetail(pageIndex, conditionType, orderNo)
    }

    private fun hideScreenPanel(screenContainer: View, screenBackground: View) {
        // Slides the panel up by its own height (Y from 0 to -1 relative to itself) while the
        // background fades out, both over 300 ms; each view is set to GONE before its animation
        // starts.
        val translate = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f)
        translate.duration = 300L
        screenContainer.visibility = View.GONE
        screenContainer.startAnimation(translate)
        val alpha = AlphaAnimation(1f, 0f)
        alpha.duration = 300L
        screenBackground.visibility = View.GONE
        screenBackground.startAnimation(alpha)
    }

    private fun showScreenPanel(screenContainer: View, screenBackground: View) {
        // Reverse of hideScreenPanel: the panel enters from one height above (Y from -1 to 0)
        // while the background fades in.
        val translate = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f)
        translate.duration = 300L
        screenContainer.visibility = View.VISIBLE
        screenContainer.startAnimation(translate)
        val alpha = AlphaAnimation(0f, 1f)
        alpha.duration = 300L
        screenBackground.visibility = View.VISIBLE
        screenBackground.startAnimation(alpha)
    }

    private fun toggleScreenPanel() {
        if (!screenPanelShown) {
            screenPanelShown = true
            showScreenPanel(binding.screenContainer, binding.screenBackground)
        } else {
            screenPanelShown = false
            hideScreenPanel(binding.screenContainer, binding.screenBackground)
        }
    }

    /**
     * The adapters are lateinit, so this must run before any load result reaches the observer;
     * onCreate calls it before reloadFromStart.
     */
    private fun initLists() {
        balanceDetailAdapter = BalanceDetailAdapter(mutableListOf())
        binding.detailRecycler.layoutManager = LinearLayoutManager(this)
        binding.detailRecycler.adapter = balanceDetailAdapter
        binding.detailRecycler.setLoadNextListener(object : LoadNextListener {
            override fun onLoadNext() {
                // The page is advanced before the request, and the observer rolls it back if the
                // request fails.
                pageIndex++
                showLoading("", null)
                viewModel.loadBalanceDetail(pageIndex, conditionType, orderNo)
            }

            override fun onLoadStateChanged(isAllLoaded: Boolean) {

            }
        })

        binding.screenRecycler.let {
            it.isNestedScrollingEnabled = false
            // Filter options are laid out three per row.
            it.layoutManager = GridLayoutManager(this, 3)
            balanceScreenAdapter = BalanceScreenAdapter(null, object : BalanceScreenAdapter.ScreenItemListener {
                // Picking an option closes the panel first, then reloads from page 1 with the
                // chosen condition.
                override fun onItemSelected(position: Int) {
                    toggleScreenPanel()
                    selectScreenItem(position)
                }
            })
            it.adapter = balanceScreenAdapter
        }
    }

    private fun selectScreenItem(position: Int) {
        // Position indexes screenConditions directly; if that list is still null, the filter
        // becomes null and the header text is cleared.
        val item = screenConditions?.get(position)
        conditionType = item?.conditionType
        binding.screenTypeText.text = item?.conditionName
        pageIndex = 1
        binding.detailRecycler.setLoadToEnd(false)
        showLoading("", null)
        // The current orderNo is kept, so the type filter and the search combine.
        viewModel.loadBalanceDetail(pageIndex, conditionType, orderNo)
    }
}
