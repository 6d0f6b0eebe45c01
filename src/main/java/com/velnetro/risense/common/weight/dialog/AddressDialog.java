/*
 * Bottom-aligned dialog for picking a place level by level from ClientTempManager's area tree. A
 * row of TextView tabs in linearLayout holds one name per chosen level, ending in a placeholder
 * tab, and the ListView shows the areas of the level being chosen. Picking an area with children
 * writes its name on the current tab and moves on to the next tab, tapping a tab goes back to that
 * level, and an animated underline follows the selected tab. On dismiss the tab names go to
 * AdressDismiss only when no tab still shows the placeholder.
 */
package com.velnetro.risense.common.weight.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cytaza.server.packet.user.dto.StoreAreaDto;
import com.velnetro.risense.R;
import com.velnetro.risense.common.ClientTempManager;
import com.velnetro.risense.common.base.BaseAdapterEx;

import java.util.List;

public class AddressDialog extends Dialog implements View.OnClickListener, Animator.AnimatorListener, AdapterView.OnItemClickListener, DialogInterface.OnDismissListener {
    private LinearLayout linearLayout;
    private ListView listView;
    private View bottom_line;
    /**
     * Position of the selected tab in linearLayout, or -1 when none is selected; showload and
     * onItemClick both read it.
     */
    private int index = -1;
    private LayoutInflater layoutInflater;
    private Myadapter myadapter;
    /**
     * Last translationX given to the underline; the next animation starts from it.
     */
    int start = 0;
    private AdressDismiss adressDismiss;

    private TextView textView2;

    /**
     * Tab names handed to AdressDismiss on dismiss, one slot per level.
     */
    private String[] strings = new String[3];

    public AddressDialog(@NonNull Context context) {
        super(context, R.style.myDialog);
        init();
    }

    /**
     * Lists the areas of the current level by name, reusing row views through a ViewHolder kept in
     * the view tag.
     */
    class Myadapter extends BaseAdapterEx<StoreAreaDto> {

        public Myadapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
           ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder=new ViewHolder();
               convertView=inflater.inflate(R.layout.item_addressdialog,parent,false);
                viewHolder.tv_cityname=convertView.findViewById(R.id.tv_city);
                convertView.setTag(viewHolder);
            } else {
                viewHolder= (ViewHolder) convertView.getTag();
            }
            String cityname=(list.get(position).getName());
            viewHolder.tv_cityname.setText(cityname);
            return convertView;
        }

        class ViewHolder {
            TextView tv_cityname;
            ImageView iv_duihao;
        }
    }


    /**
     * 添加一个项目
     */
    private void additem() {
        //  添加一个TextView并设置内容
        final TextView textView = (TextView) layoutInflater.inflate(R.layout.textview, null, false);
        textView.setOnClickListener(this);
        textView.setText("请选择");
        linearLayout.addView(textView);
        //   移动下白色线
        textView.post(new Runnable() {
            @Override
            public void run() {
                // Posting waits for layout, so getLeft on the new tab is its real position when
                // the underline moves to it.
                linlayoutchildcilck(textView, false);
            }
        });

    }




    /**
     * Sets up window placement and the list; initview must run before the adapter and item
     * listener are attached, because it looks up listView.
     */
    private void init() {
        setContentView(R.layout.dialog_address);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = getContext().getResources().getDisplayMetrics().widthPixels;
        // Dialog height is two thirds of the screen, e.g. 1920 px gives 1280 px.
        layoutParams.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.6666667f);
        initview();

        setOnDismissListener(this);
        layoutInflater = getLayoutInflater();
        myadapter = new Myadapter(getContext());
        listView.setAdapter(myadapter);

        setCanceledOnTouchOutside(true);
        listView.setOnItemClickListener(this);

    }

    private void initload() {

        // Areas with parent id 0 are the top level.
        List<StoreAreaDto> list = ClientTempManager.self().getAreaByPid(0l);
        myadapter.setData(list);
    }

    private void initview() {
        listView = findViewById(R.id.list);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddressDialog.this.dismiss();
            }
        });
        linearLayout = findViewById(R.id.lin_adress);

        bottom_line = findViewById(R.id.bottom_line);
        textView2 = findViewById(R.id.textView2);
        // Tabs already in the layout become clickable here; tabs inflated later get the listener
        // where they are created.
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View view = linearLayout.getChildAt(i);
            view.setOnClickListener(this);
        }
    }


    /**
     * @param view    对应TextView
     * @param newitem 判断是否是新增项目
     */
    public void linlayoutchildcilck(View view, boolean newitem) {
        //    1.是否点击的现在选中的项目 因为刚开始的时候就添加了一个请选择
        int ntindex = linearLayout.indexOfChild(view);
        // A view that is not one of the tabs is ignored.
        if (ntindex == -1) return;
        // Reselecting the current tab does nothing, except for tab 0 or a call with newitem true,
        // which force the highlight and underline to be applied again.
        if (index == ntindex && ntindex != 0 && !newitem) return;
        index = ntindex;
//        清除所有字体颜色
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            TextView textView = (TextView) linearLayout.getChildAt(i);
            textView.setTextColor(Color.parseColor("#333333"));
        }
