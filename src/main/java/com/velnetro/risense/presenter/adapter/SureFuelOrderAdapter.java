/*
 * Lists the products of an order confirmation, one row per item. Each row shows an image, name,
 * model, discounted price and quantity. Rows come from QrResultFullBean items, whose getDto gives
 * the product fields and whose getNum gives the quantity. SureFuelOrderBean pairs a ProductListDto
 * with an int quantity.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnetro.risense.R;
import com.velnetro.risense.common.ImageLoaderManager;
import com.velnetro.risense.common.base.BaseAdapterEx;
import com.velnetro.risense.common.utils.Arith;
import com.cytaza.server.packet.user.dto.ProductListDto;

public class SureFuelOrderAdapter extends BaseAdapterEx<QrResultFullAdapter.QrResultFullBean> {
    public SureFuelOrderAdapter( Context context ) {
        super(context);
    }
    @Override
    public View getView( int position, View convertView, ViewGroup parent ) {
        final ViewHolder viewHolder ;

        // Views are looked up once per inflated row and kept in the tag, so recycled rows skip
        // findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.child_sureorder, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.iv_photo = convertView.findViewById(R.id.iv_photo);
            viewHolder.tv_shopname = convertView.findViewById(R.id.tv_shopname);
            viewHolder.tv_modle = convertView.findViewById(R.id.tv_modle);
            viewHolder.tv_price = convertView.findViewById(R.id.tv_price);
            viewHolder.textView3 = convertView.findViewById(R.id.textView3);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        QrResultFullAdapter.QrResultFullBean item = getItem(position);
        // The dynamicimg drawable is passed as a fallback image when the product picture is not
        // loaded.
        ImageLoaderManager.loadImageSU(item.getDto().getProductMainPic(),viewHolder.iv_photo, R.drawable.dynamicimg);
        viewHolder.tv_shopname.setText(item.getDto().getProductName());
        String productModel = item.getDto().getProductModel();
        // The model line falls back to a fixed label when the model text is empty or null.
        if (TextUtils.isEmpty(productModel)){
           viewHolder.tv_modle.setText("规格:无");
        }else {
            viewHolder.tv_modle.setText("规格:"+productModel);
        }
        // Arith.getmoney converts the discount price, and the result is unboxed without a null
        // check before it is formatted by Arith.sclae2.
        Double discountPrice = Arith.getmoney(item.getDto().getDiscountPrice());
        viewHolder.tv_price.setText(Arith.sclae2(discountPrice.doubleValue()));
        Integer productNum = item.getNum();
        // The quantity is shown with an X prefix. For example, 3 shows as X3.
        viewHolder.textView3.setText("X"+productNum);
        return convertView;
    }
    @Override
    public int getCount() {
        return list.size();
    }
    class  ViewHolder{
      ImageView iv_photo;
      TextView tv_shopname;
      TextView tv_modle;
      TextView tv_price;
      TextView textView3;
    }

    /**
     * Holder for a product and the number ordered; num defaults to 0 until setNum is called.
     */
    public static class SureFuelOrderBean{

        private ProductListDto dto;

        private int num;

        public ProductListDto getDto() {
            return dto;
        }

        public void setDto(ProductListDto dto) {
            this.dto = dto;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
    }
