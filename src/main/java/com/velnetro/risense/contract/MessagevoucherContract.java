/*
 * Declares the request that uploads a list of image files with a type string for one order id, and
 * the callback that returns its success flag, message and generic Response.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;
import com.velnetro.risense.packet.user.response.common.Response;

import java.io.File;
import java.util.List;

public class MessagevoucherContract {
    public interface MessagevoucherPresenter extends BasePresenter{
        void addnoteaddimgResult(boolean isOk,String msg, Response response);
    }

    public interface MessagevoucherExecuter extends BaseExecuter{
        void addnoteaddimg(List<File> imgs, String type, Long orderId);
    }
}
