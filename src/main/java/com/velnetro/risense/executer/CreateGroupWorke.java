/*
 * Creates a chat group and, when a logo file is given, uploads it first. If the upload succeeds,
 * the group-creation request is sent with the file URL the upload returns. Without a file, the
 * group is created at once with the groupLogo string passed in. Each path ends in a single
 * creatgroupresult call to the presenter.
 */
package com.velnetro.risense.executer;

import com.velnetro.frame.repertory.remote.WebServiceManage;
import com.velnetro.frame.repertory.remote.callback.SCallBack;
import com.velnetro.risense.contract.CreateGroupContract;
import com.cytaza.server.packet.user.constant.AppFileType;
import com.velnetro.risense.packet.user.response.group.NewGroupResponse;
import com.velnetro.risense.repertory.webservice.service.ChatGroupService;
import com.velnetro.risense.repertory.webservice.service.SystemService;

import java.io.File;
import java.util.List;

public class CreateGroupWorke implements CreateGroupContract.CreateGroupExecuter {

    private CreateGroupContract.CreatGroupPresente p;

    public CreateGroupWorke(CreateGroupContract.CreatGroupPresente p) {
        this.p = p;
    }


    @Override
    public void creatgroup(final String groupName, String groupLogo, final List<Long> uids, File logo) {
        // A non-null logo file takes priority: groupLogo is ignored in this branch and replaced by
        // the uploaded file's URL.
        if(logo!=null){
            WebServiceManage.getService(SystemService.class).uploadFile(AppFileType.GROUP_LOGO,logo)
                    .setCallback(new SCallBack<SystemService.UploadResponse>() {
                @Override
                public void callback(boolean isok, String msg, SystemService.UploadResponse res) {
                    if(isok){
                        // The server-side URL of the upload, not the local file path, is what gets
                        // sent as the group logo.
                        String fileUrl = res.getFileUrl();
                        WebServiceManage.getService(ChatGroupService.class).newGroupstr(groupName,fileUrl,uids).setCallback(new SCallBack<NewGroupResponse>() {
                            @Override
                            public void callback(boolean isok, String msg, NewGroupResponse res) {
                                p.creatgroupresult(isok,msg,res);
                            }
                        });
                    }else {
                        // A failed upload ends the chain. No group is created, and the presenter
                        // gets false, the upload's message and a null response.
                        p.creatgroupresult(false,msg,null);
                    }
                }
            });
        }else {
            // groupLogo is sent exactly as the caller passed it, including null.
            WebServiceManage.getService(ChatGroupService.class).newGroupstr(groupName,groupLogo,uids).setCallback(new SCallBack<NewGroupResponse>() {
                @Override
                public void callback(boolean isok, String msg, NewGroupResponse res) {
                    p.creatgroupresult(isok,msg,res);
                }
            });
        }
    }
}
