/*
 * Lists physical cards in a RecyclerView, showing each card's logo, title, type, number, creation
 * date and a frozen or normal look taken from cardStatus. Tapping a card's status button stores
 * its position in selectedPosition and asks the ItemClickListener for a status change; the adapter
 * does not change the data at that point. When resetSelection is called, it flips the stored
 * cardStatus between FROZEN and NORMAL, redraws that row and clears the selection. Copy-number and
 * instructions taps are passed straight to the listener. clear, appendCards and replaceCards
 * change the backing list and redraw every row.
 */
package com.velnetro.risense.mvvm.phy_card_manage

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velnetro.risense.R
import com.velnetro.risense.common.utils.GlidImageUtil
import com.velnetro.risense.databinding.ItemPhysicalCardManagementBinding
import com.velnetro.risense.repertory.bean.PhysicalCardBean
import java.text.SimpleDateFormat
import java.util.Locale

class PhysicalCardAdapter(
    private var physicalCardList: MutableList<PhysicalCardBean> = ArrayList(),
    private val context: Context,
    val itemClickListener: ItemClickListener
) : RecyclerView.Adapter<PhysicalCardAdapter.ViewHolder>() {

    /**
     * -1 means no status change is pending. StatusClickListener sets it and resetSelection clears
     * it.
     */
    private var selectedPosition = -1

    inner class ViewHolder(
        private val binding: ItemPhysicalCardManagementBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        inner class StatusClickListener(
            private val cardStatus: String?,
            private val bean: PhysicalCardBean,
            private val position: Int
        ) : View.OnClickListener {
            override fun onClick(p0: View?) {
                selectedPosition = position
                // The second argument is the target state: a FROZEN card sends false, and any
                // other status, including null, sends true. A missing cardId is sent as 0.
                itemClickListener.onToggleStatus(bean.cardId ?: 0L, !isFrozen(cardStatus))
            }
        }

        fun bind(bean: PhysicalCardBean?, position: Int) {
            if (bean != null) {
                GlidImageUtil.baseLoadImageSmallWithDefaultLogo(
                    bean.logo,
                    binding.storeAvatar,
                    R.drawable.icon_store_default
                )
                binding.storeTitle.text = bean.title ?: ""
                binding.cardTypeDesc.text = bean.strType ?: ""
                binding.cardNo.text = bean.cardNum ?: ""
                binding.copyCardNumber.setOnClickListener {
                    itemClickListener.onCardNumClick(bean.cardNum)
                }
                binding.addDate.text = SimpleDateFormat(
                    context.resources.getString(R.string.phy_card_simple_date),
                    Locale.getDefault()
                ).format(bean.createTime)
                val cardStatus = bean.cardStatus
                binding.status.text = getActionText(cardStatus)
                binding.updateStatusButton.text = getStatusText(cardStatus)
                binding.container.setBackgroundResource(getCardBackground(cardStatus))
                binding.status.setBackgroundResource(getStatusBackground(cardStatus))
                // The position is captured when the row is bound, and the listener keeps it until
                // the view is bound again.
                binding.updateStatusButton.setOnClickListener(
                    StatusClickListener(
                        cardStatus,
                        bean,
                        position
                    )
                )
                // Assigning the flags sets underline only and replaces any other paint flags on
                // that text.
                binding.instructions.paint.flags = Paint.UNDERLINE_TEXT_FLAG
                binding.instructionsLayout.setOnClickListener {
                    itemClickListener.onCardUrlClick(bean.cardUrl?: "")
                }
            }
        }
    }

    private fun toggleCardStatus() {
        // selectedPosition must be a valid index, and resetSelection checks the range before
        // calling this. FROZEN becomes NORMAL; NORMAL, null or any other value becomes FROZEN.
        if (isFrozen(physicalCardList[selectedPosition].cardStatus)) {
            physicalCardList[selectedPosition].cardStatus = "NORMAL"
        } else {
            physicalCardList[selectedPosition].cardStatus = "FROZEN"
        }
    }

    fun getCardBackground(status: String?): Int {
        return if (isFrozen(status)) {
            R.mipmap.bg_card_water_lost
        } else {
            R.mipmap.bg_card_wash_normal
        }
    }

    fun getStatusBackground(status: String?): Int {
        return if (isFrozen(status)) {
            R.mipmap.ic_card_top_left_lost
        } else {
            R.mipmap.ic_card_top_left_normal
        }
    }

    private fun getStatusText(status: String?): String {
        return if (isFrozen(status)) {
            context.resources.getString(R.string.phy_card_use_status)
        } else {
            context.resources.getString(R.string.phy_card_loss_status)
        }
    }

    private fun getActionText(status: String?): String {
        return if (isFrozen(status)) {
            context.resources.getString(R.string.phy_card_loss)
        } else {
            context.resources.getString(R.string.phy_card_use)
        }
    }

    /**
     * The match is exact and case-sensitive, so null and any other string count as not frozen.
     */
    fun isFrozen(status: String?): Boolean {
        return "FROZEN" == status
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemPhysicalCardManagementBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(physicalCardList[position], position)
    }

    override fun getItemCount() = physicalCardList.size

    fun clear() {
        physicalCardList.clear()
        // notifyDataSetChanged redraws every row, because the change is not reported per item.
        notifyDataSetChanged()
    }

    fun appendCards(data: List<PhysicalCardBean>) {
        physicalCardList.addAll(data)
        notifyDataSetChanged()
    }

    fun replaceCards(data: List<PhysicalCardBean>) {
        // Clearing and then reusing appendCards gives a single full refresh with the new contents.
        physicalCardList.clear()
        appendCards(data)
    }

    fun resetSelection() {
        // The range check covers a list that was cleared or shrank after the tap. If the position
        // is out of range, the selection is dropped and no card data changes.
        if (selectedPosition >= 0 && selectedPosition < physicalCardList.size) {
            toggleCardStatus()
            notifyItemChanged(selectedPosition)
        }
        selectedPosition = -1
    }

    interface ItemClickListener {
        /**
         * targetCardStatus is true when the tapped card was not frozen and false when it was
         * FROZEN.
         */
        fun onToggleStatus(cardId: Long, targetCardStatus: Boolean)
        fun onCardNumClick(cardNum: String?)
        fun onCardUrlClick(cardUrl: String?)
    }
}
