/*
 * Shows a paged list of physical cards, filtered by "ALL" or "ONLYUSE", by asking
 * PhysicalCardViewModel for one page at a time and rendering the replies through
 * PhysicalCardAdapter. The page counter and filter are activity state read by every list request.
 * Pull-to-refresh, a filter choice and reaching the end of the list each set that state and call
 * getPhysicalCardList. A single observer of physicalCardResponseData then decides from the page
 * whether to replace or append items. Freezing or resuming a card goes through a confirmation
 * dialog to changeCardStatus, whose reply is observed separately.
 */
package com.velnetro.risense.mvvm.phy_card_manage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.PopupWindow
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.velnetro.risense.R
import com.velnetro.risense.common.base.BasePopupWindow
import com.velnetro.risense.common.coopertuils.StatusBarCompat
import com.velnetro.risense.common.weight.dialog.CustomDialog
import com.velnetro.risense.common.zxing.QrCodeActivity
import com.velnetro.risense.databinding.ActivityPhysicalCardManageBinding
import com.velnetro.risense.mvvm.base.BaseActivityKt
import com.velnetro.risense.mvvm.base.ViewMessage
import com.velnetro.risense.presenter.activity.InnerBrowserActivity
import com.velnetro.risense.view.recycleview.LoadNextListener

