/*
 * A database row of a friend request or notice, stored through the BaseEntity and @Table layer.
 * Every field is a plain accessor except conversationType: it is held as the enum constant's name
 * and converted on each get and set, so the column stays a string.
 */
package com.velnetro.risense.repertory.db;

import io.rong.imlib.model.Conversation;

import com.velnetro.frame.repertory.dbTool.BaseEntity;
import com.velnetro.frame.repertory.dbTool.Table;

/**
 * A friend request or notice shown in the message list; messageState 0 new, 1 accepted, 2 refused.
 */
@Table(name = "FriendDateBean")
public class FriendDateBean extends BaseEntity {
    /**
     * The id columns are boxed and read null until set.
     */
    private Long lid;
    private Long applyId;
    private Long userid;
    private String name;
    private String logo;
    private String title;
    private String content;
    private String url;
    private String noticetype;
    private Long storeId;
    /**
     * A primitive int defaults to 0, so a row whose state is never set reads as new.
     */
    private int messageState;
    /**
     * date, lcreateDate and the createDate field below are three separate strings; none is parsed
     * or checked here.
     */
    private String date;
    private String lcreateDate;

    public Long getLid() {
        return lid;
    }

    public void setLid(Long lid) {
        this.lid = lid;
    }

    public Long getApplyId() {
        return applyId;
    }

    public void setApplyId(Long applyId) {
        this.applyId = applyId;
    }

    public Long getUserid() {
        return userid;
    }

    public void setUserid(Long userid) {
        this.userid = userid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNoticetype() {
        return noticetype;
    }

    public void setNoticetype(String noticetype) {
        this.noticetype = noticetype;
    }

    public Long getStoreId() {
        return storeId;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public int getMessageState() {
        return messageState;
    }

    public void setMessageState(int messageState) {
        this.messageState = messageState;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLcreateDate() {
        return lcreateDate;
    }

    public void setLcreateDate(String lcreateDate) {
        this.lcreateDate = lcreateDate;
    }

    /** The conversation type name, kept as text. */
    private String conversationType;
    /**
     * A primitive int that reads 0 until set.
     */
    private int type;
    private String createDate;

    public Conversation.ConversationType getConversationType() {
        // Null text gives null. Otherwise valueOf needs the exact constant name: stored "PRIVATE"
        // returns ConversationType.PRIVATE, and text that names no constant throws
        // IllegalArgumentException.
        return conversationType == null ? null : Conversation.ConversationType.valueOf(conversationType);
    }

    public void setConversationType(Conversation.ConversationType conversationType) {
        // setConversationType(PRIVATE) stores the text "PRIVATE", and null clears the column.
        this.conversationType = conversationType == null ? null : conversationType.name();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

}
