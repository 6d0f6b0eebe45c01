/*
 * Declares the requests of a moments feed: loading, commenting, deleting comments, adding and
 * removing likes, deleting a moment and forwarding one. Each has a callback, and most of them
 * carry a success flag and a message plus the data needed to find the changed entry.
 */
package com.velnetro.risense.contract;

import com.velnetro.frame.executer.BaseExecuter;
import com.velnetro.frame.presenter.BasePresenter;
import com.velnetro.risense.packet.user.response.moments.NewMomentCommentLikeResponse;
import com.velnetro.risense.presenter.adapter.CircleAdapter;

import java.util.List;

public class RCircleFriendContact {

    public interface RCircleFriendExecute extends BaseExecuter {
        /**
         * loadDataResult carries an init flag of the same name along with the items.
         */
        void loadData(boolean init);
        void newComment(String comment, Long product);
        /**
         * The comment and like calls take the list position or the CircleItem, and their results
         * carry circlePosition or the item back with the id concerned.
         */
        void deleteComment(int circlePosition, Long id, CircleAdapter.CircleItem temp);
        void addFavort(int circlePosition, long product);
        void deleteFavort(int circlePosition, Long id);
        void deleteCircle(Long circleId);
        void forwardMoment(Long momentId);
    }

    public interface RCircleFriendPresenter extends BasePresenter<RCircleFriendExecute>{
        void loadDataResult(boolean success, boolean init, String msg, List<CircleAdapter.CircleItem> items);
        void newCommentResult(boolean success, String msg, NewMomentCommentLikeResponse ptZanItemRes, String s);
        void deleteCommentResult(boolean success, String msg, CircleAdapter.CircleItem temp, Long  commentId);
        void addFavortResult(boolean success, String msg, int circlePosition, CircleAdapter.FavortItem favortItem);
        void deleteFavortResult(boolean success, String msg, int circlePosition, Long favortId);
        void deleteCircleResult(boolean success, String msg, Long circleId);
        /**
         * Has the same name as the forwardMoment request but different parameters, so the two are
         * told apart only by signature.
         */
        void forwardMoment(boolean success, String msg);
    }
}
