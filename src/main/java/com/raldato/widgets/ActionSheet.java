/*
 * Shows a bottom sheet of buttons in a full-screen PopupWindow. The constructor inflates the
 * layout and builds one button per item. show() animates the background and the button column in
 * and places the window at the bottom. dismiss() plays an exit animation on the column before the
 * window really closes. Each button's id is its item index, so onClick tells a button from the
 * background by id and passes button clicks to the listener after starting the dismissal; a tap on
 * the background only dismisses.
 */
package com.raldato.widgets;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.raldato.R;

//封装actionSheet插件，用于从PopupWindow也能直接使用
public class ActionSheet extends PopupWindow implements View.OnClickListener
{
    /**
     * Kept after construction because addButtons, show and dismiss all load drawables, animations
     * or resources through it.
     */
    private Context context;
    private View contentView;

    /**
     * Only passed to showAtLocation as the parent; the sheet is placed by gravity at the bottom of
     * the screen, not beside this view.
     */
    private View anchorView;

    /**
     * Holds the most recently added separator; each new line or gap replaces the reference.
     */
    private LinearLayout divider;
    /**
     * Vertical column from the layout that receives the buttons and separators, and the only view
     * the dismiss animation moves.
     */
    private LinearLayout buttonContainer;
    private RelativeLayout dialogRootView;
    /**
     * Labels in display order; the last one is styled as the cancel entry.
     */
    private String[] items;

    private OnActionSheetClickListener listener;

    public ActionSheet(Context context,View anchorView,String[] items)
    {
        super(context);
        this.context=context;
        this.anchorView=anchorView;
        // initView has to run before addButtons because it looks up buttonContainer, which
        // addButtons fills.
        initView();
        this.items=items;
        // A null or empty array leaves the sheet with no buttons, though it can still be shown and
        // dismissed by tapping the background.
        if(items!=null&&items.length>0)
        {
            addButtons();
        }
    }

    // 没有菜单键和返回键的设备带有导航栏
    @SuppressLint("NewApi")
    public static boolean hasNoMenuKeys(Context context)
    {
        boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        // A device with neither key returns true, and show then lifts the sheet by the navigation
        // bar height.
        return !hasMenuKey && !hasBackKey;
    }

    /**
     * Example with four items A, B, C, Cancel: A gets the top background and a line, B the item
     * background and a line, C the bottom background and a 20-pixel gap, and Cancel is red on the
     * selector background.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void addButtons()
    {
        if (items != null && items.length > 0)
        {
            int len = items.length;
            for (int i = 0; i < len; i++)
            {
                Button bt = new Button(context);
                bt.setId(i);
                bt.setText(items[i]);
                bt.setTextColor(Color.BLUE);
                bt.setTextSize(16);
                bt.setPadding(0, 30, 0, 30);
                bt.setOnClickListener(this);
                bt.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));

                // With exactly two items the first button meets both i == 0 and i == len - 2 and
                // keeps the default Button background; the second, being last, still gets the red
                // cancel styling.
                if (i == 0 && i == len - 2)
                {
                }
                else
                if(i == 0){
                    bt.setBackground(context.getResources().getDrawable(
                            R.drawable.es_actionsheet_top));
                }else if(i == len -2)
                {
                    bt.setBackground(context.getResources().getDrawable(
                            R.drawable.es_actionsheet_bottom));
                }else if(i == len - 1)
                {
                    bt.setTextColor(Color.RED);
                    bt.setBackground(context.getResources().getDrawable(
                            R.drawable.es_actionsheet_background_selector));
                }else
                {
                    bt.setBackground(context.getResources().getDrawable(
                            R.drawable.es_actionsheet_item));
                }

                buttonContainer.addView(bt);

                // 加入分割线 有“取消”按钮

                if (i < len -2){
                    // Lines go only between regular items, never after the item just before
                    // cancel, which gets the gap instead.
                    divider = new LinearLayout(context);
                    divider.setBackgroundColor(Color.LTGRAY);
                    LinearLayout.LayoutParams line_params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    line_params.setMargins(0, 0, 0, 0);
                    // The height is set in raw pixels, so the line is one physical pixel on any
                    // density.
                    line_params.height = 1;
                    divider.setLayoutParams(line_params);
                    buttonContainer.addView(divider);

                }

                //加一段空白，与“取消”按钮隔开
                if (i == len -2 ){
                    divider = new LinearLayout(context);
                    LinearLayout.LayoutParams line_params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    line_params.setMargins(0, 0, 0, 0);
                    // The gap has no background color, so the window behind the column shows
                    // through between the last item and cancel.
                    line_params.height = 20;
                    divider.setLayoutParams(line_params);
                    buttonContainer.addView(divider);

                }
            }
        }
    }

    public static int getNavigationBarHeight(Context context)
    {
        Resources resources = context.getResources();
        // The navigation bar dimension is a platform resource, so it is found by name in the
        // android package at runtime.
        int resourceId = resources.getIdentifier("navigation_bar_height","dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    @Override
    public void dismiss()
    {
        // Replaces the immediate close: the button column plays the exit animation first, and the
        // window goes away only when it ends.
        Animation animation = AnimationUtils.loadAnimation(context,R.anim.es_actionsheet_dismiss);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting runs PopupWindow's own dismiss on a later pass of the UI thread rather
                // than inside the animation callback; super is required because this.dismiss would
                // only restart the animation.
                contentView.post(new Runnable() {
                    @Override
                    public void run() {
                        ActionSheet.super.dismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        buttonContainer.startAnimation(animation);
    }

    public void setListener(OnActionSheetClickListener listener)
    {
        this.listener=listener;
    }

    protected void initView()
    {
        contentView=View.inflate(context,R.layout.es_actionsheet,null);
        setContentView(contentView);
        buttonContainer=(LinearLayout)contentView.findViewById(R.id.viewGroup);
        dialogRootView=(RelativeLayout)contentView.findViewById(R.id.dialog_rootView);
        // Taps on the root that no button consumes reach onClick and dismiss the sheet.
        dialogRootView.setOnClickListener(this);
    }

    public void show()
    {
        contentView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.es_actionsheet_backgroundview_show));
        buttonContainer.startAnimation(AnimationUtils.loadAnimation(context, R.anim.es_actionsheet_show));

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-null background drawable is what lets a PopupWindow react to outside touches and
        // the back key on older platform versions.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(contentView);

        // The offset moves the bottom-gravity window up by the navigation bar height on devices
        // without hardware menu and back keys.
        if(hasNoMenuKeys(context))
        {
            this.showAtLocation(anchorView,
                    Gravity.BOTTOM, 0, getNavigationBarHeight(context));
        }
        else
        {
            this.showAtLocation(anchorView,
                    Gravity.BOTTOM, 0, 0);
        }

        update();
    }

    @Override
    public void onClick(View v)
    {
        // The root has a resource id while buttons use 0 to len - 1, so the two checks separate
        // background taps from button taps.
        if(v.getId()==R.id.dialog_rootView)
        {
            dismiss();
        }

        if(items!=null&&v.getId()<items.length)
        {
            // Dismissal only starts an animation, so the listener runs while the sheet is still on
            // screen and receives the Button, whose getId() is the item index.
            dismiss();
            if(listener!=null)
                listener.onClick(v);
        }
    }

    public interface OnActionSheetClickListener
    {
        public void onClick(View clickedView);
    }
}
