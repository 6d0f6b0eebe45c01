/*
 * Runs the moments feed screen: a swipe-refresh list with load-more paging, and a bottom input
 * dialog for writing comments. Every user action is passed to the executor, an RCircleFriendWorker
 * built with this fragment as its callback target. The executor answers through the result
 * methods, which patch the adapter's item lists in place and call notifyDataSetChanged. The first
 * load waits until the view has been built and the fragment is visible. commentConfig is set when
 * the comment dialog opens and is read by the send tap and by newCommentResult, and mLasttime
 * throttles like taps.
 */
package com.velnetro.risense.presenter.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velnetro.risense.R;
import com.velnetro.risense.common.ClientConstant;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.base.BaseFragment;
import com.velnetro.risense.common.utils.LogUtils;
import com.velnetro.risense.common.weight.DivItemDecoration;
import com.velnetro.risense.common.weight.dialog.CommentDialog;
import com.velnetro.risense.contract.RCircleFriendContact;
import com.velnetro.risense.executer.RCircleFriendWorker;
import com.velnetro.risense.packet.user.constant.AppMomentType;
import com.velnetro.risense.packet.user.dto.FriendInfoDto;
import com.velnetro.risense.packet.user.dto.MomentArticleDto;
import com.velnetro.risense.packet.user.response.moments.NewMomentCommentLikeResponse;
import com.velnetro.risense.presenter.activity.DynamicSendActivity2;
import com.velnetro.risense.presenter.activity.ImagePagerActivity;
import com.velnetro.risense.presenter.activity.SearchFriendActivity;
import com.velnetro.risense.presenter.activity.StoreArticleDetailsActivity;
import com.velnetro.risense.presenter.activity.TransmitActivity;
import com.velnetro.risense.presenter.activity.UserDetaltiesActivity;
import com.velnetro.risense.presenter.adapter.CircleAdapter;
import com.velnetro.risense.presenter.event.CircleFrientEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Moments feed screen. Results from the executor arrive through the presenter callbacks below, and
 * the adapter's clicks arrive through listener. Any CircleFrientEvent posted on the EventBus
 * forces a full refresh.
 */
public class RCircleFriendFragment extends BaseFragment<RCircleFriendContact.RCircleFriendExecute> implements EasyPermissions.PermissionCallbacks, RCircleFriendContact.RCircleFriendPresenter, View.OnClickListener {

    private SwipeRefreshLayout swp;
    private XRecyclerView recyclerView;
    private CircleAdapter circleAdapter;
    /**
     * Bottom input dialog for writing a comment, built once in initView and reused for every
     * comment.
     */
    private Dialog dialog;
    private EditText editText;
    private ImageView sendIv;
    /**
     * Target of the next comment. transBtn sets it; the send tap uses its circleId and
     * newCommentResult uses its position and type.
     */
    private CircleAdapter.CommentConfig commentConfig;
    /**
     * Wall-clock time in milliseconds of the last like tap that was accepted, used by zanBtn to
     * drop rapid repeat taps.
     */
    private long mLasttime = 0;
    private ImageView main_camera;
    /**
     * loadCircle only loads when this flag and isVisibleToUser are both true.
     */
    private boolean viewLoaded = false;
    private boolean isVisibleToUser = false;
    // true until the first load has been started
    private boolean isFrist = true;

