/*
 * Fills a grid of category cells, each an icon and a label, from a list of ClassifyItem;
 * ShoppingMallAdapter uses it for the header's four-column grid. An item is drawn from its extras
 * when they hold any entries, reading a label string under "text" and a drawable resource id under
 * "image", otherwise from its ProductTypeDto name and a picture loaded with Glide. setItems
 * replaces the list without notifying, and ShoppingMallAdapter calls it before setAdapter. Clicks
 * carry the position from the view tag to the optional ClassifyClickListener.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldato.data.collection.DataCollection;
import com.bumptech.glide.Glide;
import com.cytaza.base_common.log.AppLogger;
import com.cytaza.server.packet.user.dto.ProductTypeDto;
import com.velnetro.risense.R;

import java.io.Serializable;
import java.util.List;

public class ShoppingMallClassifyAdapter extends RecyclerView.Adapter<ShoppingMallClassifyAdapter.ClassifyViewHolder> implements View.OnClickListener {

    private Context context;
    private List<ClassifyItem> items;

    private LayoutInflater inflater;

    public ShoppingMallClassifyAdapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public void onBindViewHolder(ClassifyViewHolder holder, int position) {

        // Any exception thrown while binding is logged and swallowed, so one bad item leaves its
        // cell partly bound instead of crashing the list.
        try {
            ClassifyItem item = items.get(position);
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            holder.itemView.setLayoutParams(layoutParams);
            // The position is boxed as an Integer tag and read back in onClick.
            holder.itemView.setTag(Integer.valueOf(position));
            holder.itemView.setOnClickListener(this);
            // Extras win over productType; an item with neither leaves the reused cell's old text
            // and icon.
            if(item.getExtras() !=null && item.getExtras().size()>0){
                holder.text.setText(item.getExtras().get("text").getStringValue());
                holder.icon.setImageResource(item.getExtras().get("image").getIntValue());
            }else if(item.getProductType() != null){
                holder.text.setText(item.getProductType().getTypeName());
                // Glide shows head_default while loading and on failure, and center-crops the
                // picture into the icon.
                Glide.with(context).load(item.getProductType().getIstoreMainPic()).placeholder(R.drawable.head_default).error(R.drawable.head_default).centerCrop().into(holder.icon);
            }
        }catch (Exception e){
            AppLogger.error("ClassifyAdapter "+e.getMessage());
        }

    }

    @Override
    public ClassifyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = this.inflater.inflate(R.layout.child_classify, parent, false);
        ClassifyViewHolder holder = new ClassifyViewHolder(itemView);
        return holder;
    }

    public void setItems(List<ClassifyItem> items){
        this.items = items;
    }

    public void setListener(ClassifyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty.
        return items==null?0:items.size();
    }

    @Override
    public void onClick(View view) {
        // The tag always holds the position from the latest bind of this cell.
        int position = ((Integer)view.getTag()).intValue();
        if(listener != null){
            this.listener.onItemClick(view, position);
        }
    }

    private ClassifyClickListener listener;

    public interface ClassifyClickListener{
        void onItemClick(View view, int position);
    }

    public class ClassifyViewHolder extends RecyclerView.ViewHolder{
        ImageView icon;
        TextView text;
        public ClassifyViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.image);
            text = (TextView) itemView.findViewById(R.id.text);
        }
    }


    /**
     * Serializable holder for one category, described either by extras for a fixed entry or by a
     * ProductTypeDto from the server.
     */
    public static class ClassifyItem implements Serializable {
        private DataCollection extras;

        private ProductTypeDto productType;

        public DataCollection getExtras() {
            return extras;
        }

        public ProductTypeDto getProductType() {
            return productType;
        }

        public void setExtras(DataCollection extras) {
            this.extras = extras;
        }

        public void setProductType(ProductTypeDto productType) {
            this.productType = productType;
        }
    }

}
