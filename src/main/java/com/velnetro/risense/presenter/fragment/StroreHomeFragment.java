/*
 * Shows a store home page with two product grids, each backed by its own Mydapter and placed in a
 * LinearLayout section that is hidden when it has nothing to show. addviewshow1 feeds the first
 * grid and addviewshow2 the second, and both pass the list through getlist first, which trims it
 * to an even length. Each cell is sized to half the screen width. Tapping a cell opens
 * ShopDetailsActivity with the product id, but only while the store is enabled in
 * ClientTempManager.
 */
package com.velnetro.risense.presenter.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.risense.R;
import com.velnetro.risense.common.ClientTempManager;
import com.velnetro.risense.common.ImageLoaderManager;
import com.velnetro.risense.common.base.BaseAdapterEx;
import com.velnetro.risense.common.base.BaseFragment;
import com.velnetro.risense.common.utils.Arith;
import com.velnetro.risense.common.weight.NScrollGridView;
import com.cytaza.server.packet.user.dto.ProductListDto;
import com.velnetro.risense.presenter.activity.ShopDetailsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 商店首页
 */
public class StroreHomeFragment extends BaseFragment{
    private Mydapter mydapter;
    private Mydapter mydapter1;
    private NScrollGridView nshot;
    private NScrollGridView nshotsetvice;
    private LinearLayout lin1;
    private LinearLayout lin2;

    public static StroreHomeFragment newInstance() {
        Bundle args = new Bundle();
        StroreHomeFragment fragment = new StroreHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseExecuter initExecutor() {

        // No executor. loadData is empty, so data arrives only through addviewshow1 and
        // addviewshow2.
        return null;
    }

    @Override
    protected View invidalView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setText("首页");
        // Only the inflated layout is returned. It is inflated with no parent, so the root's own
        // layout parameters from XML are not applied.
        View inflate = inflater.inflate(R.layout.fr_strorehome, null, false);
        return inflate;
    }

    @Override
    protected void initView(View view) {
        mydapter = new Mydapter(context);
        nshot = (NScrollGridView) view.findViewById(R.id.nshot);
        nshot.setAdapter(mydapter);

        mydapter1 = new Mydapter(context);
        nshotsetvice = (NScrollGridView) view.findViewById(R.id.nshotsetvice);
        nshotsetvice.setAdapter(mydapter1);

        lin1 = (LinearLayout) view.findViewById(R.id.lin_1);
        lin2 = (LinearLayout) view.findViewById(R.id.lin_2);
    }

    @Override
    protected void loadData() {

    }

    /**
     * Must be called after initView, because it uses lin1 and mydapter.
     */
    public void addviewshow1(List<ProductListDto> list){
       List<ProductListDto> list1 =  getlist(list);
        // An empty trimmed list hides the whole first section, heading included, rather than
        // showing an empty grid.
        if(list1.size()<=0){
            lin1.setVisibility(View.GONE);
        }else {
            lin1.setVisibility(View.VISIBLE);
        }

        mydapter.setData(list1);
    }

    /**
     * Keeps an even count, presumably to fill two-column rows. It changes the caller's list in
     * place. Sizes: 5 becomes 4 by dropping the last item, 1 gives a new empty list, and 0 or any
     * even size is returned unchanged.
     */
    public List<ProductListDto> getlist(List<ProductListDto> list){
        if(list.size()%2!=0){ //奇数
            if(list.size()>2){
                list.remove(list.size()-1);
            }else {
                list = new ArrayList<>();
            }
        }
        return list;
    }

    /**
     * Same flow as addviewshow1, applied to the second grid and lin2.
     */
    public void addviewshow2(List<ProductListDto> list){
        List<ProductListDto> list1 =  getlist(list);
        if(list1.size()<=0){
            lin2.setVisibility(View.GONE);
        }else {
            lin2.setVisibility(View.VISIBLE);
        }

        mydapter1.setData(list1);
    }



    /**
     * Grid adapter that uses the inherited list, inflater and context from BaseAdapterEx, and acts
     * as the click listener for every cell it builds.
     */
    class Mydapter extends BaseAdapterEx<ProductListDto> implements View.OnClickListener{
        public Mydapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyViewHolder mholder;
            // Recycled cells reuse the holder stored in their tag, so findViewById and the sizing
            // run only when a cell is first inflated.
            if(convertView==null){
                convertView = inflater.inflate(R.layout.item_shopping,parent,false);
                mholder = new MyViewHolder(convertView);
                convertView.setTag(mholder);
            }else {
                mholder = (MyViewHolder) convertView.getTag();
            }
            ProductListDto productListDto = list.get(position);
            Double money = Arith.getmoney(productListDto.getPrice());
            //删除线
            mholder.tv_guoqi.setText("￥"+Arith.sclae2(productListDto.getDiscountPrice().doubleValue()));
            mholder.tv_guoqi.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            mholder.tv_price.setText("￥"+Arith.sclae2(money.doubleValue()));
            String name = productListDto.getProductName();
            String uri = productListDto.getProductMainPic();
            ImageLoaderManager.loadImageSU(uri,mholder.imageView, R.drawable.dynamicimg);
            mholder.tv_name.setText(name);

            // Stores the position on each bind so that a recycled cell reports its current item
            // when onClick reads the tag.
            mholder.lin_allviews.setTag(position);
            return convertView;
        }

        @Override
        public void onClick(View v) {
            int tag = (int) v.getTag();
            ProductListDto productListDto = this.list.get(tag);
            // When the flag is false the tap does nothing.
            Boolean isenable = ClientTempManager.self().getisenableStore();
            if(isenable){
                Intent intent = new Intent(context, ShopDetailsActivity.class);
                intent.putExtra("shopId",productListDto.getProductId());
                startActivity(intent);
            }

        }

        class MyViewHolder{
            LinearLayout lin_allviews;
            TextView tv_name;
            TextView tv_price;
            TextView tv_guoqi;
            ImageView imageView;
            public MyViewHolder(View itemView) {
                lin_allviews = (LinearLayout) itemView.findViewById(R.id.lin_allviews);
                // One listener is shared by all cells. The position tag set in getView tells
                // onClick which product was tapped.
                lin_allviews.setOnClickListener(Mydapter.this);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                tv_price = (TextView) itemView.findViewById(R.id.tv_price);
                tv_guoqi = (TextView) itemView.findViewById(R.id.tv_guoqi);
                imageView = (ImageView) itemView.findViewById(R.id.iv_value);
                ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                if(layoutParams==null){
                    layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                // Half the screen width per cell. For example, a 1080 px wide screen gives 540 px
                // cells.
                layoutParams.width = context.getResources().getDisplayMetrics().widthPixels/2;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                itemView.setLayoutParams(layoutParams);
                ViewGroup.LayoutParams layoutParams1 = imageView.getLayoutParams();
                // The image height equals the cell width, so the picture area is square.
                layoutParams1.height = context.getResources().getDisplayMetrics().widthPixels/2;
                imageView.setLayoutParams(layoutParams1);
            }
        }
    }

}
