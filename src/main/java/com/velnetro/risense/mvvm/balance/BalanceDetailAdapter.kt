/*
 * Shows balance log records in a RecyclerView, one ItemRechargeRecordBinding row per
 * BalanceDetailBean, with the record name, amount, date and store name written into the row's text
 * views. The items list is public and mutable: callers replace or change it, and clear() empties
 * it and redraws.
 */
package com.velnetro.risense.mvvm.balance

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cytaza.server.packet.user.response.store.BalanceDetailBean
import com.velnetro.risense.databinding.ItemRechargeRecordBinding

/**
 * 余额明细流水
 */
class BalanceDetailAdapter(var items: MutableList<BalanceDetailBean>? = arrayListOf()) :
    RecyclerView.Adapter<BalanceDetailAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // items?.get gives null only when items itself is null; a position past the end of the
        // list still throws.
        val info = items?.get(position)
        info?.let {
            holder.bind(bean = it)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder {
        val binding = ItemRechargeRecordBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return ViewHolder(binding)
    }

    /**
     * Requires items to be non-null; the empty branch gives 0, which is the same value as size.
     */
    override fun getItemCount(): Int = if (items!!.isEmpty()) {
        0
    } else {
        items!!.size
    }

    fun clear() {
        // Empties the shared list in place, so anyone else holding this list also sees it become
        // empty.
        items!!.clear()
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemBinding: ItemRechargeRecordBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        private val binding = itemBinding

        fun bind(bean: BalanceDetailBean?) {

            bean?.apply {
                // Null fields are shown as empty text, so a recycled row never keeps the previous
                // record's text.
                binding.title.text = recordName ?: ""
                binding.number.text = recordMoney ?: ""
                binding.time.text = recordDate ?: ""
                binding.content.text = storeName ?: ""
            }
        }
    }
}
