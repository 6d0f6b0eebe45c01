/*
 * Lists the logged-in user's stored messages (friend and group applications, and notices) from the
 * local database, newest first, and lets the user accept or ignore an application, delete one
 * message or clear them all. The activity's list field holds the rows from the last loaddate call,
 * and the adapter and every click handler index into it by position. Accept and ignore clicks go
 * through the ApplyFriendsWorker executor, and the outcome arrives through applyresult or
 * applyfroupreuslt. Those callbacks write the new state to the database, drop duplicate rows and
 * reload. Notice rows open another screen chosen by notice type in clickmethod.
 */
package com.velnetro.risense.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velnetro.frame.repertory.dbTool.DatabaseManage;
import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.ImageLoaderManager;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.base.BaseAdapterEx;
import com.velnetro.risense.common.base.BaseDialog;
import com.velnetro.risense.common.base.BasePopupWindow;
import com.velnetro.risense.common.utils.LogUtils;
import com.velnetro.risense.common.utils.StartBarUtils;
import com.velnetro.risense.contract.ApplyFriendsContract;
import com.velnetro.risense.executer.ApplyFriendsWorker;
import com.velnetro.risense.repertory.db.FriendDateBean;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息
 */

public class MessageActivity extends BaseActivity<ApplyFriendsWorker> implements ApplyFriendsContract.ApplyFriendsPresenter {
    private static final String TAG = MessageActivity.class.getSimpleName();
    private ListView ac_messg_listview;
    private Myadapter myadapter;
    private BasePopupWindow window;
    /**
     * Rows shown by the adapter, replaced on each loaddate call; it is empty until the first
     * resume, and positions from views and callbacks are indexes into it.
     */
    private List<FriendDateBean> list = new ArrayList<>();

    /**
     * Set to true before an accept request and false before an ignore request.
     */
    private boolean isargen = false;

    /**
     * The worker gets this activity as its presenter, so its results come back through the
     * contract callbacks below.
     */
    @Override
    protected ApplyFriendsWorker initExecutor() {
        return new ApplyFriendsWorker(this);
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.ac_messg;
    }

