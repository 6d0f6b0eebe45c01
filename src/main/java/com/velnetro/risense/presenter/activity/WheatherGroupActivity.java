/*
 * Shows a group's members, minus the logged-in user, as a checkable list; filters it by nickname
 * as the user types; and sends the checked members' ids in a kick-out request. init reads the
 * title, group id and serialized group info from the intent, then builds the adapter, and only
 * after that calls loaddate to fill listbean. listbean holds every removable member, and clonelist
 * holds the current filter matches. Both hold the same MyBean objects, so a checked flag set on a
 * filtered row is also seen in the full list. The adapter keeps a reference to whichever of the
 * two is on screen, and both the delete button and its counter label read from that list.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.ImageLoaderManager;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.utils.LogUtils;
import com.velnetro.risense.common.utils.StartBarUtils;
import com.velnetro.risense.packet.user.dto.GroupMemberDto;
import com.velnetro.risense.packet.user.response.common.Response;
import com.velnetro.risense.packet.user.response.group.GetGroupInfoRes;
import com.velnetro.risense.repertory.webservice.service.ChatGroupService;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class WheatherGroupActivity extends BaseActivity implements TextWatcher {

    private List<GroupMemberDto> groupMemberList;

    private Myadapter myadapter;
    /**
     * Kept as text and turned into a number only when the kick-out request is sent; Long.valueOf
     * throws NumberFormatException if the text is not a valid long.
     */
    private String groupid;

    private GetGroupInfoRes res;
    private RecyclerView recyclerview;
    /**
     * Full source list for the screen: one MyBean per member other than the current user, in the
     * order the group info gives them.
     */
    private List<MyBean> listbean=new ArrayList<>();
    private EditText editText;
    /**
     * Reused for every filter pass: it is cleared and refilled on each text change and then handed
     * to the adapter.
     */
    private List<MyBean> clonelist=new  ArrayList<>();
    /**
     * Right-hand header text that acts as the delete button; its label carries the checked count
     * once anything is checked.
     */
    private TextView tv_night;

    @Override
    protected BaseExecuter initExecutor() {
        return null;
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.ac_wahaether;
    }

    @Override
    protected void init() {
        StartBarUtils.setstarbrcolor(this,null);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        findViewById(R.id.iv_scan).setVisibility(View.GONE);
        groupid = intent.getStringExtra("groupid");
        // The caller must supply a GetGroupInfoRes under "res", because the next line dereferences
        // it straight away.
        res = (GetGroupInfoRes)intent.getSerializableExtra("res");
        groupMemberList = res.getGroupMemberList();

        findViewById(R.id.iv_scan).setVisibility(View.GONE);
        editText=(EditText)findViewById(R.id.ac_serech_edt);
        editText.addTextChangedListener(this);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_night = (TextView)findViewById(R.id.tv_right);
        tv_night.setVisibility(View.VISIBLE);
        tv_night.setText("删除");
        tv_night.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads the adapter's current list, so while a filter is active only checked
                // members that are visible are sent. For example, with three members checked and a
                // filter that shows one of them, one id goes out.
                List<MyBean> getdate = myadapter.getdate();
                ArrayList<Long> longs = new ArrayList<>();
                for(MyBean myBean:getdate){
                    GroupMemberDto member = myBean.getMember();
                    boolean ischeckd = myBean.ischeckd();
                    if(ischeckd){
                        longs.add(member.getId());
                    }
                }
                // An empty selection shows a prompt and sends nothing.
                if(longs.size()<=0){
                    showTip("请选择踢除的人");
                }else {
                    WebServiceManage.getService(ChatGroupService.class).kickOut(Long.valueOf(groupid),longs)
                        .setCallback(new SCallBack<Response>() {
                            @Override
                            public void callback(boolean isok, String msg, Response res) {
                                // Success closes the screen; failure shows the server message and
                                // leaves the checked state as it was.
                                if(isok){
                                    showTip("操作成功");
                                    finish();
                                }else{
                                    showTip(msg);
                                }
                            }
                        });
                }
            }
        });

        TextView tv_title = (TextView)findViewById(R.id.tv_title);
        tv_title.setText(title);
        recyclerview = (RecyclerView)findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        // The adapter must exist before loaddate runs, because loaddate ends by calling
        // myadapter.setdate.
        myadapter = new Myadapter();
        recyclerview.setAdapter(myadapter);
        loaddate(res.getGroupMemberList());

    }

    /**
     * Appends to listbean without clearing it, skipping the member whose id equals the logged-in
     * user's id; every added member starts unchecked.
     */
    public void loaddate(List<GroupMemberDto> groupMemberList) {
        for(int i=0;i<groupMemberList.size();i++){
            GroupMemberDto groupMemberDto = groupMemberList.get(i);
            long id = groupMemberDto.getId();
            LogUtils.E("id"+id+"getUserId"+ AppContext.self().CURRENT_LOGIN_USER.getUserId());
            long userId = AppContext.self().CURRENT_LOGIN_USER.getUserId();
            if(id==userId){
                LogUtils.E("执行了啊");
            }else {
                MyBean myBean = new MyBean();
                myBean.setMember(groupMemberDto);
                myBean.setIscheckd(false);
                listbean.add(myBean);
            }
        }
        myadapter.setdate(listbean);

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty or whitespace-only input restores the full list. Otherwise matching is a
        // case-sensitive substring test on the trimmed text, so "an" matches "Dan" but not "DAN".
        if(editText.getText().toString().trim().length()==0){
            myadapter.setdate(listbean);
        }else {
            clonelist.clear();
            String trim = editText.getText().toString().trim();
            for(int i=0;i<listbean.size();i++){
                MyBean myBean = listbean.get(i);
                GroupMemberDto member = myBean.getMember();
                if(member.getNickName().indexOf(trim)!=-1){
                    clonelist.add(myBean);
                }
            }
            myadapter.setdate(clonelist);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Holds a reference, not a copy, to whichever list setdate last received, and every setdate
     * triggers a full refresh.
     */
    class Myadapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
        private List<MyBean> list=new ArrayList<>();

        public void setdate(List<MyBean> list){
            this.list=list;
            notifyDataSetChanged();
        }

        public  List<MyBean> getdate(){
            return list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(WheatherGroupActivity.this).inflate(R.layout.item_creatgroup, parent, false);
            RecyclerView.ViewHolder myviewhodler2 = new Myviewhodler2(inflate);
            return myviewhodler2;
        }
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((Myviewhodler2)holder).cx.setVisibility(View.VISIBLE);
            Long id = list.get(position).getMember().getId();
            if(AppContext.self().CURRENT_LOGIN_USER.getUserId()==id){
                ((Myviewhodler2)holder).cx.setVisibility(View.GONE);
            }
            MyBean myBean = list.get(position);
            GroupMemberDto member = myBean.getMember();
            String nickName = member.getNickName();
            String avatar = member.getAvatar();
            ((Myviewhodler2) holder).textView.setText(nickName);
            ImageLoaderManager.loadImageSU(avatar,((Myviewhodler2)holder).crileImageView,R.drawable.group4);
            ViewGroup parent = (ViewGroup)((Myviewhodler2)holder).textView.getParent();
            boolean ischecked = myBean.ischeckd();
            // 复用的条目先解除旧监听，避免setChecked按旧位置回写选中状态
            ((Myviewhodler2)holder).cx.setOnCheckedChangeListener(null);
            ((Myviewhodler2)holder).cx.setChecked(ischecked);
            ((Myviewhodler2)holder).cx.setTag(position);
            ((Myviewhodler2)holder).cx.setOnCheckedChangeListener(this);
            // The row container is tagged with its position as well, so row clicks can find the
            // item.
            parent.setTag(position);
            parent.setOnClickListener(this);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The tag is the position in the displayed list. After that bean is updated, every
            // listbean entry with the same member id is updated too, so the state survives
            // clearing the filter.
            list.get((Integer)buttonView.getTag()).setIscheckd(isChecked);
            for(int i=0;i<listbean.size();i++){
                MyBean myBean = listbean.get(i);
                GroupMemberDto member = myBean.getMember();
                if(member.getId()==list.get((Integer)buttonView.getTag()).getMember().getId()){
                    listbean.get(i).setIscheckd(isChecked);
                }
            }

            // Counts checked items in the displayed list, e.g. two checked gives "删除(2)", and zero
            // restores the plain label.
            ArrayList<Long> getdelteid = getdelteid();
            if(getdelteid.size()>0){
                tv_night.setText("删除("+getdelteid.size()+")");
            }else {
                tv_night.setText("删除");
            }

        }

        @Override
        public void onClick(View v) {

        }

        /**
         * Caches the name, avatar and checkbox views of one item_creatgroup row so binding needs
         * no lookups.
         */
        class  Myviewhodler2 extends   RecyclerView.ViewHolder{
            private  TextView textView;
            private  CircleImageView crileImageView;
            private CheckBox cx;
            public Myviewhodler2(View itemView) {
                super(itemView);
                textView = (TextView)itemView.findViewById(R.id.coomuiction_item_tv);
                crileImageView = (CircleImageView)itemView.findViewById(R.id.coomuiction_item_ceimagview);
                cx = (CheckBox) itemView.findViewById(R.id.creatgroup_cx);
            }
        }
    }

    /**
     * Pairs one member with its checked flag; a single instance can sit in both listbean and
     * clonelist at once.
     */
    public class MyBean{
        private boolean ischeckd;
        private GroupMemberDto member;
        public GroupMemberDto getMember() {
            return member;
        }

        public void setMember(GroupMemberDto member) {
            this.member = member;
        }

        public boolean ischeckd() {
            return ischeckd;
        }

        public void setIscheckd(boolean ischeckd) {
            this.ischeckd = ischeckd;
        }
    }

    /**
     * Collects the ids of checked members from the adapter's current list, in list order.
     */
    public ArrayList<Long> getdelteid(){
        ArrayList<Long> longs = new ArrayList<>();
        List<MyBean> getdate = myadapter.getdate();
        for(int i=0;i<getdate.size();i++){
             boolean ischeckd = getdate.get(i).ischeckd();
             if(ischeckd){
                 longs.add(getdate.get(i).getMember().getId());
             }
        }
        return  longs;
    }
}