//   2.选中颜色
        TextView textView = (TextView) view;
        textView.setTextColor(Color.parseColor("#e62d4f"));
        // The first tab always shows the placeholder once selected.
        if (index == 0)
            textView.setText("请选择");
//        3. 移动地方
        int position = view.getLeft();
        int lineLeft = bottom_line.getLeft();
        // Translation that puts the underline under the tab text, e.g. tab left 200, left padding
        // 16 and underline left 0 give 216.
        int newleft = position + view.getPaddingLeft() - lineLeft;

        // Nothing moves or resizes when the tab's left edge equals the last translation kept in
        // start.
        if (position != start) {
            LinearLayout.LayoutParams lineParams = (LinearLayout.LayoutParams) bottom_line.getLayoutParams();
            ObjectAnimator objectAnimator = tranlsteview(bottom_line, newleft);
            // When the move ends, onAnimationEnd drops the tabs after the selected one.
            objectAnimator.addListener(this);
            // 设置下白色线宽度
            String textView1 = textView.getText().toString().trim();
            float w = textView.getPaint().measureText(textView1);
            ViewGroup.LayoutParams bootomline = bottom_line.getLayoutParams();
            // Underline width matches the measured width of the selected tab's text.
            bootomline.width = (int) w;
            bottom_line.setLayoutParams(bootomline);
        }


    }


    /**
     * 水平平移任意View
     */
    public ObjectAnimator tranlsteview(View v, float distance) {
        // Animates from the previous target to the new one over 200 ms; start is updated at once,
        // so a move begun during an animation starts from this target rather than from where the
        // view is.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(v, "TranslationX", start, distance);
        start = (int) distance;
        objectAnimator.setDuration(200);
        objectAnimator.setRepeatCount(0);
        objectAnimator.setRepeatMode(ValueAnimator.RESTART);
        objectAnimator.start();
        return objectAnimator;
    }


    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        int ndex = linearLayout.getChildCount() - 1;
        for (int i = ndex; i > index; i--) {
            linearLayout.removeView(linearLayout.getChildAt(i));
        }
        // Every tab after the selected one has been removed; if any were, and the selection is not
        // the first tab, a fresh placeholder tab is appended. E.g. tabs [A, B, C] with index 1
        // become [A, B, placeholder].
        if (ndex > index) {
            if (index != 0) {
                //  添加一个TextView并设置内容
                final TextView textView = (TextView) layoutInflater.inflate(R.layout.textview, null, false);
                textView.setOnClickListener(this);
                textView.setText("请选择");
                linearLayout.addView(textView);
            }
        }


    }


    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onClick(View v) {
        // The tapped tab is selected first; its text then decides which list to show.
        TextView textView = (TextView) v;
        linlayoutchildcilck(v, false);
        String name = textView.getText().toString().trim();
        // A placeholder tab after the first lists the children of the area named on the tab before
        // it, found by name in the current list; if that name is not in the list, the list stays
        // as it is.
        if (name.equals("请选择") && (index != 0)) {
            int index1 = linearLayout.indexOfChild(v);
//            获取上级名称
            TextView pretext = (TextView) linearLayout.getChildAt(index1 - 1);
            String csnmae = pretext.getText().toString().trim();
            List<StoreAreaDto> counties = myadapter.getData();
            for (int i = 0; i < counties.size(); i++) {
                if (counties.get(i).getName().equals(csnmae)) {
                    List<StoreAreaDto> list = ClientTempManager.self().getAreaByPid(counties.get(i).getId());
                    myadapter.setData(list);
                    break;
                }
            }
            return;
        } else {
            // A named tab, or the first tab that linlayoutchildcilck has just reset to the
            // placeholder, goes through showload, which lists that area's siblings or the top
            // level and shows the dialog.
            showload(name);
        }

    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // Slots are cleared first so names from an earlier pick do not remain.
        strings[0] = "";
        strings[1] = "";
        strings[2] = "";
        int count = linearLayout.getChildCount();
        boolean noselect = false;
        for (int i = 0; i < count; i++) {
            TextView textView = (TextView) linearLayout.getChildAt(i);
            String stringsss = textView.getText().toString().trim();
            // A placeholder on any tab marks the path as unfinished, so the listener is not
            // called.
            if (stringsss.equals("请选择")) {

                noselect = true;
            } else {
                strings[i] = stringsss;
            }
        }
        if (adressDismiss != null && !noselect)
            adressDismiss.dismiss(strings);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //   选定县级
        int nindex = index;
        parent.getAdapter();

        List<StoreAreaDto> storesAreaDtos = myadapter.getData();
        // The picked area's id is the parent id used to load the next level.
        Long pid = storesAreaDtos.get(position).getId();
        String areaname = storesAreaDtos.get(position).getName();

        List<StoreAreaDto> list = ClientTempManager.self().getAreaByPid(pid);
        // An area with no children is a leaf. Its name goes on the selected tab, deeper tabs are
        // dropped, and dismissing reports the full path.
        if (list.size() == 0) {
//            没有下级 设置内容 退出
            TextView textView = (TextView) linearLayout.getChildAt(nindex);
            textView.setText(areaname);
            linearLayout.removeViews(nindex + 1, linearLayout.getChildCount() - nindex - 1);
            dismiss();
            return;
        }
//        加载下级城市 设置当前点击名字 移动下白色线

        myadapter.setData(list);

        TextView textView = (TextView) linearLayout.getChildAt(nindex);
        textView.setText(areaname);

        // If a tab follows, it is selected, and at the end of its animation any tabs after it are
        // pruned; otherwise additem appends a placeholder tab and selects it once it is laid out.
        if (nindex != linearLayout.getChildCount() - 1) {
            linlayoutchildcilck(linearLayout.getChildAt(nindex + 1), false);
        } else {
            additem();
        }


    }

    public void setAdressDismiss(AdressDismiss adressDismiss) {
        this.adressDismiss = adressDismiss;
    }

    /**
     * Receives the per-level names; onDismiss calls it only when every tab holds a name.
     */
    public interface AdressDismiss {
        void dismiss(String[] strings);
    }

    /**
     * Reopens the dialog at a saved path: the last non-empty entry decides the list (that area's
     * siblings), and tabs are rebuilt from entry 0 up to it, with textView2 as the first. E.g. {A,
     * B, ""} lists B's siblings and shows tabs A and B; with every entry empty the top level is
     * shown instead.
     */
    public void showdilaog(String[] address) {

        int selectindex = 0;
        boolean isselect = false;
        // Resetting index lets showload take the named branch, which needs index other than 0.
        index = -1;
        for (int iii = address.length - 1; iii >= 0; iii--) {
            if (!TextUtils.isEmpty(address[iii])) {
                showload(address[iii]);
                selectindex = iii;
                isselect = true;
                break;
            }
        }

        if (!isselect) {
            showload("");
        } else {
            linearLayout.removeAllViews();
            for (int j = 0; j < selectindex + 1; j++) {
                if (j == 0) {
                    linearLayout.addView(textView2);
                    textView2.setText(address[j]);
                } else {
                    TextView textView = (TextView) layoutInflater.inflate(R.layout.textview, null);
                    textView.setOnClickListener(this);
                    textView.setText(address[j]);
                    linearLayout.addView(textView);
                }
            }

            // Posted so the rebuilt tabs are laid out before the last one is selected and the
            // underline is measured; newitem true forces that selection through.
            textView2.post(new Runnable() {
                @Override
                public void run() {
                    linlayoutchildcilck(linearLayout.getChildAt(linearLayout.getChildCount() - 1), true);
                }
            });

        }

    }


                public void showload(String cityname)
                {
                    // A name, while the first tab is not selected, lists the areas that share that
                    // area's parent; an empty name or a selected first tab lists the top level and
                    // selects the first tab. Both paths end by showing the dialog.
                    if (!TextUtils.isEmpty(cityname) && (index != 0)) {
                        StoreAreaDto areaBySelf = ClientTempManager.self().getAreaByCityName(cityname);
                        List<StoreAreaDto> areaByPid = ClientTempManager.self().getAreaByPid(areaBySelf.getPid());
                        myadapter.setData(areaByPid);
                    } else {
                        initload();
                        linlayoutchildcilck((TextView) linearLayout.getChildAt(0), false);
                    }

                    show();
                }


}
