/*
 * Loads an emoji catalog from app assets, decodes emoji images when they are first needed, and
 * turns bracketed tags in text into image spans on a view. init parses the catalog XML into a
 * tag-to-item map and an ordered list of the default catalog's items, compiles the tag pattern and
 * creates a bitmap cache; all of this is static state shared by every caller. setEmojiText matches
 * the pattern in the text, resolves each match through the map to a scaled drawable, and sets the
 * spanned result on the view. Bitmaps are read from assets on first use and kept in the cache
 * under their asset path.
 */
package com.cytaza.library_chat_ui.chat_ui.chat_fragment.input_panel.input_body.emoji;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Xml;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.collection.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 表情管理类
 */
public class EmojiManager {
    /**
     * Holds only items from the catalog titled "default", in document order; when it is non-empty,
     * init and buildEmojiSpannable treat the catalog as already loaded.
     */
    private static final List<EmojiItem> emojiList = new ArrayList<EmojiItem>();
    /**
     * Holds every parsed item from all catalogs, keyed by tag; a later element with the same tag
     * replaces the earlier entry.
     */
    private static final Map<String, EmojiItem> emojiMap = new HashMap<String, EmojiItem>();
    /**
     * Created in init and keyed by asset path; it holds up to 1024 bitmaps, because LruCache
     * counts entries unless sizeOf is overridden.
     */
    private static LruCache<String, Bitmap> bitmapCache;
    private static Pattern emojiPattern;

    // 对外接口
    public static final List<EmojiItem> getEmojiList() {
        return emojiList;
    }

