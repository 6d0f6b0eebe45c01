/*
 * Lets the user pick a city from the second-level areas held by ClientTempManager, shown in a
 * ListView grouped under letter headers, with a WaveSideBar for jumping to a letter. loadData
 * gathers the children of every top-level area into storeAreaDtos and feeds them to
 * FristClassificationUtils, whose Beans carry a type (0 for a header, 1 for a city) that MyAdapter
 * uses to pick a layout. A search replaces the shown list with a filtered one and sets isqurey,
 * which turns the back button into a leave-search action that reloads the full list instead of
 * closing. Tapping a city row stores it as the current city, sets RESULT_OK and finishes.
 */
package com.velnetro.risense.presenter.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.risense.R;
import com.velnetro.risense.common.ClientTempManager;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.base.BaseAdapterEx;
import com.velnetro.risense.common.utils.FristClassificationUtils;
import com.velnetro.risense.common.utils.StartBarUtils;
import com.cytaza.server.packet.user.dto.StoreAreaDto;

import java.util.ArrayList;
import java.util.List;

public class AddressListActivity extends BaseActivity {
    private ListView city_list;

    private WaveSideBar sideBar;
    private MyAdapter myAdapter;
    private EditText editText;
    /**
     * The full, unfiltered area list; searches read it without changing it, so loadData can
     * rebuild the complete view afterwards.
     */
    private ArrayList<StoreAreaDto> storeAreaDtos;
    private FristClassificationUtils<StoreAreaDto> storeAreaDtoFristClassificationUtils;
    @Override
    protected BaseExecuter initExecutor() {
        return null;
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.ac_addresslist;
    }

    /**
     * True while a search result is showing; decides what the back button does.
     */
    private boolean isqurey;
    private void qureystr(String qurey){
        isqurey=true;
        //搜索模式
        ArrayList<StoreAreaDto> list=new ArrayList<>();
        // Matching is a case-sensitive substring test on the name, so the query "jing" keeps both
        // "Beijing" and "Nanjing".
        for (StoreAreaDto storeAreaDto : storeAreaDtos) {
            String name = storeAreaDto.getName();
            int index=name.indexOf(qurey);
            if (index!=-1){
                list.add(storeAreaDto);
            }
        }
        // Reuses the classifier built in loadData, so loadData must have run first; the grouped
        // result replaces the adapter's data.
        storeAreaDtoFristClassificationUtils.setT(list);
        List<FristClassificationUtils<StoreAreaDto>.Bean> result = storeAreaDtoFristClassificationUtils.clssification("name");
        myAdapter.setData(result);
    }

