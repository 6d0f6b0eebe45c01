/*
 * Shows the article push history of one store in a load-more list and opens article details when a
 * row is tapped. init reads the store id and the title from the launching intent, sets up the list
 * and asks the worker for the first page. Each load-more scroll asks for another page, and
 * getHistoryPushResult appends every successful page to the adapter. Each push row shows its first
 * article as a main card and any further articles as smaller child rows beneath it.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velnetro.risense.R;
import com.velnetro.risense.common.ClientTempManager;
import com.velnetro.risense.common.ImageLoaderManager;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.base.BaseRcAdapterEx;
import com.velnetro.risense.contract.FirmDetailsContract;
import com.velnetro.risense.executer.FirmDetailsWorker;
import com.velnetro.risense.packet.user.dto.StoreArticleListDto;
import com.velnetro.risense.packet.user.dto.StoreArticlePushListDto;
import com.velnetro.risense.packet.user.response.article.GetHistoryPushResponse;

import java.util.List;

public class FirmDetailsActivity extends BaseActivity<FirmDetailsWorker> implements FirmDetailsContract.FirmDetailsPresenter {
    private XRecyclerView listView;
    /**
     * Read from the "shopId" extra. It is -1 when the extra is absent, and that value is still
     * sent to the worker and to StoreActivity.
     */
    private Long storeid;
    private Myadapter myadapter;
    private String name;

    @Override
    protected FirmDetailsWorker initExecutor() {
        return new FirmDetailsWorker(this);
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.ac_firmdetails;
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        storeid = intent.getLongExtra("shopId", -1);
        name = intent.getStringExtra("name");
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(name);
        ImageView iv_scan = (ImageView) findViewById(R.id.iv_scan);
        iv_scan.setImageResource(R.drawable.shop1a);
        iv_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store page opens only when the client-wide flag from ClientTempManager
                // allows it, otherwise the tap does nothing. The id goes out under the key
                // "storeid", not the "shopId" key this screen reads.
                if(ClientTempManager.self().getisenableStore()){
                    Intent intent1 = new Intent(v.getContext(), StoreActivity.class);
                    intent1.putExtra("storeid", storeid);
                    startActivity(intent1);
                }
            }
        });
        listView = (XRecyclerView) findViewById(R.id.list);
        // Only bottom-of-list loading is used: pull-to-refresh is off and onRefresh is left empty.
        listView.setPullRefreshEnabled(false);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setLoadingMoreEnabled(true);
        listView.setLoadingMoreProgressStyle(4);
        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Later pages pass false, where the first request in init passes true.
                executer.getHistoryPush(false,storeid);
            }
        });
        // The list shows the error layout while the adapter holds no items, for example when the
        // first request fails.
        listView.setEmptyView(findViewById(R.id.lin_erro));
        executer.getHistoryPush(true,storeid);
        myadapter = new Myadapter(this);
        listView.setAdapter(myadapter);
    }

    @Override
    public void getHistoryPushResult(boolean isok, String msg, GetHistoryPushResponse response) {
        // Called on success and on failure, so the load-more footer stops spinning either way.
        // Items are appended only on success, so a failed page leaves the list as it was.
        listView.loadMoreComplete();
        if (isok) {
            List<StoreArticlePushListDto> resList = response.getResList();
            myadapter.addItems(resList);
        }
    }

    /**
     * Adapter over push entries. It is also the click listener for the main article card and for
     * every child row, and it tells them apart by view id.
     */
    class Myadapter extends BaseRcAdapterEx<StoreArticlePushListDto, RecyclerView.ViewHolder> implements View.OnClickListener {
        private final LayoutInflater from;

        public Myadapter(Context context) {
            super(context);
            from = LayoutInflater.from(context);
        }
        @Override
        public void onClick(View v) {
            // The main card's tag is the adapter position set in onBindViewHolder. The push is
            // looked up by that position and its first article is opened.
            if (v.getId() == R.id.lin_article) {
                int tag = (int) v.getTag();
                StoreArticlePushListDto storeArticlePushListDto = this.getItems().get(tag);
                List<StoreArticleListDto> articleList = storeArticlePushListDto.getArticleList();
                StoreArticleListDto storeArticleListDto = articleList.get(0);
                Intent intent = new Intent(context, StoreArticleDetailsActivity.class);
                intent.putExtra("articleId", storeArticleListDto.getArticleId());
                startActivity(intent);
            } else {
                // Any other view reaching here is a child row, and its tag is the article object
                // itself.
                StoreArticleListDto storeArticleListDto = (StoreArticleListDto) v.getTag();
                Intent intent = new Intent(context, StoreArticleDetailsActivity.class);
                intent.putExtra("articleId", storeArticleListDto.getArticleId());
                startActivity(intent);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = from.inflate(R.layout.item_firmdetails, parent, false);
            ViewHodler viewHodler = new ViewHodler(inflate);
            return viewHodler;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Each push must carry at least one article, because index 0 is read without a check
            // and becomes the main card.
            List<StoreArticlePushListDto> items = this.getItems();
            StoreArticlePushListDto storeArticlePushListDto = items.get(position);
            List<StoreArticleListDto> articleList = storeArticlePushListDto.getArticleList();
            String pushTime = storeArticlePushListDto.getPushTime();
            ((ViewHodler) holder).lin_article.setTag(position);
            ((ViewHodler) holder).tv_creattime.setText(pushTime);
            StoreArticleListDto storeArticleListDto = articleList.get(0);
            String createTime = storeArticleListDto.getCreateTime();
            String summary = storeArticleListDto.getSummary();
            String title = storeArticleListDto.getTitle();
            String cover = storeArticleListDto.getCover();
            ((ViewHodler) holder).tv_note.setText(summary);
            ((ViewHodler) holder).tv_note_time.setText(createTime);
            ((ViewHodler) holder).tv_title.setText(title);
            ((ViewHodler) holder).lin_childitme.removeAllViews();
            ImageLoaderManager.loadImageSU(cover, ((ViewHodler) holder).iv_note,R.drawable.dynamicimg);
            // lin_childitme was emptied above because a recycled holder still carries the child
            // rows of its previous bind, and without that step rows would pile up. Articles from
            // index 1 on each get a child row: a push with 3 articles shows one main card and 2
            // child rows.
            if (articleList.size() > 1) {
                for (int i = 1; i < articleList.size(); i++) {
                    StoreArticleListDto storeArticleListDto1 = articleList.get(i);
                    String summary1 = storeArticleListDto1.getSummary();
                    String cover1 = storeArticleListDto1.getCover();
                    // Inflated with the container as parent but not attached, so it gets layout
                    // params from lin_childitme and addView attaches it below.
                    View inflate = from.inflate(R.layout.item_firm_child, ((ViewHodler) holder).lin_childitme, false);
                    // The tag lets onClick open this exact article without knowing its index.
                    inflate.setTag(storeArticleListDto1);
                    inflate.setOnClickListener(this);
                    TextView tv_summry = (TextView) inflate.findViewById(R.id.tv_summry);
                    tv_summry.setText(summary1);
                    ImageView iv_logo = (ImageView) inflate.findViewById(R.id.iv_logo);
                    ImageLoaderManager.loadImageSU(cover1, iv_logo,R.drawable.dynamicimg);
                    ((ViewHodler) holder).lin_childitme.addView(inflate);
                }
            }
        }

        class ViewHodler extends RecyclerView.ViewHolder {
            ImageView iv_note;
            TextView tv_creattime;
            TextView tv_title;
            TextView tv_note_time;
            TextView tv_note;
            LinearLayout lin_article;
            LinearLayout lin_childitme;

            public ViewHodler(View convertView) {
                super(convertView);
                iv_note = (ImageView) convertView.findViewById(R.id.iv_note);
                tv_creattime = (TextView) convertView.findViewById(R.id.tv_creattime);
                tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                tv_note_time = (TextView) convertView.findViewById(R.id.tv_note_time);
                tv_note = (TextView) convertView.findViewById(R.id.tv_note);
                lin_article = (LinearLayout) convertView.findViewById(R.id.lin_article);
                // The main card's listener is set once, when the holder is created. Each bind only
                // updates the card's position tag.
                lin_article.setOnClickListener(Myadapter.this);
                lin_childitme = (LinearLayout) convertView.findViewById(R.id.lin_childitme);

            }
        }
    }

}
