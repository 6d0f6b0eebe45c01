/*
 * Wraps the group-chat endpoints: looking up a group, creating and dissolving it, leaving it,
 * inviting and removing members, handling join applications, and changing the group's name, logo
 * and settings. Each method builds one request packet from its arguments and passes it, along with
 * a path field and a response class, to BaseWebService.request. The exception is the
 * message-history page, which goes through requestUnSingle. Most calls identify the group by
 * groupId, but applygroupOptration addresses an application by applyId instead. The methods keep
 * no state between calls.
 */
package com.velnetro.risense.repertory.webservice.service;

import com.velnetro.frame.repertory.remote.BaseWebService;
import com.velnetro.frame.repertory.remote.WebTask;
import com.velnetro.risense.packet.user.request.group.AddGroupUserRequest;
import com.velnetro.risense.packet.user.request.group.DismissGroupRequest;
import com.velnetro.risense.packet.user.request.group.GetGroupInfoRequest;
import com.velnetro.risense.packet.user.request.group.GetGroupMsgRecordPageRequest;
import com.velnetro.risense.packet.user.request.group.GroupApplyRequest;
import com.velnetro.risense.packet.user.request.group.KickOutRequest;
import com.velnetro.risense.packet.user.request.group.NewGroupRequest;
import com.velnetro.risense.packet.user.request.group.QuitGroupRequest;
import com.velnetro.risense.packet.user.request.group.RenameGroupRequest;
import com.velnetro.risense.packet.user.request.group.SetGroupLogoRequest;
import com.velnetro.risense.packet.user.request.group.SetGroupNoticeRequest;
import com.velnetro.risense.packet.user.response.chat.GetMsgRecordResponse;
import com.velnetro.risense.packet.user.response.common.Response;
import com.velnetro.risense.packet.user.response.group.GetGroupInfoRes;
import com.velnetro.risense.packet.user.response.group.GroupSimpleInfoResponse;
import com.velnetro.risense.packet.user.response.group.NewGroupResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 群聊请求
 */

public class ChatGroupService extends BaseWebService {
    /**
     * 查询指定群聊信息
     */
    private String getGroupInfostr="/api/user_app/chat_group/getGroupInfo";
    /**
     * 新建群聊
     */
    private String newGroupstr="/api/user_app/chat_group/newGroup";
    /**
     * 用户主动退出群聊
     */
    private String quitGroupstr="/api/user_app/chat_group/quitGroup";

    /**
     * 群主解散群
     */
    private String dismissGroupstr="/api/user_app/chat_group/dismissGroup";

    /**
     * 更改群通知
     */
    private String setGroupNoticestr="/api/user_app/chat_group/setGroupNotice";
    /**
     * 群组邀请
     */
    private String addGroupUserstr="/api/user_app/chat_group/addGroupUser";
    /**
     * 审核群管理员或群主处理申请的请求
     */
    private String applyOptrationstr="/api/user_app/chat_group/applyOptration";

    /**
     * 群组踢人请求
     */
    private String kickOutstr="/api/user_app/chat_group/kickOut";
    /**
     * 更改群头像
     */
    private String setGroupLogostr="/api/user_app/chat_group/setGroupLogo";

    /**
     * 更改群名称
     */
    private String renameGroupstr="/api/user_app/chat_group/renameGroup";
    /**
     * 查询群聊简要信息
     */
    private String getGroupSimpleInfo="/api/user_app/chat_group/getGroupSimpleInfo";
    /**
     * 分页查询用户群聊的聊天记录
     */
    private String getMsgRecordPage="/api/user_app/chat_group/getMsgRecordPage";

    /**
     * Fetches full group info; getGroupSimpleInfo sends the same GetGroupInfoRequest to a
     * different path.
     */
    public WebTask<GetGroupInfoRes> getGroupInfo(Long groupId) {
        GetGroupInfoRequest getGroupInfoRequest=new GetGroupInfoRequest();
        getGroupInfoRequest.setGroupId(groupId);
        return request(getGroupInfostr,getGroupInfoRequest,null,GetGroupInfoRes.class);
    }

    /**
     * The method shares its name with the path field, and Java resolves the field inside it. The
     * uids list is attached to the packet as passed, with no check for null or duplicate ids.
     */
    public WebTask<NewGroupResponse> newGroupstr(String groupName,String groupLogo,List<Long> uids) {
        NewGroupRequest newGroupRequest=new NewGroupRequest();
        newGroupRequest.setGroupLogo(groupLogo);
        newGroupRequest.setGroupName(groupName);
        newGroupRequest.setUids(uids);
        return request(newGroupstr,newGroupRequest,null,NewGroupResponse.class);
    }

