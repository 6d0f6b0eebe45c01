/*
 * Shows wash-card items in a RecyclerView as cards with a background image, title, coupon label,
 * cash price and a selection icon, and reports taps to a PositionListener. setData replaces the
 * list, rebuilds one view-type entry per item and refreshes the view. getItemViewType reads that
 * parallel list, so it must stay the same length as items. onCreateViewHolder picks the card or
 * title layout from the type, and onBindViewHolder fills the matching holder. MyViewHolder turns
 * taps into list positions plus a tap-kind code (selectType or cardClickType).
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.base_common.log.AppLogger;
import com.velnetro.risense.R;
import com.velnetro.risense.carwash.ItemEntry;
import com.velnetro.risense.common.utils.Arith;
import com.velnetro.risense.common.utils.GlidImageUtil;
import com.velnetro.risense.callback2.PositionListener;

import java.util.ArrayList;
import java.util.List;

public class WashCarCoupeAdapter extends RecyclerView.Adapter implements View.OnClickListener {


    /**
     * Tap-kind codes passed as the second argument to PositionListener.onPositionChanged:
     * selectType for a tap on the selection icon, cardClickType for a tap on the rest of the card.
     */
    public   static  int  selectType=1001;
    public   static  int  cardClickType=1002;
    private  String titleText=null;
    private List<Integer> viewTypes;
    /**
     * Number of rows placed before the items. It stays 0 here, so adapter positions equal item
     * indexes. Clicks subtract it, while onBindViewHolder indexes items directly, so both agree
     * only while it is 0.
     */
    private int headerCount=0;
    private Context context;
  List<ItemEntry> items;
    PositionListener  cardListener;

    public WashCarCoupeAdapter(Context  context, PositionListener  cardListener) {
        this.context = context;
        items = new ArrayList<>();
        viewTypes = new ArrayList<>();
        this.cardListener =cardListener;
    }



    /**
     * 更新数据
     * @param datas
     */
    public void setData(List<ItemEntry> datas){
        // Logs the list size and the first item's name, title and icon; the isEmpty check keeps
        // get(0) from failing on an empty list.
        AppLogger.log("设置数据 setData: "+datas.size());
        if (!datas.isEmpty()) {
            AppLogger.log("设置数据 setData: "+datas.get(0).getName());
            AppLogger.log("设置数据 setData: "+datas.get(0).getTitle());
            AppLogger.log("设置数据 setData: "+datas.get(0).getIcon());
        }
        // Keeps the caller's list object itself. viewTypes is rebuilt with 2001 for every item so
        // getItemViewType has an entry for each position; three items give positions 0 to 2, all
        // mapped to 2001.
        this.items = datas;
       viewTypes=new ArrayList<>();
        for (int i = 0; i <items.size() ; i++) {
            viewTypes.add(2001);
        }

        notifyDataSetChanged();
    }


    /**
     * Writes the cash price line into priceText: white text when isFont is true (the cards with a
     * background image), color999 otherwise.
     */
    public  void  bindPrice(TextView priceText, String price,boolean isFont){


    if (isFont){
        priceText.setTextColor(context.getResources().getColor(R.color.white));
    }else {
        priceText.setTextColor(context.getResources().getColor(R.color.color999));
    }
        // An empty or null price counts as "0". The string is parsed as a long, converted by
        // Arith.getmoney and formatted by Arith.getFormattedMoneyForYuan. It is then set as HTML
        // so only the amount is bold between 现金 and 元. A non-numeric price makes Long.parseLong
        // throw NumberFormatException.
        priceText.setText(Html.fromHtml("现金 <strong>"+ Arith.getFormattedMoneyForYuan(Arith.getmoney(Long.parseLong(TextUtils.isEmpty(price)?"0":price)).doubleValue(), 0)+"</strong>元"));


    }



    @Override
    public int getItemCount() {
        // A null items list still yields headerCount rows.
        return items != null ? items.size() + headerCount : headerCount;

    }


    @Override
    public int getItemViewType(int position) {

        // Reads the type written by setData; a position with no entry throws
        // IndexOutOfBoundsException.
        return viewTypes.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        if (viewHolder instanceof MyViewHolder) {
            MyViewHolder  myViewHolder = (MyViewHolder) viewHolder;
            ItemEntry bean = items.get(i);
            if (bean!=null){
                myViewHolder.nameView.setText(bean.getTitle());
                // The coupon label is shown only for selected items.
                if (bean.isSelected()){
                    myViewHolder.quanView.setVisibility(View.VISIBLE);
                }else {
                    myViewHolder.quanView.setVisibility(View.GONE);
                }

                // A non-empty name is used as the image source for the card background. Such cards
                // get white text, the shadow overlay and icon_weixuan1 when not enabled. Cards
                // without a name get dark text, a yellow coupon label, no shadow and icon_weixuan.
                if (!TextUtils.isEmpty(bean.getName())){

                    // In both branches the selection icon follows isEnabled, not isSelected;
                    // isSelected only drives the coupon label.
                    if (bean.isEnabled()){
                        myViewHolder.selectView.setBackgroundResource(R.drawable.icon_xuanze);
                    }else {
                        myViewHolder.selectView.setBackgroundResource(R.drawable.icon_weixuan1);
                    }

                    GlidImageUtil.baseLoadImageBig(bean.getName(), myViewHolder.backgroundView,false);
                    bindPrice(myViewHolder.priceView,bean.getIcon(),true);

                    myViewHolder.nameView.setTextColor(context.getResources().getColor(R.color.white));
                    myViewHolder.quanView.setTextColor(context.getResources().getColor(R.color.white));
                    myViewHolder.shadowView.setVisibility(View.VISIBLE);


                }else {

                    myViewHolder.shadowView.setVisibility(View.GONE);
                    bindPrice(myViewHolder.priceView,bean.getIcon(),false);

                    myViewHolder.nameView.setTextColor(context.getResources().getColor(R.color.color333));
                    myViewHolder.quanView.setTextColor(context.getResources().getColor(R.color.fuel_yellow));

                    if (bean.isEnabled()){
                        myViewHolder.selectView.setBackgroundResource(R.drawable.icon_xuanze);
                    }else {
                        myViewHolder.selectView.setBackgroundResource(R.drawable.icon_weixuan);

                    }

                }

            }


        }


        if (viewHolder instanceof WashTitleHolder) {
            WashTitleHolder  myViewHolder = (WashTitleHolder) viewHolder;
            myViewHolder.titleView.setText(titleText);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Only viewType 2002 inflates the title layout; every other value, including the 2001 that
        // setData writes, inflates the card layout.
        if (viewType!=2002) {
            View  itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_washcard, parent, false);
            return new MyViewHolder(itemView,cardListener);
        }else {
            View  itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_washcard_title, parent, false);
            return new WashTitleHolder(itemView);
        }

    }


    @Override
    public void onClick(View v) {
    }


    /**
     * Holds the card views and forwards taps on the selection icon and on the whole card layout to
     * the listener passed in by the adapter.
     */
    public  class  MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView  nameView;
        TextView  quanView;
        TextView  priceView;

        ImageView  selectView;
        ImageView  backgroundView;
        ImageView  shadowView;
        RelativeLayout  layoutView;

        PositionListener  cardListener;

        public MyViewHolder( @NonNull View itemView, PositionListener cardListener) {
            super(itemView);
            nameView=itemView.findViewById(R.id.tv_washcard_name);
            priceView=itemView.findViewById(R.id.tv_price);
            quanView=itemView.findViewById(R.id.tv_washcard_quan);
            selectView=itemView.findViewById(R.id.igv_washcard_select);
            backgroundView=itemView.findViewById(R.id.background);
            shadowView=itemView.findViewById(R.id.igv_card_shadow);
            layoutView=itemView.findViewById(R.id.ry_item_washcard);
            backgroundView=itemView.findViewById(R.id.background);

            selectView.setOnClickListener(this);
            layoutView.setOnClickListener(this);
            this.cardListener=cardListener;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.igv_washcard_select:

                    // getAdapterPosition returns -1 while the holder has no valid position, so the
                    // check drops such taps. The reported index is the adapter position minus
                    // headerCount.
                    if (getAdapterPosition()>=0)
                    cardListener.onPositionChanged(getAdapterPosition()-headerCount,selectType);
                    break;
                // Taps on the card layout report cardClickType; the fall-through into default only
                // breaks.
                case  R.id.ry_item_washcard:
                if (getAdapterPosition()>=0)
                    cardListener.onPositionChanged(getAdapterPosition()-headerCount,cardClickType);
                default:
                    break;
            }

        }
    }



    public   class  WashTitleHolder extends  RecyclerView.ViewHolder implements View.OnClickListener{

        TextView   titleView;


        public WashTitleHolder(@NonNull View itemView) {
            super(itemView);
            titleView=itemView.findViewById(R.id.tv_wash_name);

        }

        @Override
        public void onClick(View v) {

        }
    }

}