    @Override
    protected void init() {
        StartBarUtils.setstarbrcolor(this, null);
        ac_messg_listview = (ListView) findViewById(R.id.ac_messg_listview);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("系统消息");
        ImageView iv_scan = (ImageView) findViewById(R.id.iv_scan);
        // Popup behind the top-right icon with one action, clearing every stored message of the
        // current user.
        window = new BasePopupWindow(this);
        window.addItem("清除所有消息", new BasePopupWindow.BasePopListener() {
            @Override
            public void baseOnClick() {
                // Deletes by user id only, so rows of every type are removed; on success the
                // adapter's data is cleared in memory instead of being reloaded from the database.
                boolean delete = DatabaseManage.delete(FriendDateBean.class, " userid = " + AppContext.self().CURRENT_LOGIN_USER.getUserId());
                if (delete) {
                    showTip("清除成功");
                    myadapter.getData().clear();
                    myadapter.notifyDataSetChanged();
                }else {
                    showTip("清除失败");
                }
                window.dismiss();
            }
        });
        iv_scan.setImageResource(R.drawable.switch1);
        iv_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.show(v);
            }
        });

        myadapter = new Myadapter(this);
        ac_messg_listview.setAdapter(myadapter);
        // Every query on this screen filters on the logged-in user's id, so with no user the app
        // logs out and the screen closes, and the long-click handler is never registered.
        if (AppContext.self().CURRENT_LOGIN_USER == null) {
            AppContext.self().logout("");
            finish();
        }else {
            // Returning true consumes the long press so no item click follows; rows of type 0 have
            // their own long-click handler on the inner layout instead.
            ac_messg_listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    FriendDateBean friendDateBean = list.get(position);
                    Long lid = friendDateBean.getLid();
                    showdialog(lid);
                    return true;
                }
            });
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume so changes made while another screen was in front are shown;
        // without a logged-in user init has already closed the screen.
        if (AppContext.self().CURRENT_LOGIN_USER != null) loaddate();
    }

    /**
     * Builds the where clause from the user id, so user 42 gives " userid = 42 order by date
     * desc", and hands the new list to the adapter before redrawing.
     */
    private void loaddate() {
        list = DatabaseManage.getList(FriendDateBean.class, " userid = " + AppContext.self().CURRENT_LOGIN_USER.getUserId() + " order by date desc");
        Log.e(TAG, "loaddate: " + list.size());
        myadapter.setData(list);
        myadapter.notifyDataSetChanged();
    }

    /**
     * On success the row at postion gets state 1 (accepted) or 2 (ignored), the values the adapter
     * reads to show 已同意 or 已忽略 instead of the buttons. The row is saved by its lid, then the
     * user's other rows with the same applyId are deleted so one application shows once; for
     * applyId 7 and lid 3 every other applyId-7 row of that user goes. On failure only the message
     * is shown; the loading indicator is hidden in both cases.
     */
    @Override
    public void applyresult(boolean isok, String msg, int postion, boolean isstate) {
        hideLoading();
        if (isok) {
            if (isstate) {
                showTip("同意");
                FriendDateBean friendDateBean = list.get(postion);
                friendDateBean.setMessageState(1);
                Long id = friendDateBean.getLid();
                DatabaseManage.update(friendDateBean, "lid=" + id);
                DatabaseManage.delete(FriendDateBean.class, "applyId =" + friendDateBean.getApplyId() + " AND lid !=" + id + " AND  userid = " + AppContext.self().CURRENT_LOGIN_USER.getUserId());
                loaddate();
            } else {
                showTip("忽略");
                FriendDateBean friendDateBean = list.get(postion);
                friendDateBean.setMessageState(2);
                Long id = friendDateBean.getLid();
                DatabaseManage.update(friendDateBean, "lid=" + id);
                DatabaseManage.delete(FriendDateBean.class, "applyId =" + friendDateBean.getApplyId() + " AND lid !=" + id + " AND  userid = " + AppContext.self().CURRENT_LOGIN_USER.getUserId());
                loaddate();
            }
        } else {
            showTip(msg);
        }
    }

    /**
     * Same handling as applyresult for group applications; on accept the duplicate delete runs
     * before the update, and since the delete excludes this lid while the update targets only it,
     * the two steps touch different rows.
     */
    @Override
    public void applyfroupreuslt(boolean isok, String msg, int postion, boolean isstate) {
        hideLoading();
        if (isok) {
            if (isstate) {
                showTip("同意");
                FriendDateBean friendDateBean = list.get(postion);
                friendDateBean.setMessageState(1);

                Long id = friendDateBean.getLid();
                DatabaseManage.delete(FriendDateBean.class, "applyId =" + friendDateBean.getApplyId() + " AND lid !=" + id + " AND  userid = " + AppContext.self().CURRENT_LOGIN_USER.getUserId());
                DatabaseManage.update(friendDateBean, "lid=" + id);
                loaddate();
            } else {
                showTip("忽略");
                FriendDateBean friendDateBean = list.get(postion);
                friendDateBean.setMessageState(2);
                Long id = friendDateBean.getLid();
                DatabaseManage.update(friendDateBean, "lid=" + id);
                DatabaseManage.delete(FriendDateBean.class, "applyId =" + friendDateBean.getApplyId() + " AND lid !=" + id + " AND  userid = " + AppContext.self().CURRENT_LOGIN_USER.getUserId());
                loaddate();
            }
        } else {
            showTip(msg);
        }
    }

    /**
     * Confirmation before deleting one message; the delete matches both the user id and the lid,
     * and the list reloads so positions stay in step with the database.
     */
    private void showdialog(final Long id) {
        BaseDialog dialog = new BaseDialog(this);
        dialog.setMessage("是否删除该消息?");
        dialog.setBtnOk(new BaseDialog.OnBtnClickListener() {
            @Override
            public boolean onClick(BaseDialog dialog) {
                DatabaseManage.delete(FriendDateBean.class, "userid =" + AppContext.self().CURRENT_LOGIN_USER.getUserId() + " AND lid =" + String.valueOf(id));
                dialog.dismiss();
                loaddate();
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
        dialog.show();
    }

    /**
     * 根据type不同，进行不同的跳转页面。
     *
     * @param friendDateBean
     */
    private void clickmethod(FriendDateBean friendDateBean) {
        String noticetype = friendDateBean.getNoticetype();
        Log.e(TAG, "类型 : "+ noticetype );
        // A String switch throws NullPointerException when noticetype is null; types not listed do
        // nothing. applyId doubles as the store id or product id depending on the type, while
        // brand news passes storeId under the "shopId" key.
        switch (noticetype) {
            case "SYSTEM_STORE_NOTICE": // 跳转门店
                Intent intent = new Intent(this, StoreActivity.class);
                intent.putExtra("storeid", friendDateBean.getApplyId());
                startActivity(intent);
                break;
            case "SYSTEM_PRODUCT_NOTICE":// 跳转商品
                Intent intent1 = new Intent(this, ShopDetailsActivity.class);
                intent1.putExtra("shopId", friendDateBean.getApplyId());
                startActivity(intent1);
                break;
            case "VIRTUAL_CARD_SEND_NOTICE": // 跳转卡包
                Intent intent2 = new Intent(this, MyCardPackageActivity.class);
                startActivity(intent2);
                break;
            case "SYSTEM_URL_NOTICE": // 跳转URL
                Intent intent4 = new Intent(this, WebActivity.class);
                intent4.putExtra("WebUrl", friendDateBean.getUrl());
                intent4.putExtra("name", friendDateBean.getTitle());
                startActivity(intent4);
                break;
            case "NEW_STORE_NEWS": // 跳转品牌商资讯
                Intent intent5= new Intent(this, FirmDetailsActivity.class);
                intent5.putExtra("shopId", friendDateBean.getStoreId());
                startActivity(intent5);
                break;

        }
    }

    @Override
    protected void onDestroy() {
        LogUtils.E("执行过");
        super.onDestroy();
    }

    /**
     * Builds each row in one of three layouts chosen by the bean's type and handles the buttons
     * and row clicks itself, reading positions from view tags.
     */
    class Myadapter extends BaseAdapterEx<FriendDateBean>
            implements View.OnClickListener, View.OnLongClickListener {


        public Myadapter(Context context) {
            super(context);
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            int itemViewType = getItemViewType(position);
            Log.e(TAG, "ItemViewType: "+itemViewType );

            ViewHolder viewHolder;
            // ListView recycles a view only for rows of the same view type, so a view from getTag
            // always holds a holder filled for the same layout as this row.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                // Type 0 is an application row with accept and ignore buttons; its clicks and long
                // clicks all go to this adapter.
                if (itemViewType == 0) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_meege, null);
                    viewHolder.btn_argen = (Button) convertView.findViewById(R.id.item_message_btn_agre);
                    viewHolder.btn_hl = (Button) convertView.findViewById(R.id.item_message_btn_hl);
                    viewHolder.btn_argen.setOnClickListener(this);
                    viewHolder.lin_allviews = (LinearLayout) convertView.findViewById(R.id.lin_allviews);
                    viewHolder.lin_allviews.setOnLongClickListener(this);
                    viewHolder.lin_allviews.setOnClickListener(this);
                    viewHolder.btn_hl.setOnClickListener(this);
                    viewHolder.tv_content = (TextView) convertView.findViewById(R.id.item_message_tvcontent);
                    viewHolder.tv_name = (TextView) convertView.findViewById(R.id.item_message_tvname);
                    viewHolder.tv_sate = (TextView) convertView.findViewById(R.id.item_message_tvstae);
                    viewHolder.circleImageView = (CircleImageView) convertView.findViewById(R.id.item_message_criv);

                } else if (itemViewType == 3) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_meege3, null);
                    viewHolder.tv_content = (TextView) convertView.findViewById(R.id.item_message_tvcontent);
                    viewHolder.tv_name = (TextView) convertView.findViewById(R.id.item_message_tvname);
                    viewHolder.imageView = (ImageView) convertView.findViewById(R.id.item_message_criv);
                    viewHolder.lin_allviews = (LinearLayout) convertView.findViewById(R.id.lin_allviews);
                    viewHolder.lin_allviews.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // the row view is recycled, so the current position comes from the tag
                            FriendDateBean friendDateBean = list.get((int) v.getTag());
                            clickmethod(friendDateBean);
                        }
                    });
                } else {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_message2, null);
                    viewHolder.item_layout = (LinearLayout) convertView.findViewById(R.id.item_layout);
                    viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                    viewHolder.tv_value = (TextView) convertView.findViewById(R.id.tv_value);

                }
                // Looked up after every branch, so each of the three row layouts needs a view with
                // the id tv_time.
                viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }


            // Tags are rewritten on every bind because a recycled view would otherwise still carry
            // the position of the row it showed before.
            if (itemViewType == 0) {
                viewHolder.btn_argen.setTag(position);
                viewHolder.btn_hl.setTag(position);
                FriendDateBean friendDateBean = list.get(position);
                int mesgestae = friendDateBean.getMessageState();
                // State 0 means no answer yet and shows both buttons; any other state hides them
                // and shows the outcome text, with every non-1 value shown as 已忽略.
                if (mesgestae == 0) {
                    viewHolder.btn_argen.setVisibility(View.VISIBLE);
                    viewHolder.btn_hl.setVisibility(View.VISIBLE);
                    viewHolder.tv_sate.setVisibility(View.GONE);
                } else {
                    viewHolder.btn_argen.setVisibility(View.GONE);
                    viewHolder.btn_hl.setVisibility(View.GONE);
                    viewHolder.tv_sate.setVisibility(View.VISIBLE);
                    if (mesgestae == 1) {
                        viewHolder.tv_sate.setText("已同意");
                    } else {
                        viewHolder.tv_sate.setText("已忽略");
                    }

                }

                String logo = friendDateBean.getLogo();
                String name = friendDateBean.getName();
                String content = friendDateBean.getContent();
                viewHolder.tv_content.setText(content);

                // Group applications are labelled with the title, other conversations with the
                // sender's name.
                Conversation.ConversationType conversationType = friendDateBean.getConversationType();
                if (conversationType == Conversation.ConversationType.GROUP) {
                    viewHolder.tv_name.setText(friendDateBean.getTitle());
                } else {
                    viewHolder.tv_name.setText(name);
                }

                ImageLoaderManager.loadImageSU(logo, viewHolder.circleImageView, R.drawable.group4);
                viewHolder.lin_allviews.setTag(position);

            } else if (itemViewType == 3) {
                viewHolder.tv_name.setText(list.get(position).getTitle());
                viewHolder.tv_content.setText(list.get(position).getContent());
                ImageLoaderManager.loadImageSU(list.get(position).getLogo(), viewHolder.imageView, R.drawable.group4);
                viewHolder.lin_allviews.setTag(position);


            } else {
                viewHolder.tv_title.setText(list.get(position).getTitle());
                viewHolder.tv_value.setText(list.get(position).getContent());
            }

            viewHolder.tv_time.setText(list.get(position).getDate());

            return convertView;
        }


        /**
         * The tag gives the row position; accept sends apply with 1 and ignore with 0, passing the
         * position on so the callback can find the same row. The loading indicator stays until the
         * callback hides it.
         */
        @Override
        public void onClick(View v) {
            int postion = (int) v.getTag();
            Long applyId = list.get(postion).getApplyId();
            switch (v.getId()) {
                case R.id.item_message_btn_agre:
                    isargen = true;
                    showLoading("加载中", null);
                    executer.apply(applyId, 1, postion);
                    break;
                case R.id.item_message_btn_hl:
                    isargen = false;
                    showLoading("加载中", null);
                    executer.apply(applyId, 0, postion);
                    break;

                case R.id.lin_allviews:
                    FriendDateBean friendDateBean = list.get(postion);
                    friendDateBean.getNoticetype();
                    clickmethod(friendDateBean);
                    break;
            }
        }

        /**
         * The view type is the bean's own type field, so it must stay in the range 0 to 3 that
         * getViewTypeCount allows, or ListView fails when recycling.
         */
        @Override
        public int getItemViewType(int position) {
            return list.get(position).getType();
        }

        @Override
        public int getViewTypeCount() {
            return 4;
        }

        /**
         * Used only on type 0 rows, where the inner layout's long click asks to delete that
         * message by its lid.
         */
        @Override
        public boolean onLongClick(View v) {
            int tag = (int) v.getTag();
            Long lid = list.get(tag).getLid();
            showdialog(lid);
            return true;
        }

        /**
         * One holder class serves all three layouts; only the fields of the inflated type are
         * filled, and the rest stay null.
         */
        class ViewHolder {
            LinearLayout lin_allviews;
            CircleImageView circleImageView;
            TextView tv_time, tv_content, tv_sate, tv_name;
            Button btn_argen, btn_hl;
            ImageView imageView;
            LinearLayout item_layout;
            TextView tv_title, tv_value;
        }

    }
}
