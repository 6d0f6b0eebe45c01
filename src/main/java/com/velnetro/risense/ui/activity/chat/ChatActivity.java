/*
 * Runs a private chat screen with one target and can show a product or order card that the user
 * may send into the conversation. The static start methods build a custom message, serialize it
 * into the launch Intent together with a target id of the form "target@currentUid", and open this
 * activity. onCreate checks login, hosts a MyChatFragment for that target, and parses the card
 * from the Intent. The card stays invisible until the fragment reports the input panel height, and
 * then it is placed and shown. When a custom message is passed, the activity is reused through
 * onNewIntent, which can switch the fragment to a new target and replace the card.
 */
package com.velnetro.risense.ui.activity.chat;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.cytaza.library_chat_sdk.ChatManager;
import com.cytaza.library_chat_sdk.ConnectionListener;
import com.cytaza.library_chat_sdk.repository.bean.contact.MyContact;
import com.cytaza.library_chat_sdk.repository.bean.contact.MyContactDetail;
import com.cytaza.library_chat_sdk.repository.bean.message.MyMessageFactory;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageImg;
import com.cytaza.library_chat_ui.chat_client.ChatClient;
import com.cytaza.library_chat_ui.chat_ui.chat_fragment.MyChatFragment;
import com.cytaza.library_chat_ui.chat_ui.chat_fragment.input_panel.input_body.InputAction;
import com.cytaza.library_chat_ui.custom_messages.MyCustomMessageOrder;
import com.cytaza.library_chat_ui.custom_messages.MyCustomMessageProduct;
import com.cytaza.library_chat_ui.util.InputMethodUtils;
import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.coopertuils.StatusBarCompat;
import com.velnetro.risense.presenter.activity.ActivityImageReview;
import com.velnetro.risense.presenter.activity.DetailsofrefundsActivity;
import com.velnetro.risense.presenter.activity.LoginActivity;
import com.velnetro.risense.presenter.activity.OrderDetailsActivity;
import com.velnetro.risense.presenter.activity.PromotionOderDetailActivity;
import com.velnetro.risense.presenter.activity.SecondKillDetailActivity;
import com.velnetro.risense.presenter.activity.ShopDetailsActivity;
import com.velnetro.risense.presenter.activity.StoreNewActivity;
import com.velnetro.risense.ui.activity.chat.media.CameraInputBody;
import com.velnetro.risense.ui.activity.chat.media.GalleryInputBody;

import java.util.ArrayList;
import java.util.List;

public class ChatActivity extends AppCompatActivity implements ConnectionListener, MyChatFragment.ChatEventListener {
    private static final String TAG = ChatActivity.class.getSimpleName();

    /**
     * String concatenation turns the boxed value into text, so 5L gives "5" and a null Long gives
     * "null" rather than throwing.
     */
    public static String longToString(Long value) {
        return "" + value;
    }

    /**
     * Joins the target and the signed-in uid with "@", so target "42" with current uid "7" gives
     * "42@7". onCreate and onNewIntent later take the part before the first "@" as storeId.
     */
    public static String buildChatTarget(String targetUid) {
        return "" + targetUid + "@" + ChatClient.sdk.getCurrentUid();
    }

    /**
     * Converts the numeric target into the combined "target@currentUid" form before launching, so
     * callers that pass a plain uid here get the same format the chat screen parses.
     */
    public static void startChatWithCustomMessage(final Context context, final long targetUid, final MyMessage customMessage) {
        final String taudeId = buildChatTarget(String.valueOf(targetUid));
        startChatWithMessage(context, taudeId, customMessage);
    }

    public static void startOrderChat(final Context context, final long targetUid, final int order_type, final long orderId, String imgUrl, String title, String sub_title) {
        // Fills an order-type custom message that becomes the floating order card. Its title,
        // image and subtitle are read back in showFloatingCards, and its link type and id drive
        // navigation in onMessageClick. title + "" stores the text "null" when title is null.
        final MyMessage customMessage = MyMessageFactory.buildCustomMessage(MyCustomMessageOrder.class);
        ((MyCustomMessageOrder) customMessage.getMsgBody()).setLinkId(String.valueOf(orderId));
        ((MyCustomMessageOrder) customMessage.getMsgBody()).setLinkType(order_type);
        ((MyCustomMessageOrder) customMessage.getMsgBody()).setImgUrl(imgUrl);
        ((MyCustomMessageOrder) customMessage.getMsgBody()).setTitle(title + "");
        ((MyCustomMessageOrder) customMessage.getMsgBody()).setSubTitle(sub_title);
        startChatWithCustomMessage(context, targetUid, customMessage);
    }


