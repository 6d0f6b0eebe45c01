/*
 * Shows a physical card's details and binds the card to the current user. The card serial number
 * and display number arrive as intent extras, which start sets. init reads them and asks
 * PhysicalCardViewModel for the card info, and CardInfoObserver then fills the views and sets
 * canBind from the card's bind status. Tapping the button binds the card when canBind is true and
 * the user is logged in; otherwise it opens login with request code 1001, and onActivityResult
 * retries the bind after RESULT_OK. A successful bind result opens PhysicalCardManagementActivity
 * and closes this screen.
 */
package com.velnetro.risense.mvvm.phy_card_manage

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.velnetro.risense.R
import com.velnetro.risense.common.AppContext
import com.velnetro.risense.common.utils.Arith
import com.velnetro.risense.common.utils.GlidImageUtil
import com.velnetro.risense.databinding.ActivityBindingPhysicalCardBinding
import com.velnetro.risense.mvvm.base.BaseActivityKt
import com.velnetro.risense.mvvm.base.ViewMessage
import com.velnetro.risense.presenter.activity.InnerBrowserActivity
import com.velnetro.risense.presenter.activity.LoginActivity
import com.velnetro.risense.repertory.bean.PhysicalCardBean

/**
 * 绑定实体卡 页面
 */
class BindPhysicalCardActivity : BaseActivityKt() {


    /**
     * Both values are read from the intent in init, and every view-model call is skipped unless
     * both are non-empty.
     */
    private var cardSerialNo: String? = null
    private var cardShowNum: String? = null


    val viewModel: PhysicalCardViewModel by lazy {
        ViewModelProvider(this)[PhysicalCardViewModel::class.java]
    }

    private val binding: ActivityBindingPhysicalCardBinding by lazy {
        ActivityBindingPhysicalCardBinding.inflate(layoutInflater)
    }

    /**
     * Only CardInfoObserver sets this. It stays false until card info arrives, so a tap before
     * then just finishes the activity.
     */
    private var canBind = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        init()
        observeViewModel()
    }

    private fun init() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        cardSerialNo = intent.getStringExtra("card_serial_no")
        cardShowNum = intent.getStringExtra("card_show_num")
        getCardInfo()
        binding.tvBindPhysicalCard.setOnClickListener {
            if (canBind) {
                if (AppContext.self().isLogged) {
                    bindPhysicalCard()
                } else {
                    // Request code 1001 must match the check in onActivityResult, which resumes
                    // the bind after login.
                    LoginActivity.startForResult(this, 1001)
                }
            } else {
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the login screen retries the bind; a cancelled login
        // leaves the page as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            bindPhysicalCard()
        }
    }

    private fun getCardInfo() {
        // If either extra is missing or empty, no request is made, so the views keep their layout
        // defaults and canBind stays false.
        if (!cardSerialNo.isNullOrEmpty() && !cardShowNum.isNullOrEmpty()) {
            viewModel.getPhysicalCardInfo(cardSerialNo!!, cardShowNum!!)
        }
    }

    private fun bindPhysicalCard() {
        if (!cardSerialNo.isNullOrEmpty() && !cardShowNum.isNullOrEmpty()) {
            viewModel.bindPhysicalCard(cardSerialNo!!, cardShowNum!!)
        }
    }

    private fun observeViewModel() {
        viewModel.messageLiveData.observe(this, Observer {
            if (it is ViewMessage.ToastMessage) {
                showLoading("", null)
            } else {
                hideLoading()
            }
        })
        viewModel.physicalCardBeanData.observe(this, CardInfoObserver())
        viewModel.bindResult.observe(this, Observer {
            // A null or non-zero code counts as failure and its msg is shown; only code 0 counts
            // as success.
            if (it.code == null || it.code != 0) {
                showTip(it.msg)
            } else {
                showTip(resources.getString(R.string.bind_success))
                // On success the management list is opened and this page is finished, so pressing
                // back does not return to the bind page.
                PhysicalCardManagementActivity.start(this)
                finish()
            }
        })
    }

    /**
     * Fills the page from a card info response. A null or non-zero code only shows the message and
     * leaves the views and canBind unchanged.
     */
    inner class CardInfoObserver : Observer<PhysicalCardBean> {
        override fun onChanged(physicalCard: PhysicalCardBean) {
            if (physicalCard.code == null || physicalCard.code != 0) {
                showTip(physicalCard.msg)
            } else {
                GlidImageUtil.baseLoadImageSmallWithDefaultLogo(
                    physicalCard.logo,
                    binding.ivStoreAvatar,
                    R.drawable.icon_store_default
                )
                // A null bindStatus or any value other than 0 makes the card bindable; only 0
                // disables binding and turns the button into a back action.
                if (physicalCard.bindStatus == null || physicalCard.bindStatus != 0) {
                    canBind = true
                    binding.tvBindPhysicalCard.text =
                        resources.getString(R.string.bind_confirm)
                    // A non-null, non-zero balance goes through Arith.getmoney and is formatted to
                    // 2 decimals inside the rmb_show template; a null or 0 balance shows the
                    // can_bind text instead.
                    if (physicalCard.cardBalance != null && physicalCard.cardBalance != 0L) {
                        binding.tvCardMoney.text = resources.getString(R.string.rmb_show).format(
                            Arith.getFormattedMoneyForYuan(Arith.getmoney(physicalCard.cardBalance), 2)
                        )
                    } else {
                        binding.tvCardMoney.text = resources.getString(R.string.can_bind)
                    }
                    // A null or empty title shows the ellipsis string rather than a blank field.
                    if (physicalCard.title == null || physicalCard.title!!.isEmpty()) {
                        binding.tvStoreTitle.text = resources.getString(R.string.ellipsis)
                    } else {
                        binding.tvStoreTitle.text = physicalCard.title
                    }
                } else {
                    binding.tvBindPhysicalCard.text = resources.getString(R.string.back)
                    binding.tvCardMoney.text = resources.getString(R.string.can_not_bind)
                    if (physicalCard.title == null || physicalCard.title!!.isEmpty()) {
                        binding.tvStoreTitle.text = resources.getString(R.string.ellipsis)
                    } else {
                        binding.tvStoreTitle.text = physicalCard.title
                    }
                    canBind = false
                }
                binding.tvCardNo.text = physicalCard.cardNum
                binding.tvCardTypeDesc.text = physicalCard.strType
                // The instructions listener is attached only when cardUrl is non-null; otherwise
                // the row keeps whatever listener it already had.
                physicalCard.cardUrl?.let {
                    binding.llInstructions.setOnClickListener(CardUrlClickListener(it))
                }
            }
        }


        /**
         * Opens the card's URL in InnerBrowserActivity, passing an empty string as the second
         * argument.
         */
        inner class CardUrlClickListener(private val cardUrl: String) : View.OnClickListener {
            override fun onClick(p0: View?) {
                InnerBrowserActivity.startBrowser(currentActivity, "", cardUrl)
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, cardSerialNo: String, cardShowNum: String) {
            val intent = Intent(context, BindPhysicalCardActivity::class.java)
            intent.putExtra("card_serial_no", cardSerialNo)
            intent.putExtra("card_show_num", cardShowNum)
            context.startActivity(intent)
        }
    }
}
