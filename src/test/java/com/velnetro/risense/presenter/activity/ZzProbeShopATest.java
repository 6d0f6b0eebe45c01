package com.velnetro.risense.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnetro.risense.presenter.ShopScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

public class ZzProbeShopATest extends ShopScreenTest {

    static void dump(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append('[').append(((TextView) v).getText()).append(']');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), sb);
    }

    void probe(Class<? extends Activity> c, Intent i) {
        if (i == null) i = new Intent();
        i.setClass(RuntimeEnvironment.getApplication(), c);
        StringBuilder sb = new StringBuilder("PROBE " + c.getSimpleName() + ": ");
        logIn();
        int before = api.requests().size();
        try {
            Activity a = Robolectric.buildActivity(c, i).setup().get();
            try { waitFor("x", () -> false); } catch (Throwable t) { }
            dump(a.getWindow().getDecorView(), sb);
            sb.append(" finishing=").append(a.isFinishing());
            Intent n = shadowOf(a).getNextStartedActivity();
            sb.append(" next=").append(n == null ? null : n.getComponent());
            sb.append(" toast=").append(ShadowToast.getTextOfLatestToast());
        } catch (Throwable t) {
            sb.append("FAIL ").append(t);
            Throwable c2 = t;
            while (c2.getCause() != null) c2 = c2.getCause();
            sb.append(" ROOT ").append(c2);
            for (StackTraceElement e : c2.getStackTrace()) if (e.getClassName().contains("velnetro") || e.getClassName().contains("cytaza")) { sb.append(" @ ").append(e); break; }
        }
        sb.append("\nSENT ").append(api.requests().subList(before, api.requests().size()).stream().filter(r -> !r.path.contains("/common/") && !r.path.contains("setPushToken") && !r.path.contains("staticData")).map(r -> r.path + " " + r.body).collect(java.util.stream.Collectors.toList()));
        System.out.println(sb);
    }

    Intent ex(String k, Object v) {
        Intent i = new Intent();
        if (v instanceof Long) i.putExtra(k, (Long) v);
        else if (v instanceof Double) i.putExtra(k, (Double) v);
        else i.putExtra(k, (String) v);
        return i;
    }

    @Test public void p01() { probe(NewSearchActivity.class, ex("filter", "FILTER_HOME")); }
    @Test public void p02() { probe(StoreNewActivity.class, ex("storeid", 12L)); }
    @Test public void p03() { probe(ShopDetailsActivity.class, ex("shopId", 7L)); }
    @Test public void p04() { probe(CategoryActivity.class, null); }
    @Test public void p05() { Intent i = ex("keyword", "wax"); i.putExtra("typeid", 3L); probe(CategoryFilterActivity.class, i); }
    @Test public void p06() { probe(DayHotActivity.class, null); }
    @Test public void p07() { probe(HotserviceActivity.class, null); }
    @Test public void p08() { probe(StoreAllGoodsActivity.class, ex("storeid", 12L)); }
    @Test public void p09() { Intent i = ex("latitude", 30.5d); i.putExtra("longitude", 114.3d); i.putExtra("address", "A road"); probe(ShopLocationActivity.class, i); }
    @Test public void p10() { probe(BusinessActivity.class, null); }
    @Test public void p11() { Intent i = ex("storeid", 12L); i.putExtra("storeName", "S"); probe(BusinessMessageActivity.class, i); }
    @Test public void p12() { probe(FirmActivity.class, null); }
    @Test public void p13() { Intent i = ex("shopId", 12L); i.putExtra("name", "S"); probe(FirmDetailsActivity.class, i); }
    @Test public void p14() { probe(StoreArticleDetailsActivity.class, ex("articleId", 4L)); }
    @Test public void p15() { probe(HomeFullClassification.class, null); }
    @Test public void p16() { probe(ActivityNearbyList.class, ex("nearbyType", "XICHE")); }
    @Test public void p17() { probe(CarWashAggregationPointActivity.class, ex("pointType", "XICHE")); }
    @Test public void p18() { probe(ActivityShopResume.class, ex("selectedItem", "{\"generalId\":12,\"type\":\"STORE\"}")); }
    @Test public void p19() { probe(StoreActivity.class, ex("storeid", 12L)); }
    @Test public void p20() { probe(com.velnetro.risense.mvvm.store.NewStoreActivity.class, ex("storeId", 12L)); }
    @Test public void p21() { probe(MainActivity.class, null); }
}
