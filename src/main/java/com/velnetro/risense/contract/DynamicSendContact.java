/*
 * Declares uploading local files and posting a picture-and-text moment. Upload reports overall
 * progress as a String, per-file progress as a float with its WebTask, and finally a List<String>,
 * which is the same type newPicTextMoment takes. The post answers with NewMomentResponse.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;
import com.velnetro.frame.repertory.remote.WebTask;
import com.velnetro.risense.packet.user.response.moments.NewMomentResponse;

import java.io.File;
import java.util.List;

public class DynamicSendContact {
    public interface DynamicSendExecute extends BaseExecuter {
        void newPicTextMoment(List<String> strings, String dfsfds);

        void uploadFile(List<File> files);
    }


    public interface DynamicSendPresenter extends BasePresenter {
        void newPicTextMomentResult(boolean success, String message, NewMomentResponse res);

        void upLoadProgress(String progress);

        void upLoadResult(boolean success, String message, List<String> strings);

        void upLoadSingleProgress(float fff, WebTask webTask);
    }
}
