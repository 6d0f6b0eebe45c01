/*
 * Binds ProductBackList records into rows of the item_refunlist layout and turns taps on each
 * row's controls into ActionListener callbacks. The refundMode flag is fixed at construction and
 * picks between two renderings of the same row. Refund mode shows a status label from a fixed
 * switch and always sets the quantity. The other mode shows a status from
 * TextStrUtils.backOrderState and reveals the apply and detail actions only for certain statuses.
 * onBindViewHolder stores the adapter position as the tag of every clickable view, and the click
 * handlers set once in RefundViewHolder read that tag back to fetch the item from items.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.server.packet.user.constant.v2.ProductBackMark;
import com.cytaza.server.packet.user.response.v2.userOrder.ProductBackList;
import com.velnetro.risense.R;
import com.velnetro.risense.common.ClientTempManager;
import com.velnetro.risense.common.ImageLoaderManager;
import com.velnetro.risense.common.base.BaseRcAdapterEx;
import com.velnetro.risense.common.utils.TextStrUtils;
import com.velnetro.risense.common.weight.SWImageView;

/**
 * Rows come from the items list held by BaseRcAdapterEx. Every row is a RefundViewHolder, so
 * onBindViewHolder casts without checking the view type.
 */
public class Refundlistadapter  extends BaseRcAdapterEx<ProductBackList,RecyclerView.ViewHolder> {
    private final LayoutInflater inflater;
    /**
     * Set once in the constructor and never reassigned, so a mode change needs a new adapter.
     */
    private boolean refundMode;
    /**
     * Receives every row action and is called without a null check, so it must be non-null
     * whenever a tagged view can be tapped.
     */
    private ActionListener listener;



    public Refundlistadapter(Context context, ActionListener listener,boolean refundMode){
        super(context);
        this.inflater=LayoutInflater.from(context);
        this.listener=listener;
        this.refundMode=refundMode;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only creates RefundViewHolder instances.
        RefundViewHolder viewHolder = (RefundViewHolder) holder;
        final ProductBackList item = items.get(position);

        /*判断是否为退款列表调用本页面*/
        Drawable shop=context.getResources().getDrawable(R.drawable.shop1);
        Drawable commodity=context.getResources().getDrawable(R.drawable.commodity1);
        // setCompoundDrawables draws each drawable at its current bounds. Both drawables therefore
        // get bounds sized to their minimum width and height before they are attached.
        int shopWidth = shop.getMinimumWidth();
        int shopHeight = shop.getMinimumHeight();
        shop.setBounds(0,0,shopWidth,shopHeight);
        commodity.setBounds(0, 0, commodity.getMinimumWidth(), commodity.getMinimumHeight());

        // Refund mode shows only the shop icon on the left; the other mode also puts the commodity
        // icon on the right of the store name.
        if(refundMode)
            viewHolder.storeNameText.setCompoundDrawables(shop, null, null, null);
        else
            viewHolder.storeNameText.setCompoundDrawables(shop, null, commodity,null);

        viewHolder.storeNameText.setText(item.getStoreName());
        // The click listeners in RefundViewHolder read these position tags back. They are
        // rewritten on every bind so a recycled holder reports its current row.
        viewHolder.storeNameText.setTag(position);
        viewHolder.storeLayout.setTag(position);
        viewHolder.cancelText.setTag(position);
        viewHolder.applyText.setTag(position);
        viewHolder.detailText.setTag(position);


        // Refund mode hides apply and detail and maps backStatus to a fixed label. An unrecognised
        // code falls to default and leaves state empty, so the status text is cleared instead of
        // keeping a value from a recycled row.
        if(refundMode) {
            viewHolder.applyText.setVisibility(View.GONE);
            viewHolder.detailText.setVisibility(View.GONE);

            String state = "";
            if (item.getBackStatus() != null) {
                switch (item.getBackStatus()) {
                    case "REFUND_APPLY_INFO":
                        state = "待审核";
                        break;
                    case "REFUNDING":
                        state = "退款中";
                        break;
                    case "REFUNDED":
                        state = "退款成功";
                        break;
                    case "REFUND_FAILED":
                        state = "退款失败";
                        break;
                    case "REFUND_REJECT":
                        state = "拒绝退款";
                        break;
                    default:
                        break;
                }
                viewHolder.stateText.setText(state);
            } else {
                viewHolder.stateText.setText("");
            }
        }

        else{
            // Here apply is shown for STAFF_AGREE or USER_APPLY, and detail only for STAFF_AGREE.
            // For example, USER_APPLY gives apply visible and detail gone. A null status clears
            // the text and hides both.
            if(item.getBackStatus()!=null ) {
                viewHolder.stateText.setText(TextStrUtils.backOrderState(item.getBackStatus()));
                if (item.getBackStatus().equals("STAFF_AGREE") || item.getBackStatus().equals("USER_APPLY")) {
                    viewHolder.applyText.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.applyText.setVisibility(View.GONE);
                }

                if (item.getBackStatus().equals("STAFF_AGREE")) {
                    viewHolder.detailText.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.detailText.setVisibility(View.GONE);
                }
            }
            else{
                viewHolder.stateText.setText("");
                viewHolder.applyText.setVisibility(View.GONE);
                viewHolder.detailText.setVisibility(View.GONE);
            }

        }

        String name=item.getProductName();
        viewHolder.productNameText.setText(name);

        /*判断是否为退款列表调用本页面*/
        if(refundMode) {
            // Refund mode never shows the spec text and always sets the quantity as x followed by
            // getProductNum, so a count of 3 shows x3. refundMode never changes, so in this mode
            // the adapter never alters quantityText's visibility.
            viewHolder.specText.setVisibility(View.GONE);
            viewHolder.quantityText.setText("x" + item.getProductNum());
        }
        else{
            // Outside refund mode, the quantity shows only when productMark is
            // ProductBackMark.PRODUCT; a null or any other mark hides it. The spec text is hidden
            // in every branch.
            if(item.getProductMark()==null){
                viewHolder.specText.setVisibility(View.GONE);
                viewHolder.quantityText.setVisibility(View.GONE);
            }
            else if(item.getProductMark()== ProductBackMark.PRODUCT) {
                viewHolder.specText.setVisibility(View.GONE);
                viewHolder.quantityText.setVisibility(View.VISIBLE);
                viewHolder.quantityText.setText("x" + item.getProductNum());
            }
            else {
                viewHolder.specText.setVisibility(View.GONE);
                viewHolder.quantityText.setVisibility(View.GONE);
            }

        }
        // itemView and firstActionText also carry the position, so their listeners can resolve the
        // item.
        viewHolder.itemView.setTag(position);
        viewHolder.firstActionText.setTag(position);
        // Loads the product's main picture into the image view, with head_default as the fallback
        // resource.
        ImageLoaderManager.loadImageSU(item.getProductMainPic(),viewHolder.productImage,R.drawable.head_default);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed but attachToRoot is false, so RecyclerView attaches the view while
        // layout params still come from the parent.
        View view=inflater.inflate(R.layout.item_refunlist,parent,false);
        return new RefundViewHolder(view);
    }

