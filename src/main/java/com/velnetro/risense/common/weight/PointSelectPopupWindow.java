/*
 * A full-screen popup that lets the user pick a point amount in steps of pointGrade, up to
 * pointMax. Each list row is a Boolean in list, and index i stands for (i + 1) * pointGrade
 * points. The starting choice comes from pointSelect, and a row tap moves the single true flag. OK
 * converts the flagged row back to points and passes it with the caller's position to
 * OnConfirmClickListener. show dims the activity window to half alpha, and dismiss restores full
 * alpha.
 */
package com.velnetro.risense.common.weight;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velnetro.risense.R;
import com.velnetro.risense.common.utils.WindowUtils;
import com.velnetro.risense.presenter.adapter.PointSelectAdapter;

import java.util.ArrayList;
import java.util.List;

public class PointSelectPopupWindow extends PopupWindow implements View.OnClickListener {
    private Activity context;
    private ListView listView;
    private TextView btnOk, btnCancel;
    private PointSelectAdapter adapter;
    /**
     * The chosen amount in points. At construction, 0 means "use pointMax", and confirming
     * overwrites it with the flagged row's value.
     */
    private long pointSelect;
    /**
     * The step size. It divides pointMax and pointSelect in several places, so it must not be 0.
     */
    private long pointGrade;
    private long pointMax;
    /**
     * Passed back unchanged in confirmClick so the caller can tell which item the choice belongs
     * to.
     */
    private int position;
    private OnConfirmClickListener confirmClickListener;
    /**
     * There is one entry per step, and at most one entry is true.
     */
    private List<Boolean> list;
    private View parentView;

    public PointSelectPopupWindow(Activity activity, long pointMax, long pointSelect, long pointGrade, View view,
                                  int position) {
        this.context = activity;
        this.pointMax = pointMax;
        this.pointGrade = pointGrade;//最小积分
        this.pointSelect = pointSelect;
        this.parentView = view;
        this.position = position;

        init();
    }

    private void init() {
        View view = View.inflate(context, R.layout.window_point_select, null);

        // Scales the content from 10% to full size around its centre over 200 ms.
        AnimationSet s = new AnimationSet(true);
        ScaleAnimation sa = new ScaleAnimation(0.1f, 1.0f, 0.1f, 1.0f,
                Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        sa.setDuration(200);
        s.addAnimation(sa);
        view.startAnimation(s);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setContentView(view);
        this.update();

        listView = (ListView) view.findViewById(R.id.listView);
        btnCancel = (TextView) view.findViewById(R.id.btnCancel);
        btnOk = (TextView) view.findViewById(R.id.btnOk);

        btnCancel.setOnClickListener(this);
        btnOk.setOnClickListener(this);

        initList();
    }

    private void initList() {
        list = new ArrayList<>();
        adapter = new PointSelectAdapter(context);
        // With no prior choice, the last row, worth pointMax, starts selected.
        if (pointSelect == 0) {
            pointSelect = pointMax;
        }
        // The row count is pointMax / pointGrade, rounded down. For example, pointMax 500 and
        // pointGrade 100 give 5 rows, and pointSelect 300 marks index 2.
        for (int i = 0; i < pointMax / pointGrade; i++) {
            if (i == pointSelect / pointGrade - 1) {
                list.add(true);
            } else {
                list.add(false);
            }
        }
        adapter.setData(list);
        listView.setAdapter(adapter);
        // The scroll is posted so it runs after the ListView has been attached and laid out.
        listView.post(new Runnable() {
            @Override
            public void run() {
                listView.smoothScrollToPosition((int) (pointSelect / pointGrade));
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list is rebuilt so that only the tapped row is true, keeping the
                // single-selection rule.
                list.clear();
                for (int i = 0; i < pointMax / pointGrade; i++) {
                    if (i == position) {
                        list.add(true);
                    } else {
                        list.add(false);
                    }
                }
                adapter.setData(list);
                adapter.notifyDataSetChanged();
            }
        });
        LinearLayout.LayoutParams addressListParams = (LinearLayout.LayoutParams) listView.getLayoutParams();
        // List height follows the row count: 1 row gives 40 dp, 2 give 80 dp, 3 give 120 dp, and 4
        // or more are capped at 140 dp. For example, pointMax 250 with pointGrade 100 gives 80 dp.
        if (pointMax < 2 * pointGrade) {
            addressListParams.height = WindowUtils.dp2px(context, 40);
        } else if (pointMax < 3 * pointGrade) {
            addressListParams.height = WindowUtils.dp2px(context, 80);
        } else if (pointMax < 4 * pointGrade) {
            addressListParams.height = WindowUtils.dp2px(context, 120);
        } else {
            addressListParams.height = WindowUtils.dp2px(context, 140);
        }
        listView.setLayoutParams(addressListParams);
    }

    @Override
    public void dismiss() {
        // Restores the activity window alpha that show set to 0.5. This runs for Cancel, OK and
        // any other dismissal.
        super.dismiss();
        Window window = context.getWindow();
        WindowManager.LayoutParams localLayoutParams = window.getAttributes();
        localLayoutParams.alpha = 1.0f;
        window.setAttributes(localLayoutParams);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCancel:
                dismiss();
                break;
            case R.id.btnOk:
                dismiss();

                // Converts the flagged index back to points, for example index 2 with a step of
                // 100 gives 300. If no row is true, pointSelect keeps its earlier value.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i)) {
                        pointSelect = (i + 1) * pointGrade;
                    }
                }
                if (confirmClickListener != null) {
                    confirmClickListener.confirmClick(pointSelect, position);
                }
                break;
        }
    }

    public void setOnConfirmClick(OnConfirmClickListener onConfirmClickListener) {
        this.confirmClickListener = onConfirmClickListener;
    }

    public void show() {
        Window window = context.getWindow();
        WindowManager.LayoutParams localLayoutParams = window.getAttributes();
        // Dims the whole activity behind the popup. dismiss undoes this.
        localLayoutParams.alpha = 0.5f;
        window.setAttributes(localLayoutParams);

        if (null != parentView) {
            showAtLocation(parentView, Gravity.CENTER, 0, 0);
        }
    }

    public interface OnConfirmClickListener {
        void confirmClick(long point, int position);
    }
}
