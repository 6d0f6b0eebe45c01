/*
 * Fetches one moment by the id in the launching intent and shows it on a single detail screen:
 * author avatar, name and time, expandable text, a photo grid, likes and comments. init binds
 * every view field first and then calls loadData, so the views exist before the asynchronous
 * callback writes into them. The callback copies the GetMomentInfoRes response into a
 * CircleAdapter.CircleItem, the same model the list adapter uses. It then reads the values back
 * from that item to fill the views. When the request fails or returns no body, the views stay as
 * inflated.
 */
package com.velnetro.risense.presenter.activity;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.R;
import com.velnetro.risense.common.ImageLoaderManager;
import com.velnetro.risense.common.base.BaseActivity;
import com.velnetro.risense.common.utils.UrlUtils;
import com.velnetro.risense.common.weight.CommentListView;
import com.velnetro.risense.common.weight.ExpandTextView;
import com.velnetro.risense.common.weight.MultiImageView;
import com.velnetro.risense.common.weight.PraiseListView;
import com.velnetro.risense.packet.user.constant.AppMomentType;
import com.velnetro.risense.packet.user.dto.CommentDto;
import com.velnetro.risense.packet.user.dto.ForwardInfoDto;
import com.velnetro.risense.packet.user.dto.ImageInfoDto;
import com.velnetro.risense.packet.user.dto.LikeDto;
import com.velnetro.risense.packet.user.dto.MomentArticleDto;
import com.velnetro.risense.packet.user.response.moments.GetMomentInfoRes;
import com.velnetro.risense.presenter.adapter.CircleAdapter;
import com.velnetro.risense.repertory.webservice.service.MomentsService;

import java.util.ArrayList;
import java.util.List;

public class ShowTextAndImageActivity extends BaseActivity{
    /**
     * Id of the moment to fetch. It is -1 when the intent carries no CIRCLE_ID extra, and it is
     * passed to getMomentInfo unchanged.
     */
    private Long circleId;

    private ExpandTextView contentTv;
    private TextView nameTv;
    private TextView timeTv;
    private MultiImageView multiImagView;
    private ImageView headIv;
    private PraiseListView praiseListView;
    private CommentListView commentList;
    /**
     * Container holding both the like list and the comment list. It is hidden as a whole when the
     * moment has neither.
     */
    private LinearLayout digCommentBody;
    @Override
    protected BaseExecuter initExecutor() {
        return null;
    }

    @Override
    protected int setContent(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_show_text_and_image;
    }

    @Override
    protected void init() {
        // The shared title bar's scan button is removed from the layout because this screen does
        // not use it.
        findViewById(R.id.iv_scan).setVisibility(View.GONE);
        ((TextView)findViewById(R.id.tv_title)).setText("转发详情");
        circleId = getIntent().getLongExtra("CIRCLE_ID",-1);

        contentTv = (ExpandTextView)findViewById(R.id.contentTv);
        nameTv = (TextView)findViewById(R.id.nameTv);
        timeTv = (TextView)findViewById(R.id.timeTv);
        multiImagView = (MultiImageView)findViewById(R.id.multiImagView);
        headIv = (ImageView)findViewById(R.id.headIv);
        praiseListView = (PraiseListView)findViewById(R.id.praiseListView);
        commentList = (CommentListView)findViewById(R.id.commentList);
        digCommentBody = (LinearLayout) findViewById(R.id.digCommentBody);
        // Must run after every findViewById above, because the callback writes into these fields.
        loadData();
    }

