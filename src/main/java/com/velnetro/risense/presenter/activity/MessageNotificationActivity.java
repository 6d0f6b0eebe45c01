/*
 * Lets the logged-in user switch message do-not-disturb on or off and pick its start and end
 * times, storing every setting in shared preferences under keys prefixed with the user's id.
 * loadData fills the checkbox and the two time labels from those preferences, with defaults of
 * 00:00 for start and 06:00 for end. Each time dialog writes its chosen value back and, on
 * dismiss, calls setNotification while the box is checked. setNotification rereads the stored
 * times and passes them to RongIM as a start string plus a length in minutes. The ciri view is
 * shown whenever the end time falls before the start time.
 */
package com.velnetro.risense.presenter.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.TimePicker;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.util.SharedPreferenceUtil;
import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.base.BaseDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * 消息免打扰
 */
public class MessageNotificationActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Checkbox whose checked state mirrors the stored do-not-disturb flag and decides whether
     * quiet hours are set or removed.
     */
    private CheckBox notifi_cb;
    /**
     * Labels for the formatted start and end times, plus ciri, which is visible only while the end
     * is earlier than the start.
     */
    private TextView start_time, end_time,ciri;


    @Override
    protected BaseExecuter initExecutor() {
        return null;
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_message_notification;
    }

    @Override
    protected void init() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        findViewById(R.id.iv_scan).setVisibility(View.GONE);
        tv_title.setText("消息免打扰");
        notifi_cb = (CheckBox) findViewById(R.id.notifi_cb);
        start_time = (TextView) findViewById(R.id.start_time);
        end_time = (TextView) findViewById(R.id.end_time);
        ciri = (TextView) findViewById(R.id.ciri);
        findViewById(R.id.start_layout).setOnClickListener(this);
        findViewById(R.id.end_layout).setOnClickListener(this);
        findViewById(R.id.notifi_cb).setOnClickListener(this);
        // The views must be bound before this call, because loadData writes into them.
        loadData();
    }

    private void loadData() {
        // Every key starts with the current user's id, so each account keeps its own settings; the
        // same key strings are repeated in the other methods and must stay identical for reads and
        // writes to meet.
        boolean b = SharedPreferenceUtil.getSharedPreBoolean(AppContext.self().CURRENT_LOGIN_USER.getUserId() + "SPREFERENCES_NO_NOTIFICATION");
        notifi_cb.setChecked(b);
        int startHour = SharedPreferenceUtil.getSharedPreInteger(AppContext.self().CURRENT_LOGIN_USER.getUserId() + "SPREFERENCES_START_HOUR",0);
        int startMinute = SharedPreferenceUtil.getSharedPreInteger(AppContext.self().CURRENT_LOGIN_USER.getUserId() + "SPREFERENCES_START_MINUTE",0);
        int endHour = SharedPreferenceUtil.getSharedPreInteger(AppContext.self().CURRENT_LOGIN_USER.getUserId() + "SPREFERENCES_END_HOUR",6);
        int endMinute = SharedPreferenceUtil.getSharedPreInteger(AppContext.self().CURRENT_LOGIN_USER.getUserId() + "SPREFERENCES_END_MINUTE",0);
        setTime(start_time, startHour, startMinute);
        // An end earlier than the start means the window runs past midnight: 22:00 to 06:00 shows
        // ciri, while 01:00 to 06:00 hides it.
        if (endHour<startHour ||(endHour==startHour&&endMinute<startMinute)){
            ciri.setVisibility(View.VISIBLE);
        }else {
            ciri.setVisibility(View.GONE);
        }
        setTime(end_time, endHour, endMinute);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Android toggles a checkbox before its click listener runs, so setNotification sees
            // the new checked state.
            case R.id.notifi_cb:
               setNotification();

                break;
            case R.id.start_layout:
                selectStartTime();
                break;
            case R.id.end_layout:
                selectEndTime();
                break;

        }
    }

    private void setNotification() {
        // The flag is saved first, so the stored value matches the checkbox on both the set and
        // the remove path.
        SharedPreferenceUtil.saveSharedPreBoolean(AppContext.self().CURRENT_LOGIN_USER.getUserId() + "SPREFERENCES_NO_NOTIFICATION", notifi_cb.isChecked());
        if (notifi_cb.isChecked()) {
            String startTime = "";
            int startHour = SharedPreferenceUtil.getSharedPreInteger(AppContext.self().CURRENT_LOGIN_USER.getUserId() + "SPREFERENCES_START_HOUR",0);
            int startMinute = SharedPreferenceUtil.getSharedPreInteger(AppContext.self().CURRENT_LOGIN_USER.getUserId() + "SPREFERENCES_START_MINUTE",0);
            int endHour = SharedPreferenceUtil.getSharedPreInteger(AppContext.self().CURRENT_LOGIN_USER.getUserId() + "SPREFERENCES_END_HOUR",6);
            int endMinute = SharedPreferenceUtil.getSharedPreInteger(AppContext.self().CURRENT_LOGIN_USER.getUserId() + "SPREFERENCES_END_MINUTE",0);
            // Pads the hour and minute to two digits and appends seconds, so 9:05 becomes
            // "09:05:00".
            if (startHour < 10) {
                startTime = "0" + startHour + ":" + (startMinute > 9 ? startMinute : ("0" + startMinute));
            } else {
                startTime = startHour + ":" + (startMinute > 9 ? startMinute : ("0" + startMinute));
            }
            startTime = startTime + ":00";
            int spanMinutes = 0;
            // Span in minutes from start to end; when the end is not after the start, a day is
            // added. For 22:30 to 06:00 this gives (6 - 22 + 24) * 60 + (0 - 30) = 450, and equal
            // times give 0.
            if (endHour > startHour || (endHour == startHour && endMinute >= startMinute)) {
                spanMinutes = (endHour - startHour) * 60 + (endMinute - startMinute);
            } else {
                spanMinutes = (endHour - startHour + 24) * 60 + (endMinute - startMinute);
            }
            RongIM.getInstance().setNotificationQuietHours(startTime, spanMinutes, new RongIMClient.OperationCallback() {
                @Override
                public void onSuccess() {
                    Log.e("免打扰", "onSuccess: " + "设置免打扰成功");
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        } else {
            // Unchecking clears the quiet hours, passing no callback.
            RongIM.getInstance().removeNotificationQuietHours(null);
        }
    }

    /**
     * Shows a time picker for the start time, preset to 00:00 rather than to the stored value.
     */
    private void selectStartTime() {
        final BaseDialog dialog = new BaseDialog(this);
        dialog.setContent(R.layout.time_picker);
        final TimePicker timePicker = (TimePicker) dialog.getContent().findViewById(R.id.time_picker);
        // The 12-hour setting only changes the display; getCurrentHour still returns 0 to 23, and
        // that value is what gets stored.
        timePicker.setIs24HourView(false);
        timePicker.setCurrentHour(0);
        timePicker.setCurrentMinute(0);
        dialog.setBtnOk(new BaseDialog.OnBtnClickListener() {
            @Override
            public boolean onClick(BaseDialog dialog) {
                int startHour = timePicker.getCurrentHour();
                int startMinute = timePicker.getCurrentMinute();
                // The stored end is read so the ciri check compares the new start with the current
                // end.
                int endHour = SharedPreferenceUtil.getSharedPreInteger(AppContext.self().CURRENT_LOGIN_USER.getUserId() + "SPREFERENCES_END_HOUR",6);
                int endMinute = SharedPreferenceUtil.getSharedPreInteger(AppContext.self().CURRENT_LOGIN_USER.getUserId() + "SPREFERENCES_END_MINUTE",0);
                if (endHour<startHour ||(endHour==startHour&&endMinute<startMinute)){
                    ciri.setVisibility(View.VISIBLE);
                }else {
                    ciri.setVisibility(View.GONE);
                }
                setTime(start_time, startHour, startMinute);
                dialog.dismiss();
                // Only the OK button saves; cancel leaves the stored start unchanged.
                SharedPreferenceUtil.saveSharedPreInteger(AppContext.self().CURRENT_LOGIN_USER.getUserId() + "SPREFERENCES_START_HOUR", startHour);
                SharedPreferenceUtil.saveSharedPreInteger(AppContext.self().CURRENT_LOGIN_USER.getUserId() + "SPREFERENCES_START_MINUTE", startMinute);
                return false;
            }
        });
        dialog.setBtnCancel(new BaseDialog.OnBtnClickListener() {
            @Override
            public boolean onClick(BaseDialog dialog) {
                dialog.dismiss();
                return false;
            }
        });
        dialog.setTitle("选择时间");
        // OK and cancel both end in dismiss, so this listener reapplies the stored quiet hours to
        // RongIM whenever the box is checked.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (notifi_cb.isChecked()){
                    setNotification();
                }
            }
        });
        dialog.show();
    }

    /**
     * Same flow as selectStartTime for the end time, with the picker preset to 06:00 and the
     * stored start read for the ciri check.
     */
    private void selectEndTime() {
        final BaseDialog dialog = new BaseDialog(this);
        dialog.setContent(R.layout.time_picker);
        final TimePicker timePicker = (TimePicker) dialog.getContent().findViewById(R.id.time_picker);
        timePicker.setIs24HourView(false);
        timePicker.setCurrentHour(6);
        timePicker.setCurrentMinute(0);
        dialog.setBtnOk(new BaseDialog.OnBtnClickListener() {
            @Override
            public boolean onClick(BaseDialog dialog) {
                int endHour = timePicker.getCurrentHour();
                int endMinute = timePicker.getCurrentMinute();
                int startHour = SharedPreferenceUtil.getSharedPreInteger(AppContext.self().CURRENT_LOGIN_USER.getUserId() + "SPREFERENCES_START_HOUR",0);
                int startMinute = SharedPreferenceUtil.getSharedPreInteger(AppContext.self().CURRENT_LOGIN_USER.getUserId() + "SPREFERENCES_START_MINUTE",0);
                if (endHour<startHour ||(endHour==startHour&&endMinute<startMinute)){
                    ciri.setVisibility(View.VISIBLE);
                }else {
                    ciri.setVisibility(View.GONE);
                }



                setTime(end_time, endHour, endMinute);
                dialog.dismiss();
                SharedPreferenceUtil.saveSharedPreInteger(AppContext.self().CURRENT_LOGIN_USER.getUserId() + "SPREFERENCES_END_HOUR", endHour);
                SharedPreferenceUtil.saveSharedPreInteger(AppContext.self().CURRENT_LOGIN_USER.getUserId() + "SPREFERENCES_END_MINUTE", endMinute);
                return false;
            }
        });
        dialog.setBtnCancel(new BaseDialog.OnBtnClickListener() {
            @Override
            public boolean onClick(BaseDialog dialog) {
                dialog.dismiss();
                return false;
            }
        });
        dialog.setTitle("选择时间");
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (notifi_cb.isChecked()){
                    setNotification();
                }
            }
        });
        dialog.show();
    }

    /**
     * Writes the time in 12-hour form with a morning or afternoon prefix and a two-digit hour and
     * minute, so 13:05 shows as "下午 01:05" and 0:07 as "上午 00:07".
     */
    private void setTime(TextView textView, int hour, int minute) {
        if (hour > 12) {
            if (hour - 12 < 10) {
                textView.setText("下午 0" + (hour - 12) + ":" + (minute > 9 ? minute : ("0" + minute)));
            } else {
                textView.setText("下午 " + (hour - 12) + ":" + (minute > 9 ? minute : ("0" + minute)));
            }
        } else {
            if (hour < 10) {
                textView.setText("上午 0" + hour + ":" + (minute > 9 ? minute : ("0" + minute)));
            } else {
                textView.setText("上午 " + hour + ":" + (minute > 9 ? minute : ("0" + minute)));
            }

        }
    }
}
