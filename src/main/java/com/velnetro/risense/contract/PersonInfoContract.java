/*
 * Declares the profile requests: load the profile, save the name, change the bio or nickname, and
 * upload a head image file. Each has a callback, and the upload reports through two: one for
 * progress and one for the final outcome.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;

import java.io.File;

public class PersonInfoContract {

    public interface UserInfoExecute extends BaseExecuter {
        void loadUserInfo();

        void saveUserInfo(String name);

        void changeBio(String bio);

        void changeName(String nickname);

        void uploadUserHead(File headFile);
    }

    public interface UserInfoPresenter extends BasePresenter<UserInfoExecute> {
        /**
         * Delivers the profile as separate strings, head url, nickname, bio and phone number,
         * rather than as a response object.
         */
        void loadUserInfoResult(
            boolean success,
            String msg,
            String headUrl,
            String nickname,
            String bio,
            String phoneNumber
        );

        void saveUserInfoResult(boolean success, String msg);

        void changeNameResult(boolean success, String msg);

        void changeBioResult(boolean success, String msg);

        void uploadUserHeadProgress(float progress);

        /**
         * Final upload outcome, carrying the url of the uploaded image; uploadUserHeadProgress
         * reports float progress before it.
         */
        void uploadUserHeadRes(boolean success, String msg, String url);
    }
}
