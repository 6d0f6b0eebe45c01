/*
 * Shows a product purchase sheet with the name, image, stock, spec chips in a FlowLayout, a
 * quantity stepper, and add-to-cart and buy-now buttons. The caller fills it through addview,
 * addiv_log, setname and setkuncun. Tapping a chip records clickPosition and reports the spec to
 * the listener. Both purchase buttons share one flow: require login, require a chosen spec when
 * specs exist, then pass the button text and quantity to addandnow. When the user is not logged
 * in, login is started from the given fragment with a request code per button.
 */
package com.velnetro.risense.common.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cytaza.server.packet.user.dto.ProductGroupProductDto;
import com.elvavik.widget.callback.OnNumChangedListener;
import com.elvavik.widget.marqueeview.DensityUtil;
import com.velnetro.risense.R;
import com.velnetro.risense.common.AppContext;
import com.velnetro.risense.common.ImageLoaderManager;
import com.velnetro.risense.common.utils.EditNumPopUtil;
import com.velnetro.risense.common.utils.T;
import com.velnetro.risense.common.weight.AddandsubtractView;
import com.velnetro.risense.common.weight.FlowLayout;
import com.velnetro.risense.common.weight.SWImageView;
import com.velnetro.risense.presenter.activity.LoginActivity;
import com.velnetro.risense.presenter.fragment.ShoppingFragment;

import java.util.List;

public class ShopDialog extends Dialog implements View.OnClickListener, AddandsubtractView.AddandsubtranListener {


    private ImageView btn_dismiss;

    private LinearLayout ly_whole_guige;
    private TextView tv_name;
    private TextView tv_kucun;
    private AddandsubtractView addandsubtractView;
    private SWImageView iv_value;
    private ShopDialogItemClicklistener shopDialogItemClicklistener;
    private FlowLayout flowLayout;
    public TextView tv_addshop, tv_nowshopping;
    private List<ProductGroupProductDto> groupInfoList;
    /**
     * Index of the selected chip, shared by flowLayout children and groupInfoList; -1 means no
     * spec is chosen.
     */
    private int clickPosition = -1;
    /**
     * Used only to start login for a result, so the result comes back to this fragment.
     */
    private ShoppingFragment fragment;
    private TextView tv_guige_empty;
    private Context context;

