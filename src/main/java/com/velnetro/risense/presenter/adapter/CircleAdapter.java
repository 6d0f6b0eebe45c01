/*
 * Supplies the moment feed list. Each CircleItem's AppMomentType becomes a view type, and the
 * matching holder fills its ViewStub with a body for that type: a picture grid, a store article
 * link, a forwarded post or a video. All holders inflate one shared row layout and pass their
 * AppMomentType to CircleViewHolder. Alongside the adapter sit the data classes the feed screens
 * pass around: items, users, comments, likes, photos and the comment box settings. The
 * CircleClickListener interface declares the row actions.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velnetro.risense.packet.user.constant.AppMomentType;
import com.velnetro.risense.packet.user.dto.ForwardInfoDto;
import com.velnetro.risense.packet.user.dto.MomentArticleDto;
import com.velnetro.risense.R;
import com.velnetro.risense.common.base.BaseRcAdapterEx;
import com.velnetro.risense.common.base.CircleViewHolder;
import com.velnetro.risense.common.weight.CircleVideoView;
import com.velnetro.risense.common.weight.MultiImageView;
import com.velnetro.risense.common.weight.videolist.widget.TextureVideoView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 朋友圈 多样式列表适配器
 */
public class CircleAdapter extends BaseRcAdapterEx<CircleAdapter.CircleItem, RecyclerView.ViewHolder> {
    /**
     * Builds the adapter with a null context and no click listener.
     */
    protected CircleAdapter() {
        super(null);
    }

    private CircleClickListener listener;

    public CircleAdapter(Context context, CircleClickListener listener) {
        super(context);
        this.listener = listener;
    }


    /**
     * Returns the type's val for the four moment types listed here and 0 for any other.
     * onCreateViewHolder maps the same vals back to holders. Every item needs a non-null type,
     * since its val is read.
     */
    @Override
    public int getItemViewType(int position) {
        CircleItem moment = getItems().get(position);
        if (AppMomentType.PIC_AND_TEXT.val == moment.getType().val) {
            return AppMomentType.PIC_AND_TEXT.val;
        } else if (AppMomentType.STORE_ARTICLE.val == moment.getType().val) {
            return AppMomentType.STORE_ARTICLE.val;
        } else if (AppMomentType.SHORT_VIDEO.val == moment.getType().val) {
            return AppMomentType.SHORT_VIDEO.val;
        } else if (AppMomentType.FORWARD.val == moment.getType().val) {
            return AppMomentType.FORWARD.val;
        } else {
            return 0;
        }

    }

    /**
     * Every holder made by onCreateViewHolder for the four types is a CircleViewHolder, so the
     * cast holds for them.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        bindItem((CircleViewHolder) holder, position);
    }


    public void bindItem(CircleViewHolder viewHolder, int realPosition) {
        final CircleItem moment = getItems().get(realPosition);
        moment.getId();
        User user = moment.getUser();
        user.getName();
    }


    @NonNull
    @Override
    public CircleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The four types share adapter_circle_item and differ only in what initSubView puts into
        // its stub.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_circle_item, parent, false);

        if (viewType == AppMomentType.PIC_AND_TEXT.val) {
            return new ImageAndTextViewHolder(view);
        } else if (viewType == AppMomentType.STORE_ARTICLE.val) {
            return new StoreViewHolder(view);
        } else if (viewType == AppMomentType.SHORT_VIDEO.val) {
            return new VideoViewHolder(view);
        } else if (viewType == AppMomentType.FORWARD.val) {
            return new ShareViewHolder(view);
        }
        return null;
    }


    public static class ImageAndTextViewHolder extends CircleViewHolder {
        public MultiImageView imageGrid;

        public ImageAndTextViewHolder(View itemView) {
            super(itemView, AppMomentType.PIC_AND_TEXT);
        }

        /**
         * Inflates viewstub_imgbody. imageGrid stays null when the body has no multiImagView. A
         * null stub throws IllegalArgumentException.
         */
        @Override
        public void initSubView(AppMomentType viewType, ViewStub viewStub) {

            if (viewStub != null) {

                // The layout must be set before inflate. A ViewStub can be inflated only once,
                // because it replaces itself with the inflated view.
                viewStub.setLayoutResource(R.layout.viewstub_imgbody);
                View subView = viewStub.inflate();
                MultiImageView imageView = (MultiImageView) subView.findViewById(R.id.multiImagView);
                if (imageView != null) {
                    imageGrid = imageView;
                }
            } else {
                throw new IllegalArgumentException("viewStub is null...");
            }

        }

