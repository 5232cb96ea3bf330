/*
 * Defines three int codes, 0 to 2, named add, update and delete.
 */
package com.belderix.iydcore.dao;

public class ActionType {

    public static final int ADD = 0;

    public static final int UPDATE = 1;

    public static final int DELETE = 2;
}
