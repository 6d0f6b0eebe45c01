/*
 * Sends friend-feed actions to the moments web service and passes each outcome to the presenter
 * given at construction. Each action method sends one request through WebServiceManage. Its
 * callback hands the success flag, the message and the values the screen needs to the matching
 * presenter result method. loadData also keeps a page counter that persists between calls. It
 * turns each MomentDto in the response into a CircleAdapter.CircleItem with its likes, comments
 * and type-specific content, building the list on an xUtils background task and posting the result
 * back with autoPost.
 */
package com.velnetro.risense.executer;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.contract.RCircleFriendContact;
import com.velnetro.risense.packet.user.constant.AppGetMomentPagerType;
import com.velnetro.risense.packet.user.constant.AppMomentType;
import com.velnetro.risense.packet.user.dto.CommentDto;
import com.velnetro.risense.packet.user.dto.ForwardInfoDto;
import com.velnetro.risense.packet.user.dto.ImageInfoDto;
import com.velnetro.risense.packet.user.dto.LikeDto;
import com.velnetro.risense.packet.user.dto.MomentArticleDto;
import com.velnetro.risense.packet.user.dto.MomentDto;
import com.velnetro.risense.packet.user.response.common.Response;
import com.velnetro.risense.packet.user.response.moments.GetMomentsPagerRes;
import com.velnetro.risense.packet.user.response.moments.NewMomentCommentLikeResponse;
import com.velnetro.risense.packet.user.response.moments.NewMomentResponse;
import com.velnetro.risense.presenter.adapter.CircleAdapter;
import com.velnetro.risense.repertory.webservice.service.MomentsService;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

public class RCircleFriendWorker implements RCircleFriendContact.RCircleFriendExecute {

    /**
     * Receives every result produced here; it is set once in the constructor and never replaced.
     */
    private RCircleFriendContact.RCircleFriendPresenter presenter;
    /**
     * The feed is 1-based. Refresh sets it to 1 and load-more adds 1 before the request is sent;
     * a load-more that fails steps it back.
     */
    private int page = 1;

    public RCircleFriendWorker(RCircleFriendContact.RCircleFriendPresenter circleFriendPresenter) {
        this.presenter = circleFriendPresenter;
    }


    /**
     * 回复业务
     *
     * @param commonText
     * @param dynamicId
     */
    @Override
    public void newComment(final String commonText, Long dynamicId) {

        // The submitted text is captured and handed to newCommentResult along with the response,
        // so the presenter gets back exactly what was sent; dynamicId is only used for the
        // request.
        WebServiceManage.getService(MomentsService.class).newComment(commonText, dynamicId).setCallback(new SCallBack<NewMomentCommentLikeResponse>() {
            @Override
            public void callback(boolean isok, String msg, NewMomentCommentLikeResponse res) {
                presenter.newCommentResult(isok, msg, res, commonText);

            }
        });
    }


