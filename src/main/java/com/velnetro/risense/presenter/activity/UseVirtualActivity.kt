/*
 * Shows a QR code for redeeming a virtual card, then polls the server until the card is marked
 * used or the attempts run out. init reads the card id and cross-card flag from the intent and
 * asks CardPresenter for a card password. onCardPwdLoaded draws the QR code and issues the first
 * poll. Each poll result arrives in onCardUsePolled, which either shows success or schedules
 * another poll through a main-looper Handler two seconds later. queryTimes caps the attempts at
 * 30, and cardLoaded and pollingStopped decide whether onResume restarts polling after onStop
 * cleared pending messages.
 */
package com.velnetro.risense.presenter.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.fragment.app.Fragment
import com.cytaza.base_common.log.AppLogger
import com.cytaza.server.packet.user.response.card.GetNewCardPwdResponse
import com.cytaza.server.packet.user.response.card.PollingCardUseResponse
import com.velnetro.risense.R
import com.velnetro.risense.callback.CardPwdCallback
import com.velnetro.risense.common.base.BaseActivity
import com.velnetro.risense.common.coopertuils.StatusBarCompat
import com.velnetro.risense.common.qrcode.QRCodeBeanUtil
import com.velnetro.risense.databinding.ActivityUseVirtualBinding
import com.velnetro.risense.databinding.DisconnectViewBinding
import com.velnetro.risense.packet.qrcode.QrBaseBean
import com.velnetro.risense.packet.qrcode.QrCodeCommand
import com.velnetro.risense.packet.qrcode.QrUseVirtualCard
import com.velnetro.risense.presenter.CardPresenter
import app.frame.AppBootstrap

class UseVirtualActivity : BaseActivity<CardPresenter>(),CardPwdCallback{


    override fun setContent(bundle: Bundle?): Int {
        return R.layout.activity_use_virtual
    }

    private lateinit var binding:ActivityUseVirtualBinding

    override fun initExecutor(): CardPresenter {
        return CardPresenter(this)
    }

    override fun onCardPwdLoaded(success: Boolean, msg: String?, response: GetNewCardPwdResponse?, cardId:Long?) {
        if (success){
            // A missing password or card id falls back to an empty string or -1 rather than
            // aborting the display.
            val pwd = response?.getCardPwd()?:""
            cardLoaded = true
            pollingStopped = false
            showQrCode(cardId?:-1, pwd)
            binding.tvRemainderTime.text = response?.getRemainTimes()?.toString() ?: "0"
            // Resetting the counter gives every freshly loaded password its own budget of 30
            // handler-driven polls.
            queryTimes = 0
            queryCardStatus()
            binding.llEmptyContainer.visibility = View.GONE
            binding.llContainerLayout.visibility = View.VISIBLE
        }else{
            // On failure cardLoaded is false, so onResume will not start polling for a card that
            // never loaded.
            binding.llEmptyContainer.visibility = View.VISIBLE
            binding.llContainerLayout.visibility = View.GONE
            msg?.apply {
                showTip(this)
            }
            cardLoaded = false
            pollingStopped = false
        }
    }

    override fun init() {
        binding = ActivityUseVirtualBinding.inflate(layoutInflater)
        // The disconnect view's ids are looked up inside the same inflated root, so its refresh
        // text must be part of this activity's layout.
        val bind: DisconnectViewBinding = DisconnectViewBinding.bind(binding.root)
        setContentView(binding.root)

        StatusBarCompat.translucentStatusBar(this, true,binding.mainPaddingView)
        StatusBarCompat.setLightIconMode(this)

        binding.ivBack.setOnClickListener {
            // RESULT_OK is set only after a confirmed redemption, so the launching fragment learns
            // whether the card was used.
            if (cardUsed){
                setResult(Activity.RESULT_OK)
            }
            this.finish()
        }
        cardId = intent.getLongExtra("cardId", -1)

        crossCard = intent.getBooleanExtra("isCrossCard", false)
        binding.llCrossLayout.visibility = if (crossCard) View.VISIBLE else View.GONE
        binding.llCrossLayout.setOnClickListener {
            CouponAvailableShopActivity.start(
                this,
                cardId,
                1
            )
        }
        // This button is re-enabled only by the failure state, so a tap after a timeout loads a
        // new password and QR code.
        binding.ivWriteOff.setOnClickListener {
            executer.loadCardPassword(cardId)
        }

        bind.refreshText.setOnClickListener {
            executer.loadCardPassword(cardId)
        }

        executer.loadCardPassword(cardId)
    }

    override fun onCardUsePolled(
        success: Boolean,
        msg: String?,
        response: PollingCardUseResponse?
    ) {
        if (!success){
            scheduleQuery()
            msg?.apply {
                showTip(this)
            }
        }else{
            // A missing response or flag counts as not used and leads to another scheduled poll.
            val hasUsed = response?.getHasUsed()?:0
            if (1 == hasUsed){
                showWriteOffSuccess()
                AppLogger.log("getRemainTimes = " + response?.getRemainTimes())
                binding.tvRemainderTime.text = response?.getRemainTimes()?.toString() ?: "0"
                // Pending poll messages are dropped so no further query runs after the card is
                // confirmed used.
                getQueryHandler().removeMessages(MSG_QUERY_USE)
                cardUsed = true
            }else{
                scheduleQuery()
            }
        }
    }

