/*
 * Defines an order card chat message body with type 53. getBodyString turns it into JSON with
 * Gson, and parseJson builds a new instance from JSON. As a CustomMsgRenderer it inflates
 * my_message_item_order and binds the image, title, subtitle and a fixed "查看" label into it.
 * linkType and linkId are carried in the JSON alongside the display fields, and extraData is
 * free-form.
 */
package com.cytaza.library_chat_ui.custom_messages;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageBody;
import com.cytaza.library_chat_ui.R;
import com.cytaza.library_chat_ui.chat_ui.chat_fragment.msg_list.MyMsgListWidgetAdapter;
import com.cytaza.library_chat_ui.custom_msg.CustomMsgRenderer;
import com.cytaza.library_chat_ui.util.RoundedCropTransformation;
import com.cytaza.library_chat_ui.util.ScreenUtils2;
import com.google.gson.Gson;

@Keep
public class MyCustomMessageOrder extends MyMessageBody implements CustomMsgRenderer {

    /**
     * getMessageType and getMsgBodyType both report this id. The sibling bodies in this package
     * use 52 and 51.
     */
    public static final int MSG_TYPE = 53;

    /**
     * 跳转类型：普通单订单详情
     */
    public static final int LINK_TYPE_NORMAL_ORDER_DETAIL = 1;

    /**
     * 跳转类型：抢单订单详情
     */
    public static final int LINK_TYPE_RUSH_ORDER_DETAIL = 2;

    /**
     * 跳转类型：普通单退货退款单详情
     */
    public static final int LINK_TYPE_NORMAL_REFUND_ORDER_DETAIL = 3;

    /**
     * 跳转类型：抢单退货退款单详情
     */
    public static final int LINK_TYPE_RUSH_REFUND_ORDER_DETAIL = 4;


    @Override
    public int getMessageType() {
        return MSG_TYPE;
    }

    @Override
    public int getMsgBodyType() {
        return getMessageType();
    }

    @Override
    public String getMsgAbstract() {
        return "[订单消息]";
    }

    @Override
    public String getBodyString() {
        // The inherited msgType is set before serializing so the JSON always carries 53. Gson also
        // writes fields declared in superclasses.
        msgType = MSG_TYPE;
        return new Gson().toJson(this);
    }

    @Override
    public MyMessageBody parseJson(String json) {
        // Returns a new instance and leaves the receiver untouched. Gson throws on malformed JSON.
        return new Gson().fromJson(json, MyCustomMessageOrder.class);
    }

    @Override
    public MyMsgListWidgetAdapter.MsgHolderBase onCreateCustomMessageViewHolder(Context context, @NonNull ViewGroup parent, int viewType) {
        return new MsgHolderOrder(LayoutInflater.from(context).inflate(R.layout.my_message_item_order, parent, false));
    }

    @Override
    public void onBindCustomMessageViewHolder(Context context, MyMessage item, MyMsgListWidgetAdapter.MsgHolderBase holder, int position, final MyMsgListWidgetAdapter.MessageActionListener listener) {
        // Both casts assume the holder came from this class's onCreateCustomMessageViewHolder and
        // the message body is an order body. Any other pairing throws ClassCastException.
        final MsgHolderOrder h = (MsgHolderOrder) holder;
        final MyCustomMessageOrder bodyBean = (MyCustomMessageOrder) item.getMsgBody();
        // The image is center-cropped first and then given 6dp corners, with the dp value
        // converted to pixels for this context. The shared default avatar shows while the image
        // loads.
        Glide.with(context).load(bodyBean.getImgUrl())
                .placeholder(MyMsgListWidgetAdapter.defaultAvatar)
                .transform(new CenterCrop(context), new RoundedCropTransformation(context, ScreenUtils2.dp2px(context, 6.0F)))
                .into(h.orderImage);
        // The title fills the order-number view and the subtitle fills the quantity view.
        h.orderNumberText.setText(bodyBean.getTitle());
        h.orderQuantityText.setText(bodyBean.getSubTitle());
        h.orderButtonText.setText("查看");
    }


    /**
     * Shown in the order-number text view. It is serialized by Gson under this field name.
     */
    private String title;

    private String subTitle;

    private String imgUrl;

    /**
     * 扩展数据，可用于存放其他常用字段
     */
    private String extraData;


    /**
     * 操作点击事件的跳转类型,涉及的常量字段为内部已定义
     * <p>
     * {@link MyCustomMessageOrder#LINK_TYPE_NORMAL_ORDER_DETAIL},
     * {@link MyCustomMessageOrder#LINK_TYPE_RUSH_ORDER_DETAIL}
     * {@link MyCustomMessageOrder#LINK_TYPE_NORMAL_REFUND_ORDER_DETAIL},
     * {@link MyCustomMessageOrder#LINK_TYPE_RUSH_REFUND_ORDER_DETAIL}
     */
    private int linkType;

    /**
     * 操作链接的Id,用来区分查看什么订单
     */
    private String linkId;


    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    /**
     * Looks up its views once when created. The binder casts holders to this type.
     */
    public static class MsgHolderOrder extends MyMsgListWidgetAdapter.MsgHolderBase {
        private final ImageView orderImage;

        private final TextView orderNumberText;

        private final TextView orderQuantityText;

        private final TextView orderButtonText;

        private MsgHolderOrder(View view) {
            super(view);

            orderImage = view.findViewById(R.id.message_item_order_img_iv);
            orderNumberText = view.findViewById(R.id.message_item_order_number_tv);
            orderQuantityText = view.findViewById(R.id.message_item_order_quantity_tv);
            orderButtonText = view.findViewById(R.id.message_item_order_btn_tv);
        }
    }
}
