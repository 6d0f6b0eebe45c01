/*
 * Lists filter conditions as selectable rows with single-choice selection. The choice is kept in
 * each bean's conditionSelected flag, 1 for selected and 0 otherwise. A tap reports the row
 * position to ScreenItemListener, resets every flag, marks the tapped bean and redraws. bind then
 * turns each flag into the text view's selected state.
 */
package com.velnetro.risense.mvvm.balance

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cytaza.server.packet.user.response.store.ScreenConditionBean
import com.velnetro.risense.databinding.ItemBalanceScreenBinding

class BalanceScreenAdapter(
    var items: MutableList<ScreenConditionBean>? = arrayListOf(),
    val screenItemListener: ScreenItemListener,
) :
    RecyclerView.Adapter<BalanceScreenAdapter.ViewHolder>() {

    private fun clearSelection() {
        val items = getItems() ?: return
        for (i in items.indices) {
            items[i].conditionSelected=  0
        }
        notifyDataSetChanged()
    }

    @JvmName("setItemList")
    fun setItems(list: List<ScreenConditionBean>?) {
        // A null list leaves the current items unchanged instead of clearing them.
        if (null == list) {
            return
        }
        // The existing list is refilled in place; if items is null, the new list is dropped.
        items?.clear()
        items?.addAll(list)
        notifyDataSetChanged()
    }


    @JvmName("getItemList")
    fun getItems() = items

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info = items?.get(position)
        holder.bind(info)
        // The listener keeps the position the row had when it was bound.
        holder.itemView.setOnClickListener{
            screenItemListener.onItemSelected(position)
            clearSelection()
            // The flag is set after clearSelection, so the reset cannot undo it. For example,
            // tapping row 2 of three gives flags 0, 0, 1. The rebind requested by
            // notifyDataSetChanged happens on a later layout pass, so it shows the new flag.
            getItems()?.get(position)?.conditionSelected=  1

        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder {
        val binding = ItemBalanceScreenBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return ViewHolder(binding)
    }

    /**
     * A null list counts as zero rows.
     */
    override fun getItemCount(): Int = if (null == items) {
        0
    } else {
        items!!.size
    }

    inner class ViewHolder(itemBinding: ItemBalanceScreenBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        private val binding = itemBinding

        fun bind(item: ScreenConditionBean?) {
            item?.apply {
                binding.tvContent.text = item?.conditionName ?: ""
                binding.tvContent.isSelected = item.conditionSelected == 1
            }
        }
    }

    interface ScreenItemListener {
        fun onItemSelected(position: Int)
    }
}