    /**
     * An inner, non-static class, so its click handlers can read the adapter's items and listener.
     * Each handler is set once here and relies on the tag bound in onBindViewHolder.
     */
    class RefundViewHolder extends RecyclerView.ViewHolder{
        private RelativeLayout storeLayout;
        private TextView stateText;
        private SWImageView productImage;
        private TextView storeNameText, productNameText;
        private TextView specText;
        private TextView quantityText;
        private TextView firstActionText;
        private TextView cancelText;
        private TextView applyText;
        private TextView detailText;

        public RefundViewHolder(View itemView) {
            super(itemView);
            storeLayout = itemView.findViewById(R.id.store);
            productNameText = itemView.findViewById(R.id.child_name);
            specText = itemView.findViewById(R.id.child_guige);
            firstActionText = itemView.findViewById(R.id.text_1);
            applyText = itemView.findViewById(R.id.text_3);
            detailText = itemView.findViewById(R.id.text_4);
            applyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag holds the Integer position written in onBindViewHolder.
                    int position=(int)view.getTag();
                    ProductBackList item=items.get(position);
                    listener.onApply(item);
                }
            });
            detailText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position=(int)view.getTag();
                    ProductBackList item=items.get(position);
                    listener.onDetailClick(item);
                }
            });
            firstActionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position=(int)view.getTag();
                    ProductBackList item=items.get(position);
                    listener.onContact(item);
                }
            });


            productImage = itemView.findViewById(R.id.child_img);
            storeNameText = itemView.findViewById(R.id.name);
            storeNameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position=(int)view.getTag();
                    // A store tap reaches onStoreClick only while ClientTempManager reports the
                    // store as enabled; otherwise it is ignored. The store name text and the store
                    // layout behave the same way.
                    if(ClientTempManager.self().getisenableStore()){
                        ProductBackList item=items.get(position);
                        listener.onStoreClick(item);
                    }
                }
            });
            storeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position=(int)view.getTag();
                    if(ClientTempManager.self().getisenableStore()){
                        ProductBackList item=items.get(position);
                        listener.onStoreClick(item);
                    }
                }
            });
            quantityText = itemView.findViewById(R.id.tv_pro_num);
            stateText = itemView.findViewById(R.id.state);
            cancelText = itemView.findViewById(R.id.text_2);
            cancelText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position=(int)view.getTag();
                    ProductBackList item=items.get(position);
                    listener.onCancel2(item);
                }
            });

            // A tap anywhere else on the row goes to the same onCancel2 callback as cancelText.
            // This handler reads the item through getItems() rather than the items field.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position=(int)view.getTag();
                    ProductBackList item=getItems().get(position);
                    listener.onCancel2(item);
                }
            });

        }
    }

    /**
     * Every callback receives the bound ProductBackList rather than a position.
     */
    public interface ActionListener{
        void onStoreClick(ProductBackList item);
        void onCancel2(ProductBackList item);
        void onApply(ProductBackList item);
        void onDetailClick(ProductBackList item);
        void onContact(ProductBackList item);
    }

}
