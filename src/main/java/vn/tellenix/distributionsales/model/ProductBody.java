/*
 * Declares an empty model class with no fields or methods.
 */
package vn.tellenix.distributionsales.model;

public class ProductBody {
}
