/*
 * Inflates or wraps the activity_use_virtual layout and holds direct references to eleven of its
 * child views plus the root LinearLayout. Both inflate overloads end in bind, which looks up each
 * view by id in a fixed order and only then calls the private constructor, so every instance it
 * returns has all references set and non-null. A failed lookup stops at the first absent id and
 * throws, so a caller never receives a partly filled binding.
 */
package com.velnetro.risense.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnetro.risense.R;

/**
 * ActivityUseVirtual 布局的 ViewBinding 类
 */
public final class ActivityUseVirtualBinding implements ViewBinding {
    /**
     * The same object that was passed to bind, cast to LinearLayout there; getRoot returns it
     * unchanged.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivWriteOff;

    @NonNull
    public final LinearLayout llContainerLayout;

    @NonNull
    public final LinearLayout llCrossLayout;

    @NonNull
    public final LinearLayout llEmptyContainer;

    @NonNull
    public final LinearLayout llWriteOff;

    /**
     * Typed as plain View, so bind accepts a view of any class at this id without a cast.
     */
    @NonNull
    public final View mainPaddingView;

    @NonNull
    public final ImageView qrImage;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvRemainderTime;

    @NonNull
    public final TextView tvWriteOff;

    /**
     * Reached only from bind, after every lookup has succeeded, so each final field is assigned
     * once with a non-null view.
     */
    private ActivityUseVirtualBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
            @NonNull ImageView ivWriteOff, @NonNull LinearLayout llContainerLayout,
            @NonNull LinearLayout llCrossLayout, @NonNull LinearLayout llEmptyContainer,
            @NonNull LinearLayout llWriteOff, @NonNull View mainPaddingView,
            @NonNull ImageView qrImage, @NonNull TextView title, @NonNull TextView tvRemainderTime,
            @NonNull TextView tvWriteOff) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivWriteOff = ivWriteOff;
        this.llContainerLayout = llContainerLayout;
        this.llCrossLayout = llCrossLayout;
        this.llEmptyContainer = llEmptyContainer;
        this.llWriteOff = llWriteOff;
        this.mainPaddingView = mainPaddingView;
        this.qrImage = qrImage;
        this.title = title;
        this.tvRemainderTime = tvRemainderTime;
        this.tvWriteOff = tvWriteOff;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Builds a detached root: the same as passing a null parent and false, so nothing is added to
     * any view group.
     */
    @NonNull
    public static ActivityUseVirtualBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUseVirtualBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated with attachToRoot false and added by hand below; a non-null parent still
        // supplies the layout params for the root.
        View root = inflater.inflate(R.layout.activity_use_virtual, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException before bind is reached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUseVirtualBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Any break jumps past the return to the error path below, with id still holding the
        // lookup that failed. Example: if R.id.ll_cross_layout is absent, the four earlier lookups
        // succeed, the break fires at that check, and id equals R.id.ll_cross_layout.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_write_off;
            ImageView ivWriteOff = rootView.findViewById(id);
            if (ivWriteOff == null) {
                break missingId;
            }

            id = R.id.ll_container_layout;
            LinearLayout llContainerLayout = rootView.findViewById(id);
            if (llContainerLayout == null) {
                break missingId;
            }

            id = R.id.ll_cross_layout;
            LinearLayout llCrossLayout = rootView.findViewById(id);
            if (llCrossLayout == null) {
                break missingId;
            }

            id = R.id.ll_empty_container;
            LinearLayout llEmptyContainer = rootView.findViewById(id);
            if (llEmptyContainer == null) {
                break missingId;
            }

            id = R.id.ll_write_off;
            LinearLayout llWriteOff = rootView.findViewById(id);
            if (llWriteOff == null) {
                break missingId;
            }

            id = R.id.main_padding_view;
            View mainPaddingView = rootView.findViewById(id);
            if (mainPaddingView == null) {
                break missingId;
            }

            id = R.id.qr_image;
            ImageView qrImage = rootView.findViewById(id);
            if (qrImage == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_remainder_time;
            TextView tvRemainderTime = rootView.findViewById(id);
            if (tvRemainderTime == null) {
                break missingId;
            }

            id = R.id.tv_write_off;
            TextView tvWriteOff = rootView.findViewById(id);
            if (tvWriteOff == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; a root of another class
            // makes this line throw a ClassCastException.
            return new ActivityUseVirtualBinding((LinearLayout) rootView, ivBack, ivWriteOff,
                    llContainerLayout, llCrossLayout, llEmptyContainer, llWriteOff, mainPaddingView,
                    qrImage, title, tvRemainderTime, tvWriteOff);
        }
        // Turns the numeric id into its resource name, such as com.velnetro.risense:id/qr_image,
        // so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only through a break, so the message names exactly one id, the first one in
        // lookup order that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
