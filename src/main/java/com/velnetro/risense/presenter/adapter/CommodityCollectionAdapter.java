/*
 * Displays a list of saved products, each wrapped in a CommodityItem that carries the product plus
 * its own checked and edit-mode flags. onBindViewHolder fills a row from the item and stores the
 * position and product id as view tags. The click handlers wired once in CommodityViewHolder, and
 * onCheckedChanged, read those tags back to find the product or item they act on. Row taps,
 * cart-icon taps and long presses go to the CommodityActionListener when one is set, while
 * checkbox changes are written straight into the item list.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.user.dto.ProductListDto;
import com.velnetro.risense.R;
import com.velnetro.risense.common.base.BaseRcAdapterEx;
import com.velnetro.risense.common.utils.Arith;
import com.velnetro.risense.common.utils.GlidImageUtil;
import com.velnetro.risense.common.weight.SWImageView;

/**
 * The adapter registers itself as the checkbox listener of every holder, so a single
 * onCheckedChanged handles all rows.
 */
public class CommodityCollectionAdapter extends BaseRcAdapterEx<CommodityCollectionAdapter.CommodityItem, RecyclerView.ViewHolder> implements
        CompoundButton.OnCheckedChangeListener {

    private final LayoutInflater inflater;

    /**
     * Optional. Every callback site checks it for null, so leaving it unset makes taps and long
     * presses do nothing.
     */
    private CommodityCollectionAdapter.CommodityActionListener actionListener;

    public CommodityCollectionAdapter(Context context) {
        super(context);
        this.inflater = LayoutInflater.from(context);
    }

    public void setActionListener(CommodityCollectionAdapter.CommodityActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public int getItemCount() {
        return this.getItems().size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever builds CommodityViewHolder.
        CommodityCollectionAdapter.CommodityViewHolder commodityViewHolder = (CommodityCollectionAdapter.CommodityViewHolder) holder;
        CommodityCollectionAdapter.CommodityItem commodityItem = this.getItems().get(position);
        commodityItem.getProduct();
        final ProductListDto dto = commodityItem.getProduct();
        //控制商品标题显示
        String productName = dto.getProductName();
        // A null or empty name still sets empty text, so a recycled row never keeps the previous
        // product's title.
        if (!TextUtils.isEmpty(productName)) {
            commodityViewHolder.nameView.setText(productName);
        } else {
            commodityViewHolder.nameView.setText("");
        }
        // The position tag is set before setChecked below. If setChecked fires onCheckedChanged,
        // the listener then writes into this row's item rather than the item the recycled holder
        // showed before.
        commodityViewHolder.checkBox.setTag(position);

        //控制商品规格显示
        String productModel = dto.getProductModel();
        // A null or empty model shows a fixed placeholder after the prefix instead of a bare
        // label.
        if (TextUtils.isEmpty(productModel)) {
            productModel = "无";
        }
        commodityViewHolder.modelView.setText("规格:" + productModel);
        boolean checked = commodityItem.checked;
        commodityViewHolder.checkBox.setChecked(checked);
        commodityViewHolder.priceView.setText("¥" + Arith.getFormattedMoneyForYuan(Arith.getmoney(dto.getDiscountPrice()).doubleValue(), 0));
        String mainPic = dto.getProductMainPic();
        // The image URL is kept as the view's tag, and the load is skipped when the recycled view
        // already shows that URL. A null tag, as on a fresh holder, always triggers a load.
        if (commodityViewHolder.photoView.getTag() == null || !commodityViewHolder.photoView.getTag().equals(dto.getProductMainPic())) {
            commodityViewHolder.photoView.setTag(dto.getProductMainPic());
            GlidImageUtil.baseLoadImageSmall(mainPic, commodityViewHolder.photoView);
        }

        // Edit mode is read per item, not for the whole list, and swaps the checkbox in for the
        // add-to-cart icon.
        if (this.getItems().get(position).editMode) {
            commodityViewHolder.checkBox.setVisibility(View.VISIBLE);
            commodityViewHolder.addCartView.setVisibility(View.GONE);
        } else {
            commodityViewHolder.checkBox.setVisibility(View.GONE);
            commodityViewHolder.addCartView.setVisibility(View.VISIBLE);
        }
        // These tags are what the click handlers in CommodityViewHolder cast back to Long to
        // report the product id.
        commodityViewHolder.addCartView.setTag(dto.getProductId());
        commodityViewHolder.allLayout.setTag(dto.getProductId());
        //item长按事件监听
        commodityViewHolder.allLayout.setOnLongClickListener(v -> {
            if (actionListener != null) {
                actionListener.onProductLongClick(dto.getProductId(), position);
            }
            return false;
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Relies on the tag set in onBindViewHolder. It updates only the item's flag; it does not
        // touch other views or notify the adapter.
        int position = (Integer) buttonView.getTag();
        this.getItems().get(position).setChecked(isChecked);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_commitycollection, parent, false);
        return new CommodityCollectionAdapter.CommodityViewHolder(v);
    }

    /**
     * Listeners are attached once here and find their product through view tags, so they stay
     * correct when the holder is rebound to another row.
     */
    class CommodityViewHolder extends RecyclerView.ViewHolder {
        TextView nameView, modelView, priceView;
        SWImageView photoView;
        CheckBox checkBox;
        RelativeLayout allLayout;
        ImageView addCartView;

        public CommodityViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            modelView = itemView.findViewById(R.id.tv_modle);
            priceView = itemView.findViewById(R.id.tv_price);
            photoView = itemView.findViewById(R.id.iv_photo);
            checkBox = itemView.findViewById(R.id.cx);
            allLayout = itemView.findViewById(R.id.rela_all);
            //item的点击事件
            allLayout.setOnClickListener(v -> {
                if (actionListener != null) {
                    // A row tap reports addToCart as false, and the cart icon below reports true
                    // for the same product id.
                    long productId = (Long) allLayout.getTag();
                    actionListener.onProductAction(productId, false);
                }
            });
            checkBox.setOnCheckedChangeListener(CommodityCollectionAdapter.this);
            addCartView = itemView.findViewById(R.id.iv_add_shop_car);
            addCartView.setOnClickListener(v -> {
                if (actionListener != null) {
                    long productId = (Long) addCartView.getTag();
                    actionListener.onProductAction(productId, true);
                }
            });
        }
    }

    /**
     * Per-row state kept beside the product, so the checked and edit flags survive view recycling.
     */
    public static class CommodityItem {
        private ProductListDto product;
        private boolean checked;
        private boolean editMode;

        public ProductListDto getProduct() {
            return product;
        }

        public boolean isChecked() {
            return checked;
        }

        public boolean isEditMode() {
            return editMode;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public void setEditMode(boolean editMode) {
            this.editMode = editMode;
        }

        public void setProduct(ProductListDto product) {
            this.product = product;
        }
    }

    /**
     * Callbacks for row interactions. productId is taken from the bound product DTO and
     * adapterPosition from the bind position.
     */
    public interface CommodityActionListener {
        void onProductLongClick(long productId,long adapterPosition);

        void onProductAction(long productId, boolean addToCart);
    }
}
