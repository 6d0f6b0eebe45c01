/*
 * Shows rider comments as tags under a title, using views looked up right after the layout is
 * inflated. showRiderComments drives all state: it sets the title text, fills the tag flow through
 * an adapter and decides whether the widget is visible. hasServiceReview later reads that title
 * back to report which branch ran.
 */
package com.velnetro.risense.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velnetro.risense.R;
import com.velnetro.risense.repertory.bean.response.StoreGeneralDetailSecondHalfResponse;
import com.velnetro.risense.view.tagflow.TagAdapter;
import com.velnetro.risense.view.tagflow.TagFlowLayout;

import app.frame.util.WindowAlphaUtil;

import java.util.ArrayList;
import java.util.List;

public class ShopResumeWidgetImpression extends LinearLayout{
    private TextView titleText;
    private TagFlowLayout tagFlowLayout;

    /**
     * Holds the full list last passed in, not the capped list that is shown; each call that has
     * comments replaces it by reference.
     */
    private List<String> comments = new ArrayList<String>();

    /**
     * 标题不是“服务评价”时返回true，即当前没有评价可展示
     */
    public boolean hasServiceReview(){
        // Compares the current title text, so the result depends on which branch of
        // showRiderComments ran last; before any call it depends on the layout's own title text.
        return !titleText.getText().equals("服务评价");
    }

    /**
     * 展示骑手评价
     */
    public void showRiderComments(StoreGeneralDetailSecondHalfResponse data, boolean goneIfEmpty, int limit){
        // Zero falls back to a cap of 15. A negative limit still shows one comment, because the
        // loop adds a comment before it checks the count.
        if(limit == 0) limit = 15;

        if(data == null){
            setVisibility(View.GONE);
            return;
        }

        List<String> ridersComments = data.getStrRidersComments();
        // An empty or missing list either hides the whole widget or keeps it visible with a 暂无服务评价
        // title and the tag area hidden, depending on goneIfEmpty.
        if(ridersComments == null || ridersComments.size() <= 0){

            if(goneIfEmpty){
                setVisibility(View.GONE);
            }else{
                setVisibility(View.VISIBLE);
                titleText.setText("暂无服务评价");
                tagFlowLayout.setVisibility(View.GONE);
            }

            return;
        }

        comments = ridersComments;

        titleText.setText("服务评价");

        tagFlowLayout.setMaxSelectCount(0);
        List<String> fuckingComments = new ArrayList<String>();
        int fuckingIndex = 0;
        // Copies comments in order until limit is reached; for example, 20 comments with limit 0
        // give 15 tags, indices 0 through 14.
        for(String comment : comments){
            fuckingComments.add(comment);
            fuckingIndex++;
            if(fuckingIndex >= limit) break;
        }

        if(fuckingComments.size() > 0){
            tagFlowLayout.setVisibility(View.VISIBLE);
        }else{
            tagFlowLayout.setVisibility(View.GONE);
        }

        tagFlowLayout.setAdapter(new TagAdapter(fuckingComments) {
            @Override
            public View getView(FlowLayoutNew parent, int position, boolean selected, Object o) {
                String s = (String) o;
                TextView tv = new TextView(getContext());
                tv.setTextColor(Color.parseColor("#333333"));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                tv.setGravity(Gravity.CENTER);
                tv.setBackgroundResource(R.drawable.bg_round_corner_white_gray_17dp);
                tv.setHeight(WindowAlphaUtil.dip2px(getContext(), 33));
                tv.setPadding(WindowAlphaUtil.dip2px(getContext(), 15), 0, WindowAlphaUtil.dip2px(getContext(), 15), 0);
                // Commas inside a comment are shown as spaces, so 好,快 becomes 好 快.
                tv.setText(s.replace(","," "));
                return tv;
            }
        });

        setVisibility(View.VISIBLE);
    }

    public void setOnWidgetEventCallback(ImpressionCallback callback){

    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();

        // Both fields are set in inflateLayout and again here when this view is inflated from XML.
        // showRiderComments and hasServiceReview dereference them.
        titleText = (TextView)findViewById(R.id.item_f_impression_title_tv);
        tagFlowLayout = (TagFlowLayout)findViewById(R.id.item_f_impression_flowLayout);
    }

    private void inflateLayout(Context context){
        LayoutInflater mInflater = LayoutInflater.from(context);
        mInflater.inflate(R.layout.activity_shop_resume_dragview_item_f_impression, this, true);
        // Looking up the views right after inflating gives instances created in code their fields
        // before any show call.
        titleText = (TextView)findViewById(R.id.item_f_impression_title_tv);
        tagFlowLayout = (TagFlowLayout)findViewById(R.id.item_f_impression_flowLayout);
    }
    public ShopResumeWidgetImpression(Context context) {
        super(context);

        inflateLayout(context);
    }
    public ShopResumeWidgetImpression(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        inflateLayout(context);
    }
    public ShopResumeWidgetImpression(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflateLayout(context);
    }

    public interface ImpressionCallback{
    }
}
