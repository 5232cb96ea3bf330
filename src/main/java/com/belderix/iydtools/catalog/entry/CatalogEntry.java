/*
 * Declares an empty class with no fields or methods, so its instances carry no state.
 */
package com.belderix.iydtools.catalog.entry;

public class CatalogEntry {
}
