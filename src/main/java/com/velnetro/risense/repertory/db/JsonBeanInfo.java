package com.velnetro.risense.repertory.db;

import com.velnetro.frame.repertory.dbTool.Table;

/**
 * The JSON cache under its other name: the static getBean/saveBean/getBeanWithCreateDate and the
 * Type codes are CarWashBeanInfo's and read and write its rows.
 */
@Table(name = "JsonBeanInfo")
public class JsonBeanInfo extends CarWashBeanInfo {
}