class PhysicalCardManagementActivity : BaseActivityKt() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, PhysicalCardManagementActivity::class.java))
        }
    }

    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    private val binding: ActivityPhysicalCardManageBinding by lazy {
        ActivityPhysicalCardManageBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to this activity, so the same view model and its LiveData survive configuration
     * changes.
     */
    private val viewModel: PhysicalCardViewModel by lazy {
        ViewModelProvider(this).get(PhysicalCardViewModel::class.java)
    }

    /**
     * Assigned in setupAdapter, which onCreate runs before any request is sent or any observer is
     * registered.
     */
    private lateinit var cardAdapter: PhysicalCardAdapter

    /**
     * One-based page number. onLoadNext raises it before asking, and a failed later page lowers it
     * again.
     */
    private var page = 1
    // Filter sent with the list request: "ALL" or "ONLYUSE"
    private var screenType = "ALL"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        StatusBarCompat.translucentStatusBar(this, true, binding.paddingView)
        StatusBarCompat.setDarkIconMode(this)

        binding.backImage.setOnClickListener { finish() }

        // Clearing load-to-end lets paging resume after an earlier empty page. The list then
        // restarts from page 1 with the current filter.
        binding.refreshLayout.setOnRefreshListener {
            binding.recyclerView.setLoadToEnd(false)
            binding.refreshLayout.isRefreshing = true
            page = 1
            viewModel.getPhysicalCardList(page, screenType)
        }

        binding.rightScreenLayout.setOnClickListener { showScreenPopup(binding.rightScreenLayout) }

        binding.bindCardLayout.setOnClickListener {
            startActivity(Intent(this, QrCodeActivity::class.java))
        }

        setupAdapter()

        // The first request is sent before the observers are attached. LiveData hands its latest
        // value to a new observer, so an early reply still reaches observeViewModel.
        showLoading("", null)
        viewModel.getPhysicalCardList(page, screenType)

        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.messageLiveData.observe(this) {
            // Only non-toast messages hide the spinner, so a toast-only message leaves it showing.
            if (it !is ViewMessage.ToastMessage) hideLoading()
        }

        // Example: if page 3 fails, page drops back to 2, so the next onLoadNext asks for 3 again.
        viewModel.physicalCardResponseData.observe(this) { response ->
            if (response.code != 0 || response.resList == null) {
                // A failed first page hides both the list and the empty view; on later pages the
                // items already loaded stay on screen and the page steps back to be asked again.
                if (page == 1) {
                    binding.emptyLayout.visibility = View.GONE
                    binding.recyclerView.visibility = View.GONE
                } else {
                    page--
                }
                binding.refreshLayout.isRefreshing = false
                binding.recyclerView.setLoadingState(false)
                showTip(response.msg)
                return@observe
            }

            // A successful first page replaces everything. The adapter is cleared, and the list is
            // either filled or swapped for the empty view, then scrolled to the top.
            if (page == 1) {
                cardAdapter.clear()
                if (response.resList!!.isEmpty()) {
                    // No cards at all: load-to-end is set, and it stays set until refresh or a
                    // filter choice clears it.
                    binding.recyclerView.setLoadToEnd(true)
                    binding.recyclerView.visibility = View.GONE
                    binding.emptyLayout.visibility = View.VISIBLE
                } else {
                    binding.emptyLayout.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE
                    cardAdapter.replaceCards(response.resList!!)
                    cardAdapter.notifyDataSetChanged()
                }
                binding.refreshLayout.isRefreshing = false
                binding.recyclerView.setLoadingState(false)
                binding.recyclerView.smoothScrollToPosition(0)
            } else {
                // An empty later page only sets load-to-end. The page number is not stepped back
                // here, unlike on failure.
                if (response.resList!!.isEmpty()) {
                    binding.recyclerView.setLoadToEnd(true)
                } else {
                    cardAdapter.appendCards(response.resList!!)
                    cardAdapter.notifyDataSetChanged()
                }
                binding.refreshLayout.isRefreshing = false
                binding.recyclerView.setLoadingState(false)
            }
        }

        // A successful status change only resets the adapter's selection; the card list is not
        // fetched again here.
        viewModel.changeStatusResult.observe(this) { response ->
            if (response.code != 0) {
                showTip(response.msg)
            } else {
                cardAdapter.resetSelection()
            }
        }
    }

    private fun setupAdapter() {
        cardAdapter = PhysicalCardAdapter(context = this, itemClickListener = object : PhysicalCardAdapter.ItemClickListener {
            // Passes the card id and its frozen flag to the confirmation dialog; nothing is sent
            // until the user confirms.
            override fun onToggleStatus(cardId: Long, isFrozen: Boolean) {
                showFreezeDialog(cardId, isFrozen)
            }

            override fun onCardUrlClick(url: String?) {
                // A null URL is ignored.
                url?.let { InnerBrowserActivity.startBrowser(currentActivity, "", it) }
            }

            override fun onCardNumClick(num: String?) {
                num?.let {
                    // copyText reports success as a Boolean, and the tip shown follows it.
                    if (copyText(it)) {
                        showTip(resources.getString(R.string.copy_success))
                    } else {
                        showTip(resources.getString(R.string.copy_fail))
                    }
                }
            }
        })

        binding.recyclerView.adapter = cardAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.setLoadNextListener(object : LoadNextListener {
            override fun onLoadStateChanged(loading: Boolean) {}

            // Shows both the refresh indicator and the loading dialog. The page is raised before
            // the request, and the response observer reads it to decide between appending and
            // stepping back.
            override fun onLoadNext() {
                binding.refreshLayout.isRefreshing = true
                page++
                showLoading("", null)
                viewModel.getPhysicalCardList(page, screenType)
            }
        })
    }

    /**
     * isFrozen picks both the dialog message and the status type sent on confirm. For example,
     * true gives frozen_physical_card and "REPORT_LOSS", while false gives resume_physical_card
     * and "RECOVERY".
     */
    private fun showFreezeDialog(cardId: Long, isFrozen: Boolean) {
        val dialog = CustomDialog(this)
        dialog.setMessage(
            if (isFrozen) resources.getString(R.string.frozen_physical_card)
            else resources.getString(R.string.resume_physical_card)
        )
        dialog.setNegtive(resources.getString(R.string.unbind_car_cancel))
        dialog.setPositive(resources.getString(R.string.unbind_car_confirm))
        dialog.setOnClickBottomListener(object : CustomDialog.OnClickBottomListener {
            override fun onPositiveClick() {
                dialog.dismiss()

                val type = if (isFrozen) "REPORT_LOSS" else "RECOVERY"
                showLoading("", null)
                // The outcome arrives through changeStatusResult; the loading dialog is hidden
                // there only if a non-toast message follows.
                viewModel.changeCardStatus(cardId, type)
            }

            override fun onNegativeClick() {
                dialog.dismiss()
            }
        })
        dialog.setOnDismissListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Flips the arrow up while the popup is open; the dismiss listener flips it back down.
     */
    private fun showScreenPopup(view: View) {
        binding.selectImage.setImageResource(R.mipmap.ic_triangle_up)

        val popup = BasePopupWindow(this)
        popup.addItem(resources.getString(R.string.screen_all), object : BasePopupWindow.BasePopListener {
            override fun baseOnClick() {
                popup.dismiss()

                // Both items follow the same steps: update the label, store the filter, clear
                // load-to-end and reload from page 1.
                binding.rightText.text = resources.getString(R.string.screen_all)
                screenType = "ALL"
                binding.recyclerView.setLoadToEnd(false)
                page = 1
                showLoading("", null)
                viewModel.getPhysicalCardList(page, screenType)
            }
        })
        popup.addItem(resources.getString(R.string.screen_only_use), object : BasePopupWindow.BasePopListener {
            override fun baseOnClick() {
                popup.dismiss()

                binding.rightText.text = resources.getString(R.string.screen_only_use)
                screenType = "ONLYUSE"
                binding.recyclerView.setLoadToEnd(false)
                page = 1
                showLoading("", null)
                viewModel.getPhysicalCardList(page, screenType)
            }
        })
        popup.setOnDismissListener(object: PopupWindow.OnDismissListener {
            override fun onDismiss() {
                popup.dismiss()
                binding.selectImage.setImageResource(R.mipmap.ic_triangle_down)
            }

        })

        popup.show(view)
    }
}
