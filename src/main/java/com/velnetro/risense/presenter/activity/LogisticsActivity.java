/*
 * Shows the shipment tracking for one order. A shipment passed in the intent is drawn at once in
 * init; without one, the presenter is asked to load it by order id, and its reply reaches
 * showExpress through onExpressLoaded or onExpressRefreshed. Both paths fill the company and code
 * texts, put the tracks in TrackAdapter, and measure every row so LogisticsView can draw a
 * timeline matching the list. The express field and the view fields are shared by init and
 * showExpress, so the views must be found before a reply is drawn.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cytaza.server.packet.user.response.v2.common.Express;
import com.cytaza.server.packet.user.response.v2.common.ExpressTrack;
import com.cytaza.server.packet.user.response.v2.order.GetExpressV2Response;
import com.velnetro.risense.R;
import com.velnetro.risense.callback.ExpressCallback;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.base.BaseAdapterEx;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.weight.CustomListView;
import com.velnetro.risense.common.weight.LogisticsView;
import com.velnetro.risense.presenter.ExpressPresenter;

import java.util.ArrayList;
import java.util.List;

public class LogisticsActivity extends BaseActivity<ExpressPresenter> implements ExpressCallback {

    /**
     * Shipment being shown: it comes from the "Express" extra, or showExpress replaces it when a
     * reply has a non-null state.
     */
    private Express express;

    private LogisticsView logisticsView;
    private CustomListView trackListView;
    private TextView noTrackText;
    private TextView orderNoText;
    private TextView companyText;
    /**
     * Read from the "order=" extra, with -1 when that extra is missing, and sent to the presenter
     * only when no Express extra was given.
     */
    private Long orderId;


    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.ac_logistics;
    }


    @Override
    protected void init() {

        View mainPaddingView = findViewById(R.id.main_padding_view);
        StatusBarCompat.translucentStatusBar(this, true, mainPaddingView);
        StatusBarCompat.setDarkIconMode(this);
        Intent intent = this.getIntent();

        express = (Express) intent.getSerializableExtra("Express");
        orderId = intent.getLongExtra("order=", -1);
        final String secondkillorder = intent.getStringExtra("SecondKillOrder");

        // With no shipment passed in, the "SecondKillOrder" extra picks the request: exactly
        // "second_Kill" calls loadExpressTrack, and any other value or null calls loadExpressInfo.
        if (express == null) {
            if ("second_Kill".equals(secondkillorder)) {
                executer.loadExpressTrack(orderId);
            } else {
                executer.loadExpressInfo(orderId);
            }

        }

        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("物流详情");
        findViewById(R.id.iv_scan).setVisibility(View.GONE);

        // The views are found only after the load request above is sent, so showExpress depends on
        // the reply arriving after init has returned.
        logisticsView = (LogisticsView) findViewById(R.id.LogisticsView);
        noTrackText = (TextView) findViewById(R.id.tv_nomal);
        trackListView = (CustomListView) findViewById(R.id.cuslistview);
        orderNoText = (TextView) findViewById(R.id.tv_oreder);
        companyText = (TextView) findViewById(R.id.tv_gongsi);
        // A shipment with no state is treated like no shipment, and the null check also stops the
        // string switch below from throwing.
        if (express != null && express.getState() != null) {
            String expressCompanyName = express.getCompany();
            companyText.setText("物流公司:" + expressCompanyName);
            String orderNo = express.getExpressCode();
            orderNoText.setText("订单号:" + orderNo);
            List<ExpressTrack> tracks = express.getTrackList();
            String expressState = express.getState();
            // Only NO_TRACK changes the screen: it hides the list and the timeline and shows the
            // no-track text. The other listed states, and any unknown state, keep the layout as it
            // is.
            switch (expressState) {
                case "NO_TRACK":
                    noTrackText.setVisibility(View.VISIBLE);
                    trackListView.setVisibility(View.GONE);
                    logisticsView.setVisibility(View.GONE);
                    break;
                case "ON_THE_WAY":
                    break;
                case "TO_CITY":
                    break;
                case "DELIVERY":
                    break;
                case "PROBLEM":
                    break;
            }
            // The adapter is filled even for NO_TRACK, although the list is hidden then.
            TrackAdapter adapter = new TrackAdapter(this);
            trackListView.setAdapter(adapter);
            adapter.setData(tracks);
            // Measure each row so the timeline view can line up with the list items
            ArrayList<Integer> arrayList = new ArrayList<>();
            for (int i = 0; i < adapter.getCount(); i++) {
                View view = adapter.getView(i, null, trackListView);
                // A zero-size UNSPECIFIED spec lets each freshly inflated row take its natural
                // height with no limit. A row measuring 120 px with a 2 px divider adds 122 to the
                // list.
                int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                view.measure(spec, spec);
                int height = view.getMeasuredHeight();
                int dividerHeight = trackListView.getDividerHeight();
                arrayList.add(height + dividerHeight);
            }
            // LogisticsView gets one height per track in list order. The top padding from
            // R.dimen.topsize is cut to whole pixels, so 24.6 becomes 24.
            logisticsView.setListitemheiht(arrayList);
            float result = this.getResources().getDimension(R.dimen.topsize);
            logisticsView.setToppaadingsiez((int) result);


        } else {
            // No shipment or no state: placeholder texts are shown, and only the no-track message
            // stays visible.
            companyText.setText("物流公司: 无");
            orderNoText.setText("订单号: 无");
            noTrackText.setVisibility(View.VISIBLE);
            trackListView.setVisibility(View.GONE);
            logisticsView.setVisibility(View.GONE);
        }
    }

    @Override
    protected ExpressPresenter initExecutor() {
        return new ExpressPresenter(this);
    }

    @Override
    public void onExpressLoaded(boolean success, String msg, GetExpressV2Response response) {
        // Success passes the response to showExpress. Failure only shows the message and leaves
        // the screen as it was.
        if (success) {

            showExpress(response);

        } else {
            showTip(msg);

        }
    }

    @Override
    public void onExpressRefreshed(boolean success, String msg, GetExpressV2Response response) {
        // Handled the same way as onExpressLoaded.
        if (success) {
            showExpress(response);
        } else {
            showTip(msg);
        }
    }

    private void showExpress(GetExpressV2Response response) {
        // A null response, a null shipment or a null state falls to the placeholder branch.
        // Otherwise the fetched shipment is stored in express and drawn the same way as in init.
        if (response != null && response.getExpress() != null && null != response.getExpress().getState()) {
            express = response.getExpress();
            String expressCompanyName = express.getCompany();
            companyText.setText("物流公司:" + expressCompanyName);
            String orderNo = express.getExpressCode();
            orderNoText.setText("订单号:" + orderNo);
            List<ExpressTrack> tracks = express.getTrackList();
            String expressState = express.getState();
            // The views are made visible first, because init or an earlier reply may have hidden
            // them. NO_TRACK hides them again below.
            noTrackText.setVisibility(View.GONE);
            trackListView.setVisibility(View.VISIBLE);
            logisticsView.setVisibility(View.VISIBLE);
            switch (expressState) {
                case "NO_TRACK":
                    noTrackText.setVisibility(View.VISIBLE);
                    trackListView.setVisibility(View.GONE);
                    logisticsView.setVisibility(View.GONE);
                    break;
                case "ON_THE_WAY":
                    break;
                case "TO_CITY":
                    break;
                case "DELIVERY":
                    break;
                case "PROBLEM":
                    break;
            }
            // A new adapter replaces any earlier one, so a refresh never mixes old and new tracks.
            TrackAdapter adapter = new TrackAdapter(this);
            trackListView.setAdapter(adapter);
            adapter.setData(tracks);
            // Measure each row so the timeline view can line up with the list items
            ArrayList<Integer> arrayList = new ArrayList<>();
            for (int i = 0; i < adapter.getCount(); i++) {
                View view = adapter.getView(i, null, trackListView);
                int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                view.measure(spec, spec);
                int height = view.getMeasuredHeight();
                int dividerHeight = trackListView.getDividerHeight();
                arrayList.add(height + dividerHeight);
            }
            logisticsView.setListitemheiht(arrayList);
            float result = this.getResources().getDimension(R.dimen.topsize);
            logisticsView.setToppaadingsiez((int) result);
        } else {
            companyText.setText("物流公司: 无");
            orderNoText.setText("订单号: 无");
            noTrackText.setVisibility(View.VISIBLE);
            trackListView.setVisibility(View.GONE);
            logisticsView.setVisibility(View.GONE);
        }
    }

    /**
     * Binds each ExpressTrack to a row showing its time and its description.
     */
    class TrackAdapter extends BaseAdapterEx<ExpressTrack> {
        public TrackAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TrackViewHolder holder;
            View view;

            // A new row is inflated without being attached to the parent, and its two text views
            // are kept in the tag, so a recycled row skips findViewById.
            if (convertView == null) {
                holder = new TrackViewHolder();
                view = inflater.inflate(R.layout.item_logistics, parent, false);
                holder.timeText = (TextView) view.findViewById(R.id.tv_time);
                holder.valueText = (TextView) view.findViewById(R.id.tv_value);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (TrackViewHolder) view.getTag();
            }

            ExpressTrack expressTrack = list.get(position);

            String value = expressTrack.getDesc();
            String time = expressTrack.getTime();

            holder.timeText.setText(time);
            holder.valueText.setText(value);

            return view;
        }

        class TrackViewHolder {
            TextView timeText;
            TextView valueText;
        }

    }

}