    public static void startProductChat(final Context context, final long targetUid, final int productType, final long productId, String imgUrl, String productTitle, String showDesc, String showStoreTitle, String showSoldRemain) {
        // Builds a product-type custom message. productTitle is stored through setShowAmount, and
        // the link id is the product id as decimal text, so onMessageClick can parse it back with
        // Long.parseLong.
        final MyMessage customMessage = MyMessageFactory.buildCustomMessage(MyCustomMessageProduct.class);
        ((MyCustomMessageProduct) customMessage.getMsgBody()).setLinkId("" + productId);

        ((MyCustomMessageProduct) customMessage.getMsgBody()).setLinkType(productType);
        ((MyCustomMessageProduct) customMessage.getMsgBody()).setImgUrl(imgUrl);

        ((MyCustomMessageProduct) customMessage.getMsgBody()).setShowAmount(productTitle);
        ((MyCustomMessageProduct) customMessage.getMsgBody()).setShowDesc(showDesc);
        ((MyCustomMessageProduct) customMessage.getMsgBody()).setShowStoreTitle(showStoreTitle);
        ((MyCustomMessageProduct) customMessage.getMsgBody()).setShowSoldQuantity(showSoldRemain);


        startChatWithCustomMessage(context, targetUid, customMessage);
    }


    public static void startChatWithMessage(Context context, String targetUid, MyMessage customMessage) {
        // A non-null message means a card must be shown, so the launch uses the clear-top and
        // single-top flags. This lets an already open chat receive the card in onNewIntent instead
        // of stacking a second chat screen.
        boolean singleTask = customMessage != null;
        Intent intent = createChatIntent(context, targetUid, singleTask);
        // An absent message is sent as an empty string, and showFloatingCards treats that as "no
        // card" through TextUtils.isEmpty.
        intent.putExtra("customMessage", customMessage == null ? "" : customMessage.getJsonString());
        context.startActivity(intent);
    }

    public static Intent createChatIntent(Context context, String targetUid, boolean singleTask) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("targetUid", targetUid);
        if (singleTask) {
            // CLEAR_TOP together with SINGLE_TOP finishes the activities above an existing
            // ChatActivity and delivers this Intent to that instance through onNewIntent.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        return intent;
    }

    private Context context = null;

    /**
     * Holds the part of targetUid before "@", for example "42" from "42@7". It stays "" when
     * targetUid has no "@", and the store button then does nothing.
     */
    private String storeId = "";

    private String currentUid = "";
    private String targetUid = "";
    private MyChatFragment chatFragment = null;

    private View floatingProductView = null;
    /**
     * A non-null value means a product card is pending or shown. onInputPanelStateChanged relies
     * on this to decide whether to place and reveal the product view.
     */
    private MyMessage floatingProductMessage;
    private View floatingOrderView = null;
    private MyMessage floatingOrderMessage;

