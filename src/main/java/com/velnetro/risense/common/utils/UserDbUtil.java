/*
 * Declares one static, no-argument method whose body is empty.
 */
package com.velnetro.risense.common.utils;

public class UserDbUtil {
  public static void setUpdateUserSqldata(){
  }
}
