/*
 * Drives a shopping-mall RecyclerView with two row kinds: an item that is a
 * NewShoppingMallHeadBean becomes a header row (view type 1) with a banner carousel, a three-image
 * daily-specials block and a four-column category grid, and any other item becomes a product card
 * (view type 2). onCreateViewHolder picks a layout by type, and onBindViewHolder casts the holder
 * by the same type, so getItemViewType and the two holder classes must stay in step. Clicks from
 * every section are routed to one ShoppingMallListener set through setListener. The header's
 * banner, category and special-image handlers call it without a null check, so it must be set
 * before those views are tapped. Image heights are derived from the screen width or from the
 * height passed to the constructor.
 */
package com.velnetro.risense.presenter.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cytaza.base_common.log.AppLogger;
import com.cytaza.server.packet.user.constant.AppDailySpecialsShowPlace;
import com.cytaza.server.packet.user.dto.AppRollAdDto;
import com.cytaza.server.packet.user.dto.DailySpecialsIndexDto;
import com.cytaza.server.packet.user.dto.ProductListDto;
import com.cytaza.server.packet.user.dto.v2.ProductPageDTO;
import com.elvavik.core.image.ImageLoader;
import com.velnetro.risense.R;
import com.velnetro.risense.common.ImageLoaderManager;
import com.velnetro.risense.common.base.BaseRcAdapterEx;
import com.velnetro.risense.common.utils.Arith;
import com.velnetro.risense.common.utils.GlideImageLoader;
import com.velnetro.risense.common.utils.WindowUtils;
import com.velnetro.risense.repertory.bean.NewShoppingMallHeadBean;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

/**
 * The element type is Object so header beans and product DTOs (ProductPageDTO or ProductListDto)
 * can share the one inherited items list.
 */
