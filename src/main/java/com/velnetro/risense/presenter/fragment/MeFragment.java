/*
 * Shows the signed-in user's profile page, with name, avatar, phone, collection and history
 * counts, mall points and order-state badges, and links out to the order, cart, message, address
 * and settings screens. initView wires the clicks and fills the header from
 * AppContext.self().CURRENT_LOGIN_USER. onResume, becoming visible and a MAIN_RESUME event all ask
 * the MeWorker for page counts through mypagesize. mypagesizeresult takes the response, stores
 * three order counts on the login user and in the database, and then calls initnum to redraw every
 * counter. EventBus delivers UserInfoEvent and MessageEvent on the main thread between
 * registration in invidalView and unregistration in onDestroy.
 */
package com.velnetro.risense.presenter.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnetro.frame.SFrame;
import com.velnetro.frame.repertory.dbTool.DatabaseManage;
import com.velnetro.frame.repertory.dbTool.Table;
import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.ImageLoaderManager;
import com.velnetro.risense.common.base.BaseFragment;
import com.velnetro.risense.common.qrcode.QRCodeBeanUtil;
import com.velnetro.risense.common.weight.CrileImageView;
import com.velnetro.risense.common.weight.RoundRectTextView;
import com.velnetro.risense.contract.MeContract;
import com.velnetro.risense.executer.MeWorker;
import com.velnetro.risense.packet.qrcode.QrBaseBean;
import com.velnetro.risense.packet.qrcode.QrCodeCommand;
import com.velnetro.risense.packet.qrcode.QrUserId;
import com.velnetro.risense.packet.user.constant.AppOrderStatus;
import com.cytaza.server.packet.user.response.user.GetMyPageNumResponse;
import com.velnetro.risense.presenter.activity.AddPointListActivity;
import com.velnetro.risense.presenter.activity.BrowserecordActivity;
import com.velnetro.risense.presenter.activity.CardWasherRecordActivity;
import com.velnetro.risense.presenter.activity.CollectionActivity;
import com.velnetro.risense.presenter.activity.ManagerAddressActivity;
import com.velnetro.risense.presenter.activity.MessageActivity;
import com.velnetro.risense.presenter.activity.MyCardPackageActivity;
import com.velnetro.risense.presenter.activity.MyOrderActivity;
import com.velnetro.risense.presenter.activity.PersonInfoActivity;
import com.velnetro.risense.presenter.activity.RefundListActivity;
import com.velnetro.risense.presenter.activity.SettingActivity;
import com.velnetro.risense.presenter.activity.ShoppingCartActivity;
import com.velnetro.risense.presenter.event.MessageEvent;
import com.velnetro.risense.presenter.event.UserInfoEvent;
import com.velnetro.risense.repertory.db.BrowserRecord;
import com.velnetro.risense.repertory.db.UserAccountBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends BaseFragment<MeWorker> implements View.OnClickListener, MeContract.MePresenter {

    /**
     * Nothing in this class reads the arguments, so the Bundle stays empty and setArguments just
     * gets a non-null value.
     */
    public static MeFragment newInstance() {
        Bundle args = new Bundle();
        MeFragment fragment = new MeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The badges as initnum fills them are rrt1 unpaid, rrt2 paid, rrt3 shipped, rrt4 finished,
     * rrt5 service orders and rrt6 cart items.
     */
    private RoundRectTextView rrt1;
    private RoundRectTextView rrt2;
    private RoundRectTextView rrt3;
    private RoundRectTextView rrt4;
    private RoundRectTextView rrt5;
    private RoundRectTextView rrt6;
    private View fragment_me_cardpackage;
    private CrileImageView crileImageView;

    private TextView me_frgment_tv_name;
    private TextView me_fragment_tv_shopsc;
    private TextView me_fragment_tv_dpsc;
    private TextView me_fragment_tv_foot;
    /**
     * Set once in initView from the current login user. initnum reads its counts from this
     * reference, and mypagesizeresult takes its user id for the database update key.
     */
    private UserAccountBean instance;
    private ImageView mAvatar;
    private TextView mName;
    private TextView mGoodsCollectionText;
    private TextView mShopCollectionText;
    private TextView mHistoryText;
    private TextView mRidersNumber;
    private TextView mMallPointsNumber;
    /**
     * Last points value received. It starts at 0 and is only overwritten when a response carries a
     * non-null point, so a reply without points keeps the previous figure on screen.
     */
    private long mallPoints = 0;
    /**
     * Filled in initView with rrt2, rrt1, rrt3, rrt4 and rrt5, in that order. The cart badge rrt6
     * is not added.
     */
    private List<View> list = new ArrayList<>();

    @Override
    protected MeWorker initExecutor() {
        // The worker is handed this fragment as the presenter it reports page-count results to.
        return new MeWorker(this);
    }

    @Override
    protected View invidalView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container is passed so the root gets its layout params, and attachToRoot is false
        // because the fragment framework attaches the returned view itself.
        View inflate = inflater.inflate(R.layout.fragment_me, container, false);
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this); // the base class may have registered it already
        return inflate;

    }

    @Override
    protected void initView(View view) {

        // These four order-status entries share onClick(View) below, which opens MyOrderActivity
        // with a matching "status" extra.
        view.findViewById(R.id.order_nopay).setOnClickListener(this);
        view.findViewById(R.id.order_payed).setOnClickListener(this);
        view.findViewById(R.id.order_shipped).setOnClickListener(this);
        view.findViewById(R.id.order_finish).setOnClickListener(this);

        view.findViewById(R.id.iv_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SettingActivity.class);
                context.startActivity(intent);
            }
        });