    /**
     * Returns null for an unknown tag. Otherwise it wraps the cached bitmap in a new
     * BitmapDrawable on each call, decoding it from assets on a cache miss, so every caller gets
     * its own bounds.
     */
    public static final Drawable getEmojiDrawable(Context context, String tag) {
        EmojiItem item = emojiMap.get(tag);
        if (item == null) {
            return null;
        }
        Bitmap bitmap = bitmapCache.get(item.path);
        if (bitmap == null) {
            bitmap = loadBitmap(context, item.path);
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    private static Drawable getScaledEmojiDrawable(Context context, String tag, float scale) {
        Drawable d = getEmojiDrawable(context, tag);
        if (d != null) {
            // The bounds set the drawn size inside an ImageSpan; for example, a 96-pixel intrinsic
            // width at scale 0.6 gives 57, because the cast truncates 57.6.
            d.setBounds(0, 0, (int)(d.getIntrinsicWidth() * scale),
                    (int)(d.getIntrinsicHeight() * scale));
        }
        return d;
    }

    /**
     * 获取表情的正则
     */
    public static final Pattern getEmojiPattern() {
        return emojiPattern;
    }

    public static void setEmojiText(Context context, View v, String text) {
        setEmojiText(context, v, text, 0);
    }

    public static void setEmojiText(Context context, View v, String text,
                                    int maxEllipsisCount) {
        // 0.6 is the default shrink factor applied to each emoji's intrinsic size.
        setEmojiText(context, v, text, maxEllipsisCount, 0.6f);
    }

    /**
     * 解析表情
     */
    public static void setEmojiText(Context context, View v, String text,
                                    int maxEllipsisCount, float scale) {
        SpannableString spanned = buildEmojiSpannable(context, text, scale,
                maxEllipsisCount);
        applyText(v, spanned);
    }

    public static void init(Context context){
        // Loading happens once; later calls see a non-empty list and do nothing.
        if (emojiList.size() <= 0) {
            loadEmojiCatalog(context, "emoji/emoji.xml");
            emojiPattern = compileEmojiPattern();

            // When an entry is evicted or replaced by a different bitmap, the old bitmap's pixel
            // memory is released with recycle.
            bitmapCache = new LruCache<String, Bitmap>(1024) {
                @Override
                protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {
                    if (oldValue != newValue) {
                        oldValue.recycle();
                    }
                }
            };
        }
    }

    private static final void loadEmojiCatalog(Context context, String file) {
        EmojiCatalogParser parser = new EmojiCatalogParser();
        parser.loadCatalog(context, file);
    }

    private static Bitmap loadBitmap(Context context, String path) {
        InputStream is = null;
        try {
            Resources res = context.getResources();
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // Assets are treated as 240 dpi and scaled to the device density, so on a 480 dpi
            // screen a 48-pixel image decodes as 96 pixels.
            opts.inDensity = 240;
            opts.inScreenDensity = res.getDisplayMetrics().densityDpi;
            opts.inTargetDensity = res.getDisplayMetrics().densityDpi;
            is = context.getAssets().open(path);
            Rect pad = new Rect();
            Bitmap bmp = BitmapFactory.decodeStream(is, pad, opts);
            // A failed decode returns null and is not cached, so the next request reads the asset
            // again.
            if (bmp != null) {
                bitmapCache.put(path, bmp);
            }
            return bmp;
        } catch (Exception e) {
            // Any error, such as a missing asset, is printed and leads to the null return below.
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    private static Pattern compileEmojiPattern() {
        return Pattern.compile(buildEmojiRegex());
    }

    private static SpannableString buildEmojiSpannable(Context context,
                                                       String text, float scale, int maxEllipsisCount) {

        // Loads the catalog lazily if setEmojiText runs before init.
        if (emojiList.size() <= 0) {
            init(context);
        }


        // Null or empty text becomes an empty string, so the matcher always gets a non-null input.
        if (TextUtils.isEmpty(text))
            text = "";
        SpannableString ret = new SpannableString(text);
        Matcher m = getEmojiPattern().matcher(text);
        // Example: in "hi[smile]" the pattern matches "[smile]" from 2 to 9. If that tag is in the
        // map, its characters are covered by one image span; otherwise the text stays as typed.
        while (m.find()) {
            int st = m.start();
            int ed = m.end();
            String piece = text.substring(st, ed);
            Drawable drawable = getScaledEmojiDrawable(context, piece, scale);
            if (drawable != null) {
                // The int named maxEllipsisCount is passed as ImageSpan's vertical-alignment
                // argument; the default 0 is ImageSpan.ALIGN_BOTTOM.
                ImageSpan is = new ImageSpan(drawable, maxEllipsisCount);
                ret.setSpan(is, st, ed, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return ret;
    }

    private static void applyText(View v, SpannableString txt) {
        if (v instanceof TextView) {
            ((TextView) v).setText(txt);
        } else if (v instanceof EditText) {
            ((EditText) v).setText(txt);
        }
    }

    /**
     * 生成表情正则表达式
     */
    private static String buildEmojiRegex() {
        // Matches an opening bracket, one to ten characters that are not an opening bracket, and a
        // closing bracket; only matches whose text is a known tag get an image.
        String regex = "\\[[^\\[]{1,10}\\]";
        return regex;
    }

    /**
     * 目录解析
     */
    private static class EmojiCatalogParser extends DefaultHandler {
        /**
         * Holds the title of the enclosing Catalog element, used to build asset paths for its
         * Emoticon children; it stays empty for emoticons that come before any Catalog.
         */
        private String currentCatalogTitle = "";

        void loadCatalog(Context context, String catalog) {
            InputStream is = null;
            try {
                is = context.getAssets().open(catalog);
                // SAX parsing calls startElement below for each element; a read or parse error is
                // printed and keeps whatever items were added before it.
                Xml.parse(is, Xml.Encoding.UTF_8, this);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (SAXException e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void startElement(String uri, String localName, String qName,
                                 Attributes attributes) throws SAXException {
            if (localName.equals("Catalog")) {
                currentCatalogTitle = attributes.getValue(uri, "Title");
            } else if (localName.equals("Emoticon")) {
                String tag = attributes.getValue(uri, "Tag");
                String file = attributes.getValue(uri, "File");
                EmojiItem item = new EmojiItem(tag, "emoji/"
                        + currentCatalogTitle + "/" + file);
                emojiMap.put(item.tag, item);
                // Only the default catalog feeds the ordered list, but tags from every catalog can
                // still be rendered through the map.
                if (currentCatalogTitle.equals("default")) {
                    emojiList.add(item);
                }
            }
        }
    }

    // 元数据结构
    public static class EmojiItem {
        String tag;
        String path;

        public EmojiItem(String tag, String path) {
            this.tag = tag;
            this.path = path;
        }

        public Drawable getDrawable(Context context) {
            // Looks itself up by tag, so it resolves to whichever item the map holds for that tag,
            // then follows the same cache-or-decode path as getEmojiDrawable.
            EmojiItem item = emojiMap.get(tag);
            if (item == null) {
                return null;
            }
            Bitmap bitmap = bitmapCache.get(item.path);
            if (bitmap == null) {
                bitmap = loadBitmap(context, item.path);
            }
            return new BitmapDrawable(context.getResources(), bitmap);
        }

        /**
         * 获取表情tag
         */
        public String getTag() {
            return tag;
        }

    }

}
