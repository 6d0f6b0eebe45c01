/*
 * Shows point records in a RecyclerView and keeps its own list, which the activity replaces for
 * the first page and extends for later pages. Each row shows the reason, the creation time and the
 * signed point change.
 */
package com.velnetro.risense.mvvm.point

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cytaza.server.packet.user.dto.UserPointRecDTO
import com.velnetro.risense.databinding.ItemPointRecordListBinding

class PointsRecordAdapter(context: Context) :
    RecyclerView.Adapter<PointsRecordAdapter.PointRecordHolder>() {

    inner class PointRecordHolder(private val itemBinding: ItemPointRecordListBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        fun bind(userPointRecDTO: UserPointRecDTO) {
            itemBinding.title.text = userPointRecDTO.reason ?: ""
            itemBinding.date.text = userPointRecDTO.createTime ?: ""
            // Positive changes get a leading plus, while zero and negatives print as they are, so
            // -5 stays -5. When changePoint is null the point text is left unchanged.
            userPointRecDTO.changePoint?.toLong()?.let { point ->
                when {
                    point > 0 -> {
                        itemBinding.point.text = "+${point}"
                    }
                    else -> {
                        itemBinding.point.text = "$point"
                    }
                }
            }
        }

    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * A null list is ignored and the current items stay in place. Otherwise every row is redrawn.
     */
    fun replaceItems(items: List<UserPointRecDTO>?) {
        if (items != null) {
            this.items.clear()
            this.items.addAll(items)
            notifyDataSetChanged()
        }

    }

    fun addItems(items: List<UserPointRecDTO>?) {
        if (items != null) {
            this.items.addAll(items)
            // The inserted range starts at the old size. With 20 rows plus 20 new ones, the start
            // is 20 and the count is 20.
            notifyItemRangeInserted(this.items.size - items.size, items.size)
        }
    }


    /**
     * Returns the backing list itself, so its size follows later adds. The activity compares this
     * size to the total.
     */
    fun getItems(): List<UserPointRecDTO> {
        return items
    }

    // Inflates the cell layout from xml when needed
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PointRecordHolder {
       val binding= ItemPointRecordListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PointRecordHolder(binding)
    }


    override fun onBindViewHolder(holder: PointRecordHolder, position: Int) {
        val userPointRecDTO = items[position]
        holder.bind(userPointRecDTO)
    }

    private val items = mutableListOf<UserPointRecDTO>()

}
