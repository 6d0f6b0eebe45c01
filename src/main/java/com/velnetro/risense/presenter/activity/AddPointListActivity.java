/*
 * Screen listing point changes page by page, with pull-to-refresh and load-more on scroll to the
 * end. onRefresh resets to page 0, empties the list and calls loadPoints; onLoadNext calls
 * loadPoints again. loadPoints bumps the page number and requests that page, and onPointsLoaded
 * fills the shared points list that the adapter shows. When the request fails, the list is marked
 * as loaded to the end, which stops further next-page loads until a refresh clears the mark.
 */
package com.velnetro.risense.presenter.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cytaza.server.packet.user.dto.UserPointRecDTO;
import com.cytaza.server.packet.user.response.user.GetPointRecResponse;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.R;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.common.utils.T;
import com.velnetro.risense.repertory.webservice.service.UserWebService2;
import com.velnetro.risense.view.recycleview.LoadNextListener;
import com.velnetro.risense.view.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AddPointListActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener,LoadNextListener{
    private SuperRecyclerView recyclerView;
    private LinearLayout emptyView;
    private SwipeRefreshLayout refreshLayout;

    /**
     * The inner adapter reads this same list, so each change must be followed by a notify call.
     */
    private List<UserPointRecDTO> points = new ArrayList<>();
    private PointAdapter adapter = new PointAdapter();
    /**
     * Holds the last page requested; it is 0 before any load, and loadPoints raises it before each
     * request, so the first request asks for page 1.
     */
    private int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_point_list);

        StatusBarCompat.translucentStatusBar(this, true,findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);

        recyclerView = findViewById(R.id.recycler_view);
        emptyView = findViewById(R.id.empty_view);
        refreshLayout = findViewById(R.id.refresh_layout);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        initRecyclerView();
        // The first page loads through the same path as a pull-to-refresh.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        page = 0;
        recyclerView.setLoadToEnd(false);
        points.clear();
        adapter.notifyDataSetChanged();
        loadPoints();
    }

    @Override
    public void onLoadStateChanged(boolean loading) {

    }

    @Override
    public void onLoadNext() {
        loadPoints();
    }

    /**
     * The page number rises before the result is known, so a failed request still counts; on
     * failure the end mark stops further next-page loads until a refresh.
     */
    private void loadPoints() {
        refreshLayout.setRefreshing(true);
        page++;
        WebServiceManage.getService(UserWebService2.class).getPointRec(page).setCallback(new SCallBack<GetPointRecResponse>() {
            @Override
            public void callback(boolean success, String res, GetPointRecResponse response) {
                onPointsLoaded(success,res,response);
            }
        });
    }

    /**
     * Page 1 decides between the empty view and the list; later pages only append, and a null list
     * there adds nothing. On failure the server message is shown, and on page 1 the empty view
     * replaces the list.
     */
    private void onPointsLoaded(boolean success,String string,GetPointRecResponse response){
        stopRefreshing();
        if(success&&response!=null){
            if(page==1){
                if(response.getResList()==null||response.getResList().size()==0){
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }else{
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);

                    for(UserPointRecDTO pointRecDTO:response.getResList()){
                        points.add(pointRecDTO);
                    }
                    adapter.notifyDataSetChanged();
                    recyclerView.requestLayout();
                }
            }else{
                if(response.getResList()!=null){
                    for(UserPointRecDTO pointRecDTO:response.getResList()){
                        points.add(pointRecDTO);
                    }
                }
                adapter.notifyDataSetChanged();
                recyclerView.requestLayout();
            }
            recyclerView.setLoadingState(false);
        }else{
            recyclerView.setLoadToEnd(true);
            recyclerView.setLoadingState(false);
            T.show(string);
            if(page==1) {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);

        recyclerView.setAdapter(adapter);
        recyclerView.setLoadNextListener(this);
        refreshLayout.setOnRefreshListener(this);
    }

    /**
     * The spinner stays visible 800 ms after each response before it hides.
     */
    private void stopRefreshing(){
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
            }
        },800);
    }

    class PointAdapter extends RecyclerView.Adapter<PointViewHolder>{
        @Override
        public void onBindViewHolder(@NonNull PointViewHolder holder, int position) {
            UserPointRecDTO pointRecDTO = points.get(position);
            // Null reason or time is shown as empty text rather than "null".
            holder.titleView.setText(pointRecDTO.getReason()!=null?pointRecDTO.getReason():"");
            holder.dateView.setText(pointRecDTO.getCreateTime()!=null?pointRecDTO.getCreateTime():"");
            // Negative values already carry their minus sign, so only zero and positive values get
            // a plus: -20 shows "-20", 20 shows "+20" and 0 shows "+0". With a null value the text
            // is left unchanged.
            if(pointRecDTO.getChangePoint()!=null){
                if(pointRecDTO.getChangePoint()<0){
                    holder.pointView.setText(""+pointRecDTO.getChangePoint());
                }else{
                    holder.pointView.setText("+"+pointRecDTO.getChangePoint());
                }
            }
        }

        @NonNull
        @Override
        public PointViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View v = inflater.inflate(R.layout.item_add_point_list,parent,false);
            return new PointViewHolder(v);
        }

        @Override
        public int getItemCount() {
            return points.size();
        }
    }

    /**
     * Holds the title, date and point text views of one row, looked up once per inflated row.
     */
    class PointViewHolder extends RecyclerView.ViewHolder{
        private TextView titleView,dateView,pointView;

        public PointViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            dateView = itemView.findViewById(R.id.date);
            pointView = itemView.findViewById(R.id.point);
        }
    }
}
