package vn.tellenix.distributionsales.response.product;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The price shown for a product in a list: one unit and its wholesale price.
 */
public class ProductPrice implements Serializable
{

    @SerializedName("unit_name")
    @Expose
    private String unitName;
    @SerializedName("wholesale_price")
    @Expose
    private Double wholesalePrice;

    public String getUnitName() {
        return unitName;
    }

    public Double getWholesalePrice() {
        return wholesalePrice;
    }
}
