/*
 * Binds a list of product rows to the shared child_shoppingcar layout, each with a picture, name,
 * model text, price, a quantity stepper and a selection checkbox. Each row's data is a
 * QrResultFullBean that pairs a ProductListDto with a count and a selected flag. getView reads the
 * bean but never changes it. Stepper changes and checkbox toggles go to the QrResultFullListener
 * given at construction, which must update the beans and refresh the list.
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
import android.widget.TextView;

import com.velnetro.frame.presenter.BaseAdapterEx;
import com.velnetro.risense.R;
import com.velnetro.risense.common.ImageLoaderManager;
import com.velnetro.risense.common.utils.Arith;
import com.velnetro.risense.common.weight.AddandsubtractView;
import com.cytaza.server.packet.user.dto.ProductListDto;

import java.io.Serializable;

public class QrResultFullAdapter extends BaseAdapterEx<QrResultFullAdapter.QrResultFullBean>{

    private QrResultFullAdapter.QrResultFullListener listener;

    public QrResultFullAdapter(Context context,QrResultFullAdapter.QrResultFullListener listener) {
        super(context);
        this.listener=listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QrResultFullAdapter.MyViewHolder vh = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.child_shoppingcar, parent, false);
            vh = new QrResultFullAdapter.MyViewHolder();
            vh.imageView = (ImageView) convertView.findViewById(R.id.iv_photo);
            vh.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            vh.tv_molde = (TextView) convertView.findViewById(R.id.tv_modle);
            vh.checkBox = (CheckBox) convertView.findViewById(R.id.cx);
            convertView.setTag(vh);
        }else{
            vh = (QrResultFullAdapter.MyViewHolder) convertView.getTag();
        }
        // getItem comes from BaseAdapterEx, and the bean's dto is used below without a null check,
        // so each bean must carry a non-null ProductListDto.
        final QrResultFullBean bean = this.getItem(position);
        ProductListDto productList = bean.getDto();

        ImageLoaderManager.loadImageSU(productList.getProductMainPic(), vh.imageView, R.drawable.dynamicimg);
        vh.tv_name.setText(productList.getProductName());
        // A null or empty model still shows the label, with a fixed placeholder in place of a
        // value.
        if(TextUtils.isEmpty(productList.getProductModel())){
            vh.tv_molde.setText("规格:无");
        }else {
            vh.tv_molde.setText("规格:"+productList.getProductModel());
        }
        // When Arith.getmoney gives null, the price text is cleared so a recycled row does not
        // keep the previous row's price.
        final Double discountPrice=Arith.getmoney(productList.getDiscountPrice());
        // The price view and the stepper are not cached in the holder, so they are looked up again
        // on every bind.
        TextView tv_price=(TextView) convertView.findViewById(R.id.tv_price);
        if(discountPrice!=null){
            String s = Arith.sclae2(discountPrice);
            tv_price.setText("￥"+s);
        }else{
            tv_price.setText("");
        }

        final Integer productNum = bean.getNum();
        AddandsubtractView addsubtractview=(AddandsubtractView)convertView.findViewById(R.id.addsubtractview);
        // A new stepper listener is set on each bind so it captures this row's bean. Both add and
        // subtract report the resulting number through addClick, and contentClick does nothing.
        addsubtractview.setAddandsubtranListener(new AddandsubtractView.AddandsubtranListener() {
            @Override
            public void add(View view, int number) {
                listener.addClick(bean,number);

            }

            @Override
            public void subtran(View view, int number) {
                listener.addClick(bean,number);

            }

            @Override
            public void contentClick(View view, int number) {
            }
        });
        // The stepper shows the bean's stored count. The bean is not updated here, so the listener
        // has to store any new number itself.
        addsubtractview.setNumber(productNum);
        //点击哪个哪个选中
        vh.checkBox.setOnCheckedChangeListener(null);
        // The old checked-change listener is detached first, so setting a recycled checkbox to
        // this row's state does not fire checkClick for the previous row's bean.
        vh.checkBox.setChecked(bean.isSelect);
        vh.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                listener.checkClick(bean,isChecked);
            }
        });

        return convertView;
    }

    private class MyViewHolder{
        ImageView imageView;
        TextView tv_name;
        TextView tv_molde;
        CheckBox checkBox;
    }

    public interface QrResultFullListener{
        //点击哪个,哪个选中
        void checkClick(QrResultFullBean bean,boolean isCheck);
        //修改数量
        void addClick(QrResultFullBean bean,int number);
    }

    /**
     * Row model for this adapter. num and isSelect stay 0 and false until they are set.
     */
    public static class QrResultFullBean implements Serializable {
        private ProductListDto dto;
        private int num;
        private boolean isSelect;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public ProductListDto getDto() {
            return dto;
        }

        public void setDto(ProductListDto dto) {
            this.dto = dto;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