    /**
     * Leaves the group as the current user; only the group id is sent.
     */
    public WebTask<Response> quitGroup(Long groupId) {
        QuitGroupRequest quitGroupRequest=new QuitGroupRequest();
        quitGroupRequest.setGroupId(groupId);
        return request(quitGroupstr,quitGroupRequest,null,Response.class);
    }
    /**
     * Same body as quitGroup, but built from DismissGroupRequest and sent to the dismiss path.
     */
    public WebTask<Response> dismissGroup(Long groupId) {
        DismissGroupRequest quitGroupRequest=new DismissGroupRequest();
        quitGroupRequest.setGroupId(groupId);
        return request(dismissGroupstr,quitGroupRequest,null,Response.class);
    }

    public WebTask<Response> setGroupNotice(int confirmType,Long groupId) {
        SetGroupNoticeRequest setGroupNoticeRequest=new SetGroupNoticeRequest();
        setGroupNoticeRequest.setApplyState(confirmType);
        setGroupNoticeRequest.setGroupId(groupId);
        return request(setGroupNoticestr,setGroupNoticeRequest,null,Response.class);
    }

    /**
     * The targetUserId list goes into targetUserList, so one call can invite several users.
     */
    public WebTask<Response> addGroupUser(Long groupId,List<Long> targetUserId) {
        AddGroupUserRequest addGroupUserRequest=new AddGroupUserRequest();
        addGroupUserRequest.setGroupId(groupId);
        addGroupUserRequest.setTargetUserList(targetUserId);
        return request(addGroupUserstr,addGroupUserRequest,null,Response.class);
    }

    /**
     * Acts on a single application by applyId, not by group; optRational travels in applyState.
     */
    public WebTask<Response> applygroupOptration(Long applyId, int optRational) {
        GroupApplyRequest groupApplyRequest=new GroupApplyRequest();
        groupApplyRequest.setApplyState(optRational);//同意/拒绝
        groupApplyRequest.setApplyId(applyId);
        return request(applyOptrationstr,groupApplyRequest,null,Response.class);
    }

    /**
     * Accepts an ArrayList rather than a List, so callers must pass that concrete type. u_keys
     * becomes targetIds, so one call can remove several members.
     */
    public WebTask<Response> kickOut(Long groupId, ArrayList<Long> u_keys) {
        KickOutRequest kickOutRequest=new KickOutRequest();
        kickOutRequest.setGroupId(groupId);
        kickOutRequest.setTargetIds(u_keys);
        return request(kickOutstr,kickOutRequest,null,Response.class);
    }

    /**
     * The logo string is sent as given; nothing here uploads an image.
     */
    public WebTask<Response> setGroupLogo(Long groupId, String logo) {
        SetGroupLogoRequest setGroupLogoRequest=new SetGroupLogoRequest();
        setGroupLogoRequest.setGroupId(groupId);
        setGroupLogoRequest.setLogo(logo);
        return request(setGroupLogostr,setGroupLogoRequest,null,Response.class);
    }

    /**
     * Only the id and the new name are sent, and an empty name is not rejected here.
     */
    public WebTask<Response> renameGroup(Long groupId, String newName) {
        RenameGroupRequest renameGroupRequest=new RenameGroupRequest();
        renameGroupRequest.setGroupId(groupId);
        renameGroupRequest.setNewName(newName);
        return request(renameGroupstr,renameGroupRequest,null,Response.class);
    }

    /**
     * Reuses GetGroupInfoRequest, so the body matches getGroupInfo; only the path and response
     * class differ.
     */
    public WebTask<GroupSimpleInfoResponse> getGroupSimpleInfo(Long groupId) {
        GetGroupInfoRequest getGroupInfoRequest=new GetGroupInfoRequest();
        getGroupInfoRequest.setGroupId(groupId);
        return request(getGroupSimpleInfo,getGroupInfoRequest,null,GroupSimpleInfoResponse.class);
    }

    /**
     * Unlike the fixed size of 10 in AfterService, page and size come from the caller. groupId is
     * sent as targetId, and this is the only call in these files that uses requestUnSingle.
     */
    public WebTask<GetMsgRecordResponse> getMsgRecordPage(Long groupId,int page,int size) {
        GetGroupMsgRecordPageRequest getMsgRecordPageRequest=new GetGroupMsgRecordPageRequest();
        getMsgRecordPageRequest.setPage(page);
        getMsgRecordPageRequest.setSize(size);
        getMsgRecordPageRequest.setTargetId(groupId);
        return requestUnSingle(getMsgRecordPage,getMsgRecordPageRequest,null,GetMsgRecordResponse.class);
    }
}
