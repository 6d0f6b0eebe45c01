/*
 * Caches arbitrary objects as JSON rows keyed by owner id, json id and a type code, and reads them
 * back into a requested Class or reflect Type. saveBean serialises with the app-wide Gson, then
 * updates the row matching all three keys or inserts a new one. Each read builds the same
 * three-key condition, treats a missing row, a different type or empty JSON as a miss, and parses
 * the JSON, returning null on any parse failure. BeanInfo pairs a parsed value with the row's
 * creation date.
 */
package com.velnetro.risense.repertory.db;

import com.google.gson.Gson;
import com.velnetro.frame.repertory.dbTool.BaseEntity;
import com.velnetro.frame.repertory.dbTool.DatabaseManage;
import com.velnetro.frame.repertory.dbTool.Table;

import app.frame.AppBootstrap;
import app.frame.util.CommonUtils;
import com.cytaza.base_common.log.AppLogger;

@Table(name = "CarWashBeanInfo")
public class CarWashBeanInfo extends BaseEntity {
    /**
     * Together with jsonId and type, this forms the three-part key that every query in this class
     * filters on.
     */
    private Long ownerId;

    private Long jsonId;

    /**
     * 数据类型，取值见 {@link Type}
     */
    private Integer type;
    /**
     * 缓存的JSON数据
     */
    private String json;

    /**
     * Holder returned by the getBeanWithCreateDate methods, pairing the parsed object with the
     * creation date string of its row.
     */
    public static class BeanInfo<T> {
        private T bean;
        private String createDate;
        public BeanInfo(T bean, String createDate){
            this.bean= bean;
            this.createDate= createDate;
        }

        public T getBean() {
            return bean;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setBean(T bean) {
            this.bean = bean;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }
    }

