/*
 * Shows a list of products in a RecyclerView whose items may be ProductPageDTO or ProductListDto
 * objects. Each one's image, name, current price, original price and historical sales are bound
 * into the child_store_detail_item layout. The list itself lives in the base class's items field,
 * and replaceItems swaps it wholesale. Each row view carries its adapter position as a tag, so the
 * single shared onClick can pass that position to the OnItemClickListener. Image height is fixed
 * per holder at creation, either from the height given to the constructor or, when that is 0, from
 * the window width.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.user.dto.ProductListDto;
import com.cytaza.server.packet.user.dto.v2.ProductPageDTO;
import com.elvavik.core.image.ImageLoader;
import com.velnetro.risense.R;
import com.velnetro.risense.common.base.BaseRcAdapterEx;
import com.velnetro.risense.common.utils.Arith;
import com.velnetro.risense.common.utils.WindowUtils;

import java.util.List;

/**
 * @Description: 商品适配器
 */
public class StoreDetailShopAdapter extends BaseRcAdapterEx<Object, StoreDetailShopAdapter.ShoppingMallHolder> implements View.OnClickListener {
    private LayoutInflater inflater;
    private Context context;

    /**
     * Zero means no height was given, so each holder falls back to a size taken from the window
     * width.
     */
    private int imageHeight = 0; // 图片高度

    public StoreDetailShopAdapter(Context context, int itemHeight) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.imageHeight = itemHeight;
    }

    @Override
    public void onBindViewHolder(ShoppingMallHolder holder, int position) {
        // The tag is read back in onClick; setting it on every bind keeps it in step when a
        // recycled view moves to a new position.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);

        Object data = items.get(position);
        // The two DTO branches run the same steps; an object of any other type passes both checks
        // and leaves the holder's views as they were.
        if (data instanceof ProductPageDTO) {

            ProductPageDTO mch = (ProductPageDTO) data;
            double money = Arith.getmoney(mch.getPrice());
            double salemoney = Arith.getmoney(mch.getDiscountPrice());
            String desc = mch.getProductName();
            String img = mch.getProductMainPic();
            Integer sold = mch.getHistorySales(); //已售


            ImageLoader.loadWithListener(img, holder.imageView);

            // The struck-through original price is shown only when it differs from the discount
            // price, compared after both go through Arith.getmoney.
            if (money == salemoney) {
                holder.oldPriceView.setVisibility(View.GONE);
            } else {
                holder.oldPriceView.setVisibility(View.VISIBLE);
            }
            holder.priceView.setText(String.format("%s%s", context.getResources().getString(R.string.store_price_rmb), Arith.getFormattedMoneyForYuan(salemoney, 0)));
            holder.oldPriceView.setText(String.format("%s%s", context.getResources().getString(R.string.store_price_rmb), Arith.getFormattedMoneyForYuan(money, 0)));
            // setFlags replaces the whole Paint flag set, so the text ends up with strike-through
            // as its only flag.
            holder.oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
            holder.descView.setText(desc);
            // A null sold count is printed by String.format as the text null after the label.
            holder.salesView.setText(String.format("%s%d", context.getResources().getString(R.string.store_sold_out), sold));
        }

        if (data instanceof ProductListDto) {
            ProductListDto mch = (ProductListDto) data;
            double money = Arith.getmoney(mch.getPrice());
            double salemoney = Arith.getmoney(mch.getDiscountPrice());
            String desc = mch.getProductName();
            String img = mch.getProductMainPic();
            Integer sold = mch.getHistorySales(); //已售


            ImageLoader.loadWithListener(img, holder.imageView);

            if (money == salemoney) {
                holder.oldPriceView.setVisibility(View.GONE);
            } else {
                holder.oldPriceView.setVisibility(View.VISIBLE);
            }
            holder.priceView.setText(String.format("%s%s", context.getResources().getString(R.string.store_price_rmb), Arith.getFormattedMoneyForYuan(salemoney, 0)));
            holder.oldPriceView.setText(String.format("%s%s", context.getResources().getString(R.string.store_price_rmb), Arith.getFormattedMoneyForYuan(money, 0)));
            holder.oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
            holder.descView.setText(desc);
            holder.salesView.setText(String.format("%s%d", context.getResources().getString(R.string.store_sold_out), sold));
        }
    }

    @Override
    public ShoppingMallHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = inflater.inflate(R.layout.child_store_detail_item, parent, false);
        return new ShoppingMallHolder(view);
    }

    // 添加datas数据
    public void replaceItems(List<Object> datas) {
        // A null list leaves the current items alone; an empty list clears them.
        if (datas != null) {
            this.items.clear();
            this.items.addAll(datas);
            this.notifyDataSetChanged();
        }
    }


    private OnItemClickListener listener;

    /**
     * 单击事件回调
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The tag holds the position from the last bind, so the cast relies on onBindViewHolder
        // having run for this view; clicks are dropped while no listener is set.
        int position = (int) v.getTag();
        if (listener != null) {
            listener.onItemClick(v, position);
        }
    }

    public class ShoppingMallHolder extends RecyclerView.ViewHolder{
        ImageView imageView; // 商品图片
        TextView descView; // 商品描述
        TextView priceView; // 商品现价
        TextView oldPriceView; // 商品原价
        TextView salesView; // 商品销量
        public ShoppingMallHolder(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.image);
            descView = (TextView) itemView.findViewById(R.id.desc);
            priceView = (TextView) itemView.findViewById(R.id.price);
            oldPriceView = (TextView) itemView.findViewById(R.id.price_old);
            salesView = (TextView) itemView.findViewById(R.id.sales);


            ViewGroup.LayoutParams para = imageView.getLayoutParams();
            // For example, a width of 1080 pixels from WindowUtils.getWidthpx gives 1080 / 2 - 2 =
            // 538. The holder reads imageHeight and context from its enclosing adapter, which is
            // why it is an inner class.
            if(imageHeight == 0){
                para.height = WindowUtils.getWidthpx(context)/2 - 2;
            }else {
                para.height = imageHeight;
            }
            imageView.setLayoutParams(para);
        }
    }
}
