/*
 * Groups a list of objects by the first letter of the pinyin of a String field read through
 * reflection. For each item, the result gets a type-0 header Bean the first time its initial
 * appears, plus a type-1 Bean for the item. Everything is then sorted by that initial. setT must
 * be called before clssification. A missing or inaccessible field makes it return null, and a
 * non-String value throws ClassCastException to the caller.
 */
package com.velnetro.risense.common.utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 首字母分类的工具
 */
public class FristClassificationUtils<T> {
    private List<T> list;

    public List<Bean> clssification(String key) {
        try {
            List<String> js = new ArrayList<String>();
            List<Bean> bnl = new ArrayList<Bean>();
            for (int i = 0; i < list.size(); i++) {
                T json = list.get(i);
                Class<?> clazz = json.getClass();
                // getDeclaredField only sees fields declared on the item's own class, not
                // inherited ones.
                Field fi = clazz.getDeclaredField(key);
                fi.setAccessible(true);
                Object obj = fi.get(json);

                    if (obj instanceof String) {
                        // The first character of the full pinyin is run through getPinyin again;
                        // an empty field value gives an empty initial.
                        String fristPin = PinYinUtils.getPinyin(obj.toString().length() > 0 ? (PinYinUtils.getPinyin(obj.toString()).substring(0, 1)) : "");
                        if (js.indexOf(fristPin) == -1) {
                            Bean b = new Bean();
                            b.setPinYin(fristPin);
                            b.setStr(obj.toString());
                            b.setType(0);
                            js.add(fristPin);
                            bnl.add(b);
                        }
                        Bean b = new Bean();
                        b.setPinYin(fristPin);
                        b.setStr(obj.toString());
                        b.setType(1);
                        bnl.add(b);


                    } else {
                        throw new ClassCastException("传个String????");

                    }


            }
            // Collections.sort is stable, so a header added before its items stays ahead of them.
            // Initials b, a, b give the order a header, a item, b header, first b item, second b
            // item.
            Collections.sort(bnl, new Comparator<Bean>() {
                @Override
                public int compare(Bean bean, Bean t1) {
                    return  bean.getPinYin().compareTo(t1.getPinYin());
                }
            });
            return bnl;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setT(List<T> list) {
        this.list = list;
    }

    /**
     * An inner class, so its instances are tied to a utils instance. Type 0 marks a letter header
     * and type 1 an entry; both carry the initial in pinYin and the field text in str.
     */
    public class Bean {
        private int type;
        private String str;
        private String pinYin;

        public int getType() {
            return type;
        }

        public String getPinYin() {
            return pinYin;
        }

        public String getStr() {
            return str;
        }

        public void setPinYin(String pinYin) {
            this.pinYin = pinYin;
        }

        public void setStr(String str) {
            this.str = str;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