    protected void loadData() {

            WebServiceManage.getService(MomentsService.class).getMomentInfo(circleId).setCallback(new SCallBack<GetMomentInfoRes>() {
                @Override
                public void callback(boolean isok, String msg, GetMomentInfoRes res) {


                    // A failed call or a null body returns early without any message, so the
                    // screen keeps its inflated defaults.
                    if (!isok || res == null) {
                        return;
                    }
                    GetMomentInfoRes momentDto = res;

                        // The response is converted into the adapter's item model so that
                        // hasFavort, hasComment and the expand flag behave as they do in the list.
                        CircleAdapter.CircleItem circleItem = new CircleAdapter.CircleItem();

                        CircleAdapter.User user = new CircleAdapter.User(momentDto.getUserId(),momentDto.getUserNickName(),momentDto.getUserAvatar());


                        circleItem.setId(momentDto.getId());
                        circleItem.setUser(user);
                        circleItem.setContent(momentDto.getText());
                        circleItem.setCreateTime(momentDto.getCreateDate());

                        // Each like becomes a FavortItem carrying only its id and the liker's uid
                        // and nickname. A null like list still yields an empty list, so
                        // setFavorters always receives a list.
                        List<CircleAdapter.FavortItem> list_favort = new ArrayList<>();
                        if (momentDto.getLikeList()!=null){
                            for (int j = 0; j < momentDto.getLikeList().size(); j++) {
                                LikeDto likeDto = momentDto.getLikeList().get(j);
                                CircleAdapter.FavortItem favortItem = new CircleAdapter.FavortItem();
                                favortItem.setId(likeDto.getId());
                                favortItem.setUser(new CircleAdapter.User(likeDto.getLikeUid(),likeDto.getUserNickName()));
                                list_favort.add(favortItem);
                            }
                        }
                        circleItem.setFavorters(list_favort);

                        // Each comment keeps its id, author uid and name, and text. A null comment
                        // list becomes an empty list, the same as for likes.
                        List<CircleAdapter.CommentItem> list_coment = new ArrayList<>();
                        if (momentDto.getCommentsList()!=null){
                            for (int j = 0; j < momentDto.getCommentsList().size(); j++) {
                                CommentDto commentDto = momentDto.getCommentsList().get(j);
                                CircleAdapter.CommentItem commentItem = new CircleAdapter.CommentItem();
                                commentItem.setId(commentDto.getId());
                                commentItem.setUser(new CircleAdapter.User(commentDto.getCommentUid(),commentDto.getCommentUserName()));
                                commentItem.setContent(commentDto.getText());
                                list_coment.add(commentItem);
                            }
                        }
                        circleItem.setComments(list_coment);

                        // Only these four types set a type on the item. Any other value, including
                        // null, leaves the type and its media fields unset. Only the PIC_AND_TEXT
                        // branch calls setPhotos.
                        AppMomentType type = momentDto.getMomentType();
                        if (type == AppMomentType.PIC_AND_TEXT) {
                            circleItem.setType(AppMomentType.PIC_AND_TEXT);
                            // A null image list leaves the photos unset. For each image, the URL,
                            // width and height are copied.
                            if (momentDto.getImageList()!=null) {
                                List<CircleAdapter.PhotoInfo> list_photo = new ArrayList<>();
                                for (int j = 0; j < momentDto.getImageList().size(); j++) {
                                    ImageInfoDto image = momentDto.getImageList().get(j);
                                    CircleAdapter.PhotoInfo photoInfo = new CircleAdapter.PhotoInfo();
                                    photoInfo.setUrl(image.getUrl());
                                    photoInfo.setW(image.getWidth());
                                    photoInfo.setH(image.getHeight());
                                    list_photo.add(photoInfo);
                                }
                                circleItem.setPhotos(list_photo);
                            }

                        }else if (type == AppMomentType.STORE_ARTICLE) {
                            // The article info is stored as returned, including when it is null.
                            MomentArticleDto newsInfo = momentDto.getArticleInfo();

                            circleItem.setType(AppMomentType.STORE_ARTICLE);
                            circleItem.setNewsInfo(newsInfo);

                        }else if (type == AppMomentType.SHORT_VIDEO) {
                            circleItem.setType(AppMomentType.SHORT_VIDEO);
                            // Every SHORT_VIDEO item gets these same fixed URLs, whatever the
                            // response contains.
                            String videoUrl = "http://demo-video.example/v/80c81c19-7c02-4dee-baca-c97d9bbd6607.mp4";
                            String videoImgUrl = "http://demo-video.example/v/80c81c19-7c02-4dee-baca-c97d9bbd6607.jpg";
                            circleItem.setVideoUrl(videoUrl);
                            circleItem.setVideoImgUrl(videoImgUrl);

                        }else if (type == AppMomentType.FORWARD) {
                            // The forward info is stored as returned, including when it is null.
                            ForwardInfoDto forwardInfoDto = momentDto.getForwardInfo();
                            circleItem.setType(AppMomentType.FORWARD);
                            circleItem.setForwardInfo(forwardInfoDto);

                        }

                        final Long id = circleItem.getId();
                        String name = circleItem.getUser().getName();
                        String headImg = circleItem.getUser().getHeadUrl();
                        final String content = circleItem.getContent();
                        String createTime = circleItem.getCreateTime();

                        List<CircleAdapter.FavortItem> favortDatas = circleItem.getFavorters();
                        List<CircleAdapter.CommentItem> commentsDatas = circleItem.getComments();

                        // Final alias so the anonymous expand listener below can capture the item.
                        final CircleAdapter.CircleItem circleItem1 = circleItem;

                        final boolean hasFavort = circleItem.hasFavort();
                        final boolean hasComment = circleItem.hasComment();

                        ImageLoaderManager.loadImageSU(headImg,headIv, R.drawable.group4);
                        nameTv.setText(name);
                        timeTv.setText(createTime);

                        // The expand state is restored from the item, and the listener writes each
                        // toggle back to the item. The text is passed through
                        // UrlUtils.formatUrlString before display.
                        if (!TextUtils.isEmpty(content)) {
                            contentTv.setExpand(circleItem1.isExpand());
                            contentTv.setExpandStatusListener(new ExpandTextView.ExpandStatusListener() {
                                @Override
                                public void statusChange(boolean isExpand) {
                                    circleItem1.setExpand(isExpand);
                                }
                            });
                            contentTv.setText(UrlUtils.formatUrlString(content));
                        }
                        // Empty or null content hides the text view. In that case no listener or
                        // text is set.
                        contentTv.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);

                        // There are three outcomes. With neither likes nor comments, the whole
                        // body is hidden. With only one, that list is shown and the other is
                        // hidden. With both, both lists are shown.
                        if (!hasFavort  && !hasComment ) {
                            digCommentBody.setVisibility(View.GONE);
                        } else {



                            if (hasFavort) {
                                praiseListView.setDatas(favortDatas);
                                praiseListView.setVisibility(View.VISIBLE);
                            } else {
                                praiseListView.setVisibility(View.GONE);
                            }

                            if (hasComment) {
                                commentList.setDatas(commentsDatas);
                                commentList.setVisibility(View.VISIBLE);
                            } else {
                                commentList.setVisibility(View.GONE);
                            }

                            digCommentBody.setVisibility(View.VISIBLE);
                        }

                        // lin_dig is visible only when both lists are present. For example, 2
                        // likes and 0 comments hide it, while the praise list still shows.
                        findViewById(R.id.lin_dig).setVisibility(hasFavort && hasComment?View.VISIBLE:View.GONE);

                        final List<CircleAdapter.PhotoInfo> photos = circleItem.getPhotos();
                        // The grid appears only when there is at least one photo. A null or empty
                        // list hides it.
                        if (photos != null && photos.size() > 0) {
                            multiImagView.setVisibility(View.VISIBLE);
                            multiImagView.setList(photos);
                            multiImagView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    // The tapped cell's measured size and its position are passed
                                    // to the image pager.
                                    ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                                    List<String> photoUrls = new ArrayList<>();
                                    // The URL list is rebuilt from the full photo list on every
                                    // tap, in grid order, so position indexes the tapped image.
                                    for (CircleAdapter.PhotoInfo photoInfo : photos) {
                                        photoUrls.add(photoInfo.url);
                                    }
                                    ImagePagerActivity.startImagePagerActivity(ShowTextAndImageActivity.this, photoUrls, position, imageSize);
                                }
                            });
                        } else {
                            multiImagView.setVisibility(View.GONE);
                        }
                    }
                });



    }
}
