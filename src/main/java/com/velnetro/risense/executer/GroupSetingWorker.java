/*
 * Turns each group-settings action into a ChatGroupService or SystemService request and relays the
 * asynchronous outcome to the presenter given at construction. Every method sends its request and
 * returns at once. The result arrives later through an SCallBack, which hands the success flag and
 * message to the matching presenter method. Changing the group photo chains two requests: the file
 * is uploaded first, and the returned URL is then set as the group logo, so a failed upload never
 * reaches setGroupLogo.
 */
package com.velnetro.risense.executer;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.contract.GroupSetingContract;
import com.cytaza.server.packet.user.constant.AppFileType;
import com.velnetro.risense.packet.user.response.common.Response;
import com.velnetro.risense.packet.user.response.group.GetGroupInfoRes;
import com.velnetro.risense.repertory.webservice.service.ChatGroupService;
import com.velnetro.risense.repertory.webservice.service.SystemService;

import java.io.File;

public class GroupSetingWorker implements GroupSetingContract.GroupSetingExecuter {


    /**
     * Receives every result and is called from inside the callbacks, so it must be set before any
     * request goes out; the constructor is the only place it is assigned.
     */
    private GroupSetingContract.GroupSetingPresenter P;

    public GroupSetingWorker(GroupSetingContract.GroupSetingPresenter P) {
        this.P = P;
    }

    @Override
    public void getGroupInfo(Long groupid) {
        WebServiceManage.getService(ChatGroupService.class).getGroupInfo(groupid).setCallback(new SCallBack<GetGroupInfoRes>() {
            @Override
            public void callback(boolean isok, String msg, GetGroupInfoRes bean) {
                // The bean is passed on unchanged whatever isok is, so the presenter gets the raw
                // response on failure as well as on success.
                P.getgroupresult(isok, msg, bean);
            }
        });
    }

    @Override
    public void quitgroup(Long groupid) {
        WebServiceManage.getService(ChatGroupService.class).quitGroup(groupid).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean isok, String msg, Response bean) {
                // Only the flag and message go to the presenter; the Response body is not read.
                P.quitgroupesult(isok, msg);
            }
        });
    }

    @Override
    public void dismissGroup(long groupid) {
        WebServiceManage.getService(ChatGroupService.class).dismissGroup(groupid).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean isok, String msg, Response bean) {
                P.dismissGroupesult(isok, msg);
            }
        });
    }

    @Override
    public void groupnotice(int applyState, Long groupId) {
        WebServiceManage.getService(ChatGroupService.class).setGroupNotice(applyState, groupId).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean isok, String msg, Response bean) {
                P.groupnoticersult(isok, msg);
            }
        });
    }

    @Override
    public void renameGroup(Long groupid, String name) {
        WebServiceManage.getService(ChatGroupService.class).renameGroup(groupid, name).setCallback(new SCallBack<Response>() {
            @Override
            public void callback(boolean isok, String msg, Response bean) {
                // The name the caller asked for is echoed back to the presenter; nothing from the
                // response body is used.
                P.renameGroupresult(isok, msg, name);
            }
        });
    }

    @Override
    public void groupphoto(Long groupid, File file) {
        // The upload is tagged AppFileType.GROUP_LOGO, and its callback starts the second request
        // of the chain.
        WebServiceManage.getService(SystemService.class).uploadFile(AppFileType.GROUP_LOGO, file).setCallback(new SCallBack<SystemService.UploadResponse>() {
            @Override
            public void callback(boolean isok, String msg, SystemService.UploadResponse bean) {
                // A failed upload or an empty body ends the chain here and reports false with the
                // upload's message; setGroupLogo is never called in that case.
                if (!isok || bean == null) {
                    P.groupphotoresult(false, msg, file);
                    return;
                }
                // The group record is given the URL the server assigned to the upload, not the
                // local file path.
                String fileUrl = bean.getFileUrl();
                WebServiceManage.getService(ChatGroupService.class).setGroupLogo(groupid, fileUrl).setCallback(new SCallBack<Response>() {
                    @Override
                    public void callback(boolean isok, String msg, Response bean) {
                        // Here the outcome of setGroupLogo reaches the presenter, together with
                        // the local file that was uploaded.
                        P.groupphotoresult(isok, msg, file);
                    }
                });
            }
        });
    }


}
