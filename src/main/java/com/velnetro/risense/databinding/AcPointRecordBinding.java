/*
 * Binds the ac_point_record layout into typed final fields: the back button, empty view, two
 * padding views, the list, the swipe-refresh container and two text views. Callers go through
 * inflate, which hands the inflated root to bind. bind looks up each required id in a fixed order
 * and either builds the binding or throws naming the first id it could not find.
 */
package com.velnetro.risense.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.velnetro.risense.R;
import com.velnetro.risense.view.recycleview.SuperRecyclerView;

/**
 * AcPointRecordBinding - 积分记录页视图绑定，封装积分列表、空态与下拉刷新控件。
 */
public final class AcPointRecordBinding implements ViewBinding {
    /**
     * The inflated layout's top view; bind casts it to FrameLayout, so the layout's root must be
     * one.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final LinearLayout emptyView;

    @NonNull
    public final View mainPaddingView;

    @NonNull
    public final View paddingView;

    @NonNull
    public final SuperRecyclerView recycler;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TextView balanceTitle;

    @NonNull
    public final TextView pointText;

    /**
     * Private so that each instance comes from bind, which has already checked that none of the
     * arguments is null.
     */
    private AcPointRecordBinding(@NonNull FrameLayout rootView, @NonNull ImageView backButton,
            @NonNull LinearLayout emptyView, @NonNull View mainPaddingView, @NonNull View paddingView,
            @NonNull SuperRecyclerView recycler, @NonNull SwipeRefreshLayout swipeRefresh,
            @NonNull TextView balanceTitle, @NonNull TextView pointText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.emptyView = emptyView;
        this.mainPaddingView = mainPaddingView;
        this.paddingView = paddingView;
        this.recycler = recycler;
        this.swipeRefresh = swipeRefresh;
        this.balanceTitle = balanceTitle;
        this.pointText = pointText;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): the layout is inflated with no parent and is not
     * attached anywhere.
     */
    @NonNull
    public static AcPointRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AcPointRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false even when attachToParent is true, because LayoutInflater would
        // otherwise return the parent instead of the layout's own root, and bind needs that root.
        View root = inflater.inflate(R.layout.ac_point_record, parent, false);
        // When attachToParent is true, parent must not be null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Walks the ids in a fixed order, keeping the id being looked up in id, and the first lookup
     * that returns null drops out of the nested ifs. For example, if tv_balance_title is absent,
     * id holds R.id.tv_balance_title when control reaches the throw, so the message names that
     * view.
     */
    @NonNull
    public static AcPointRecordBinding bind(@NonNull View rootView) {
        int id = R.id.iv_point_back;
        ImageView backButton = rootView.findViewById(id);
        if (backButton != null) {
            id = R.id.ll_empty_view;
            LinearLayout emptyView = rootView.findViewById(id);
            if (emptyView != null) {
                id = R.id.main_padding_view;
                View mainPaddingView = rootView.findViewById(id);
                if (mainPaddingView != null) {
                    id = R.id.padding_view;
                    View paddingView = rootView.findViewById(id);
                    if (paddingView != null) {
                        id = R.id.recycler;
                        SuperRecyclerView recycler = rootView.findViewById(id);
                        if (recycler != null) {
                            id = R.id.swp;
                            SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
                            if (swipeRefresh != null) {
                                id = R.id.tv_balance_title;
                                TextView balanceTitle = rootView.findViewById(id);
                                if (balanceTitle != null) {
                                    id = R.id.tv_point;
                                    TextView pointText = rootView.findViewById(id);
                                    if (pointText != null) {
                                        // Casts the given view to FrameLayout, so a root of any
                                        // other type throws ClassCastException after all eight
                                        // lookups succeed.
                                        return new AcPointRecordBinding((FrameLayout) rootView, backButton,
                                                emptyView, mainPaddingView, paddingView, recycler,
                                                swipeRefresh, balanceTitle, pointText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup failed; id then identifies that view, and its resource
        // name goes into the NullPointerException message.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
