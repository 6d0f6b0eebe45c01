/*
 * Shows product reviews, each with an avatar, nickname, time, text, star rating, product model and
 * an optional set of images. The reviews come from the base adapter's list, and the base adapter
 * also provides the context. Each row's MyMultiImageView sends image taps to this adapter. The row
 * index is stored in a view tag at bind time, so onItemClick can find which review was tapped. It
 * then splits that review's comma-separated image string into a list and passes it, with the
 * clicked view's measured size, to the OnReviewImageClickListener.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytaza.base_common.log.AppLogger;
import com.cytaza.server.packet.user.dto.ProductReviewDto;
import com.velnetro.risense.R;
import com.velnetro.risense.common.base.BaseRcAdapterEx;
import com.velnetro.risense.common.utils.GlidImageUtil;
import com.velnetro.risense.common.weight.MyMultiImageView;
import com.velnetro.risense.common.weight.starview.RatingStarView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EvaluateAdapter extends BaseRcAdapterEx<ProductReviewDto, EvaluateAdapter.ReviewViewHolder> implements MyMultiImageView.OnItemClickListener {
    /**
     * Stays null until setItemClickListener is called; image taps are dropped until then.
     */
    private OnReviewImageClickListener listener = null;

    public EvaluateAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(ReviewViewHolder holder, int position) {

        // Any exception while binding is caught and ignored, and the row keeps whatever was set
        // before the failing step.
        try {
            ProductReviewDto productReviewDto = getItems().get(position);
            String img = productReviewDto.getImg();
            String nickName = productReviewDto.getNickName();
            String note = productReviewDto.getNote();
            String time = productReviewDto.getCreateTime();
            Integer score = productReviewDto.getScore();
            String lavatar = productReviewDto.getAvatar();
            holder.nameView.setText(nickName);
            holder.timeView.setText(time);
            holder.contentView.setText(note);
            // A null score fails when unboxed to the rating value, and the catch below absorbs it,
            // so the steps after this line are skipped for that row.
            holder.ratingView.setRating(score);

            GlidImageUtil.baseLoadImageSmallWithDefaultLogo(lavatar, holder.avatarView, R.drawable.group4);
            List<String> uris = new ArrayList<>();

            // The image field holds URLs separated by commas, so "a.jpg,b.jpg" becomes two
            // entries; a null or empty field still sets an empty list, so a recycled row drops the
            // previous review's images.
            if (!TextUtils.isEmpty(img)) {
                String[] split = img.split(",");
                List<String> strings = Arrays.asList(split);
                uris.addAll(strings);
                holder.imagesView.setList(uris);
            } else {
                holder.imagesView.setList(uris);
            }

            // onItemClick reads this index back from the image's parent or grandparent view to
            // find which review was tapped.
            holder.imagesView.setTag(position);

            String productModel = productReviewDto.getProductModel();
            // The "规格:" prefix is added only when a model is present; otherwise the label is
            // cleared to an empty string.
            holder.specView.setText(TextUtils.isEmpty(productModel)?"":("规格:"+productModel));
        } catch (Exception e) {
        }
    }

    @Override
    public ReviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_evlist, parent, false);
        return new ReviewViewHolder(view);
    }

    public void setItemClickListener(OnReviewImageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(View view, int position) {
        AppLogger.log("view.getTag(): " + view.getTag());
        AppLogger.log("view.getParent().getTag(): " + ((View) view.getParent()).getTag());
        AppLogger.log("view.getParent().getParent().getTag(): " + ((View) view.getParent().getParent()).getTag());
        // Defaults to the first review when neither the parent nor the grandparent of the tapped
        // image has a tag.
        int index = 0;
        // The parent is checked first, then the grandparent, so the lookup works whether the image
        // sits directly in the tagged view or one level deeper.
        if (((View) view.getParent()).getTag() != null) {
            index = (int) ((View) view.getParent()).getTag();
        } else if (((View) view.getParent().getParent()).getTag() != null) {
            index = (int) ((View) view.getParent().getParent()).getTag();
        }
        // The tapped review's image string is split again here, so the list passed on matches what
        // was bound for that row.
        ProductReviewDto productReviewDto = items.get(index);
        if (productReviewDto != null) {
            String imgs = productReviewDto.getImg();
            if (!TextUtils.isEmpty(imgs)) {
                String[] split = imgs.split(",");
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < split.length; i++) {
                    list.add(split[i]);
                }

                if (listener != null) {
                    // Passes the review found through the tag, the position given by the image
                    // view's callback unchanged, all of the review's image URLs, and the size of
                    // the tapped view.
                    listener.onReviewImageClick(productReviewDto, position, list, view.getMeasuredWidth(), view.getMeasuredHeight());
                }
            }
        }
    }

    public interface OnReviewImageClickListener {
        void onReviewImageClick(ProductReviewDto productReviewDto, int position, ArrayList<String> images, int width, int height);
    }

    class ReviewViewHolder extends RecyclerView.ViewHolder {
        MyMultiImageView imagesView;
        TextView nameView;
        TextView contentView;
        TextView timeView;
        CircleImageView avatarView;
        TextView specView;
        RatingStarView ratingView;

        public ReviewViewHolder(View itemView) {
            super(itemView);
            imagesView = (MyMultiImageView) itemView.findViewById(R.id.multiv);
            // Every row sends image taps to this one adapter instance, which is why onItemClick
            // has to find the row through view tags.
            imagesView.setOnItemClickListener(EvaluateAdapter.this);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            contentView = (TextView) itemView.findViewById(R.id.tv_value);
            timeView = (TextView) itemView.findViewById(R.id.tv_tim);
            avatarView = itemView.findViewById(R.id.iv_avtar);
            specView = itemView.findViewById(R.id.tv_guige);
            ratingView = itemView.findViewById(R.id.starView);

        }
    }
}
