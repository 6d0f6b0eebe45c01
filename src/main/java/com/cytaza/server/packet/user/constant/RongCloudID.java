/*
 * String prefixes for app-user and store-user accounts; interface fields are implicitly public
 * static final.
 */
package com.cytaza.server.packet.user.constant;

/**
 * 融云ID
 */
public interface RongCloudID {
    String APP_USER = "app_user_";
    String STORE_USER = "store_user_";

}