        @Override
        public TextureVideoView getVideoView() {

            return null;
        }
    }

    public static class StoreViewHolder extends CircleViewHolder {
        public ImageView imageView;
        public LinearLayout bodyLayout;
        public TextView contentView;

        public StoreViewHolder(View itemView) {
            super(itemView, AppMomentType.STORE_ARTICLE);
        }

        @Override
        public void initSubView(AppMomentType viewType, ViewStub viewStub) {

            // Inflates viewstub_urlbody. A null stub throws IllegalArgumentException.
            if (viewStub != null) {

                viewStub.setLayoutResource(R.layout.viewstub_urlbody);
                View subView = viewStub.inflate();
                // The image and text views are looked up only when the urlBody container is found;
                // otherwise all three fields stay null.
                LinearLayout linearLayout = (LinearLayout) subView.findViewById(R.id.urlBody);
                if (linearLayout != null) {
                    bodyLayout = linearLayout;
                    imageView = (ImageView) subView.findViewById(R.id.urlImageIv);
                    contentView = (TextView) subView.findViewById(R.id.urlContentTv);


                }
            } else {
                throw new IllegalArgumentException("viewStub is null...");
            }

        }

        @Override
        public TextureVideoView getVideoView() {

            return null;
        }
    }

    public static class ShareViewHolder extends CircleViewHolder {
        public ImageView image;
        public TextView author;
        public TextView content;
        public LinearLayout layout;

        public ShareViewHolder(View itemView) {
            super(itemView, AppMomentType.FORWARD);
        }

        @Override
        public void initSubView(AppMomentType viewType, ViewStub viewStub) {

            // Inflates viewstub_share and looks up the four views without checks, so a missing id
            // leaves that field null.
            if (viewStub != null) {

                viewStub.setLayoutResource(R.layout.viewstub_share);
                View subView = viewStub.inflate();
                image = subView.findViewById(R.id.share_image);
                author = subView.findViewById(R.id.share_author);
                content = subView.findViewById(R.id.share_content);
                layout = subView.findViewById(R.id.share_layout);
            } else {
                throw new IllegalArgumentException("viewStub is null...");
            }

        }

        @Override
        public TextureVideoView getVideoView() {

            return null;
        }
    }

    public static class VideoViewHolder extends CircleViewHolder {
        public CircleVideoView videoView;

        public VideoViewHolder(View itemView) {
            super(itemView, AppMomentType.SHORT_VIDEO);
        }

        @Override
        public void initSubView(AppMomentType viewType, ViewStub viewStub) {

            // Inflates viewstub_videobody. videoView stays null when the body has no videoView id.
            if (viewStub != null) {
                viewStub.setLayoutResource(R.layout.viewstub_videobody);

                View subView = viewStub.inflate();
                CircleVideoView textureVideoView = (CircleVideoView) subView.findViewById(R.id.videoView);
                if (textureVideoView != null) {
                    videoView = textureVideoView;
                }
            } else {
                throw new IllegalArgumentException("viewStub is null...");
            }
        }

        @Override
        public TextureVideoView getVideoView() {

            return null;
        }
    }

    /**
     * ********************************** bean类 *********************************
     */

    public static class Moment implements Serializable {
        private static final long serialVersionUID = 1L;

        private Long id;

        private AppMomentType type;

        private MomentUser user;


        public Long getId() {
            return id;
        }

        public AppMomentType getType() {
            return type;
        }

        public MomentUser getUser() {
            return user;
        }

    }

    public static class MomentUser implements Serializable {

        public String getNickname() {
            return null;
        }

        public Long getUserId() {
            return null;
        }
    }


    public static class AuthorInfo implements Serializable {

        private MomentUser user;

        public MomentUser getUser() {
            return user;
        }

    }

    public static class ForwardInfo implements Serializable {

        private static final long serialVersionUID = 1L;

        private MomentUser user;

        public MomentUser getUser() {
            return user;
        }

    }

    /**
     * Holds the width, height and url of a media item. Values are written through the setters and
     * read from the public fields.
     */
    public static class MediaSize implements Serializable {

        public int w;
        public int h;
        public String url;

        public void setWidth(int w) {
            this.w = w;
        }

        public void setHeight(int h) {
            this.h = h;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * One moment of the feed as the screens build it from the server's MomentDto.
     */
    public static class CircleItem implements Serializable {
        private Long id;
        private Long circleid;
        private AppMomentType type;
        private User user;
        private String content;
        private String createTime;
        /**
         * Likes and comments start as empty lists, so hasFavort and hasComment are false for a new
         * item. The setters accept null, which both checks also treat as empty.
         */
        private List<FavortItem> favorters = new ArrayList<>();
        private List<CommentItem> comments = new ArrayList<>();
        /**
         * Unlike the likes and comments lists, photos starts as null.
         */
        private List<PhotoInfo> photos;
        private MomentArticleDto newsInfo;
        private ForwardInfoDto forwardInfo;
        private String videoUrl;
        private String videoImgUrl;
        private boolean expand;

        public Long getId() { return id; }
        public void setId(Long id) { this.id = id; }
        public Long getCircleid() { return circleid; }
        public void setCircleid(Long circleid) { this.circleid = circleid; }
        public AppMomentType getType() { return type; }
        public void setType(AppMomentType type) { this.type = type; }
        public User getUser() { return user; }
        public void setUser(User user) { this.user = user; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public String getCreateTime() { return createTime; }
        public void setCreateTime(String createTime) { this.createTime = createTime; }
        public List<FavortItem> getFavorters() { return favorters; }
        public void setFavorters(List<FavortItem> favorters) { this.favorters = favorters; }
        public List<CommentItem> getComments() { return comments; }
        public void setComments(List<CommentItem> comments) { this.comments = comments; }
        public List<PhotoInfo> getPhotos() { return photos; }
        public void setPhotos(List<PhotoInfo> photos) { this.photos = photos; }
        public MomentArticleDto getNewsInfo() { return newsInfo; }
        public void setNewsInfo(MomentArticleDto newsInfo) { this.newsInfo = newsInfo; }
        public ForwardInfoDto getForwardInfo() { return forwardInfo; }
        public void setForwardInfo(ForwardInfoDto forwardInfo) { this.forwardInfo = forwardInfo; }
        public String getVideoUrl() { return videoUrl; }
        public void setVideoUrl(String videoUrl) { this.videoUrl = videoUrl; }
        public String getVideoImgUrl() { return videoImgUrl; }
        public void setVideoImgUrl(String videoImgUrl) { this.videoImgUrl = videoImgUrl; }
        public boolean isExpand() { return expand; }
        public void setExpand(boolean expand) { this.expand = expand; }

        public boolean hasFavort() {
            return favorters != null && !favorters.isEmpty();
        }

        public boolean hasComment() {
            return comments != null && !comments.isEmpty();
        }
    }

    public static class User implements Serializable {
        private Long id;
        private String name;
        private String headUrl;

        /**
         * headUrl stays null with this constructor.
         */
        public User(Long id, String name) {
            this(id, name, null);
        }

        public User(Long id, String name, String headUrl) {
            this.id = id;
            this.name = name;
            this.headUrl = headUrl;
        }

        public Long getId() { return id; }
        public String getName() { return name; }
        public String getHeadUrl() { return headUrl; }
    }

    public static class CommentItem implements Serializable {
        private Long id;
        private Long cricleid;
        private User user;
        private User toReplyUser;
        private String content;

        public Long getId() { return id; }
        public void setId(Long id) { this.id = id; }
        public Long getCricleid() { return cricleid; }
        public void setCricleid(Long cricleid) { this.cricleid = cricleid; }
        public User getUser() { return user; }
        public void setUser(User user) { this.user = user; }
        public User getToReplyUser() { return toReplyUser; }
        public void setToReplyUser(User toReplyUser) { this.toReplyUser = toReplyUser; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
    }

    public static class FavortItem implements Serializable {
        private Long id;
        private User user;

        public Long getId() { return id; }
        public void setId(Long id) { this.id = id; }
        public User getUser() { return user; }
        public void setUser(User user) { this.user = user; }
    }

    /** A picture of a moment; MultiImageView shows it by its text form, the url. */
    public static class PhotoInfo implements Serializable {
        public String url;
        public int w;
        public int h;

        public void setUrl(String url) { this.url = url; }
        public void setW(int w) { this.w = w; }
        public void setH(int h) { this.h = h; }

        /**
         * Returns the url itself, so a photo with no url gives null.
         */
        @Override
        public String toString() {
            return url;
        }
    }

    /** What the comment box is for: a comment on a moment (PUBLIC) or a reply to a user (REPLY). */
    public static class CommentConfig {
        public static final int PUBLIC = 0;
        public static final int REPLY = 1;
        /**
         * Holds PUBLIC or REPLY.
         */
        public int type;
        public Long circleId;
        public int circlePosition;
        /**
         * Set for a REPLY.
         */
        public User replyUser;
    }

    /**
     * The adapter keeps the one implementation passed to its public constructor.
     */
    public interface CircleClickListener {
        void commentListLong(CommentItem commentItem, int circlePosition, CircleItem circleItem);
        void headClick(Long userId);
        void commentUserClick(Long id);
        void deleteBtn(Long circleid);
        void praiseListView(User user);
        void commentList(CommentItem commentItem);
        void transBtn(CircleItem circleItem, int circlePosition);
        void zanBtn(ImageView zanBtn, Long curUserFavortId, CircleItem circleItem, int circlePosition);
        void snsBtn(CircleItem circleItem);
        void urlBody(MomentArticleDto articleInfo);
        void multiImageView(View view, int position, List<PhotoInfo> photos);
    }

}
