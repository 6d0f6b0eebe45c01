/*
 * Lists, reads, creates, forwards and deletes moments, and adds or removes likes and comments,
 * through the moments endpoints. Each method builds a request packet from its arguments and hands
 * it with its path to the inherited request method. It returns a WebTask of the given response
 * class. Creation and forwarding share NewMomentResponse, and both comment and like share
 * NewMomentCommentLikeResponse. Every id is passed as a boxed Long with no null check.
 */
package com.velnetro.risense.repertory.webservice.service;

import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;
import com.velnetro.risense.packet.user.constant.AppGetMomentPagerType;
import com.velnetro.risense.packet.user.request.moments.DelMomentRequest;
import com.velnetro.risense.packet.user.request.moments.ForwardMomentRequest;
import com.velnetro.risense.packet.user.request.moments.GetMomentInfoRequest;
import com.velnetro.risense.packet.user.request.moments.GetMomentsPagerRequest;
import com.velnetro.risense.packet.user.request.moments.NewCommonRequest;
import com.velnetro.risense.packet.user.request.moments.NewLikeRequest;
import com.velnetro.risense.packet.user.request.moments.NewPicTextMomentRequest;
import com.velnetro.risense.packet.user.request.moments.NewStoreArticleMomentRequest;
import com.velnetro.risense.packet.user.request.moments.UnCommentRequest;
import com.velnetro.risense.packet.user.response.common.Response;
import com.velnetro.risense.packet.user.response.moments.GetMomentInfoRes;
import com.velnetro.risense.packet.user.response.moments.GetMomentsPagerRes;
import com.velnetro.risense.packet.user.response.moments.NewMomentCommentLikeResponse;
import com.velnetro.risense.packet.user.response.moments.NewMomentResponse;

import java.util.List;

public class MomentsService extends BaseWebService {

    private String getMomentsPagerstr="/api/user_app/moments/getMomentsPager";
    private String delMomentstr = "/api/user_app/moments/delMoment";
    private String forwardMomentstr = "/api/user_app/moments/forwardMoment";
    private String getMomentInfostr = "/api/user_app/moments/getMomentInfo";
    private String newCommentstr = "/api/user_app/moments/newComment";
    /**
     * Unlike its neighbours, this field is public and not final, so code outside the class can
     * reassign the path that newLike posts to.
     */
    public String newLikestr = "/api/user_app/moments/newLike";
    private String newPicTextMomentstr = "/api/user_app/moments/newPicTextMoment";
    private String newStoreNewsMoment = "/api/user_app/moments/newStoreNewsMoment";
    private String unCommentstr = "/api/user_app/moments/unComment";

    /**
     * getType selects which moment list is read. Only the page is sent, with no size, so the page
     * length is left to the receiving side. userId is sent even when null.
     */
    public WebTask<GetMomentsPagerRes> getMomentsPager(AppGetMomentPagerType getType, int page, Long userId){
        GetMomentsPagerRequest getMomentsPagerRequest=new GetMomentsPagerRequest();
        getMomentsPagerRequest.setGetType(getType);
        getMomentsPagerRequest.setPage(page);
        getMomentsPagerRequest.setUserId(userId);
        return request(getMomentsPagerstr,getMomentsPagerRequest,null,GetMomentsPagerRes.class);
    }

    public WebTask<Response> delMoment(Long id){
        DelMomentRequest delMomentRequest=new DelMomentRequest();
        delMomentRequest.setMomentId(id);
        return request(delMomentstr,delMomentRequest,null,Response.class);
    }

    /**
     * forwardId names the moment being forwarded; the text goes with it and may be empty.
     */
    public WebTask<NewMomentResponse> forwardMoment(Long forwardId, String text){
        ForwardMomentRequest forwardMomentRequest=new ForwardMomentRequest();
        forwardMomentRequest.setForwardId(forwardId);
        forwardMomentRequest.setText(text);
        return request(forwardMomentstr,forwardMomentRequest,null,NewMomentResponse.class);
    }

    public WebTask<GetMomentInfoRes> getMomentInfo(Long momentId){
        GetMomentInfoRequest getMomentInfoRequest=new GetMomentInfoRequest();
        getMomentInfoRequest.setMomentId(momentId);
        return request(getMomentInfostr,getMomentInfoRequest,null,GetMomentInfoRes.class);
    }

    /**
     * Text comes first and the moment id second, the reverse of the setter order below. The text
     * goes through setCommonText.
     */
    public WebTask<NewMomentCommentLikeResponse> newComment(String commonText, Long id){
        NewCommonRequest newCommonRequest=new NewCommonRequest();
        newCommonRequest.setMomentId(id);
        newCommonRequest.setCommonText(commonText);
        return request(newCommentstr,newCommonRequest,null,NewMomentCommentLikeResponse.class);
    }

    /**
     * Only the moment id is sent; nothing here tells a like apart from an unlike.
     */
    public WebTask<NewMomentCommentLikeResponse> newLike(Long id){
        NewLikeRequest newLikeRequest = new NewLikeRequest();
        newLikeRequest.setMomentId(id);
        return request(newLikestr,newLikeRequest,null,NewMomentCommentLikeResponse.class);
    }

    /**
     * The picture URLs are set as the list the caller supplies, in its order, along with the text.
     */
    public WebTask<NewMomentResponse> newPicTextMoment(List<String> picurls, String text){
        NewPicTextMomentRequest newPicTextMomentRequest = new NewPicTextMomentRequest();
        newPicTextMomentRequest.setPics(picurls);
        newPicTextMomentRequest.setText(text);
        return request(newPicTextMomentstr,newPicTextMomentRequest,null,NewMomentResponse.class);
    }

    /**
     * The id becomes newsId on a NewStoreArticleMomentRequest. The path, though, is
     * newStoreNewsMoment.
     */
    public WebTask<NewMomentResponse> newStoreNewsMoment(Long id, String text){
        NewStoreArticleMomentRequest newStoreArticleMomentRequest = new NewStoreArticleMomentRequest();
        newStoreArticleMomentRequest.setText(text);
        newStoreArticleMomentRequest.setNewsId(id);
        return request(newStoreNewsMoment,newStoreArticleMomentRequest,null,NewMomentResponse.class);
    }

    /**
     * The id here is a comment id, set through setCommentId, not a moment id as in delMoment.
     */
    public WebTask<Response> unComment(Long id){
        UnCommentRequest unCommentRequest = new UnCommentRequest();
        unCommentRequest.setCommentId(id);
        return request(unCommentstr,unCommentRequest,null,Response.class);
    }
}
