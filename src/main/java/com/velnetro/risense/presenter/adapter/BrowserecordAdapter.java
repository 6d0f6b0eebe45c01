/*
 * Drives a browsing-history list that mixes two row kinds chosen by each record's getType(): type
 * 0 is a date header, and any other type is a product row with image, name, price and spec. Each
 * clickable view in a product row is tagged with its position, and onClick uses that tag to find
 * the record. The add-to-cart view sends a quantity-1 cart request and, on success, raises the
 * cached cart count of the logged-in user. A tap anywhere else on the row opens the product detail
 * screen, but only when the store feature is on.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.ClientTempManager;
import com.velnetro.risense.common.ImageLoaderManager;
import com.velnetro.risense.common.base.BaseAdapterEx;
import com.velnetro.risense.common.utils.Arith;
import com.velnetro.risense.packet.user.response.common.Response;
import com.velnetro.risense.presenter.activity.ShopDetailsActivity;
import com.velnetro.risense.repertory.db.BrowserRecord;
import com.velnetro.risense.repertory.db.UserAccountBean;
import com.velnetro.risense.repertory.webservice.service.ShopCardService;

public class BrowserecordAdapter extends BaseAdapterEx<BrowserRecord> implements View.OnClickListener {

    public BrowserecordAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=null;
        ViewHolder1 viewHolder1=null;
        // The view type picks both the layout and the holder class; because ListView recycles
        // views per type, a reused convertView carries the matching holder.
        if(getItemViewType(position)==0){
            if(convertView==null){
                viewHolder=new ViewHolder();
                convertView = inflater.inflate(R.layout.item_browserecord1, parent, false);
                viewHolder.tv_name=((TextView)convertView.findViewById(R.id.tv_name));
                viewHolder.top_line= convertView.findViewById(R.id.top_line);
                convertView.setTag(viewHolder);
            }else{
                viewHolder=(ViewHolder) convertView.getTag();
            }
        }
        else{
            if(convertView==null){
                viewHolder1=new ViewHolder1();
                convertView = inflater.inflate(R.layout.item_browserecord, parent, false);
                viewHolder1.iv_photo=(ImageView)convertView.findViewById(R.id.iv_photo);
                viewHolder1.tv_modle=(TextView)convertView.findViewById(R.id.tv_modle);
                viewHolder1.tv_name=(TextView)convertView.findViewById(R.id.tv_name);
                viewHolder1.tv_price=(TextView)convertView.findViewById(R.id.tv_price);
                viewHolder1.textView4=(TextView)convertView.findViewById(R.id.textView4);
                viewHolder1.lin_shop=(RelativeLayout)convertView.findViewById(R.id.lin_shop);
                convertView.setTag(viewHolder1);
            }else{
                viewHolder1=(ViewHolder1) convertView.getTag();
            }
        }
        if(getItemViewType(position)==0){
            viewHolder.tv_name.setText(list.get(position).getDatename());
            // The first header hides its top divider, so the list does not start with a line.
            if(position==0){
                viewHolder.top_line.setVisibility(View.GONE);
            }else{
                viewHolder.top_line.setVisibility(View.VISIBLE);
            }
        }else{
            BrowserRecord browserBena = list.get(position);
            String name = browserBena.getName();
            double price = browserBena.getPrice();
            String modle = browserBena.getModle();
            String img = browserBena.getImg();
            // Both clickable views keep the row position in their tag, and onClick reads it back
            // to pick the record.
            viewHolder1.textView4.setTag(position);
            viewHolder1.textView4.setOnClickListener(this);
            viewHolder1.tv_price.setText("￥"+Arith.sclae2(price));
            // A null or empty spec is shown as "无".
            modle=TextUtils.isEmpty(modle)?"无":modle;
            viewHolder1.tv_modle.setText("规格:"+modle);
            viewHolder1.tv_name.setText(name);
            ImageLoaderManager.loadImageSU(img,viewHolder1.iv_photo,R.drawable.dynamicimg);
            viewHolder1.lin_shop.setTag(position);
            viewHolder1.lin_shop.setOnClickListener(this);
        }
        return convertView;
    }

    class  ViewHolder1{
        ImageView iv_photo;
        TextView tv_name;
        TextView tv_modle,tv_price;
        TextView textView4;
        RelativeLayout lin_shop;
    }

    class  ViewHolder{
        private  TextView tv_name;
        private View top_line;
    }



    @Override
    public int getViewTypeCount() {
        // ListView requires every getItemViewType result to lie in 0..1, so record types must be 0
        // or 1.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return  list.get(position).getType();
    }

    @Override
    public void onClick(View v) {
        // Every view wired to this listener gets an Integer position tag in getView, so the cast
        // holds for both click targets.
        int psotion=(Integer)v.getTag();
        if(v.getId()== R.id.textView4){
            BrowserRecord browserBena = list.get(psotion);
            long id = browserBena.getProid();
            WebServiceManage.getService(ShopCardService.class).addToShopCart(id,1)
                .setCallback(new SCallBack<Response>() {
                    @Override
                    public void callback(boolean isok, String msg, Response res) {
                        // The server message is toasted whether the request succeeded or failed.
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        if(isok){
                            UserAccountBean userAccountBean = AppContext.self().CURRENT_LOGIN_USER;
                            // Adds one to the locally cached count, matching the quantity of 1
                            // sent in the request; the count is not reloaded from the server.
                            userAccountBean.setCartNum(userAccountBean.getCartNum()+1L);
                        }
                    }
                });
        }else{
//            用户点击门店商品，开启门店时跳转到商品详情
            if(ClientTempManager.self().getisenableStore()){
                Intent intent = new Intent(context, ShopDetailsActivity.class);
                // The record's getProid value is passed as "shopId" for the detail screen.
                intent.putExtra("shopId",list.get(psotion).getProid());
                context.startActivity(intent);
            }
        }
    }
}