public class ShoppingMallAdapter extends BaseRcAdapterEx<Object, RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    /**
     * Pixel height for product images; 0 means ShoppingMallHolder derives it from half the screen
     * width instead.
     */
    private int itemHeight = 0;
    private LayoutInflater inflater;


    /**
     * h becomes itemHeight, so passing 0 selects the width-based image height.
     */
    public ShoppingMallAdapter(Context context,  int h) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        itemHeight = h;
    }

    /**
     * Runs on every bind of a header row, so each rebind hands the banner new data and fresh
     * listeners; start() is called last, after images, loader and listeners are in place.
     */
    private void setupBanner(List<AppRollAdDto> data, Banner banner) {

        banner.setImages(data);
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                AppLogger.debug("点击了第" + position + "张图片");
                // position indexes the same list given to setImages, so the ad passed on matches
                // the page that was tapped.
                AppRollAdDto b = data.get(position);
                listener.onBannerClick(b, position);
            }
        });
        banner.start();
    }

    /**
     * A new child adapter and a four-column GridLayoutManager are attached on each header bind;
     * eight categories, for example, give two rows of four. A null list gives an empty grid,
     * because the child adapter counts null as zero items.
     */
    private void setupClassify(List<ShoppingMallClassifyAdapter.ClassifyItem> data, RecyclerView rc) {
        ShoppingMallClassifyAdapter adapter = new ShoppingMallClassifyAdapter(context);
        adapter.setItems(data);
        rc.setLayoutManager(new GridLayoutManager(context, 4));
        // Tells RecyclerView that adapter changes won't alter the grid's own size, so it can skip
        // re-measuring it.
        rc.setHasFixedSize(true);
        rc.setAdapter(adapter);
        adapter.setListener(new ShoppingMallClassifyAdapter.ClassifyClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // The child adapter reports only a position, which is mapped back to the
                // ClassifyItem in this same list before reaching the outer listener.
                listener.onClassifyClick(data.get(pos), pos);
            }
        });
    }

    /**
     * 特卖设置
     */
    private void bindDailySpecials(List<DailySpecialsIndexDto> day, LinearLayout layout, ImageView left, ImageView up, ImageView down) {
        // The block height is fixed at 60% of the screen width before the visibility check, e.g. a
        // 1080 px screen gives 648 px.
        int width = WindowUtils.getWidthpx(context);
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) layout.getLayoutParams();
        param.height = (int) (width * 0.6);
        layout.setLayoutParams(param);
        // Fewer than three specials, or a null list, hides the whole block.
        if (day == null || day.size() < 3) {
            layout.setVisibility(View.GONE);
            return;
        }
        layout.setVisibility(View.VISIBLE);
        // Each special is routed to the left, up or down image by its show place; entries with any
        // other place are ignored, and if two share a place the later one wins.
        for (DailySpecialsIndexDto special : day) {
            if (special.getShowPlace() == AppDailySpecialsShowPlace.LEFT) {
                ImageLoaderManager.loadImageSU(special.getShowPic(), left, R.drawable.head_default);
                left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The product id is read from the captured special when the image is
                        // tapped, not when it is bound.
                        Long productId = special.getProductId();
                        listener.onProductClick(productId);
                    }
                });
            } else if (special.getShowPlace() == AppDailySpecialsShowPlace.UP) {
                ImageLoaderManager.loadImageSU(special.getShowPic(), up, R.drawable.head_default);
                up.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Long productId = special.getProductId();
                        listener.onProductClick(productId);
                    }
                });
            } else if (special.getShowPlace() == AppDailySpecialsShowPlace.DOWN) {
                ImageLoaderManager.loadImageSU(special.getShowPic(), down, R.drawable.head_default);
                down.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Long productId = special.getProductId();
                        listener.onProductClick(productId);
                    }
                });
            }
        }
    }

    public void setListener(ShoppingMallListener listener) {
        // The same listener receives product, category, banner and special-image clicks.
        this.listener = listener;
    }

    public void addItem(Object item) {
        // notifyDataSetChanged rebinds every visible row, the header included, so the banner and
        // grid are set up again.
        items.add(item);
        notifyDataSetChanged();
    }

    public void addMessageItems(List<?> more) {
        // A null list adds nothing but still triggers a full refresh.
        if (more != null) {
            items.addAll(more);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // 1 marks a header; every other item is 2, and onCreateViewHolder sends any type other
        // than 1 to the product layout.
        if (this.items.get(position) instanceof NewShoppingMallHeadBean)
            return 1;
        return 2;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AppLogger.debug("onBindViewHolder: " + position);
        AppLogger.debug("onBindViewHolder: " + (this.items.get(position) instanceof NewShoppingMallHeadBean));
        // The type is recomputed from the item, which matches the type this holder was created
        // for, so the casts below hold.
        int type = getItemViewType(position);
        switch (type) {
            case 1:
                HeaderHolder hh1 = (HeaderHolder) holder;
                NewShoppingMallHeadBean headBean = (NewShoppingMallHeadBean) this.items.get(position);
                // With no ad list the banner is left as it was, keeping whatever a previous bind
                // gave it.
                if(headBean.getAppRollAdDtos() !=null)
                    setupBanner(headBean.getAppRollAdDtos(), hh1.banner);
                bindDailySpecials(headBean.getDailySpecialsIndexDtos(), hh1.salesLayout, hh1.leftImage, hh1.upImage, hh1.downImage);
                setupClassify(headBean.getClassifyList(), hh1.classifyList);
                break;
            case 2:
                final ShoppingMallHolder hh2 = (ShoppingMallHolder) holder;
                // The position is stored as the tag so the shared onClick can report it; it is
                // reset on every bind because holders are reused for other positions.
                hh2.itemView.setTag(position);
                hh2.itemView.setOnClickListener(this);
                Object mData = this.items.get(position);
                // ProductPageDTO and ProductListDto get identical handling; an item of any other
                // type leaves the card showing its previous content.
                if (mData instanceof ProductPageDTO) {
                    ProductPageDTO item = (ProductPageDTO) mData;
                    double priceOld = Arith.getmoney(item.getPrice());
                    double price = Arith.getmoney(item.getDiscountPrice());
                    String desc = item.getProductName();
                    String image = item.getProductMainPic();
                    Integer sales = item.getHistorySales();
                    ImageLoader.loadWithListener(image, hh2.image);
                    // The old price is hidden when it equals the discount price, e.g. 99.0 and
                    // 99.0, and shown otherwise.
                    if (priceOld == price) {
                        hh2.priceOld.setVisibility(View.GONE);
                    } else {
                        hh2.priceOld.setVisibility(View.VISIBLE);
                    }
                    hh2.price.setText("¥" + Arith.getFormattedMoneyForYuan(price, 0));
                    hh2.priceOld.setText("¥" + Arith.getFormattedMoneyForYuan(priceOld, 0));
                    // Paint.setFlags replaces all paint flags with just the strike-through flag.
                    hh2.priceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    hh2.desc.setText(desc);
                    // 已售 means "sold" and prefixes the historical sales count.
                    hh2.sales.setText("已售" + sales);
                }
                if (mData instanceof ProductListDto) {
                    ProductListDto item = (ProductListDto) mData;
                    double priceOld = Arith.getmoney(item.getPrice());
                    double price = Arith.getmoney(item.getDiscountPrice());
                    String desc = item.getProductName();
                    String image = item.getProductMainPic();
                    Integer sales = item.getHistorySales();
                    ImageLoader.loadWithListener(image, hh2.image);
                    if (priceOld == price) {
                        hh2.priceOld.setVisibility(View.GONE);
                    } else {
                        hh2.priceOld.setVisibility(View.VISIBLE);
                    }
                    hh2.price.setText("¥" + Arith.getFormattedMoneyForYuan(price, 0));
                    hh2.priceOld.setText("¥" + Arith.getFormattedMoneyForYuan(priceOld, 0));
                    hh2.priceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    hh2.desc.setText(desc);
                    hh2.sales.setText("已售" + sales);
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // The tag holds the position set during binding; unlike the header handlers, this path
        // checks the listener for null.
        int positon = (int) view.getTag();
        if (this.listener != null) {
            this.listener.onItemClick(view, positon);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //根据条目类型，给每个条目设置布局
        switch (viewType) {
            case 1:
                // Type 1 gets the header layout, whose holder finds the banner, grid and special
                // images.
                return new HeaderHolder(inflater.inflate(R.layout.head_shoppingmall, parent, false));
            default:
                // Every other type, including 2, gets the product card layout.
                return new ShoppingMallHolder(inflater.inflate(R.layout.child_shoppingmall, parent, false));
        }
    }

    public class ShoppingMallHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView desc;
        TextView price;
        TextView priceOld;
        TextView sales;

        public ShoppingMallHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            desc = view.findViewById(R.id.desc);
            price = view.findViewById(R.id.price);
            priceOld = view.findViewById(R.id.price_old);
            sales = view.findViewById(R.id.sales);
            // 对控件做一些初始化处理
            ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
            // With itemHeight 0 the image is half the screen width minus 2 px, e.g. 1080 px gives
            // 538 px.
            if (itemHeight == 0) {
                layoutParams.height = (WindowUtils.getWidthpx(context) / 2) - 2;
            } else {
                layoutParams.height = itemHeight;
            }

            image.setLayoutParams(layoutParams);
        }
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {

        Banner banner;
        RecyclerView classifyList;
        LinearLayout salesLayout;
        ImageView leftImage;
        ImageView upImage;
        ImageView downImage;

        public HeaderHolder(View view) {
            super(view);
            banner = (Banner) view.findViewById(R.id.banner);
            classifyList = view.findViewById(R.id.recyclerClassify);
            // 特卖
            salesLayout = view.findViewById(R.id.sales);
            leftImage = view.findViewById(R.id.imageLeft);
            upImage = view.findViewById(R.id.imageUp);
            downImage = view.findViewById(R.id.imageDown);

            // The category grid is made unfocusable both by default and in touch mode.
            classifyList.setFocusable(false);
            classifyList.setFocusableInTouchMode(false);
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) banner.getLayoutParams();
            // The banner is 53% of the screen width tall, e.g. 1080 px gives 572 px after
            // truncation.
            param.height = (int) (WindowUtils.getWidthpx(context) * 0.53d);
            banner.setLayoutParams(param);

        }
    }

    /**
     * Product cards report the adapter position, categories their ClassifyItem and index, banners
     * the ad and page index, and special images a product id.
     */
    public interface ShoppingMallListener {
        void onItemClick(View view, int pos);

        void onClassifyClick(ShoppingMallClassifyAdapter.ClassifyItem item, int pos);

        void onBannerClick(AppRollAdDto banner, int pos);

        void onProductClick(Long id);
    }

    private ShoppingMallListener listener;

}