//点击退款售后
        view.findViewById(R.id.rela_refund).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, RefundListActivity.class));
            }
        });
//点击消息
        view.findViewById(R.id.iv_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, MessageActivity.class));
            }
        });
//点击购物车
        view.findViewById(R.id.rela_shopcar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, ShoppingCartActivity.class));
            }
        });
        //商品收藏
        view.findViewById(R.id.goods_collection_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CollectionActivity.class);
                // index 0 here and index 1 on the shop-collection entry are the only difference
                // between the two ways into CollectionActivity.
                intent.putExtra("index", 0);
                context.startActivity(intent);
            }
        });
        //店铺收藏
        view.findViewById(R.id.shop_collection_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CollectionActivity.class);
                intent.putExtra("index", 1);
                context.startActivity(intent);
            }
        });

        //浏览记录
        view.findViewById(R.id.history_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, BrowserecordActivity.class));
            }
        });

        //我的地址
        view.findViewById(R.id.adderss_manger).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, ManagerAddressActivity.class));
            }
        });

        view.findViewById(R.id.car_washer_recode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, CardWasherRecordActivity.class));
            }
        });

        // The five order badges get setIsmargin(true), and only the cart badge rrt6 gets false.
        rrt1 = (RoundRectTextView) view.findViewById(R.id.me_fragment_num1);
        rrt1.setIsmargin(true);
        rrt2 = (RoundRectTextView) view.findViewById(R.id.me_fragment_num2);
        rrt2.setIsmargin(true);
        rrt3 = (RoundRectTextView) view.findViewById(R.id.me_fragment_num3);
        rrt3.setIsmargin(true);
        rrt4 = (RoundRectTextView) view.findViewById(R.id.me_fragment_num4);
        rrt4.setIsmargin(true);
        rrt5 = (RoundRectTextView) view.findViewById(R.id.me_fragment_num5);
        rrt5.setIsmargin(true);
        rrt6 = (RoundRectTextView) view.findViewById(R.id.me_fragment_num6);
        rrt6.setIsmargin(false);
        list.add(rrt2);
        list.add(rrt1);

        list.add(rrt3);
        list.add(rrt4);
        list.add(rrt5);
        fragment_me_cardpackage = view.findViewById(R.id.fragment_me_cardpackage);