    @Override
    public void deleteCircle(final Long Id) {

        // The moment id is passed to the presenter whether or not the call succeeded, so the
        // screen knows which moment the result is about.
        WebServiceManage.getService(MomentsService.class).delMoment(Id).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean isok, String msg, Response res) {
                presenter.deleteCircleResult(isok, msg, Id);

            }
        });

    }

    @Override
    public void deleteComment(final int circlePosition, final Long commentId,final CircleAdapter.CircleItem circleItem) {
        // circlePosition indexes this item's comment list, not the feed. getCricleid returns the
        // comment's own server id, which loadData copies from CommentDto.getId(). An index outside
        // the list throws here, before any request is sent.
        long cricleid = circleItem.getComments().get(circlePosition).getCricleid();
        WebServiceManage.getService(MomentsService.class).unComment(cricleid).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean isok, String msg, Response res) {

                // The presenter gets the item and commentId, not the server id that was sent.
                presenter.deleteCommentResult(isok, msg, circleItem, commentId);


            }
        });


    }

    @Override
    public void addFavort(final int circlePosition, long circleId) {
        // The liked moment's position is carried through to the result so the presenter can update
        // that row in place.
        WebServiceManage.getService(MomentsService.class).newLike(circleId).setCallback(new SCallBack<NewMomentCommentLikeResponse>() {
            @Override
            public void callback(boolean isok, String msg, NewMomentCommentLikeResponse res) {

                // On success a like for the current login user is built locally, with id, nickname
                // and avatar from AppContext, so the row can show it without reloading the feed.
                // On failure the presenter gets null instead of an item.
                if (isok) {
                    CircleAdapter.FavortItem favortItem = new CircleAdapter.FavortItem();
                    favortItem.setUser(new CircleAdapter.User(AppContext.self().CURRENT_LOGIN_USER.getUserId(),
                            AppContext.self().CURRENT_LOGIN_USER.getNickName(),
                            AppContext.self().CURRENT_LOGIN_USER.getAvatar()));
                    // The new like keeps the id from the response; deleteFavort later sends this
                    // same id to remove it.
                    favortItem.setId(res.getCommentId());

                    presenter.addFavortResult(isok, msg, circlePosition, favortItem);
                } else {
                    presenter.addFavortResult(isok, msg, circlePosition, null);

                }


            }
        });


    }

    @Override
    public void deleteFavort(final int circlePosition, final Long favortId) {

        // Removes the like through the same unComment call that deleteComment uses, sending
        // favortId as the id, and echoes position and id back to the presenter.
        WebServiceManage.getService(MomentsService.class).unComment(favortId).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean isok, String msg, Response res) {
                presenter.deleteFavortResult(isok, msg, circlePosition, favortId);
            }
        });

    }


    /**
     * 加载列表数据
     *
     * @param isRefresh
     */
    @Override
    public void loadData(final boolean isRefresh) {

        if (isRefresh) {
            page = 1;
        } else {
            page += 1;
        }
        // Captures the page this request asks for, so the callback can tell whether another
        // loadData has moved the counter since.
        final int requestPage = page;
        WebServiceManage.getService(MomentsService.class).getMomentsPager
                (AppGetMomentPagerType.MY_INDEX, page, new Long(-1)).setCallback(new SCallBack<GetMomentsPagerRes>() {
            @Override
            public void callback(final boolean isok, final String msg, final GetMomentsPagerRes res) {
                // Only a failed load-more rolls back, and only if no other call changed page in
                // the meantime. Example: page is 2, load-more sends 3 and fails while page is
                // still 3, so page returns to 2. If a refresh had reset page to 1 in between, page
                // is not 3 and stays 1. A failed refresh leaves page at 1.
                if (!isRefresh && !isok && page == requestPage) {
                    page = requestPage - 1;
                }
                // The DTO-to-item conversion runs as an xUtils background task, and every branch
                // below hands its result back through autoPost.
                x.task().run(new Runnable() {
                    @Override
                    public void run() {
                        if (isok) {
                            final List<CircleAdapter.CircleItem> datas = new ArrayList<>();

                            // An empty list still takes this branch and produces an empty datas.
                            // Only a null list reaches the branch below.
                            if (res.getMomentsList() != null && res.getMomentsList().size() >= 0) {
                                for (int i = 0; i < res.getMomentsList().size(); i++) {
                                    MomentDto momentDto = res.getMomentsList().get(i);
                                    CircleAdapter.CircleItem circleItem = new CircleAdapter.CircleItem();
                                    circleItem.setCircleid(momentDto.getId());
                                    CircleAdapter.User user = new CircleAdapter.User(momentDto.getUserId(), momentDto.getUserNickName(), momentDto.getUserAvatar());

                                    // The item's id holds the author's user id, while circleid
                                    // holds the moment's id.
                                    circleItem.setId(momentDto.getUserId());
                                    circleItem.setUser(user);
                                    circleItem.setContent(momentDto.getText());
                                    circleItem.setCreateTime(momentDto.getCreateDate());

                                    List<CircleAdapter.FavortItem> list_favort = new ArrayList<>();
                                    // Each LikeDto becomes a FavortItem whose id is the like's id,
                                    // the value deleteFavort sends. Like users are built from id
                                    // and nickname only, with no avatar.
                                    for (int ii = 0; ii < momentDto.getLikeList().size(); ii++) {
                                        LikeDto favorite = momentDto.getLikeList().get(ii);
                                        CircleAdapter.FavortItem favortItem = new CircleAdapter.FavortItem();
                                        favortItem.setId(favorite.getId());
                                        CircleAdapter.User u_favort = new CircleAdapter.User(favorite.getLikeUid(), favorite.getUserNickName());
                                        favortItem.setUser(u_favort);
                                        list_favort.add(favortItem);
                                    }
                                    circleItem.setFavorters(list_favort);

                                    List<CircleAdapter.CommentItem> list_coment = new ArrayList<>();
                                    for (int ii = 0; ii < momentDto.getCommentsList().size(); ii++) {
                                        CommentDto comment = momentDto.getCommentsList().get(ii);
                                        CircleAdapter.CommentItem commentItem = new CircleAdapter.CommentItem();
                                        // A comment item's id is the commenter's user id. Its
                                        // cricleid is the comment's own id, which deleteComment
                                        // reads back by position.
                                        commentItem.setId(comment.getCommentUid());
                                        commentItem.setCricleid(comment.getId());
                                        CircleAdapter.User u_comment = new CircleAdapter.User(comment.getCommentUid(), comment.getCommentUserName());
                                        commentItem.setUser(u_comment);
                                        commentItem.setContent(comment.getText());


                                        list_coment.add(commentItem);
                                    }
                                    circleItem.setComments(list_coment);

                                    AppMomentType type = momentDto.getMomentType();
                                    // For picture-and-text moments each image's URL, width and
                                    // height are copied in order. Photos are set only when the
                                    // image list is not null.
                                    if (type == AppMomentType.PIC_AND_TEXT) {
                                        circleItem.setType(AppMomentType.PIC_AND_TEXT);
                                        if (momentDto.getImageList() != null) {
                                            List<CircleAdapter.PhotoInfo> list_photo = new ArrayList<>();

                                            for (int ii = 0; ii < momentDto.getImageList().size(); ii++) {
                                                ImageInfoDto imgs = momentDto.getImageList().get(ii);
                                                CircleAdapter.PhotoInfo photoInfo = new CircleAdapter.PhotoInfo();
                                                photoInfo.setUrl(imgs.getUrl());

                                                photoInfo.setW(imgs.getWidth());
                                                photoInfo.setH(imgs.getHeight());
                                                list_photo.add(photoInfo);
                                            }

                                            circleItem.setPhotos(list_photo);

                                        }
                                    } else if (type == AppMomentType.STORE_ARTICLE) {
                                        // Article and forward moments keep the server DTO
                                        // unchanged on the item for the adapter to render.
                                        MomentArticleDto newsInfo = momentDto.getArticleInfo();
                                        circleItem.setType(AppMomentType.STORE_ARTICLE);
                                        circleItem.setNewsInfo(newsInfo);
                                    } else if (type == AppMomentType.SHORT_VIDEO) {
                                        // 短视频动态不显示
                                        continue;
                                    } else if (type == AppMomentType.FORWARD) {
                                        ForwardInfoDto forwardInfoDto = momentDto.getForwardInfo();
                                        circleItem.setType(AppMomentType.FORWARD);
                                        circleItem.setForwardInfo(forwardInfoDto);
                                    }
                                    // A moment whose type matches none of the branches is still
                                    // added, without any type set here.
                                    datas.add(circleItem);


                                }
                                // datas is built fully before the post, so the presenter receives
                                // a finished list along with the server's message.
                                x.task().autoPost(new Runnable() {
                                    @Override
                                    public void run() {
                                        presenter.loadDataResult(isok, isRefresh, msg, datas);

                                    }
                                });
                            } else {
                                x.task().autoPost(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A null list after page 1 is reported as "no more". On
                                        // page 1 the message is empty. The page checked is the
                                        // one this request asked for.
                                        if (requestPage != 1) {
                                            presenter.loadDataResult(isok, isRefresh, "已经没有更多了", datas);

                                        } else {
                                            presenter.loadDataResult(isok, isRefresh, "", datas);

                                        }


                                    }
                                });

                            }
                        } else {
                            x.task().autoPost(new Runnable() {
                                @Override
                                public void run() {
                                    // On failure the list passed is null. The null-list success
                                    // branch above passes an empty list, so the two cases can be
                                    // told apart.
                                    presenter.loadDataResult(isok, isRefresh, msg, null);

                                }
                            });

                        }
                    }
                });
            }
        });


    }

    /**
     * 转发朋友圈
     *
     * @param momentId
     */
    @Override
    public void forwardMoment(final Long momentId) {
        // Only the flag and message reach the presenter; the NewMomentResponse is not passed on.
        WebServiceManage.getService(MomentsService.class).forwardMoment(momentId, null).setCallback(new SCallBack<NewMomentResponse>() {
            @Override
            public void callback(boolean isok, String msg, NewMomentResponse res) {

                presenter.forwardMoment(isok, msg);

            }
        });
    }

}
