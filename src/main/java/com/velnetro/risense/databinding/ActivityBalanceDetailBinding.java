/*
 * Binds the activity_balance_detail layout into seventeen typed references: the root LinearLayout
 * plus sixteen views. These cover the detail list, a second plain RecyclerView, an order-number
 * input and its container, several screen containers, empty and network-error views, swipe
 * refresh, three text views, a back button, and padding and line views. Both inflate overloads end
 * in bind. bind resolves each id in a fixed order and either constructs the binding or throws with
 * the name of the first missing id. bind can also be called directly on a view inflated elsewhere.
 */
package com.velnetro.risense.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.velnetro.risense.R;
import com.velnetro.risense.view.recycleview.SuperRecyclerView;

/**
 *余额明细--对应界面的binding类
 */

public final class ActivityBalanceDetailBinding implements ViewBinding{

    @NonNull
    public final LinearLayout screenBackground;

    @NonNull
    public final LinearLayout screenContainer;

    @NonNull
    public final LinearLayout orderNoContainer;

    @NonNull
    public final LinearLayout screenTypeContainer;

    /**
     * Resolved from R.id.et_order_no; being an EditText, it lets callers read and set the typed
     * order number.
     */
    @NonNull
    public final EditText orderNoInput;

    /**
     * A plain RecyclerView found by R.id.scrren_recycler_view, unlike detailRecycler, which is the
     * project's SuperRecyclerView found by balance_detail_recycler_view; the two are separate
     * lists and must not be swapped.
     */
    @NonNull
    public final RecyclerView screenRecycler;

    @NonNull
    public final SuperRecyclerView detailRecycler;

    /**
     * Kept private and reached only through getRoot; bind fills it by casting the view it was
     * given, so it is always the layout's top LinearLayout.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public final ImageView backButton;

    /**
     * Resolved from ll_balance_detail_network_error, a container separate from emptyView, which
     * comes from ll_empty_view, the same id AcPointRecordBinding uses for its empty view.
     */
    @NonNull
    public final LinearLayout networkErrorView;

    @NonNull
    public final LinearLayout emptyView;

    @NonNull
    public final TextView refreshText;

    /**
     * Resolved from tv_balance_title, the same id that AcPointRecordBinding looks up for its own
     * balanceTitle.
     */
    @NonNull
    public final TextView balanceTitle;

    @NonNull
    public final TextView screenTypeText;

    @NonNull
    public final View mainPaddingView;

    @NonNull
    public final View linView;

    /**
     * Resolved from swp_balance_detail, not the swp id that AcPointRecordBinding uses.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Parameters follow the order in which bind looks the views up, not the order the fields are
     * declared in; the constructor is private, so bind is its only caller and every argument has
     * already been null-checked.
     */
    private ActivityBalanceDetailBinding(@NonNull LinearLayout root,
                                         @NonNull SuperRecyclerView detailRecycler,
                                         @NonNull EditText orderNoInput,
                                         @NonNull ImageView backButton,
                                         @NonNull View linView,
                                         @NonNull LinearLayout networkErrorView,
                                         @NonNull LinearLayout emptyView,
                                         @NonNull LinearLayout orderNoContainer,
                                         @NonNull LinearLayout screenContainer,
                                         @NonNull LinearLayout screenBackground,
                                         @NonNull LinearLayout screenTypeContainer,
                                         @NonNull View mainPaddingView,
                                         @NonNull RecyclerView screenRecycler,
                                         @NonNull SwipeRefreshLayout swipeRefresh,
                                         @NonNull TextView refreshText,
                                         @NonNull TextView balanceTitle,
                                         @NonNull TextView screenTypeText)
    {
        this.root = root;
        this.detailRecycler = detailRecycler;
        this.orderNoInput = orderNoInput;
        this.backButton = backButton;
        this.linView = linView;
        this.networkErrorView = networkErrorView;
        this.emptyView = emptyView;
        this.orderNoContainer = orderNoContainer;
        this.screenContainer = screenContainer;
        this.screenBackground = screenBackground;
        this.screenTypeContainer = screenTypeContainer;
        this.mainPaddingView = mainPaddingView;
        this.screenRecycler = screenRecycler;
        this.swipeRefresh = swipeRefresh;
        this.refreshText = refreshText;
        this.balanceTitle = balanceTitle;
        this.screenTypeText = screenTypeText;
    }


