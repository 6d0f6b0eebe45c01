package com.velnetro.risense.presenter.adapter;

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
import com.velnetro.risense.R;
import com.velnetro.risense.common.base.BaseRcAdapterEx;
import com.velnetro.risense.common.base.CircleViewHolder;
import com.velnetro.risense.common.weight.CircleVideoView;
import com.velnetro.risense.common.weight.MultiImageView;
import com.velnetro.risense.common.weight.videolist.widget.TextureVideoView;

import java.io.Serializable;

/**
 * 朋友圈 多样式列表适配器
 */
public class CircleAdapter extends BaseRcAdapterEx {
    /**
     * Protected, so only subclasses or classes in this package can create one. null goes to
     * BaseRcAdapterEx.
     */
    protected CircleAdapter() {
        super(null);
    }


    /**
     * The row type is the val of the moment's type, and any type outside the four listed gives 0.
     * A moment with a null type throws here.
     */
    @Override
    public int getItemViewType(int position) {
        Moment moment = (Moment) getItems().get(position);
        // Types are compared by their val field, not by enum identity.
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

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        bindItem((CircleViewHolder) holder, position);
    }


    /**
     * A moment without a user throws at the nickname call.
     */
    public void bindItem(CircleViewHolder viewHolder, int realPosition) {
        final Moment moment = (Moment) getItems().get(realPosition);
        moment.getId();
        MomentUser user = moment.getUser();
        user.getNickname();
    }


    @NonNull
    @Override
    public CircleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // All four holder types inflate the same item layout, and each then fills its own ViewStub
        // in initSubView.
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
        // Only the four type values returned by getItemViewType get a holder.
        return null;
    }


    public static class ImageAndTextViewHolder extends CircleViewHolder {
        public MultiImageView imageGrid;

        public ImageAndTextViewHolder(View itemView) {
            super(itemView, AppMomentType.PIC_AND_TEXT);
        }

        /**
         * A ViewStub can be inflated only once, so this runs once per holder. A null stub throws
         * IllegalArgumentException.
         */
        @Override
        public void initSubView(AppMomentType viewType, ViewStub viewStub) {

            if (viewStub != null) {

                viewStub.setLayoutResource(R.layout.viewstub_imgbody);
                View subView = viewStub.inflate();
                MultiImageView imageView = (MultiImageView) subView.findViewById(R.id.multiImagView);
                // imageGrid stays null when the inflated layout has no multiImagView.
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

            if (viewStub != null) {

                viewStub.setLayoutResource(R.layout.viewstub_urlbody);
                View subView = viewStub.inflate();
                LinearLayout linearLayout = (LinearLayout) subView.findViewById(R.id.urlBody);
                // The image and content views are looked up only when urlBody is found, and
                // otherwise they stay null.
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

            if (viewStub != null) {

                viewStub.setLayoutResource(R.layout.viewstub_share);
                View subView = viewStub.inflate();
                image = subView.findViewById(R.id.share_image);
                author = subView.findViewById(R.id.share_author);
                content = subView.findViewById(R.id.share_content);
                // Unlike the other holders, the fields are set even when a view is missing from
                // viewstub_share.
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

            if (viewStub != null) {
                viewStub.setLayoutResource(R.layout.viewstub_videobody);

                View subView = viewStub.inflate();
                CircleVideoView textureVideoView = (CircleVideoView) subView.findViewById(R.id.videoView);
                // videoView stays null when the inflated layout has no videoView.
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
        /**
         * A fixed id keeps serialized moments readable after the class's fields change.
         */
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

        /**
         * Always returns null, as does getUserId.
         */
        public String getNickname() {
            return null;
        }

        public Long getUserId() {
            return null;
        }
    }


    /**
     * Declares no serialVersionUID, so Java derives one from the class's shape, and that changes
     * whenever its fields change.
     */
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
     * Public fields, each also settable through a setter; the setter names setWidth and setHeight
     * map to w and h.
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

}