//卡包
        fragment_me_cardpackage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, MyCardPackageActivity.class));
            }
        });

        view.findViewById(R.id.rela_allorder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyOrderActivity.class);
                startActivity(intent);

            }
        });

        onclick();
        crileImageView = (CrileImageView) view.findViewById(R.id.me_fragment_photo);
        me_frgment_tv_name = (TextView) view.findViewById(R.id.me_frgment_tv_name);
        // Kept local because the car name is written only once, from carType at the end of
        // initView, and is never refreshed.
        TextView me_fragment_tv_carname = (TextView) view.findViewById(R.id.me_fragment_tv_carname);
        me_fragment_tv_shopsc = (TextView) view.findViewById(R.id.me_fragment_tv_shopsc);
        me_fragment_tv_dpsc = (TextView) view.findViewById(R.id.me_fragment_tv_dpsc);
        me_fragment_tv_foot = (TextView) view.findViewById(R.id.me_fragment_tv_foot);

        mAvatar = (ImageView) view.findViewById(R.id.avatar);
        mName = (TextView) view.findViewById(R.id.name);
        mGoodsCollectionText = (TextView) view.findViewById(R.id.goods_collection_text);
        mShopCollectionText = (TextView) view.findViewById(R.id.shop_collection_text);
        mHistoryText = (TextView) view.findViewById(R.id.history_text);
        mRidersNumber = (TextView) view.findViewById(R.id.riders_number);
        mMallPointsNumber = (TextView) view.findViewById(R.id.mall_points_number);
        // The points number and its surrounding layout both open AddPointListActivity, using the
        // clicked view's own context.
        mMallPointsNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getContext().startActivity(new Intent(v.getContext(), AddPointListActivity.class));
            }
        });
        view.findViewById(R.id.mall_points_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getContext().startActivity(new Intent(v.getContext(), AddPointListActivity.class));
            }
        });

        view.findViewById(R.id.qr_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id, nickname and avatar are read at click time, so a profile change made
                // after initView is reflected in the QR dialog.
                showUserQrcodeImg(AppContext.self().CURRENT_LOGIN_USER.getUserId(), AppContext.self().CURRENT_LOGIN_USER.getNickName(), AppContext.self().CURRENT_LOGIN_USER.getAvatar());
            }
        });
        view.findViewById(R.id.user_info_layout).setOnClickListener(this);

        // Only the name, phone, avatar, car type and shop-collection count are set here. Order
        // badges, history and points wait for initnum after the first page-count reply.
        instance = AppContext.self().CURRENT_LOGIN_USER;
        String nickNamekey = instance.getNickName();
        String avatarke = instance.getAvatar();
        me_frgment_tv_name.setText(nickNamekey);
        mName.setText(nickNamekey);
        // With no phone number, the riders_number view keeps whatever text the layout gives it.
        if(instance.getPhoneNum()!=null){
            mRidersNumber.setText("车友号:  "+instance.getPhoneNum());
        }
        // Both avatar views load the same URL, with R.drawable.group4 as the resource argument.
        ImageLoaderManager.loadImageSU(avatarke, crileImageView, R.drawable.group4);
        ImageLoaderManager.loadImageSU(avatarke, mAvatar, R.drawable.group4);
        String carType = instance.getCarType();
        me_fragment_tv_carname.setText(carType);
        String favStoreNumkey = instance.getFavStoreNum() + "";
        me_fragment_tv_dpsc.setText(favStoreNumkey);
        mShopCollectionText.setText(favStoreNumkey);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so counts changed on another screen are refetched when the user
        // comes back.
        executor.mypagesize();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment shown or hidden by a transaction gets no onResume, so this refetches the
        // counts when the page becomes visible again.
        if (!hidden) {
            executor.mypagesize();

        }
    }

    /**
     * Redraws every counter. History comes from the local database, collection and order counts
     * from instance, and points from the argument.
     */
    public void initnum(long mallPoints) {
        // The table name comes from the @Table annotation on BrowserRecord, so the query follows
        // the entity mapping. For user id 42 the query ends with "where userid = 42", and getCount
        // returns the matching row count.
        Table t = BrowserRecord.class.getAnnotation(Table.class);
        String sql = "select * from " + t.name() + " where userid = " + AppContext.self().CURRENT_LOGIN_USER.getUserId();
        int size = DatabaseManage.getCount(sql);
        me_fragment_tv_foot.setText(size + "");
        mHistoryText.setText(size + "");
        String favProNumkey = instance.getFavProNum() + "";
        me_fragment_tv_shopsc.setText(favProNumkey);
        mGoodsCollectionText.setText(favProNumkey);

        Long favStoreNum = instance.getFavStoreNum();
        me_fragment_tv_dpsc.setText(favStoreNum + "");
        mShopCollectionText.setText(favStoreNum + "");

        // For example, mallPoints 120 renders as "商城积分:  120".
        mMallPointsNumber.setText("商城积分:  " + mallPoints);

        // Every badge follows the same rule. A null count becomes "" and hides the badge, 0 or a
        // negative count hides it, and 3 shows it with number 3. A Long above Integer.MAX_VALUE
        // would make Integer.valueOf throw NumberFormatException.
        String noPayNumkey = instance.getNoPayNum() == null ? "" : instance.getNoPayNum() + "";//待支付
        if (!TextUtils.isEmpty(noPayNumkey) && instance.getNoPayNum() > 0) {
            rrt1.setVisibility(View.VISIBLE);
            rrt1.setNum(Integer.valueOf(noPayNumkey));
        } else {
            rrt1.setVisibility(View.GONE);

        }

        String payedNumkey = instance.getPayedNum() == null ? "" : instance.getPayedNum() + "";//已支付
        if (!TextUtils.isEmpty(payedNumkey) && instance.getPayedNum() > 0) {
            rrt2.setVisibility(View.VISIBLE);

            rrt2.setNum(Integer.valueOf(payedNumkey));
        } else {
            rrt2.setVisibility(View.GONE);

        }
        String shippedNumkey = instance.getShippedNum() == null ? "" : instance.getShippedNum() + "";//已经配送
        if (!TextUtils.isEmpty(shippedNumkey) && instance.getShippedNum() > 0) {
            rrt3.setVisibility(View.VISIBLE);

            rrt3.setNum(Integer.valueOf(shippedNumkey));
        } else {
            rrt3.setVisibility(View.GONE);

        }

        String finishedNumkey2 = instance.getFinishedNum() == null ? "" : instance.getFinishedNum() + "";//已经完成
        if (!TextUtils.isEmpty(finishedNumkey2) && instance.getFinishedNum() > 0) {
            rrt4.setVisibility(View.VISIBLE);

            rrt4.setNum(Integer.valueOf(finishedNumkey2));
        } else {

            rrt4.setVisibility(View.GONE);

        }


        String serviceNumkey = instance.getServiceNum() == null ? "" : instance.getServiceNum() + "";//服务订单
        if (!TextUtils.isEmpty(serviceNumkey) && instance.getServiceNum() > 0) {
            rrt5.setVisibility(View.VISIBLE);

            rrt5.setNum(Integer.valueOf(serviceNumkey));
        } else {
            rrt5.setVisibility(View.GONE);

        }
        // The cart badge uses the same null, zero and positive rule as the order badges.
        String cartNumkey = instance.getCartNum() == null ? "" : instance.getCartNum() + "";//购物车更新数量
        if (!TextUtils.isEmpty(cartNumkey) && instance.getCartNum() > 0) {
            rrt6.setVisibility(View.VISIBLE);
            rrt6.setNum(Integer.valueOf(cartNumkey));
        } else {
            rrt6.setVisibility(View.GONE);

        }


    }

    private void onclick() {


    }

    @Override
    protected void loadData() {

    }

    /**
     * The QR payload is a QrBaseBean with command USER_ID whose json field holds the serialized
     * QrUserId, so it is JSON nested inside JSON. The outer JSON is encoded into a 440 by 440
     * bitmap together with the decoded group4 image.
     */
    private void showUserQrcodeImg(Long uid, String nickName, String head) {
        QrUserId userBean = new QrUserId();
        userBean.setUid(uid);
        String qr_json = SFrame.getGson().toJson(userBean);
        QrBaseBean qrBaseBean = new QrBaseBean();
        qrBaseBean.setCommand(QrCodeCommand.USER_ID);
        qrBaseBean.setJson(qr_json);
        final Bitmap mBitmap = QRCodeBeanUtil.createImage(SFrame.getGson().toJson(qrBaseBean), 440, 440, BitmapFactory.decodeResource(getResources(), R.drawable.group4));
        View qr_view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_qrcode, null, false);
        ImageView qr_image = qr_view.findViewById(R.id.qr_image);
        ImageView qr_head = qr_view.findViewById(R.id.qr_head);
        TextView qr_name = qr_view.findViewById(R.id.qr_name);
        TextView qr_content = qr_view.findViewById(R.id.qr_content);
        // A null nickname or avatar leaves the dialog layout's default name text or head image in
        // place.
        if (nickName != null) {
            qr_name.setText(nickName.toString());
        }
        if (head != null) {
            ImageLoaderManager.loadImageSU(head, qr_head, R.drawable.group4);
        }
        qr_content.setText("扫一扫上面的二维码，添加好友");
        qr_image.setImageBitmap(mBitmap);
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setView(qr_view);
        AlertDialog qrDialog = dialog.create();
        // Recycling on dismiss frees the bitmap's pixel memory. A recycled bitmap cannot be drawn
        // again, which is why every click builds a new one. mBitmap is final so the listener can
        // capture it.
        qrDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                mBitmap.recycle();
            }
        });
        qrDialog.show();
    }


    @Override
    public void onClick(View v) {
        // Only user_info_layout and the four order entries are registered with this listener. Each
        // order case passes its AppOrderStatus value under "status", while rela_allorder opens
        // MyOrderActivity with no extra.
        switch (v.getId()) {
            case R.id.user_info_layout:
                startActivity(new Intent(context, PersonInfoActivity.class));
                break;
            case R.id.order_nopay: {
                Intent intent_nopay = new Intent(context, MyOrderActivity.class);
                intent_nopay.putExtra("status", AppOrderStatus.NO_PAY.val);
                startActivity(intent_nopay);
            }
            break;
            case R.id.order_payed: {
                Intent intent_payed = new Intent(context, MyOrderActivity.class);
                intent_payed.putExtra("status", AppOrderStatus.PAYED.val);
                startActivity(intent_payed);
            }
            break;
            case R.id.order_shipped: {
                Intent intent_shipped = new Intent(context, MyOrderActivity.class);
                intent_shipped.putExtra("status", AppOrderStatus.SHIPPED.val);
                startActivity(intent_shipped);
            }
            break;
            case R.id.order_finish: {
                Intent intent_finish = new Intent(context, MyOrderActivity.class);
                intent_finish.putExtra("status", AppOrderStatus.FINISHED.val);
                startActivity(intent_finish);
            }
            break;
        }
    }

    @Override
    public void mypagesizeresult(boolean isok, String msg, GetMyPageNumResponse response) {
        if (isok) {
            Long finishedNum = response.getFinishedNum();
            Long noPayNum = response.getNoPayNum();
            Long shippedNum = response.getShippedNum();
            UserAccountBean userAccount = AppContext.self().CURRENT_LOGIN_USER;
            userAccount.setFinishedNum(finishedNum);
            userAccount.setShippedNum(shippedNum);
            userAccount.setNoPayNum(noPayNum);
            DatabaseManage.update(userAccount, "id=" + instance.getUserId());

        }
        // The null check on response comes before reading points, because this line runs whether
        // or not isok is true.
        if (response != null && response.getPoint() != null) {
            mallPoints = response.getPoint();
        }
        initnum(mallPoints);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserInfoEvent event) {
        String nickNamekey = AppContext.self().CURRENT_LOGIN_USER.getNickName();
        String avatarke = AppContext.self().CURRENT_LOGIN_USER.getAvatar();
        me_frgment_tv_name.setText(nickNamekey);
        mName.setText(nickNamekey);
        ImageLoaderManager.loadImageSU(avatarke, crileImageView, R.drawable.group4);
        ImageLoaderManager.loadImageSU(avatarke, mAvatar, R.drawable.group4);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(MessageEvent event) {
        // UPDATE_BOARD_NUM goes to refreshPageSize and MAIN_RESUME to mypagesize. Any other
        // message code is ignored.
        switch (event.getMessageCode()) {
            case UPDATE_BOARD_NUM: {
                executor.refreshPageSize();
            }
            break;
            case MAIN_RESUME: {
                executor.mypagesize();
            }
            break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration sits in invidalView behind an isRegistered guard because that method runs
        // whenever the view is rebuilt, while this unregister runs once, when the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
