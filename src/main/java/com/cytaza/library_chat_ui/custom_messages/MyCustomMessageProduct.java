/*
 * Defines a product card chat message body with type 52. Like the order body, it serializes itself
 * with Gson, sets msgType first, and parses JSON into a new instance. When rendered, it inflates
 * my_message_item_product and shows the image, the subtitle as price, the title as description,
 * and left and right footers. The setShow* methods are aliases that write the same fields as the
 * plain setters.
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
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.MyMessage;
import com.cytaza.library_chat_sdk.repository.bean.message.message_chat.msg_body.MyMessageBody;
import com.cytaza.library_chat_ui.R;
import com.cytaza.library_chat_ui.chat_ui.chat_fragment.msg_list.MyMsgListWidgetAdapter;
import com.cytaza.library_chat_ui.custom_msg.CustomMsgRenderer;
import com.google.gson.Gson;

/**
 * Kept through shrinking so Gson's reflective field names survive.
 */
@Keep
public class MyCustomMessageProduct extends MyMessageBody implements CustomMsgRenderer {

    /**
     * Reported by both type getters. It is distinct from the order (53) and service (51) bodies.
     */
    public static final int MSG_TYPE = 52;

    /**
     * 跳转类型：普通商品详情
     */
    public static final int LINK_TYPE_NORMAL_PRODUCT_DETAIL = 5;
    /**
     * 跳转类型：抢手货品详情
     */
    public static final int LINK_TYPE_RUSH_PRODUCT_DETAIL = 6;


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
        return "[商品消息]";
    }

    @Override
    public String getBodyString() {
        // Stamps the inherited type field so the serialized JSON carries 52.
        msgType = MSG_TYPE;
        return new Gson().toJson(this);
    }

    @Override
    public MyMessageBody parseJson(String json) {
        return new Gson().fromJson(json, MyCustomMessageProduct.class);
    }

    @Override
    public MyMsgListWidgetAdapter.MsgHolderBase onCreateCustomMessageViewHolder(Context context, @NonNull ViewGroup parent, int viewType) {
        return new MsgHolderProduct(LayoutInflater.from(context).inflate(R.layout.my_message_item_product, parent, false));
    }

    @Override
    public void onBindCustomMessageViewHolder(Context context, MyMessage item, MyMsgListWidgetAdapter.MsgHolderBase holder, int poistion, final MyMsgListWidgetAdapter.MessageActionListener listener) {
        final MsgHolderProduct h = (MsgHolderProduct) holder;
        // Assumes the message body is a product body and the holder was created by this class;
        // otherwise the casts throw.
        final MyCustomMessageProduct bodyBean = (MyCustomMessageProduct) item.getMsgBody();
        // Unlike the order card, no placeholder or corner transform is applied here.
        Glide.with(context).load(bodyBean.getImgUrl()).into(h.productImage);
        // The subtitle goes into the price view and the title into the description view.
        h.priceText.setText(bodyBean.getSubTitle());
        h.descText.setText(bodyBean.getTitle());
        h.leftFooterText.setText(bodyBean.getLeftFooter());
        h.rightFooterText.setText(bodyBean.getRightFooter());
    }


    /**
     * 商品标题
     */
    private String title;

    /**
     * 子标题
     */
    private String subTitle;

    /**
     * 商品图片 Url
     */
    private String imgUrl;

    /**
     * 商品编号
     */
    private String linkId;

    /**
     * 货品类型,涉及的常量字段为内部已定义
     *
     *  {@link MyCustomMessageProduct#LINK_TYPE_NORMAL_PRODUCT_DETAIL},
     *  {@link MyCustomMessageProduct#LINK_TYPE_RUSH_PRODUCT_DETAIL}
     *
     */
    private int linkType;

    /**
     * 底部-左侧展示内容
     */
    private String leftFooter;

    /**
     * 底部-右侧展示内容
     */
    private String rightFooter;

    /**
     * 扩展数据，可用于存放其他常用字段
     */
    private String extraData;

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

    public String getLeftFooter() {
        return leftFooter;
    }

    public void setLeftFooter(String leftFooter) {
        this.leftFooter = leftFooter;
    }

    public String getRightFooter() {
        return rightFooter;
    }

    public void setRightFooter(String rightFooter) {
        this.rightFooter = rightFooter;
    }

    /**
     * Alias setter that writes subTitle, the text shown in the price view. Whichever of this and
     * setSubTitle is called last wins.
     */
    public void setShowAmount(String subTitle) {
        this.subTitle = subTitle;
    }

    /**
     * Writes title, which appears in the description view.
     */
    public void setShowDesc(String title) {
        this.title = title;
    }

    /**
     * Writes rightFooter, the same field as setRightFooter.
     */
    public void setShowSoldQuantity(String rightFooter) {
        this.rightFooter = rightFooter;
    }

    /**
     * Writes leftFooter, the same field as setLeftFooter.
     */
    public void setShowStoreTitle(String leftFooter) {
        this.leftFooter = leftFooter;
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
     * Looks up its five views once when created.
     */
    public static class MsgHolderProduct extends MyMsgListWidgetAdapter.MsgHolderBase {
        private final ImageView productImage;

        private final TextView priceText;

        private final TextView descText;

        private final TextView leftFooterText;

        private final TextView rightFooterText;

        private MsgHolderProduct(View view) {
            super(view);

            productImage = view.findViewById(R.id.message_item_product_img_iv);
            priceText = view.findViewById(R.id.message_item_product_price_tv);
            descText = view.findViewById(R.id.message_item_product_desc_tv);
            leftFooterText = view.findViewById(R.id.message_item_product_left_footer_tv);
            rightFooterText = view.findViewById(R.id.message_item_product_right_footer_tv);
        }
    }
}