    /**
     * Builds the fragment with an empty arguments Bundle, so it needs no parameters.
     */
    public static RCircleFriendFragment newInstance() {
        Bundle args = new Bundle();
        RCircleFriendFragment fragment = new RCircleFriendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this); // the base class may have registered it already
    }

    @Override
    protected RCircleFriendContact.RCircleFriendExecute initExecutor() {
        // The worker gets this fragment so that it can call back the result methods below.
        return new RCircleFriendWorker(this);
    }

    @Override
    protected View invidalView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View inflate = inflater.inflate(R.layout.r_fragment_circlefriend, container, false);
        LogUtils.E("invidalView");
        return inflate;
    }

    @Override
    protected void initView(View view) {
        main_camera = (ImageView) view.findViewById(R.id.main_camera);
        recyclerView = (XRecyclerView) view.findViewById(R.id.recyclerView);
        view.findViewById(R.id.framg).setOnClickListener(this);

        // Pull-to-refresh on the list is turned off because the surrounding SwipeRefreshLayout
        // handles refresh, so the onRefresh below is left empty.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setLoadingMoreProgressStyle(4);
        recyclerView.addItemDecoration(new DivItemDecoration(0,true));

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // false asks for the next page, which loadDataResult appends instead of replacing
                // the list.
                executor.loadData(false);
            }
        });
        swp = (SwipeRefreshLayout) view.findViewById(R.id.swp);
        swp.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // true asks for a fresh first page, which loadDataResult uses to clear the adapter
                // before adding items.
                executor.loadData(true);
            }
        });
        // listener is a field initializer, so it already exists when the adapter is built here.
        circleAdapter = new CircleAdapter(context,listener);
        recyclerView.setAdapter(circleAdapter);
        dialog = new Dialog(context, R.style.myDialog);
        dialog.setContentView(R.layout.layout_editview);
        // Places the comment dialog at the bottom of the screen at full display width and content
        // height, and dims what is behind it by half.
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = getResources().getDisplayMetrics().widthPixels;
        attributes.height= ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.dimAmount = 0.5f;
        dialog.getWindow().setAttributes(attributes);
        editText = (EditText) dialog.findViewById(R.id.circleEt);
        sendIv = (ImageView) dialog.findViewById((R.id.sendIv));
        sendIv.setOnClickListener(this);
        main_camera.setOnClickListener(this);
        // This flag is set only after every view and listener exists, so a load started by
        // loadCircle can safely use them.
        viewLoaded = true;
    }

    @Override
    protected void loadData() {
        loadCircle();
    }

    // loads only once the view exists and the fragment is visible
    private void loadCircle() {
        if (isVisibleToUser && viewLoaded) {
            // If the executor has not been created yet, it is created here on first use, so the
            // load below always has one.
            if (executor == null)
                executor = this.initExecutor();
            // The flag is cleared before the request, so later visibility changes no longer
            // trigger loads. After that, reloads come from swipe, load more, events or
            // forwardMoment.
            isFrist = false;
            executor.loadData(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;

        // Visibility can change before initView runs. Then viewLoaded is false, nothing loads and
        // isFrist stays true, and the later loadData hook runs loadCircle once the view exists.
        if (isFrist) {
            loadCircle();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a tip is shown. onPermissionsGranted does nothing.
        showTip("您拒绝了相关权限，可能会导致相关功能不可用");
    }

    @Override
    public void loadDataResult(boolean isok, boolean refresh, String msg, List<CircleAdapter.CircleItem> datas) {
        if (isok) {
            if (refresh) {
                swp.setRefreshing(false);
                circleAdapter.clear();
            } else {
                recyclerView.loadMoreComplete();
            }
            circleAdapter.addItems(datas);

            // defaultView is looked up through the hosting activity. It shows when the list ended
            // up empty and hides otherwise.
            if (circleAdapter.getItems().size() != 0) {
                context.findViewById(R.id.defaultView).setVisibility(View.GONE);
            } else {
                context.findViewById(R.id.defaultView).setVisibility(View.VISIBLE);
            }


        } else {
            // On failure the current items are kept. Only the active indicator is stopped and the
            // message is shown.
            if (refresh) {
                swp.setRefreshing(false);
            } else {
                recyclerView.loadMoreComplete();
            }
            showTip(msg);
        }
    }


    @Override
    public void forwardMoment(boolean isok, String msg) {
        if (isok) {
            showTip("转发成功");
            // Goes through loadCircle, so the list is reloaded only when the view exists and the
            // fragment is visible.
            loadData();
        } else {
            showTip(msg);
        }
    }

    @Override
    public void newCommentResult(boolean isok, String msg, NewMomentCommentLikeResponse res, String commonText) {
        // The input dialog and the progress dialog close on both success and failure. The typed
        // text is cleared only on success, so a failed comment keeps it for another try.
        dialog.dismiss();
        hideLoading();
        if (isok) {
            showTip("评论成功");
            if (commentConfig != null) {
                // Instead of reloading the feed, a local comment item is built from the logged-in
                // user and the text that was sent.
                CircleAdapter.CommentItem newItem = new CircleAdapter.CommentItem();
                newItem.setUser(new CircleAdapter.User(AppContext.self().CURRENT_LOGIN_USER.getUserId(), AppContext.self().CURRENT_LOGIN_USER.getNickName(), AppContext.self().CURRENT_LOGIN_USER.getAvatar()));
                newItem.setContent(commonText);
                // The server's comment id is stored so that a later deleteCommentResult can find
                // this item by id.
                newItem.setId(res.getCommentId());
                if (commentConfig.type == CircleAdapter.CommentConfig.PUBLIC) {
                } else if (commentConfig.type == CircleAdapter.CommentConfig.REPLY) {
                    newItem.setToReplyUser(commentConfig.replyUser);
                }

                if (newItem != null) {
                    // The moment is found by the position saved in commentConfig when the dialog
                    // opened, not by its circleId.
                    CircleAdapter.CircleItem item = circleAdapter.getItems().get(commentConfig.circlePosition);
                    item.getComments().add(newItem);
                    circleAdapter.notifyDataSetChanged();
                }
                editText.setText("");
            }
        } else {
            showTip(msg);
        }
    }

    @Override
    public void deleteCircleResult(boolean isok, String msg, Long circleId) {
        if (isok) {
            List<CircleAdapter.CircleItem> circleItems = circleAdapter.getItems();
            // Linear search by circleId. Only the first match is removed, and the return right
            // after the removal stops the loop so the shifted indexes are never read.
            for (int i = 0; i < circleItems.size(); i++) {
                if (circleId.equals(circleItems.get(i).getCircleid())) {
                    circleItems.remove(i);
                    circleAdapter.notifyDataSetChanged();
                    if (circleAdapter.getItems().size() != 0) {
                        context.findViewById(R.id.defaultView).setVisibility(View.GONE);
                    } else {
                        context.findViewById(R.id.defaultView).setVisibility(View.VISIBLE);
                    }
                    return;
                }
            }
            // Reached when the call succeeded but no loaded item has that circleId. The message is
            // shown as a tip.
            showTip(msg);
        } else {
            showTip(msg);
        }
    }

    @Override
    public void deleteCommentResult(boolean isok, String msg, CircleAdapter.CircleItem circleItem, Long commentId) {
        if (isok) {
            // circleItem is the object passed to deleteComment, so the comment is removed straight
            // from that item's list.
            List<CircleAdapter.CommentItem> items = circleItem.getComments();

            for (int i = 0; i < items.size(); i++) {
                if (commentId.equals(items.get(i).getId())) {
                    // The first comment whose id matches is removed. If none matches, nothing
                    // changes and no tip is shown.
                    items.remove(i);
                    circleAdapter.notifyDataSetChanged();
                    return;
                }
            }
        } else {
            showTip(msg);
        }
    }

    @Override
    public void addFavortResult(boolean isok, String msg, int circlePosition, CircleAdapter.FavortItem addItem) {
        if (isok) {
            showTip("点赞成功");
            if (addItem != null) {
                // The new like is appended to the item at circlePosition, the position captured
                // when the like was tapped.
                CircleAdapter.CircleItem item = circleAdapter.getItems().get(circlePosition);
                item.getFavorters().add(addItem);
                circleAdapter.notifyDataSetChanged();
            }
        } else {
            showTip(msg);
        }
    }

    @Override
    public void deleteFavortResult(boolean isok, String msg, int circlePosition, Long favortId) {
        if (isok) {
            CircleAdapter.CircleItem item = circleAdapter.getItems().get(circlePosition);
            List<CircleAdapter.FavortItem> items = item.getFavorters();
            for (int i = 0; i < items.size(); i++) {
                // The like is matched by its id and the first match is removed. A missing id
                // changes nothing.
                if (favortId.equals(items.get(i).getId())) {
                    items.remove(i);
                    circleAdapter.notifyDataSetChanged();
                    return;
                }
            }
        } else {
            showTip(msg);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.sendIv:
                // The text is trimmed first, so input made only of whitespace counts as empty and
                // is rejected.
                String content = editText.getText().toString().trim();
                if(TextUtils.isEmpty(content)) {
                    showTip("评论内容不能为空...");
                }else {
                    // Cancelling the progress dialog only dismisses it. The newComment request
                    // still goes out, and newCommentResult handles the answer as usual.
                    showLoading("正在评论", new BaseActivity.ProgressInterruptListener() {
                        @Override
                        public void onProgressInterruptListener(ProgressDialog progressDialog) {
                            progressDialog.dismiss();
                        }
                    });
                    // The comment goes to the moment whose id transBtn stored in commentConfig.
                    executor.newComment(content,commentConfig.circleId);
                }
                break;
            case R.id.main_camera:
                String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                // The publish screen opens only when both storage permissions are already held.
                if (EasyPermissions.hasPermissions(context, perms)) {
                    Intent intent = new Intent(context, DynamicSendActivity2.class);
                    startActivity(intent);
                } else {
                    // Because the request goes through the activity, the result goes to the
                    // activity's onRequestPermissionsResult. onPermissionsGranted is empty, so
                    // after a grant the user has to tap the camera again.
                    ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, ClientConstant.REQUEST_ANDROID_PERMISSION);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the EventBus no longer delivers events to
        // this fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListUpdate(CircleFrientEvent orderEvent) {
        // Reloads the first page on the main thread for any such event, whether or not the
        // fragment is visible.
        executor.loadData(true);
    }

    /**
     * Public callback object handed to CircleAdapter. Each method below answers one kind of tap on
     * a feed item.
     */
    public CircleAdapter.CircleClickListener listener = new CircleAdapter.CircleClickListener() {

        @Override
        public void commentListLong(CircleAdapter.CommentItem commentItem,int circlePosition,CircleAdapter.CircleItem circleItem) {
            // A long press opens the copy and delete dialog only on the current user's own
            // comments. Long presses on other people's comments are ignored.
            if(commentItem.getUser() != null && commentItem.getUser().getId().equals(AppContext.self().CURRENT_LOGIN_USER.getUserId())) {
                CommentDialog dialog = new CommentDialog(context, commentItem);
                dialog.show();
                dialog.findViewById(R.id.copyTv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (commentItem != null) {
                            // android.text.ClipboardManager is the older clipboard API, whose
                            // setText puts the plain comment text on the clipboard.
                            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
                            clipboard.setText(commentItem.getContent());
                        }
                        dialog.dismiss();
                    }
                });
                dialog.findViewById(R.id.deleteTv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (commentItem != null) {
                            // The position, the comment id and the moment item are passed on, so
                            // deleteCommentResult can edit that item's comment list.
                            executor.deleteComment(circlePosition,commentItem.getId(),circleItem);
                            dialog.dismiss();
                        }
                    }
                });
            }
        }

        @Override
        public void headClick(Long userId) {
            // A tap on the current user's own avatar does nothing. Any other user id opens the
            // details screen with it as the UID extra.
            if(!userId.equals(AppContext.self().CURRENT_LOGIN_USER.getUserId())) {
                Intent intent = new Intent(context,UserDetaltiesActivity.class);
                intent.putExtra("UID",userId);
                startActivity(intent);
            }
        }

        @Override
        public void commentUserClick(Long id) {
            if(!id.equals(AppContext.self().CURRENT_LOGIN_USER.getUserId())) {
                // isMyFriend returns a friend record or null. null opens SearchFriendActivity, and
                // a record opens UserDetaltiesActivity, both with the id as UID.
                FriendInfoDto friendInfoDto = AppContext.self().isMyFriend(id);
                if(friendInfoDto == null) {
                        Intent intent = new Intent(context,SearchFriendActivity.class);
                        intent.putExtra("UID",id);
                        context.startActivity(intent);
                }else {
                        Intent intent = new Intent(context,UserDetaltiesActivity.class);
                        intent.putExtra("UID",id);
                        context.startActivity(intent);
                }
            }
        }

        @Override
        public void deleteBtn(Long circleid) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("通知");
            builder.setMessage("确认删除该条动态?");
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The removal from the list happens later, in deleteCircleResult. AlertDialog
                    // buttons dismiss the dialog on their own.
                    executor.deleteCircle(circleid);

                }
            });

            AlertDialog dialog = builder.create();
            dialog.show();
        }

        @Override
        public void praiseListView(CircleAdapter.User user) {
            // Same routing as commentUserClick, applied to the user behind a like.
            Long id = user.getId();
            if(!id.equals(AppContext.self().CURRENT_LOGIN_USER.getUserId())) {
                FriendInfoDto friendInfoDto = AppContext.self().isMyFriend(id);
                if(friendInfoDto == null) {
                    Intent intent = new Intent(context,SearchFriendActivity.class);
                    intent.putExtra("UID",id);
                    context.startActivity(intent);
                }else {
                    Intent intent = new Intent(context,UserDetaltiesActivity.class);
                    intent.putExtra("UID",id);
                    context.startActivity(intent);
                }
            }
        }

        @Override
        public void commentList(CircleAdapter.CommentItem commentItem) {

        }



        @Override
        public void transBtn(CircleAdapter.CircleItem circleItem, int circlePosition) {
            CircleAdapter.CommentConfig config = new CircleAdapter.CommentConfig();
            config.type = CircleAdapter.CommentConfig.PUBLIC;
            config.circleId = circleItem.getCircleid();
            config.circlePosition = circlePosition;
            commentConfig = config;
            dialog.show();
        }

        @Override
        public void zanBtn(ImageView zanBtn,Long curUserFavortId, CircleAdapter.CircleItem circleItem, int circlePosition) {
            // ignore taps that come within 700 ms of the previous one
            if (System.currentTimeMillis() - mLasttime < 700) {
                return ;
            }
            // The time is recorded only for accepted taps. For example, taps at 1000 and 1500 ms
            // give 500 < 700, so the second is dropped and mLasttime stays at 1000, which lets a
            // tap at 1750 ms through.
            mLasttime = System.currentTimeMillis();
            // A non-null curUserFavortId means the current user already liked this moment, so the
            // tap removes that like. Otherwise it adds one.
            if(curUserFavortId != null) {
                executor.deleteFavort(circlePosition, curUserFavortId);
                // The icon changes at once, before the executor reports. The result callbacks only
                // change the item lists.
                zanBtn.setImageResource(R.drawable.dynamic3);
            }else {
                executor.addFavort(circlePosition, circleItem.getCircleid());
                zanBtn.setImageResource(R.drawable.dynamic3a);
            }
        }

        @Override
        public void snsBtn(CircleAdapter.CircleItem circleItem) {
            // A picture-and-text moment opens TransmitActivity with the whole serialized item. A
            // store article asks for confirmation and is forwarded directly. Other types do
            // nothing.
            if(circleItem.getType() == AppMomentType.PIC_AND_TEXT) {
                Intent intent = new Intent(context,TransmitActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("CIRCLE_ITEM", circleItem);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }else if(circleItem.getType() == AppMomentType.STORE_ARTICLE) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("通知");
                builder.setMessage("确认转发该条商号文章?");
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The outcome arrives in forwardMoment, which shows a tip and reloads on
                        // success.
                        executor.forwardMoment(circleItem.getCircleid());
                        dialog.dismiss();
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        }

        @Override
        public void urlBody(MomentArticleDto articleInfo) {
            Intent intent = new Intent(context, StoreArticleDetailsActivity.class);
            // Only the article id is passed on to the details screen.
            intent.putExtra("articleId",articleInfo.getArticleId());
            context.startActivity(intent);
        }

        @Override
        public void multiImageView(View view, int position, List<CircleAdapter.PhotoInfo> photos) {
            // The tapped view's measured size goes to the pager along with the URLs, kept in the
            // same order as photos, so position selects the tapped image.
            ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
            List<String> photoUrls = new ArrayList<>();
            for (CircleAdapter.PhotoInfo photoInfo : photos) {
                LogUtils.E(photoInfo.url);
                photoUrls.add(photoInfo.url);

            }
            ImagePagerActivity.startImagePagerActivity(context, photoUrls, position, imageSize);
        }
    };
}