    public ShopDialog(@NonNull Context context, ShoppingFragment fragment) {
        super(context, R.style.myDialog);
        this.fragment = fragment;
        this.context = context;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_shop);
        btn_dismiss = (ImageView) findViewById(R.id.btn_dissmiss);
        btn_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopDialog.this.dismiss();

            }
        });
        ly_whole_guige = (LinearLayout) findViewById(R.id.ly_whole_guige);

        tv_name = (TextView) findViewById(R.id.tv_name);
        iv_value = (SWImageView) findViewById(R.id.iv_value);
        tv_kucun = (TextView) findViewById(R.id.tv_kucun);
        tv_guige_empty = findViewById(R.id.tv_guige_empty);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        // params and this call use the same attributes object, so gravity, width and height are
        // all set on it.
        this.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        params.width = this.getContext().getResources().getDisplayMetrics().widthPixels;
        // Fixed height of 530dp; for example, 1590px at density 3.
        params.height = DensityUtil.dp2px(context, 530f);
        //流式布局，容器
        flowLayout = (FlowLayout) findViewById(R.id.flow);
        addandsubtractView = (AddandsubtractView) findViewById(R.id.abv);
        addandsubtractView.setAddandsubtranListener(this);
        // The quantity cannot go below 1.
        addandsubtractView.setMinnum(1);
        tv_addshop = (TextView) findViewById(R.id.tv_addshop);
        tv_addshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the button does nothing, not even the login prompt.
                if (shopDialogItemClicklistener != null) {
                    if (AppContext.self().isLogged()) {
                        // If specs exist but none is chosen, show a toast asking the user to
                        // choose a spec and stop. A null or empty list skips this check.
                        if (groupInfoList != null && groupInfoList.size() > 0 && clickPosition == -1) {
                            T.show("请选择规格");
                            return;
                        }
                        int number = addandsubtractView.getNumber();
                        // The listener tells add-to-cart from buy-now by the button's trimmed
                        // label.
                        shopDialogItemClicklistener.addandnow(((TextView) v).getText().toString().trim(), number);
                    } else {
                        // Request code 101 marks this button; the buy-now button uses 102, so the
                        // fragment can tell which was pressed.
                        LoginActivity.startForResultFromFragment(fragment, 101);
                    }
                }
            }
        });
        tv_nowshopping = (TextView) findViewById(R.id.tv_nowshopping);
        tv_nowshopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shopDialogItemClicklistener != null) {
                    if (AppContext.self().isLogged()) {
                        // Same spec check as the add-to-cart button.
                        if (groupInfoList != null && groupInfoList.size() > 0 && clickPosition == -1) {
                            T.show("请选择规格");
                            return;
                        }
                        int number = addandsubtractView.getNumber();
                        shopDialogItemClicklistener.addandnow(((TextView) v).getText().toString().trim(), number);
                    } else {
                        LoginActivity.startForResultFromFragment(fragment, 102);
                    }
                }
            }
        });
    }

    /**
     * Only the first entry of a comma-separated list is loaded; for example, "a.jpg,b.jpg" loads
     * a.jpg. Null or empty input shows the default image.
     */
    public void addiv_log(String produceImgUrl) {
        if (!TextUtils.isEmpty(produceImgUrl)) {
            String[] split = produceImgUrl.split(",");
            String url = split[0];
            ImageLoaderManager.loadImageSU(url, iv_value, R.drawable.head_default);
        } else {
            iv_value.setImageResource(R.drawable.head_default);
        }

    }

    /**
     * Rebuilds the chips in list order, so each chip's child index equals its list index.
     * clickPosition is kept while it is in range, so the chip at the earlier index is selected
     * again and still passes the spec check; otherwise it is cleared.
     */
    public void addview(List<ProductGroupProductDto> groupInfoList) {
        this.groupInfoList = groupInfoList;
        if (groupInfoList == null || clickPosition >= groupInfoList.size()) {
            clickPosition = -1;
        }
        flowLayout.removeAllViews();
        if (groupInfoList != null && groupInfoList.size() > 0) {
            tv_guige_empty.setVisibility(View.GONE);
            for (int i = 0; i < groupInfoList.size(); i++) {
                String name = groupInfoList.get(i).getProductModel();
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.shop_dialog_textview, flowLayout, false);
                tv.setOnClickListener(this);
                tv.setText(name);
                if (i == clickPosition) {
                    tv.setSelected(true);
                }
                flowLayout.addView(tv);

            }
        } else {
            tv_guige_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void add(View view, int number) {

    }

    @Override
    public void subtran(View view, int number) {

    }

    @Override
    public void contentClick(View view, int number) {
        // Opens the number editor above the spec area with the current quantity, and writes the
        // chosen value back to the stepper that was tapped.
        EditNumPopUtil.showEditNumPopShowAboveDialog(view.getContext(), ly_whole_guige, number, 0, new OnNumChangedListener() {
            @Override
            public void onNumChanged(int value, int oldValue) {
                ((AddandsubtractView) view).setNumber(value);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the chips get this class as their click listener, so v is a flowLayout child whose
        // index matches groupInfoList.
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            View childAt = flowLayout.getChildAt(i);
            childAt.setSelected(false);
        }
        // All chips are cleared first, so only the tapped chip ends up selected.
        clickPosition = flowLayout.indexOfChild(v);
        View childAt = flowLayout.getChildAt(clickPosition);
        childAt.setSelected(true);
        if (shopDialogItemClicklistener != null) {
            shopDialogItemClicklistener.shoplistener(flowLayout.indexOfChild(v), ((TextView) v).getText().toString());
        }

    }

    public void setNumber() {
        // Resets the quantity to its minimum of 1.
        addandsubtractView.setNumber(1);
    }

    public void setShopDialogItemClicklistener(ShopDialogItemClicklistener shopDialogItemClicklistener) {
        this.shopDialogItemClicklistener = shopDialogItemClicklistener;
    }

    public void setkuncun(String depotAmount) {
        // Prefixes the stock label 库存 (stock) to the given value.
        tv_kucun.setText("库存:" + depotAmount);
    }

    public void setname(String productname) {
        tv_name.setText(productname);

    }


    public interface ShopDialogItemClicklistener {

        void shoplistener(int position, String guige);

        void addandnow(String productM, int num);
    }
}