    /**
     * Needs the content view to be set already, because it looks up both card views and
     * hideFloatingCards dereferences them. Both cards are reset first, so at most one message is
     * non-null when the method returns.
     */
    private void showFloatingCards(Intent intent) {
        floatingProductView = findViewById(R.id.chat_floating_product);
        floatingOrderView = findViewById(R.id.chat_floating_order);
        hideFloatingCards();
        if (intent == null) return;
        String customMessageJsonString = intent.getStringExtra("customMessage");
        if (!TextUtils.isEmpty(customMessageJsonString)) {
            final MyMessage msg = MyMessage.parseJsonString(customMessageJsonString);
            // Only product and order bodies produce a card. Any other parsed message type leaves
            // both cards hidden.
            if (msg.getMsgBody() instanceof MyCustomMessageProduct) {
                floatingProductMessage = msg;


                Glide.with(context)
                        .load(((MyCustomMessageProduct) floatingProductMessage.getMsgBody()).getImgUrl())
                        .placeholder(R.drawable.head_default)
                        .into(((ImageView) floatingProductView.findViewById(R.id.float_product_iv)));

                ((TextView) floatingProductView.findViewById(R.id.float_product_title_tv)).setText(((MyCustomMessageProduct) floatingProductMessage.getMsgBody()).getTitle());

                floatingProductView.findViewById(R.id.float_product_close_iv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideFloatingCards();
                    }
                });

                ((TextView) floatingProductView.findViewById(R.id.float_product_footer_tv)).setText(((MyCustomMessageProduct) floatingProductMessage.getMsgBody()).getLeftFooter());
                // 点击发送
                floatingProductView.findViewById(R.id.float_product_send_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideFloatingCards();
                        // Hands the stored card message to the fragment, with false as the second
                        // argument, after the card is hidden.
                        chatFragment.interceptMessage(msg, false);
                    }
                });
                // 等待显示在输入板上边
                floatingProductView.setVisibility(View.INVISIBLE);
            } else if (msg.getMsgBody() instanceof MyCustomMessageOrder) {
                floatingOrderMessage = msg;


                Glide.with(context)
                        .load(((MyCustomMessageOrder) floatingOrderMessage.getMsgBody()).getImgUrl())
                        .placeholder(R.drawable.head_default)
                        .into(((ImageView) floatingOrderView.findViewById(R.id.float_order_iv)));

                ((TextView) floatingOrderView.findViewById(R.id.float_order_title_tv)).setText(((MyCustomMessageOrder) floatingOrderMessage.getMsgBody()).getTitle());

                floatingOrderView.findViewById(R.id.float_order_close_iv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideFloatingCards();
                    }
                });

                ((TextView) floatingOrderView.findViewById(R.id.float_order_footer_tv)).setText(((MyCustomMessageOrder) floatingOrderMessage.getMsgBody()).getSubTitle());
                // 点击发送
                floatingOrderView.findViewById(R.id.float_product_send_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideFloatingCards();
                        // The order card's send button sends the same parsed message as the
                        // product card does, with the same false argument.
                        chatFragment.interceptMessage(msg, false);
                    }
                });
                // 等待显示在输入板上边
                floatingOrderView.setVisibility(View.INVISIBLE);
            }


        }
    }

    /**
     * Hides both cards and clears both messages. Clearing the messages stops a later input panel
     * change from showing the card again.
     */
    private void hideFloatingCards() {
        floatingProductView.setVisibility(View.GONE);
        floatingOrderView.setVisibility(View.GONE);
        floatingProductMessage = null;
        floatingOrderMessage = null;
    }

    // 录音超过时长限制时询问是否发送
    @Override
    public boolean onBeforeSendVoice(final MyMessage message) {
        // Shown when the fragment reports a voice message over the length limit. The message is
        // passed to interceptMessage only if the user confirms. Cancel drops it, because this
        // method has already claimed it by returning true.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                chatFragment.interceptMessage(message, false);
            }
        });
        builder.setCancelable(false);
        builder.setTitle("");
        builder.setMessage("录音已经超过时长限制，是否发送？");
        builder.show();

        return true; // 吞掉，自己处理
    }

    @Override
    public boolean onMessageLongClick(final MyMessage message) {
        // Returning false leaves long-click handling to the fragment.
        return false;
    }

    // 用户点击消息
    @Override
    public void onMessageClick(final MyMessage msg) {
        switch (msg.getMsgType()) {
            // An image opens the viewer with a single-element list that holds the big image URL,
            // starting at index 0.
            case MyMessage.MSG_TYPE_IMG: {
                MyMessageImg msgBody = (MyMessageImg) msg.getMsgBody();
                String url = msgBody.getBigImageShowUrl();
                ArrayList<String> urls = new ArrayList<>();
                urls.add(url);
                ActivityImageReview.launch(context, urls, 0, "");
                break;
            }
            case MyCustomMessageProduct.MSG_TYPE: {
                final MyCustomMessageProduct msgBody = (MyCustomMessageProduct) msg.getMsgBody();
                // Product link type 5 opens the product detail screen and type 6 opens the
                // second-kill detail screen. Other product link types do nothing. Long.parseLong
                // throws if the link id is not numeric.
                switch (msgBody.getLinkType()) {
                    case 5: {
                        ShopDetailsActivity.start(context, Long.parseLong(msgBody.getLinkId()));
                        break;
                    }
                    case 6: {
                        SecondKillDetailActivity.start(context, Long.parseLong(msgBody.getLinkId()));
                        break;
                    }

                }
                break;
            }
            case MyCustomMessageOrder.MSG_TYPE: {
                final MyCustomMessageOrder msgBody = (MyCustomMessageOrder) msg.getMsgBody();
                // Order link types are routed as follows: 1 opens order details, 2 and 4 share the
                // promotion order screen, and 3 opens refund details. Any other value is ignored.
                switch (msgBody.getLinkType()) {
                    case 1: {
                        OrderDetailsActivity.start(context, Long.parseLong(msgBody.getLinkId()));
                        break;
                    }

                    case 2:
                    case 4: {
                        PromotionOderDetailActivity.start(context, Long.parseLong(msgBody.getLinkId()));
                        break;
                    }

                    case 3: {
                        DetailsofrefundsActivity.start(context, Long.parseLong(msgBody.getLinkId()));
                        break;
                    }

                    default: {
                        break;
                    }
                }

                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void onMessageStatusClick(final MyMessage msg) {
        // Tapping a message's status icon asks for confirmation before re-sending. Unlike the card
        // and voice paths, this passes true as interceptMessage's second argument.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                chatFragment.interceptMessage(msg, true);
            }
        });
        builder.setCancelable(false);
        builder.setMessage("是否重新发送？");
        builder.show();
    }

    @Override
    public void onMessageResend(final MyMessage msg) {
    }

    @Override
    public void onMessageAvatarClick(final MyMessage msg) {
    }

    @Override
    public void onMessageContentClick(final MyMessage msg, View view, Object extra) {
    }

    @Override
    public void onMsgListTouched() {
    }

    @Override
    public boolean onInputActionClick(final InputAction inputAction) {
        // Returning false lets the fragment run its own handling for the gallery and camera
        // actions set in onCreate.
        return false;
    }

    @Override
    public void onInputPanelStateChanged(int inputPanelHeight) {
        // A height of 0 is skipped, so the card stays invisible until the panel reports a real
        // height. The product card is checked first, though showFloatingCards leaves only one
        // message set.
        if (inputPanelHeight != 0) {

            if (floatingProductMessage != null) {
                int[] i = new int[2];
                findViewById(R.id.chat_container).getLocationOnScreen(i);
                // Places the card's bottom edge at the panel height, in coordinates local to the
                // chat container. For example, a panel height of 1200, a card of 200 and a
                // container top of 100 give y = 900.
                floatingProductView.setY(inputPanelHeight - floatingProductView.getMeasuredHeight() - i[1]);

                floatingProductView.setVisibility(View.VISIBLE);
            } else if (floatingOrderMessage != null) {
                int[] i = new int[2];
                findViewById(R.id.chat_container).getLocationOnScreen(i);
                floatingOrderView.setY(inputPanelHeight - floatingOrderView.getMeasuredHeight() - i[1]);
                floatingOrderView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The fragment gets first claim on Back, for example to close an open input panel. Only if
        // it declines does the activity close.
        if (chatFragment.isInputPanelBackHandled(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void finish() {
        // Hides the soft keyboard before closing on every exit path, including the early finish
        // calls in onCreate.
        InputMethodUtils.hideKeyboardForWindow(getWindow());
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        // targetUid is expected in the "store@currentUid" form from buildChatTarget. Only a value
        // with at least two "@" parts sets storeId.
        targetUid = getIntent().getStringExtra("targetUid");
        currentUid = ChatClient.sdk.getCurrentUid();

        if (!TextUtils.isEmpty(targetUid)) {
            String[] split = targetUid.split("@");
            if (split.length >= 2) {
                storeId = split[0];
            }
        }
        // The app-level login check runs before any layout is set. An unlogged user is sent to
        // login and this screen closes.
        if (!AppContext.self().isLogged()) {
            LoginActivity.start(this);
            finish();
            return;
        }


        // Even when the app reports a login, a missing chat uid or target closes the screen with a
        // toast, because the fragment cannot open a chat without both.
        if (TextUtils.isEmpty(currentUid) || TextUtils.isEmpty(targetUid)) {
            Toast.makeText(context, "请登录后重试！", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // 沉浸式状态栏和fit
        setContentView(R.layout.activity_chat);
        StatusBarCompat.translucentStatusBar(this, true, findViewById(R.id.main_padding_view));
        StatusBarCompat.setDarkIconMode(this);
        StatusBarCompat.fixInput(this);

        // 监听登录状态
        ChatManager.addConnectionListener(this);
        // 消息界面
        chatFragment = MyChatFragment.newPrivateChat(targetUid);
        // The fragment is committed before showFloatingCards and setInputActions run, and those
        // later calls use the same chatFragment instance.
        getSupportFragmentManager().beginTransaction().replace(R.id.chat_container, chatFragment).commit();
        // 是否有customMessage
        showFloatingCards(getIntent());


        // 使用自定义的输入页面
        List<InputAction> inputActionList = new ArrayList<>();


        // The gallery and camera entries replace the fragment's default input actions, in that
        // order.
        InputAction imageInputBody = new GalleryInputBody(R.drawable.icon_pic, "", true);
        InputAction cameraInputBody = new CameraInputBody(R.drawable.icon_ps, "");

        inputActionList.add(imageInputBody);
        inputActionList.add(cameraInputBody);

        chatFragment.setInputActions(inputActionList);

        // 标题
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatActivity.this.finish();
            }
        });


        findViewById(R.id.iv_store).setVisibility(View.VISIBLE);


        findViewById(R.id.iv_store).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store screen opens only when storeId was derived from the target.
                // Long.parseLong throws if that part is not numeric.
                if (!TextUtils.isEmpty(storeId)) {
                    StoreNewActivity.start(ChatActivity.this.context, Long.parseLong(storeId));
                }
            }
        });



    }

    @Override
    protected void onDestroy() {
        // Pairs with the addConnectionListener call in onCreate, so the chat SDK stops calling
        // back into a destroyed activity.
        ChatManager.removeConnectionListener(this);
        super.onDestroy();
    }

    @Override
    public void onConnected() {
    }

    @Override
    public void onConnectionLost() {
    }

    @Override
    public void onLogout(boolean forced, String msg, String style) {
        // On any logout, forced or not, an optional server message is shown and the chat closes.
        // The style argument is not used.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
        finish();
    }

    @Override
    public void onLogin(String uid) {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            if (intent.hasExtra("targetUid")) {
                String targetUid = intent.getStringExtra("targetUid");
                // A different target resets the screen for the new contact. The card is cleared,
                // and the phone icon is hidden until onContactLoaded confirms the new contact has
                // a phone. storeId is then derived again and the fragment is switched.
                if (!this.targetUid.equals(targetUid)) {
                    hideFloatingCards();
                    try {
                        findViewById(R.id.iv_phone).setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    this.targetUid = targetUid;
                    String[] split = targetUid.split("@");
                    storeId = split.length >= 2 ? split[0] : "";
                    chatFragment.switchTarget(targetUid);
                }
            }

            // Runs even when the target is unchanged, so a new product or order card replaces the
            // current one in the same chat.
            showFloatingCards(intent);
        }
    }

    @Override
    public void onContactLoaded(String contactId, MyContact contact) {
        // Updates only for the current target, so a contact load that arrives late for a previous
        // target after switchTarget is ignored.
        if (contact != null && contactId.equals(targetUid)) {
            ((TextView) findViewById(R.id.tv_title)).setText(contact.getContactName());

            if (!TextUtils.isEmpty(contact.getContactDetail())) {
                // The phone icon appears only when the contact detail JSON parses and holds a
                // phone number. Tapping it opens the dialer prefilled with "tel:" plus that
                // number, so no call starts without the user.
                final MyContactDetail contactDetail = MyContactDetail.parseJsonString(contact.getContactDetail());
                if (contactDetail != null && !TextUtils.isEmpty(contactDetail.getPhone())) {
                    try {
                        findViewById(R.id.iv_phone).setVisibility(View.VISIBLE);

                        findViewById(R.id.iv_phone).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    Uri data = Uri.parse("tel:" + contactDetail.getPhone());
                                    intent.setData(data);
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {

                    }
                }
            }
        }
    }


    @Override
    public void onRecordPermissionDenied() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Runtime permission requests exist only from API 23. Below that, permissions are
                // granted at install time, so confirming just closes the dialog. The request code
                // 0 is not handled anywhere in the activity.
                if (Build.VERSION.SDK_INT >= 23) {
                    requestPermissions(new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO,
                    }, 0);
                }
            }
        });

        builder.setCancelable(false);
        builder.setTitle("");
        builder.setMessage("哎呀，没有录音权限啊，没法发送语音啊。赶紧授权吧。");
        builder.show();
    }


}