    /**
     * String.valueOf turns a null argument into the text null inside the condition. Example:
     * ownerId 7, jsonId 3, type 2 builds jsonId=3 and ownerId=7 and type=2.
     */
    public static <T> T getBean(Long ownerId, Long jsonId, Integer type, Class<? extends T> beanType) {
        Gson gson = AppBootstrap.getGson();
        String _jsonId = String.valueOf(jsonId);
        String _ownerId = String.valueOf(ownerId);
        String _type = String.valueOf(type);
        CarWashBeanInfo beanInfo = DatabaseManage.getBean(CarWashBeanInfo.class, "jsonId=" + _jsonId + " and ownerId=" + _ownerId + " and type=" + _type);
        // Returns null when no row matches, when the row's type differs from the argument, or when
        // its JSON is empty according to CommonUtils.isNotEmpty.
        if (beanInfo == null || !beanInfo.getType().equals(type)|| !CommonUtils.isNotEmpty(beanInfo.getJson())) {
            return null;
        }
        // Any exception from Gson, for instance JSON that no longer fits beanType, is printed and
        // turned into null, so the caller sees a parse failure the same way as a cache miss.
        try {
            AppLogger.log("本地数据:"+beanInfo.getJson());
            return gson.fromJson(beanInfo.getJson(),beanType);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Same lookup and checks as getBean, but wraps the parsed value with getCreateDate() inherited
     * from BaseEntity.
     */
    public static <T> BeanInfo<T> getBeanWithCreateDate(Long ownerId, Long jsonId, Integer type,Class<T> beanType) {
        Gson gson = AppBootstrap.getGson();
        String _jsonId = String.valueOf(jsonId);
        String _ownerId = String.valueOf(ownerId);
        String _type = String.valueOf(type);
        CarWashBeanInfo beanInfo = DatabaseManage.getBean(CarWashBeanInfo.class, "jsonId=" + _jsonId + " and ownerId=" + _ownerId + " and type=" + _type);
        if (beanInfo == null || !beanInfo.getType().equals(type)|| !CommonUtils.isNotEmpty(beanInfo.getJson())) {
            return null;
        }
        try {
            AppLogger.log("本地数据:"+beanInfo.getJson());
            return new BeanInfo<T>(gson.fromJson(beanInfo.getJson(),beanType) , beanInfo.getCreateDate());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Always returns true, whichever branch ran. A null bean is stored as the text Gson writes for
     * null.
     */
    public static boolean saveBean(Long ownerId, Long jsonId, Integer type, Object bean) {
        Gson gson = AppBootstrap.getGson();
        String beanJson = gson.toJson(bean);
        String _jsonId = String.valueOf(jsonId);
        String _ownerId = String.valueOf(ownerId);
        String _type = String.valueOf(type);
        CarWashBeanInfo beanInfo = DatabaseManage.getBean(CarWashBeanInfo.class, "jsonId=" + _jsonId + " and ownerId=" + _ownerId + " and type=" + _type);
        // For an existing row only the JSON is replaced, and it is written back under the same
        // three-key condition, built here from the raw arguments, which give the same text as the
        // _ copies.
        if (beanInfo != null) {
            beanInfo.setJson(beanJson);
            DatabaseManage.update(beanInfo, "jsonId=" + jsonId + " and ownerId=" + ownerId + " and type=" + type);
        } else {
            CarWashBeanInfo carWashBeanInfo = new CarWashBeanInfo();
            carWashBeanInfo.setOwnerId(ownerId);
            carWashBeanInfo.setJsonId(jsonId);
            carWashBeanInfo.setType(type);
            carWashBeanInfo.setJson(beanJson);
            DatabaseManage.insert(carWashBeanInfo);
        }
        return true;
    }

    public String getJson() {
        return json;
    }

    public Long getJsonId() {
        return jsonId;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public Integer getType() {
        return type;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setJsonId(Long jsonId) {
        this.jsonId = jsonId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public void setType(Integer type) {
        this.type = type;
    }



    /**
     * Overload taking a reflect Type so that generic targets, such as a list of beans, can be
     * parsed; unlike the Class overload it does not log the stored JSON.
     */
    public static <T> T getBean(Long ownerId, Long jsonId, Integer type, java.lang.reflect.Type beanType) {
        Gson gson = AppBootstrap.getGson();
        String _jsonId = String.valueOf(jsonId);
        String _ownerId = String.valueOf(ownerId);
        String _type = String.valueOf(type);
        CarWashBeanInfo beanInfo = DatabaseManage.getBean(CarWashBeanInfo.class, "jsonId=" + _jsonId + " and ownerId=" + _ownerId + " and type=" + _type);
        if (beanInfo == null || !beanInfo.getType().equals(type)|| !CommonUtils.isNotEmpty(beanInfo.getJson())) {
            return null;
        }
        try {
            return gson.fromJson(beanInfo.getJson(),beanType);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Type-based twin of getBeanWithCreateDate, also without logging.
     */
    public static <T> BeanInfo<T> getBeanWithCreateDate(Long ownerId, Long jsonId, Integer type, java.lang.reflect.Type beanType) {
        Gson gson = AppBootstrap.getGson();
        String _jsonId = String.valueOf(jsonId);
        String _ownerId = String.valueOf(ownerId);
        String _type = String.valueOf(type);
        CarWashBeanInfo beanInfo = DatabaseManage.getBean(CarWashBeanInfo.class, "jsonId=" + _jsonId + " and ownerId=" + _ownerId + " and type=" + _type);
        if (beanInfo == null || !beanInfo.getType().equals(type)|| !CommonUtils.isNotEmpty(beanInfo.getJson())) {
            return null;
        }
        try {
            return new BeanInfo<T>(gson.fromJson(beanInfo.getJson(),beanType) , beanInfo.getCreateDate());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Codes stored in the type column, held as int constants in an inner class.
     */
    public class Type {
        /**
         * 附近车
         */
        public static final int NEAR_CAR = 1;
        /**
         * 车友会列表
         */
        public static final int FRIEND_LIST = 2;
        /**
         * 地区车友会列表
         */
        public static final int GROUP_LIST = 3;
        /**
         * 车友会区域搜索
         */
        public static final int AREA = 4;
        /**
         * 商城菜单
         */
        public static final int PRODUCT_TYPE = 5;
        /**
         * Code 6 has no description here; it must stay distinct from the other codes because type
         * is part of the cache key.
         */
        public static final int MAPCLICKDETAIL = 6;

    }
}
