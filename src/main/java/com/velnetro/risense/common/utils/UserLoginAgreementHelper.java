package com.velnetro.risense.common.utils;

/**
 * The agreement links under the login form; the same as the permission screen's
 * ({@link ApplyPermissionAgreementHelper#setUserAgreementTarget}).
 */
public class UserLoginAgreementHelper extends ApplyPermissionAgreementHelper {
}