    /**
     * Looks up sixteen ids one after another, each lookup reached only if the previous one
     * returned non-null, with id holding the id last tried. If, say, ll_screen_type is missing,
     * the nine lookups before it succeed, the nest is left with id equal to R.id.ll_screen_type,
     * and the exception names that resource.
     */
    @NonNull
    public static ActivityBalanceDetailBinding bind(@NonNull View view) {
        int id = R.id.balance_detail_recycler_view;
        SuperRecyclerView detail = view.findViewById(id);
        if (detail != null) {
            id = R.id.et_order_no;
            EditText orderNoInput = view.findViewById(id);
            if (orderNoInput != null) {
                id = R.id.iv_balance_back;
                ImageView backButton = view.findViewById(id);
                if (backButton != null) {
                    id = R.id.lin_view;
                    View linView = view.findViewById(id);
                    if (linView != null) {
                        id = R.id.ll_balance_detail_network_error;
                        LinearLayout networkErrorView = view.findViewById(id);
                        if (networkErrorView != null) {
                            id = R.id.ll_empty_view;
                            LinearLayout emptyView = view.findViewById(id);
                            if (emptyView != null) {
                                id = R.id.ll_order_no;
                                LinearLayout orderNoContainer = view.findViewById(id);
                                if (orderNoContainer != null) {
                                    id = R.id.ll_screen;
                                    LinearLayout screenContainer = view.findViewById(id);
                                    if (screenContainer != null) {
                                        id = R.id.ll_screen_background;
                                        LinearLayout screenBackground = view.findViewById(id);
                                        if (screenBackground != null) {
                                            id = R.id.ll_screen_type;
                                            LinearLayout screenTypeContainer = view.findViewById(id);
                                            if (screenTypeContainer != null) {
                                                id = R.id.main_padding_view;
                                                View mainPaddingView = view.findViewById(id);
                                                if (mainPaddingView != null) {
                                                    // Looked up by scrren_recycler_view exactly as
                                                    // written; renaming only the layout id or only this
                                                    // reference makes bind fail at this step.
                                                    id = R.id.scrren_recycler_view;
                                                    RecyclerView screen = view.findViewById(id);
                                                    if (screen != null) {
                                                        id = R.id.swp_balance_detail;
                                                        SwipeRefreshLayout swipeRefreshLayout = view.findViewById(id);
                                                        if (swipeRefreshLayout != null) {
                                                            id = R.id.tv_balance_refresh;
                                                            TextView refreshText = view.findViewById(id);
                                                            if (refreshText != null) {
                                                                id = R.id.tv_balance_title;
                                                                TextView balanceTitle = view.findViewById(id);
                                                                if (balanceTitle != null) {
                                                                    id = R.id.tv_screen_type;
                                                                    TextView screenTypeText = view.findViewById(id);
                                                                    if (screenTypeText != null) {
                                                                        // The cast requires the bound view to be a
                                                                        // LinearLayout; all sixteen children have been found
                                                                        // by this point, so a wrong root type shows up as a
                                                                        // ClassCastException rather than as the missing-view
                                                                        // error.
                                                                        return new ActivityBalanceDetailBinding((LinearLayout) view,
                                                                                detail,
                                                                                orderNoInput,
                                                                                backButton,
                                                                                linView,
                                                                                networkErrorView,
                                                                                emptyView,
                                                                                orderNoContainer,
                                                                                screenContainer,
                                                                                screenBackground,
                                                                                screenTypeContainer,
                                                                                mainPaddingView,
                                                                                screen,
                                                                                swipeRefreshLayout,
                                                                                refreshText,
                                                                                balanceTitle,
                                                                                screenTypeText);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; getResourceName turns the numeric id into its
        // package:type/name form for the message.
        String missingResourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }

    /**
     * Shorthand for inflating with no parent and no attachment.
     */
    @NonNull
    public static ActivityBalanceDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBalanceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false regardless of attachToParent so that the returned view is the
        // layout's own root; with true, LayoutInflater would return parent instead, and bind would
        // receive the parent.
        View root = inflater.inflate(R.layout.activity_balance_detail, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true; adding the view after inflation
            // keeps the layout params that inflation generated from parent.
            parent.addView(root);
        }
        return ActivityBalanceDetailBinding.bind(root);
    }
}
