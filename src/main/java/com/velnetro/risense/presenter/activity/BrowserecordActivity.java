/*
 * Shows the logged-in user's browsing history from the local database, newest first, in pages of
 * ten, grouped under date headers. queryRecords builds the query clause and advances pageIndex
 * when a page returns rows. buildRecordList turns each page into header rows (type 0) and item
 * rows (type 1), and loadPage replaces or appends the adapter data. The scroll listener loads the
 * next page when the list comes to rest at its last item, and the clear dialog's sure callback
 * deletes the user's records and empties the list.
 */
package com.velnetro.risense.presenter.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velnetro.frame.repertory.dbTool.DatabaseManage;
import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.weight.dialog.BrowsereDialog;
import com.velnetro.risense.presenter.adapter.RecordAdapter;
import com.velnetro.risense.repertory.db.BrowserRecord;

import app.frame.executor.ActivityExecutor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BrowserecordActivity extends BaseActivity implements
		BrowsereDialog.BrowsereListener, AbsListView.OnScrollListener {
	private static final String TAG = BrowserecordActivity.class
			.getSimpleName();
	private RecordAdapter adapter;

	private BrowsereDialog clearDialog;
	private LinearLayout emptyView;
	private ListView listView;
	/**
	 * 清空按钮
	 */
	private TextView clearButton;

	/**
	 * 页码：起始页为1
	 */
	private int pageIndex = 1;

	/**
	 * 记录列表是否已经显示到底部
	 */
	private boolean isAtBottom = false;
	
	/**
	 * Inserts a header row before the first record of each new formatted day; because the query
	 * orders by time descending, records of one day are adjacent. A header reads 今天 when its day
	 * equals today. Example: two records from one day and one from the day before give header,
	 * item, item, header, item.
	 */
	private ArrayList<BrowserRecord> buildRecordList(List<BrowserRecord> list, String today) {
		ArrayList<String> dateList = new ArrayList<String>();
		ArrayList<BrowserRecord> recordsList = new ArrayList<BrowserRecord>();
		BrowserRecord record;
		String timeStr;
		for (int i = 0; i < list.size(); i++) {
			timeStr = formatDate(list.get(i).getTime());
			if (dateList.indexOf(timeStr) == -1) {
				record = new BrowserRecord();
				record.setType(0);
				if (timeStr.equals(today)) {
					record.setDatename("今天");
				} else {
					record.setDatename(timeStr);
				}
				recordsList.add(record);
				dateList.add(timeStr);
			}
			record = new BrowserRecord();
			record.setType(1);
			record.setImg(list.get(i).getImg());
			record.setName(list.get(i).getName());
			record.setProid(list.get(i).getProductId());
			record.setModle(list.get(i).getModle());
			record.setPrice(list.get(i).getPrice());
			recordsList.add(record);

		}
		return recordsList;
	}
	
	private void loadPage(int page) { // 加载历史记录
		String today = formatDate(System.currentTimeMillis());
		ArrayList<BrowserRecord> recordsList = buildRecordList(queryRecords(page), today);
		// Page 1 replaces the adapter contents and later pages append. The clear button is hidden
		// only when the first page yields no rows.
		if (page == 1) {
			if (recordsList.size() == 0) {
				clearButton.setVisibility(View.GONE);
			}
			adapter.setData(recordsList);
		} else {
			adapter.addItems(recordsList);
		}
		// The empty view appears only while the adapter holds no rows.
		listView.setEmptyView(emptyView);
	}

	/**
	 * Builds the clause handed to DatabaseManage.getList, limited to the current user's id.
	 */
	private List<BrowserRecord> queryRecords(int index) {
		StringBuilder sb = new StringBuilder();
		sb.append("userid = ");
		sb.append(AppContext.self().CURRENT_LOGIN_USER.getUserId());
		sb.append(" order by time desc  LIMIT ");
		// The offset is (index - 1) * 10, clamped to 0 for index 0 or 1. Page 1 gives LIMIT 0,10
		// and page 3 gives LIMIT 20,10.
		sb.append(
				(index == 0 || index * 10 - 10 <= 0) ? 0
						: (index * 10 - 10))
				.append(",");
		sb.append(
		10);
		List<BrowserRecord> list = DatabaseManage.getList(BrowserRecord.class,
				sb.toString());
		// pageIndex advances only when rows came back, so reaching the bottom after the last page
		// repeats the same offset and appends an empty page.
		if (list != null && list.size() > 0) {
			pageIndex++;
		}
		return list;
	}

	@SuppressLint("SimpleDateFormat")
	private String formatDate(Long time) {
		// Day-level text used both as the grouping key and as the header label. A new
		// SimpleDateFormat is created on each call rather than sharing one instance.
		return new SimpleDateFormat("yyyy年MM月dd日").format(new Date(time));
	}

	@Override
	protected int setContent(@Nullable Bundle savedInstanceState) {
		return R.layout.ac_browserecord;
	}

	@Override
	protected ActivityExecutor initExecutor() {
		return null;
	}

	@Override
	protected void init() {
		StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
		StatusBarCompat.setDarkIconMode(this);
		listView = (ListView) findViewById(R.id.list);
		emptyView = (LinearLayout) findViewById(R.id.empty_view);
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("浏览记录");
		findViewById(R.id.iv_scan).setVisibility(View.GONE);
		clearButton = (TextView) findViewById(R.id.tv_right);
		clearButton.setVisibility(View.VISIBLE);
		clearButton.setTextColor(Color.parseColor("#696969"));
		clearButton.setText("清空");

		clearDialog = new BrowsereDialog(this);
		clearDialog.setBrowsereListener(this);
		clearButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				clearDialog.show();
			}
		});
		adapter = new RecordAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
		loadPage(pageIndex);
	}



	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
		// True whenever the last adapter item is visible, which includes a list short enough to
		// fit on screen.
		if (firstVisibleItem + visibleItemCount == totalItemCount) {
			isAtBottom = true;
		} else {
			isAtBottom = false;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loading waits for scrolling to settle, so a fling past the bottom causes one load; the
		// flag is then cleared until onScroll reports the bottom again.
		if (scrollState == SCROLL_STATE_IDLE && isAtBottom) {
			loadPage(pageIndex);
			isAtBottom = false;
		}
	}

	@Override
	public void sure() {
		adapter.getData().clear();
		adapter.notifyDataSetChanged();
		String id = String
				.valueOf(AppContext.self().CURRENT_LOGIN_USER.getUserId());
		DatabaseManage.delete(BrowserRecord.class, "userid =" + id);

		listView.setEmptyView(emptyView);

		clearButton.setVisibility(View.GONE);

		clearDialog.dismiss();
	}


}
