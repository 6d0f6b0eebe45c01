/*
 * Base activity that, on creation, adds a navigation bar to the content view, reads the launching
 * intent's extras and then runs a fixed initialization pipeline: controller setup, data release,
 * query, base-data setup and event binding. Intent parameters are gathered into a pending
 * collection that releaseData hands to DataReleaser, and refreshList does the same with a clone of
 * caller-supplied data; both wrap the release in the beforeRelease and afterRelease hooks that
 * subclasses can override. Views fetched through findViewById are recorded so onDestroy can detach
 * their click listeners, and finish reports REFRESH_RESULT with isRefresh false to the caller.
 */
package com.raldato.base.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.RequiresApi;

import com.raldato.R;
import com.raldato.app.ActivityRegistry;
import com.raldato.core.controller.ControllerInitializer;
import com.raldato.core.controller.DataInitializer;
import com.raldato.core.controller.EventBinder;
import com.raldato.core.controller.QueryController;
import com.raldato.core.helper.ActivityStack;
import com.raldato.core.helper.DataReleaser;
import com.raldato.core.helper.FragmentActivityStack;
import com.raldato.core.helper.FragmentStack;
import com.raldato.core.helper.StatusBarHelper;
import com.raldato.data.collection.DataCollection;
import com.raldato.data.collection.DataItem;
import com.raldato.data.contract.ViewContainer;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({ "DefaultLocale", "HandlerLeak" })
public class BaseActivity2 extends Activity implements ActivityCallbacks, ViewContainer {
    protected String title;
    protected String rightText;
    // Points at pendingList at the end of onCreate and is replaced by a clone in refreshList,
    // which clears it after releasing.
    private DataCollection currentList;
    @Override
    public ArrayList<View> getViews() {
        return viewList;
    }

    // Created lazily by the first ActivityType branch that adds parameters, so it stays null when
    // the type is missing or unrecognised.
    private DataCollection pendingList;
    // Handed to onDataRefreshed when a child activity reports a refresh.
    private DataCollection dataList;
    protected FragmentActivity fragmentActivity;
    protected Fragment fragment;
    protected BaseActivity2 parentActivity;
    // Each distinct result of findViewById, kept so onDestroy can remove click listeners; the list
    // itself is set to null in onDestroy.
    protected ArrayList<View> viewList = new ArrayList<View>();

    protected UINavigationBar navigationBar;

    public Fragment getFragment() {
        return fragment;
    }

    public BaseActivity2 getParentActivity() {
        return parentActivity;
    }

    private static List<String> activityNames = new ArrayList<String>();

    // Taken from the intent's Parameter extra and replaced by an empty list when absent, so it is
    // non-null from onCreate until onDestroy.
    protected ArrayList<DataItem> parameters = null;
    private Boolean isPending = false;
    private Boolean showBtnBack = false;

    public DataCollection getDataList() {
        return dataList;
    }

