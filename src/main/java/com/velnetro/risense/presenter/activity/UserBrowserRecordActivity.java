/*
 * Shows the logged-in user's browsing history from the local database, ten records per page,
 * newest first, under one header row per day. loadPage fetches a page with queryRecords and
 * converts it into header and product items with buildItems. Page 1 replaces the adapter's list
 * and later pages are appended; scrolling to the bottom loads the next page. The shared dateKeys
 * list ensures each date gets a header only once across pages. Edit mode reveals the delete bar,
 * deleting removes checked products and reloads from page 1, and clearing removes everything after
 * a confirmation dialog.
 */
package com.velnetro.risense.presenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.base_common.log.AppLogger;
import com.velnetro.frame.repertory.dbTool.DatabaseManage;
import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.weight.dialog.CustomDialog;
import com.velnetro.risense.presenter.adapter.UserBrowserRecordAdapter;
import com.velnetro.risense.presenter.adapter.UserBrowserRecordAdapter.BrowserRecordItem;
import com.velnetro.risense.repertory.db.BrowserRecord;

import app.frame.executor.ActivityExecutor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UserBrowserRecordActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private TextView clearButton;
    private TextView editButton;
    private RecyclerView recyclerView;
    private LinearLayout emptyView;
    private UserBrowserRecordAdapter adapter;
    private RelativeLayout deletedLayout;
    private TextView deleteButton;

    /**
     * Next page to fetch, starting at 1. queryRecords increments it after each non-empty result.
     */
    private int pageIndex = 1;
    /**
     * Dates that already have a header row. It must be emptied before reloading from page 1, or
     * the rebuilt list would have no headers.
     */
    private ArrayList<String> dateKeys = new ArrayList<>();
    /**
     * Copied into each new product item, so pages loaded while editing also start in edit mode.
     */
    private boolean editMode = false;
    /**
     * Formats as year, month and day, so all records from one calendar day produce the same string
     * and share one header.
     */
    private String formatDate(Long time) {
        Date date = new Date(time);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        String date2 = dateFormat.format(date);
        return date2;
    }
    //清空记录
    private void clearAllRecords() {
        this.adapter.getRecords().clear();
        this.adapter.notifyDataSetChanged();

        String userId = String.valueOf(AppContext.self().CURRENT_LOGIN_USER.getUserId());
        DatabaseManage.delete(BrowserRecord.class, "userid =" + userId);

        emptyView.setVisibility(View.VISIBLE);
        clearButton.setVisibility(View.GONE);
        editButton.setVisibility(View.GONE);
    }
    //删除选中的记录
    private void deleteSelectedRecords() {
       // Builds an SQL id list from the checked items: ids 12 and 15 give "(12,15," and then
       // "(12,15)". If nothing is checked, the builder holds only "(" and the method returns
       // without touching the database.
       List<BrowserRecordItem> list = adapter.getRecords();
        StringBuilder builder = new StringBuilder("(");
        for (BrowserRecordItem l:list) {
            if(l.isChecked())
                builder.append(l.getRecord().getProductId()+",");
        }
        if(!builder.toString().contains(",")){
            return;
        }
        builder.deleteCharAt(builder.toString().lastIndexOf(","));
        AppLogger.debug("before builder toString = "+ builder.toString());
        builder.append(")");
        AppLogger.debug("builder toString = "+ builder.toString());

        String userId = String.valueOf(AppContext.self().CURRENT_LOGIN_USER.getUserId());
        String ids = builder.toString();
        DatabaseManage.delete(BrowserRecord.class, "userid = " + userId +" and productId in "+ids);
        // Resets the page counter and the date headers, so loadPage(1) rebuilds the list from
        // scratch through setRecords.
        this.pageIndex = 1;
        this.dateKeys.clear();
        this.loadPage(pageIndex);
    }
    /**
     * For each record, emits a header item (type 0) the first time its date appears, named as
     * today when it matches today's string. It then emits a product item (type 1) copying the
     * record's fields. Example: three records from two days yield five items.
     */
    private ArrayList<BrowserRecordItem> buildItems(List<BrowserRecord> data, String today) {
        ArrayList<BrowserRecord> allData = new ArrayList<>();
        ArrayList<BrowserRecordItem> allItems = new ArrayList<>();
        for(int i=0; i<data.size(); i++) {
            String date = formatDate(data.get(i).getTime());
            if(this.dateKeys.indexOf(date) == -1){
                BrowserRecord newRecord = new BrowserRecord();
                BrowserRecordItem newItem = new BrowserRecordItem();
                newRecord.setType(0);
                if (date.equals(today)) {
                    newRecord.setDatename("今天");
                } else {
                    newRecord.setDatename(date);
                }
                newItem.setRecord(newRecord);
                allItems.add(newItem);
                allData.add(newRecord);
                dateKeys.add(date);
            }
            BrowserRecord newRecord = new BrowserRecord();
            BrowserRecordItem newItem = new BrowserRecordItem();
            newRecord.setType(1);
            newRecord.setProductId(data.get(i).getProductId());
            newRecord.setImg(data.get(i).getImg());
            newRecord.setName(data.get(i).getName());
            newRecord.setProid(data.get(i).getProductId());
            newRecord.setModle(data.get(i).getModle());
            newRecord.setPrice(data.get(i).getPrice());
            newItem.setRecord(newRecord);
            allData.add(newRecord);
            newItem.setEditMode(editMode);
            allItems.add(newItem);
        }
        return allItems;
    }
    private void loadPage(int pageIndex) {
        String currentDateStr = formatDate(System.currentTimeMillis());
        List<BrowserRecord> browserData = this.queryRecords(pageIndex);
        ArrayList<BrowserRecordItem> items = this.buildItems(browserData, currentDateStr);

        // Page 1 replaces the list and shows the empty view or the edit and clear buttons
        // depending on whether any items came back. Later pages only append.
        if (pageIndex == 1) {
            boolean is_null = items.isEmpty();
            editButton.setVisibility(is_null ? View.GONE:View.VISIBLE);
            clearButton.setVisibility(is_null ? View.GONE:View.VISIBLE);
            emptyView.setVisibility(is_null ? View.VISIBLE:View.GONE);
            this.adapter.setRecords(items);
        }else {
            this.adapter.addItems(items);
        }
    }

    private List<BrowserRecord> queryRecords(int pageIndex) {
        StringBuilder queryStr = new StringBuilder();
        queryStr.append("userid = ").append(AppContext.self().CURRENT_LOGIN_USER.getUserId());
        queryStr.append(" order by time desc  LIMIT ");
        // The offset is (page - 1) * 10 and never below 0. Page 3 gives "LIMIT 20,10", which skips
        // 20 rows and takes 10.
        int from = (pageIndex * 10 - 10);
        if (from <= 0) from = 0;
        queryStr.append(from).append(",").append(10);
        List<BrowserRecord> userList = DatabaseManage.getList(BrowserRecord.class, queryStr.toString());
        // The page advances only when rows were returned, so scrolling again at the end re-queries
        // the same offset instead of skipping ahead.
        if(userList != null && userList.size()>0){
            this.pageIndex++;
        }
        return userList;
    }
    private void confirmClearRecords(){
        CustomDialog dialog = new CustomDialog(mContext);
        dialog.setMessage("确认清空浏览记录？");
        dialog.setPositive("确认");
        dialog.setNegtive("取消");
        // Clearing happens only on the positive button; both buttons close the dialog.
        dialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
                clearAllRecords();
            }

            @Override
            public void onNegativeClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    @Override
    protected void init() {
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);

        backButton = (ImageView) findViewById(R.id.iv_record_back);
        backButton.setOnClickListener(this::onClick);
        clearButton = (TextView) findViewById(R.id.tv_record_clear);
        clearButton.setOnClickListener(this::onClick);
        editButton = (TextView) findViewById(R.id.tv_record_edit);
        editButton.setOnClickListener(this::onClick);
        recyclerView = findViewById(R.id.recycler_view);
        emptyView = (LinearLayout)findViewById(R.id.ll_empty_view);
        deletedLayout = (RelativeLayout) findViewById(R.id.rl_record_deleted);
        deletedLayout.setVisibility(View.GONE);
        deleteButton = (TextView)findViewById(R.id.bt_delete_record);
        deleteButton.setOnClickListener(this::onClick);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        this.adapter = new UserBrowserRecordAdapter(mContext);
        recyclerView.setAdapter(this.adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Loads the next page once a downward scroll reaches the point where the list
                // cannot scroll further. Requiring dy > 0 ignores upward scrolls and callbacks
                // with no movement.
                if (dy > 0 && !rv.canScrollVertically(1)) {
                    loadPage(pageIndex);
                }
            }
        });
        this.loadPage(pageIndex);
    }

    @Override
    protected ActivityExecutor initExecutor() {
        // No executor, because this screen reads and writes the database directly.
        return null;
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_browser_record;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_record_back:
                this.finish();
                break;
            case R.id.tv_record_clear:
                confirmClearRecords();
                break;
            case R.id.tv_record_edit:
                // The button's current text tells which mode is active. Both branches set
                // editMode, toggle the clear button and delete bar, and update every loaded item
                // before redrawing.
                if("完成".equals(editButton.getText().toString())){
                    this.editMode = false;
                    clearButton.setVisibility(View.VISIBLE);
                    deletedLayout.setVisibility(View.GONE);
                    editButton.setText("编辑");
                    for (BrowserRecordItem item: this.adapter.getRecords()) {
                        item.setEditMode(false);
                    }
                    this.adapter.notifyDataSetChanged();
                }else{
                    this.editMode = true;
                    editButton.setText("完成");
                    clearButton.setVisibility(View.GONE);
                    deletedLayout.setVisibility(View.VISIBLE);
                    for (BrowserRecordItem item: this.adapter.getRecords()){
                        item.setEditMode(true);
                    }
                    this.adapter.notifyDataSetChanged();
                }
                break;
            case R.id.bt_delete_record:
                deleteSelectedRecords();
                break;
        }
    }


}