    @Override
    protected void init() {
            storeAreaDtos = new ArrayList<>();
        sideBar = ((WaveSideBar) findViewById(R.id.side_bar));
        // "↑" is a jump-to-top entry handled in the listener below rather than a header letter.
        sideBar.setIndexItems("↑", "A", "B", "C", "D", "E", "F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z");
        /*设置选择字体大小*/
        TypedValue tv = new TypedValue();
        int actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        android.util.DisplayMetrics dm = getResources().getDisplayMetrics();
        int      screenHeight    = dm.heightPixels;
        // Splits the remaining screen height into 47 parts to size the index letters.
        sideBar.setTextSize((screenHeight - actionBarHeight *5)/47);
        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String str) {
                // Finds the first row whose pinyin equals the chosen letter, which is that
                // letter's header row in the grouped list; a letter with no rows leaves index at
                // -1 and the list does not move.
                List<FristClassificationUtils<StoreAreaDto>.Bean> getdate = myAdapter.getData();
                int index=-1;
                for (int i = 0; i < getdate.size(); i++) {
                    FristClassificationUtils<StoreAreaDto>.Bean bean = getdate.get(i);
                    String pinYin = bean.getPinYin();
                    if (pinYin.equals(str)) {
                        index = i;
                        break;
                    }
                }
                if (str.equals("↑")) {
                    city_list.setSelection(0);
                }else {
                    if (index != -1) {
                        city_list.setSelection(index);
                    }
                }
            }
        });
        //沉浸式状态栏.搜索框标识等
        StartBarUtils.setstarbrcolor(this, null);
        // The shared search bar layout has a scan icon that this screen hides.
        findViewById(R.id.iv_scan).setVisibility(View.GONE);
        editText=(EditText)findViewById(R.id.edt);
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String qurey=editText.getText().toString().trim();
                // An empty or whitespace-only query only shows a tip and leaves the current list
                // in place.
                if(TextUtils.isEmpty(qurey)){
                    showTip("请输入搜索内容");
                    return;
                }
                else{
                    //搜索
                    qureystr(qurey);
                }

            }
        });

        ((TextView) findViewById(R.id.tv_title)).setText("选择城市");
        ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setImageResource(R.drawable.close);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // During a search, back clears the box and reloads the full list; only outside a
                // search does it close the screen.
                if (isqurey){
                    isqurey = false;
                    editText.setText("");
                    loadData();
                }else {
                    finish();
                }
            }
        });
        TextView tv_nowcity = (TextView) findViewById(R.id.tv_nowcity);
        city_list = (ListView) findViewById(R.id.city_list);
        StoreAreaDto currentCity = ClientTempManager.self().getCurrentCity();
        // getCurrentCity is used without a null check, so a current city must already be set
        // before this screen opens.
        tv_nowcity.setText(currentCity.getName());
        myAdapter = new MyAdapter(AddressListActivity.this);
        city_list.setAdapter(myAdapter);
        loadData();
        city_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only city rows (type 1) respond; taps on header rows do nothing.
                if (parent.getAdapter().getItemViewType(position)==1){
                    List<FristClassificationUtils<StoreAreaDto>.Bean> getdate = myAdapter.getData();
                    // getStr is the same text getView shows for a city row, and it is what gets
                    // stored as the current city.
                    String str=getdate.get(position).getStr();
                    ClientTempManager.self().setCurrentCity(str);
                    Intent intent=new Intent();
                    // The result intent carries no extras; the caller reads the chosen city from
                    // ClientTempManager.
                    setResult(RESULT_OK,intent);
                    ClientTempManager.self().setCurrentCity(str);
                    finish();
                }
            }
        });



    }
    private void loadData() {
        // Cleared first so repeated loads, such as leaving a search, do not duplicate entries.
        storeAreaDtos.clear();
        for (StoreAreaDto s:ClientTempManager.self().getAreas()){
            // A pid of 0 marks a top-level area; only its children are listed, so top-level areas
            // themselves never appear.
            if (s.getPid().equals(0l)){
                Long id = s.getId();
                storeAreaDtos.addAll(ClientTempManager.self().getAreaByPid(id));
            }
        }
        // A fresh classifier is built from the full list each time, dropping any filtered data a
        // search put into the previous one.
        storeAreaDtoFristClassificationUtils = new FristClassificationUtils<>();
        storeAreaDtoFristClassificationUtils.setT(storeAreaDtos);
        List<FristClassificationUtils<StoreAreaDto>.Bean> result = storeAreaDtoFristClassificationUtils.clssification("name");
        myAdapter.setData(result);
    }
    class MyAdapter extends BaseAdapterEx<FristClassificationUtils<StoreAreaDto>.Bean> {
        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A row view is built only when ListView has none to recycle; because getViewTypeCount
            // returns 2, a recycled view always already has the layout for this position's type.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                /*转化item view*/
                if (getItemViewType(position) == 0) {
                    convertView = inflater.inflate(R.layout.commuiction_item_layout1, parent, false);
                    viewHolder.textView = ((TextView) convertView.findViewById(R.id.tv_pinyin));
                } else {
                    convertView = inflater.inflate(R.layout.item_citylist, parent, false);
                    viewHolder.textView = ((TextView) convertView.findViewById(R.id.tv_nowcity));
                }
                convertView.setTag(viewHolder);
            } else {
                viewHolder = ((ViewHolder) convertView.getTag());
            }
            //数据 控件填充
            if (getItemViewType(position) == 0) {
                viewHolder.textView.setText(list.get(position).getPinYin());
            } else {
                viewHolder.textView.setText(list.get(position).getStr());
            }

            return convertView;
        }

        @Override
        public int getItemViewType(int position) {
            FristClassificationUtils<StoreAreaDto>.Bean bean = list.get(position);
            return bean.getType();
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        class ViewHolder {
            TextView textView;
        }
    }
}
