/*
 * Builds a drop-down popup that lists text rows, each with an optional icon and an optional text
 * color. Callers add rows with addItem() and then call one of the show() methods. show() measures
 * every row, sizes the list to fit all of them and only then displays the window. Tapping or
 * long-pressing a row runs that row's own listener. The constructor flag decides which of two
 * arrow images stays visible.
 */
package com.velnetro.risense.common.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velnetro.frame.presenter.BaseListAdapter;
import com.velnetro.risense.R;

public class BasePopupWindowWithIcon extends PopupWindow {
    /**
     * Used both to inflate the popup layout and to inflate each row.
     */
    private Context context;
    private ListView listView;
    private PopAdapter adapter;
    private ImageView angleView;
    private ImageView rightAngleView;
    /**
     * True keeps angle_view visible and hides the image with id ll. False, the default, does the
     * reverse.
     */
    private boolean isAngleLeft = false;

    /**
     * Builds the popup with the arrow on the right, since isAngleLeft stays false.
     */
    public BasePopupWindowWithIcon(Context context){
        super(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        init();
    }

    public BasePopupWindowWithIcon(Context context, boolean isAngleLeft){
        super(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        this.isAngleLeft = isAngleLeft;
        init();
    }

    /**
     * isAngleLeft must be set before this runs, because it picks which arrow is hidden. Both
     * constructors set it first.
     */
    private void init(){
        View view = LayoutInflater.from(context).inflate(R.layout.window_base,null ,false);
        setContentView(view);
        setFocusable(true);
        setOutsideTouchable(true);
        // Gives the window a background, which PopupWindow needs for outside touches to dismiss it
        // on older platform versions.
        setBackgroundDrawable(new BitmapDrawable());
        adapter = new PopAdapter(context);
        this.angleView = getContentView().findViewById(R.id.angle_view);
        this.rightAngleView = getContentView().findViewById(R.id.ll);
        if (isAngleLeft){
            // INVISIBLE rather than GONE keeps the hidden arrow's space in the layout.
            rightAngleView.setVisibility(View.INVISIBLE);
        }else {
            this.angleView.setVisibility(View.INVISIBLE);
        }
        listView = getContentView().findViewById(R.id.listView);
        listView.setAdapter(adapter);
    }


    /**
     * Row adapter backed by BaseListAdapter's item list. Rows come from PopBean entries in the
     * order they were added.
     */
    class PopAdapter extends BaseListAdapter<PopBean> {
        public PopAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Inflates a new row on every call and does not reuse the passed view. show() depends
            // on this when it calls getView with a null view to measure rows.
            view = LayoutInflater.from(context).inflate(R.layout.item_popup_window_with_icon,parent,false);
            PopBean popBean = getItem(position);
            // An icon id of 0 means no icon. The image view is then GONE, so it takes no width in
            // the measured row.
            if(popBean.getIconResId()!=0)
            {
                view.findViewById(R.id.item_icon_iv).setVisibility(View.VISIBLE);
                ((ImageView)view.findViewById(R.id.item_icon_iv)).setImageResource(popBean.getIconResId());
            }
            else
                view.findViewById(R.id.item_icon_iv).setVisibility(View.GONE);
            // An empty or null color falls back to the default dark grey. A non-empty string must
            // be a format Color.parseColor accepts, or it throws IllegalArgumentException.
            if (!TextUtils.isEmpty(popBean.selectTextColor)) {
                ((TextView) view.findViewById(R.id.item_content_tv)).setTextColor(Color.parseColor(popBean.selectTextColor));
            }else {
                ((TextView) view.findViewById(R.id.item_content_tv)).setTextColor(Color.parseColor("#333333"));
            }
            ((TextView)view.findViewById(R.id.item_content_tv)).setText(popBean.getItem());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks the bean up again by position when the click happens.
                    getItem(position).getListener().baseOnClick();
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press does the same thing as a tap. Returning true consumes the long
                    // press, so no normal click follows it.
                    getItem(position).getListener().baseOnClick();
                    return true;
                }
            });
            return view;
        }
    }

    /**
     * Passes an empty color, so the row gets the default text color.
     */
    public void addItem(String item,int iconResId,BasePopListener itemListener){
        PopBean popBean = new PopBean(item,iconResId,"",itemListener);
        adapter.addItem(popBean);
    }

    public void addItem(String item,int iconResId,String selectTextColor,BasePopListener itemListener){
        PopBean popBean = new PopBean(item,iconResId,selectTextColor,itemListener);
        adapter.addItem(popBean);
    }


    /**
     * Does nothing if no rows were added. Each row is measured with unspecified size. The list
     * height is the sum of row heights plus one divider between each pair of rows, and the width
     * is the widest row. Example: three 48px rows with a 1px divider give 144 + 2 = 146px. The
     * window then opens below the anchor v with no offset.
     */
    public void show(View v) {
        adapter.notifyDataSetChanged();
        int totalHeight = 0;
        if(adapter!=null&&adapter.getItems().size()!=0)
        {
            int maxWidth = 0;
            for (int i = 0; i < adapter.getCount(); i++) {
                View listItem = adapter.getView(i, null, listView);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
                int width = listItem.getMeasuredWidth();
                if(width>maxWidth){
                    maxWidth = width;
                }
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight+ listView.getDividerHeight()*(adapter.getCount()-1);
            params.width = maxWidth;
            listView.setLayoutParams(params);
            showAsDropDown(v,0,0);
        }
    }

    /**
     * Sizes the list the same way as show(View), but places the window at the top-right of the
     * window that holds the content view, shifted down by marginTop pixels.
     */
    public void show(int marginTop) {
        adapter.notifyDataSetChanged();
        if(adapter !=null&&adapter.getItems().size()!=0)
        {
            int totalHeight = 0;
            int maxWidth = 0;
            for (int i = 0; i < adapter.getCount(); i++) {
                View listItem = adapter.getView(i, null, listView);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
                int width = listItem.getMeasuredWidth();
                if(width>maxWidth){
                    maxWidth = width;
                }
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight+ listView.getDividerHeight()*(adapter.getCount()-1);
            params.width = maxWidth;
            listView.setLayoutParams(params);
            showAtLocation(getContentView(), Gravity.RIGHT | Gravity.TOP, 0, marginTop);
        }
    }

    /**
     * One row of the popup: its text, its icon resource id (0 means none), its color string and
     * its click callback.
     */
    public static class PopBean {
        private String item;
        private int iconResId;
        private String selectTextColor;
        private BasePopListener listener;

        public PopBean(String item, int resId,String selectTextColor, BasePopListener listener) {
            this.item = item;
            this.iconResId = resId;
            this.selectTextColor = selectTextColor;
            this.listener = listener;
        }
        public int getIconResId() {
            return iconResId;
        }

        public String getItem() {
            return item;
        }

        public BasePopListener getListener() {
            return listener;
        }

        public String getSelectTextColor() {
            return selectTextColor;
        }

        public void setIconResId(int iconResId) {
            this.iconResId = iconResId;
        }

        public void setItem(String item) {
            this.item = item;
        }

        public void setListener(BasePopListener listener) {
            this.listener = listener;
        }

        public void setSelectTextColor(String selectTextColor) {
            this.selectTextColor = selectTextColor;
        }
    }

    /**
     * Callback run when its row is tapped or long-pressed.
     */
    public interface BasePopListener {
        public void baseOnClick();
    }
}