    // Result code that finish sets; onActivityResult compares against the same value written as a
    // literal.
    public static int REFRESH_RESULT = 185324;

    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds half away from zero: with density 1.5 and dp 3 it computes (int)(4.5 + 0.5) = 5,
        // and with dp -3 it gives (int)(-4.5 - 0.5) = -5.
        return (int) (dp * density + (dp >= 0 ? 1 : -1) * 0.5F);
    }

    public static List<String> getActivityNames() {
        return activityNames;
    }

    private void initBaseData() {
        try {
            // Exceptions are only logged, so initialize continues with the next step.
            new DataInitializer().initialize(this);
        } catch (Exception e) {
            Log.e("", e.getMessage());
        }
    }

    /**
     * 将px转换为与之相等的dp
     */
    public static int pxToDp(Context context, int pxValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Uses the same rounding as dpToPx: 5 px at density 2.0 gives (int)(2.5 + 0.5) = 3.
        return (int) (pxValue / density + (pxValue >= 0 ? 1 : -1) * 0.5F);
    }

    @Override
    public void closeActivity() {
        try {
            // Goes through the overridden finish, so the result is set and the activity is removed
            // from ActivityStack.
            this.finish();
        } catch (Exception e) {
            Log.e("Activity", e.getMessage());
        }
    }

    @Override
    public View findViewById(int id) {
        // A lookup that finds nothing adds null once; onDestroy skips null entries.
        View result = super.findViewById(id);
        if (!viewList.contains(result))
            viewList.add(result);
        return result;
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT > 13) {
            // From API 14 on, main-thread disk and network access is logged, and any VM-policy
            // violation kills the process; no detections are enabled on the VM builder.
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork()
                    .penaltyLog().build());
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().penaltyLog().penaltyDeath().build());
        }
        super.onCreate(savedInstanceState);
        ActivityRegistry.register(this);

        // Runs before the intent is read because the ShowBtnBack handling below needs
        // navigationBar; if the content root has no ViewGroup child the bar stays null.
        setupNavigationBar();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        this.getFragment();
        String mActivityType;
        Intent _intent = this.getIntent();
        if (_intent != null) {
            showBtnBack = _intent.getBooleanExtra("ShowBtnBack", false);
            if (showBtnBack && navigationBar != null) {
                navigationBar.setLeftButtonVisibility(View.VISIBLE);
            }
            mActivityType = _intent.getStringExtra("ActivityType");
            // Unchecked cast: the Parameter extra is expected to be a serialized ArrayList of
            // DataItem.
            parameters = (ArrayList<DataItem>) _intent.getSerializableExtra("Parameter");
            if (parameters == null) {
                parameters = new ArrayList<DataItem>();
            }
            // ActivityType picks which stack supplies the launching owner; Activity, Fragment and
            // FragmentActivity assign parentActivity, fragment or fragmentActivity only when the
            // stack's top has the expected type, and each of these branches, like Context, appends
            // parameters to pendingList.
            if (mActivityType != null && mActivityType.equals("Activity")) {
                Activity activity = ActivityStack.current();
                if (activity instanceof BaseActivity2) {
                    parentActivity = (BaseActivity2) activity;
                }
                if (isPending = true) {
                    if (pendingList == null) {
                        pendingList = new DataCollection();
                    }
                    pendingList.addAll(parameters);
                }
            }
            if (mActivityType != null && mActivityType.equals("Fragment")) {
                androidx.fragment.app.Fragment pFragment = FragmentStack.current();
                if (pFragment instanceof Fragment) {
                    fragment = (Fragment) pFragment;
                }
                if (isPending = true) {
                    if (pendingList == null) {
                        pendingList = new DataCollection();
                    }
                    pendingList.addAll(parameters);
                }
            }
            if (mActivityType != null && mActivityType.equals("FragmentActivity")) {
                Object _mfa = FragmentActivityStack.current();
                if (_mfa instanceof FragmentActivity) {
                    fragmentActivity = (FragmentActivity) _mfa;
                }
                if (isPending = true) {
                    if (pendingList == null) {
                        pendingList = new DataCollection();
                    }
                    pendingList.addAll(parameters);
                }
            }
            if (mActivityType != null && mActivityType.equals("Context")) {
                if (pendingList == null) {
                    pendingList = new DataCollection();
                }
                pendingList.addAll(parameters);
            }
        }

        // currentList and pendingList now share one instance, so clearing either in onDestroy
        // empties both.
        currentList = pendingList;
        initialize();
    }

    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches click listeners from every recorded view before the list is dropped.
        for (View view : viewList) {
            if (view != null && view.hasOnClickListeners()) {
                view.setOnClickListener(null);
            }
        }
        viewList.clear();
        viewList = null;

        if (parameters != null) {
            parameters.clear();
            parameters = null;
        }

        if (currentList != null) {
            currentList.clear();
            currentList = null;
        }

        if (pendingList != null) {
            pendingList.clear();
            pendingList = null;
        }

        if (dataList != null) {
            dataList.clear();
            dataList = null;
        }

        if (navigationBar != null) {
            navigationBar.setRightViewClickListener(null);
            navigationBar.setLeftViewClickListener(null);
        }

        navigationBar = null;
        fragment = null;
        parentActivity = null;
    }

    public void loadData() {
        try {
            new QueryController(this).query();
        } catch (Exception e) {
            Log.e("query", e.getMessage());
        }
    }

    public void bindEvents() {

        EventBinder.getInstance().bind(this);
    }

    // Pending data is released to views after controllers exist and before the query runs; every
    // step except bindEvents catches its own exceptions, so one failing step does not stop the
    // following ones.
    public void initialize() {
        try {
            initController();
            releaseData();
            loadData();
            initBaseData();
            bindEvents();
        } catch (Exception e) {
            Log.e("getInitialize", e.getMessage());
        }
    }

    public void refreshList(DataCollection pItemViews) {
        // Releases a clone of pItemViews and then clears that clone; an empty input skips the
        // release and both hooks.
        currentList = (DataCollection) pItemViews.clone();
        if (currentList != null && currentList.size() > 0) {
            try {
                beforeRelease();
                new DataReleaser(currentList, this).release(null);
                afterRelease();
                currentList.clear();

            } catch (Exception e) {
                Log.e("", e.getMessage());
            }
        }
    }

    public void initController() {
        try {
            new ControllerInitializer(this).initialize();
        } catch (Exception e) {
            Log.v("InitializeController", e.getMessage());
        }
    }

    public void setupNavigationBar() {
        // Depends on a layout already being set, since the bar is appended to the first child of
        // the content root.
        ViewGroup rootView = (ViewGroup) findViewById(android.R.id.content);
        View contentView = rootView.getChildAt(0);

        if (contentView instanceof ViewGroup) {
            ViewGroup parentView = (ViewGroup) contentView;
            // The bar gets a fixed id and a back reference to this activity.
            navigationBar = new UINavigationBar(this, true);
            navigationBar.setId(R.id.uiNavigationBar);
            navigationBar.activity = this;
            parentView.addView(navigationBar);
            // Status bar takes the bar colour when the bar is visible and black when it is GONE;
            // INVISIBLE leaves it unchanged.
            if (navigationBar.getVisibility() == View.VISIBLE) {
                StatusBarHelper.init(this);
                StatusBarHelper.setColor(this, UINavigationBar.barColor);
            }

            if (navigationBar != null && navigationBar.getVisibility() == View.GONE) {
                StatusBarHelper.setColor(this, Color.BLACK);
            }
            // title and rightText take effect only if already set when this runs, for example by a
            // subclass field initializer.
            if (navigationBar != null && rightText != null) {
                navigationBar.setRightText(rightText);
            }

            if (navigationBar != null && title != null) {
                navigationBar.setTitle(title);
            }
        }
    }

    @Override
    public void setContentView(int layoutID) {
        super.setContentView(layoutID);
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onBackPressed() {
        // Calls finish on a new thread that prepares a Looper if needed and quits it before loop,
        // so loop returns at once and the thread ends.
        new Thread() {
            @Override
            public void run() {
                if (Looper.myLooper() == null) {
                    Looper.prepare();
                }
                finish();
                Looper.myLooper().quit();
                Looper.loop();
            }
        }.start();
    }

    @Override
    public void finish() {
        // Every finish reports isRefresh false, so the parent's onActivityResult never triggers
        // onDataRefreshed from this class alone.
        Intent _returnIntent = new Intent();
        _returnIntent.putExtra("isRefresh", false);
        setResult(REFRESH_RESULT, _returnIntent);
        ActivityStack.remove(this);
        super.finish();
    }

    public void releaseData() {
        try {
            beforeRelease();
            // Unlike refreshList, the hooks run even when there is nothing to release.
            if (pendingList != null && pendingList.size() > 0) {
                new DataReleaser(pendingList, this).release(null);
            }
            afterRelease();
        } catch (Exception e) {
            Log.e("", e.getMessage());
        }
    }

    public void onDataRefreshed(DataCollection newData) {
    }

    public void beforeRelease() {
    }

    public void afterRelease() {
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent intent) {
        // 更新列表
        if (resultCode == 185324) {
            // Only a child that returns REFRESH_RESULT with isRefresh true triggers
            // onDataRefreshed, which is passed the current dataList.
            if (intent.getBooleanExtra("isRefresh", false)) {
                this.onDataRefreshed(this.getDataList());
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }
}
