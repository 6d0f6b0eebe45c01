/*
 * Shows car wash programs as single-choice rows, each with a name, balance and cash prices, an
 * optional bonus-points badge and an optional picture. Each row wraps a CarWasherProgramDto in a
 * QrResultBean that also carries the checked flag. Tapping either the radio button or the row
 * background sends the bean to the OnClickListener from the constructor. The adapter changes no
 * check state itself, so that listener must update the beans and refresh the list before the
 * choice shows.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.velnetro.frame.presenter.BaseAdapterEx;
import com.velnetro.risense.R;
import com.velnetro.risense.common.ImageLoaderManager;
import com.velnetro.risense.common.utils.Arith;
import com.velnetro.risense.packet.user.dto.CarWasherProgramDto;

public class QrResultWasherAdapter extends BaseAdapterEx<QrResultWasherAdapter.QrResultBean> {
    //点击监听事件
    private OnClickListener listener;

    public QrResultWasherAdapter(Context context, OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MyViewHolder vh;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_qrresult_washer, parent, false);
            vh = new MyViewHolder();
            vh.time = (TextView) convertView.findViewById(R.id.time);
            vh.price = (TextView) convertView.findViewById(R.id.price);
            vh.rb = (RadioButton) convertView.findViewById(R.id.rb);
            vh.layout = (LinearLayout) convertView.findViewById(R.id.layout);
            vh.mall_points_number = (TextView) convertView.findViewById(R.id.mall_points_number);
            vh.mImageView = (ImageView) convertView.findViewById(R.id.image);
            vh.add_point_layout = (FrameLayout) convertView.findViewById(R.id.add_point_layout);
            convertView.setTag(vh);
        } else {
            vh = (MyViewHolder) convertView.getTag();
        }
        // Each bean must hold a programDto, since it is read several times below without a null
        // check.
        final QrResultBean bean = getItems().get(position);
        // The balance price and the cash price each pass through Arith.getmoney and then
        // Arith.sclae2, and both are joined into one line of text.
        vh.price.setText("余额" + Arith.sclae2(Arith.getmoney(bean.getProgramDto().getPriceBalance())) + "元/" + "现金" + Arith.sclae2(Arith.getmoney(bean.getProgramDto().getPriceCash())) + "元");
        vh.time.setText(bean.getProgramDto().getProgramName());
        // setChecked here only mirrors the bean. Clicks are caught by click listeners rather than
        // a checked-change listener, so rebinding a recycled row reports no selection.
        vh.rb.setChecked(bean.isCheck());
        vh.rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.rbClick(bean);
            }
        });
        // The row background routes to the same callback as the radio button, so the whole row
        // acts as one tap target.
        vh.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.rbClick(bean);
            }
        });
        // A null addPoint counts as 0. For example, null or 0 hides the bonus badge, while 50
        // shows it with 50 in the text.
        long l = 0;
        if (bean.getProgramDto().getAddPoint() != null) {
            l = bean.getProgramDto().getAddPoint();
        }
        vh.mall_points_number.setText("赠送" + l + "积分");
        if (l == 0) {
            vh.add_point_layout.setVisibility(View.GONE);
        } else {
            vh.add_point_layout.setVisibility(View.VISIBLE);
        }
        // The picture shows only for a non-null, non-empty infoImg. Otherwise it is hidden, so a
        // recycled row does not keep the last image visible.
        String infoImg = bean.getProgramDto().getInfoImg();
        if (infoImg != null && !"".equals(infoImg)) {
            vh.mImageView.setVisibility(View.VISIBLE);
            ImageLoaderManager.loadImageSU(infoImg, vh.mImageView, R.drawable.tcmr);
        } else {
            vh.mImageView.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class MyViewHolder {
        //方案名称
        TextView time;
        //价格
        TextView price;
        //单选按钮
        RadioButton rb;
        //点击背景
        LinearLayout layout;
        //积分赠送
        TextView mall_points_number;
        ImageView mImageView;
        FrameLayout add_point_layout;
    }

    //对外暴露监听事件
    public interface OnClickListener {
        //点击选中事件
        void rbClick(QrResultWasherAdapter.QrResultBean bean);

    }

    //自定义bean,判断check状态
    public static class QrResultBean {
        //添加bean
        private CarWasherProgramDto programDto;
        //记录是否被选中
        private boolean isCheck = false;

        public CarWasherProgramDto getProgramDto() {
            return programDto;
        }

        public void setProgramDto(CarWasherProgramDto programDto) {
            this.programDto = programDto;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

    }
}
