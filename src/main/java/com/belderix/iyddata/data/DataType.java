/*
 * An enum with a single constant, BOOK, passed to DataManager.getData to pick a table.
 */
package com.belderix.iyddata.data;

public enum DataType {
    BOOK
}
