/*
 * Store search screen: on view creation it fills one flow layout with up to five of the current
 * user's recent saved keywords from the local database, and it asks the worker for hot keywords,
 * which arrive later in getHotSearchResult and fill a second flow layout. Tapping any keyword tag
 * goes through setkeyword. That method swaps the keyword panel for the result list, shows a
 * loading dialog and asks the worker to search. The worker answers in searchStoreResult, which
 * closes the dialog and hands the store list to the adapter. Each result row opens the store page
 * when the store feature is enabled.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnetro.frame.repertory.dbTool.DatabaseManage;
import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.ClientTempManager;
import com.velnetro.risense.common.ImageLoaderManager;
import com.velnetro.risense.common.base.BaseAdapterEx;
import com.velnetro.risense.common.base.BaseFragment;
import com.velnetro.risense.common.weight.FlowLayout;
import com.velnetro.risense.contract.SeacherStoreContract;
import com.velnetro.risense.executer.SeacherStoreWorker;
import com.cytaza.server.packet.user.dto.StoreInfoDto;
import com.cytaza.server.packet.user.response.product.GetHotSearchResponse;
import com.velnetro.risense.packet.user.response.store.SearchStoreRes;
import com.velnetro.risense.repertory.db.HistoryBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Presenter side of the store-search contract: the worker made in initExecutor gets this fragment
 * and calls back the two result methods.
 */
public class SeacherStoreFragment extends BaseFragment<SeacherStoreWorker> implements SeacherStoreContract.SeacherStorePresenter{
    private FlowLayout flowLayout;
    private FlowLayout flowLayout1;
    private  ListView listView;
    private FrameLayout lin_parent;
    private LinearLayout lin_view;
    private LinearLayout lin_list;
    private String keyword = "";
    private LinearLayout lin_hotseacher;
    private LinearLayout lin_historyseacher;
    private Myadapter myadapter;