    private var cardUsed = false

    private var cardLoaded = false
    private var pollingStopped = false

    private fun queryCardStatus(){
        if (queryTimes < 30){
            executer.pollCardUse(cardId)
        }
    }

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread and may touch views
     * directly.
     */
    private val handler: Handler by lazy {
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                if (msg?.what == MSG_QUERY_USE){
                    if (queryTimes < 30){
                        queryCardStatus()
                    }else{
                        showWriteOffFailed()
                    }
                    // The counter rises after each handler-driven poll is issued. With the initial
                    // direct poll at 0 and handler polls at 0 through 29, it reaches 30, and the
                    // next scheduleQuery shows the failure state.
                    queryTimes++
                    AppLogger.log("handleMessage queryTimes = $queryTimes")
                }
            }
        }
    }

    private var cardId = -1L

    private var crossCard = false

    /**
     * This start value is overwritten with 0 whenever a password loads successfully.
     */
    private var queryTimes = 1

    private fun getQueryHandler():Handler{
        return handler
    }

    /**
     * A poll is scheduled only while under the cap. Once 30 is reached, the timeout UI is shown
     * instead of sending another message.
     */
    private fun scheduleQuery(){
        if (queryTimes < 30){
            getQueryHandler().sendEmptyMessageDelayed(MSG_QUERY_USE, 2000);
        }else{
            showWriteOffFailed()
        }
    }

    private fun showWriteOffFailed() {
        cardLoaded = false
        // Setting pollingStopped keeps onResume from restarting polling for an expired QR code.
        pollingStopped = true
        binding.qrImage.setImageDrawable(resources.getDrawable(R.drawable.ic_invalid_qr))
        binding.ivWriteOff.setImageDrawable(resources.getDrawable(R.drawable.ic_out_time))
        binding.tvWriteOff.text = resources.getString(R.string.card_write_off_failed)
        // Enabling the button here, and disabling it on success, makes retry available only after
        // a timeout.
        binding.ivWriteOff.isEnabled = true
        binding.llWriteOff.visibility = View.VISIBLE
    }

    private fun showWriteOffSuccess(){
        cardLoaded = false
        pollingStopped = true
        binding.qrImage.setImageDrawable(resources.getDrawable(R.drawable.ic_invalid_qr))
        binding.ivWriteOff.setImageDrawable(resources.getDrawable(R.drawable.ic_write_off))
        binding.tvWriteOff.text = resources.getString(R.string.card_write_off_success)
        binding.ivWriteOff.isEnabled = false
        binding.llWriteOff.visibility = View.VISIBLE
    }

    private fun showQrCode(cardId:Long,pwd:String){
        binding.llWriteOff.visibility = View.GONE
        // The card id and password are serialized first and embedded as a JSON string in
        // QrBaseBean next to the command. The outer object is then encoded into a 440x440 bitmap.
        val qrUseVirtual = QrUseVirtualCard()
        qrUseVirtual.cardId = cardId
        qrUseVirtual.cardPwd = pwd
        val json = AppBootstrap.getGson().toJson(qrUseVirtual)
        val qrBaseBean = QrBaseBean()
        qrBaseBean.command = QrCodeCommand.USE_VIRTUAL_CARD
        qrBaseBean.json = json
        val bfJson = AppBootstrap.getGson().toJson(qrBaseBean)
        val image =
            QRCodeBeanUtil.createImage(bfJson, 440, 440,null)
        binding.qrImage.setImageBitmap(image)
    }

    override fun onBackPressed() {
        // Routing the system back action through the back button gives it the same result-setting
        // behaviour.
        binding.ivBack.performClick()
    }

    override fun onResume() {
        super.onResume()
        // An immediate message resumes polling without the two-second delay, but only for a
        // loaded, unfinished card still under the cap.
        if (cardLoaded && !pollingStopped && queryTimes < 30)
        getQueryHandler().sendEmptyMessage(MSG_QUERY_USE)
    }

    override fun onStop() {
        super.onStop()
        // Polling pauses while the activity is not visible. onResume sends a new message to
        // continue.
        getQueryHandler().removeMessages(MSG_QUERY_USE)
    }


    companion object{
        private const val MSG_QUERY_USE = 0x1001

        @JvmStatic
        fun launch(
            fragment: Fragment,
            cardId: Long?,
            isCrossCard: Boolean?,
            requestCode: Int
        ) {
            val intent = Intent()
            // If the fragment is detached, its context is null and nothing is started. A null card
            // id becomes -1 and a null cross-card flag becomes false, and the extra keys must
            // match those read in init.
            val context: Context? = fragment.context
            context?.apply {
                intent.setClass(
                        this, UseVirtualActivity::class.java)
                intent.putExtra(
                    "cardId", cardId ?: -1L
                )
                intent.putExtra(
                    "isCrossCard", isCrossCard ?: false
                )
                fragment.startActivityForResult(intent, requestCode)
            }
        }
    }
}
