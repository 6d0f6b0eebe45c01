/*
 * Plain bean carrying a file's type, oname and suffix for a direct-upload request; the setters
 * store values as given, with no checks.
 */
package com.cytaza.library_chat_sdk.repository.retrofit.services.model;

import androidx.annotation.Keep;

@Keep
public class SystemFileDirectUploadRequest {
//    文件的type
    private String type;
    //文件的名字
    private String oname;
    //文件的后缀
    private String suffix;

    public String getOname() {
        return oname;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getType() {
        return type;
    }

    public void setOname(String oname) {
        this.oname = oname;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setType(String type) {
        this.type = type;
    }
}