    /**
     * Creates the fragment with an empty argument bundle, so no arguments are expected when it
     * starts.
     */
    public static SeacherStoreFragment newInstance() {
        Bundle args = new Bundle();
        SeacherStoreFragment fragment = new SeacherStoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected SeacherStoreWorker initExecutor() {
        return new SeacherStoreWorker(this );
    }

    @Override
    protected View invidalView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fr_seacherstore,container,false);
    }

    @Override
    protected void initView(View view) {
        lin_view = (LinearLayout) view.findViewById(R.id.lin_view);
        lin_list = (LinearLayout) view.findViewById(R.id.lin_list);
        flowLayout = (FlowLayout) view.findViewById(R.id.flow);
        flowLayout1 = (FlowLayout)view.findViewById(R.id.flow1);
        lin_hotseacher = (LinearLayout)view.findViewById(R.id.lin_hotseacher);
        lin_historyseacher = (LinearLayout)view.findViewById(R.id.lin_historyseacher);
        // Clear-history button: deletes saved history rows through the database helper, then
        // empties the history flow layout so the screen matches.
        view.findViewById(R.id.iv_history_delte).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatabaseManage.delete(HistoryBean.class,"");
                showTip("删除成功");
              flowLayout.removeAllViews();
            }
        });

       //获取历史记录
        List<HistoryBean> list = DatabaseManage.getList(HistoryBean.class,"userid = "+ AppContext.self().CURRENT_LOGIN_USER.getUserId()+" order by time desc  LIMIT 0,5");
        // The query keeps only the current login user's rows, newest first, and at most five, so
        // with eight saved keywords only the five latest show. An empty or null result hides the
        // whole history section.
        if (list ==null || list.size()<=0){
            lin_historyseacher.setVisibility(View.GONE);
        }
        //遍历历史记录

        for (int i = 0;list != null && i<list.size();i++){
            HistoryBean historyBean = list.get(i);
            TextView createview = (TextView) createview();
            createview.setText(historyBean.getHistorykeyword());
            // Each tag's handler reads its own trimmed text, so one listener shape serves every
            // keyword; a tag showing " shoes " searches "shoes".
            createview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String trim = ((TextView) v).getText().toString().trim();
                    setkeyword(trim);
                }
            });
           flowLayout.addView(createview);
        }

        // The adapter starts with no data; rows appear only after searchStoreResult supplies a
        // list.
        listView = (ListView) view.findViewById(R.id.list);
        myadapter = new Myadapter(context);
        listView.setAdapter(myadapter);


        //获取热搜
        executor.getHotSearch();
    }
    /*设置搜索关键字*/
    public void setkeyword(String str){
        // Called from history tags and hot tags alike. It hides the keyword panel and shows the
        // list panel before the request, and the loading dialog opened here is closed by
        // searchStoreResult.
        keyword = str;

        lin_view.setVisibility(View.GONE);
        lin_list.setVisibility(View.VISIBLE);
        showLoading("正在加载",null);
        executor.searchStore(str);
    }

    /*创建view*/
    public View  createview(){
        // Inflates with the history flow layout as parent only so layout params are generated.
        // Because attachToRoot is false, the caller adds the view itself, and the hot-search
        // layout uses these views too.
        TextView inflate = (TextView) LayoutInflater.from(context).inflate(R.layout.shop_dialog_textview, flowLayout, false);

        return inflate;
    }
    @Override
    public void searchStoreResult(boolean isok, String msg, SearchStoreRes res) {
        // Closes the loading dialog from setkeyword on both success and failure. On failure the
        // list keeps its previous rows and a tip shows the message.
        hideLoading();
        if (isok){
           List<StoreInfoDto> storeList = res.getStoreList();
            myadapter.setData(storeList);

        }else {
            showTip(msg);
        }
    }

    @Override
    public void getHotSearchResult(boolean isok, String msg, GetHotSearchResponse response) {
        // Hot keywords fill the second flow layout in server order and search on tap like history
        // tags. A null or empty list, or a failed request, hides the hot-search section, and only
        // the failure shows a tip.
        if (isok){

            List<String> hotSearchList = response.getHotSearchList();
            //遍历热搜
            if(hotSearchList !=null && hotSearchList.size()>0){
                for (int i = 0;i<hotSearchList.size();i++){
                    String historyBean = hotSearchList.get(i);
                    TextView createview = (TextView) createview();
                    createview.setText(historyBean);
                    createview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String trim = ((TextView) v).getText().toString().trim();
                            setkeyword(trim);
                        }
                    });
                    flowLayout1.addView(createview);
                }

            }else {
                lin_hotseacher.setVisibility(View.GONE);
            }
        }else {
            lin_hotseacher.setVisibility(View.GONE);
            showTip(msg);
        }
    }

    /**
     * Result list adapter that is also the single click listener for every row's enter-store area.
     */
    class Myadapter extends BaseAdapterEx<StoreInfoDto> implements View.OnClickListener {

        public Myadapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // View-holder reuse: a new row inflates its layout, stores a holder in its tag and
            // wires the click listener once, while a recycled row just reads the holder back.
            if (convertView == null){

                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_sercherstore,parent,false);
                convertView.setTag(viewHolder);
                viewHolder.btn_intothestore = (RelativeLayout)convertView.findViewById(R.id.btn_intothestore);
                viewHolder.btn_intothestore.setOnClickListener(this);
                viewHolder.iv_shopphoto = (CircleImageView) convertView.findViewById(R.id.iv_shopphoto);
                viewHolder.tv_shopnamedetalites = (TextView) convertView.findViewById(R.id.tv_shopnamedetalites);
                viewHolder.tv_jieshao = (TextView) convertView.findViewById(R.id.tv_jieshao);
            }else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            StoreInfoDto storeInfoDto = list.get(position);
            String storeName = storeInfoDto.getStoreName();
            String storeLogo = storeInfoDto.getStoreLogo();
            String summary = storeInfoDto.getSummary();

            // The row position is stored on the clickable area so onClick can find the right store
            // after rows are recycled; position 3 tags the fourth store.
            viewHolder.btn_intothestore.setTag(position);
            viewHolder.tv_jieshao.setText(summary);
            viewHolder.tv_shopnamedetalites.setText(storeName);
            ImageLoaderManager.loadImageSU(storeLogo,viewHolder.iv_shopphoto,R.drawable.dynamicimg);
            return convertView;
        }

        @Override
        public void onClick(View v) {
            // Navigation happens only when the client-side store flag is on; otherwise the tap
            // does nothing. The position saved in getView indexes the adapter list, and that
            // store's id goes to the store page as "storeid".
            if (ClientTempManager.self().getisenableStore()){
                int tag = (int) v.getTag();
                StoreInfoDto storeInfoDto = list.get(tag);
                Long id = storeInfoDto.getId();
                Intent intent = new Intent(v.getContext(), StoreActivity.class);
                intent.putExtra("storeid",id);
                startActivity(intent);
            }

        }


        class ViewHolder{
            RelativeLayout btn_intothestore;
            CircleImageView iv_shopphoto;
            TextView tv_shopnamedetalites;
            TextView tv_jieshao;

        }
    }


}
