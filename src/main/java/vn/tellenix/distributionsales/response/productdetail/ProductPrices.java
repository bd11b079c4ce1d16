/*
 * One unit price of a product: Gson fills the unit, its wholesale price and an optional promotion.
 * Setters let client code build or adjust an entry after parsing, and a selected flag sits beside
 * the parsed fields as a client-side mark.
 */
package vn.tellenix.distributionsales.response.productdetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import vn.tellenix.distributionsales.response.Promotion;

/**
 * One unit price of a product, with its optional promotion. It is Serializable because
 * ProductDetail holds a list of them.
 */
public class ProductPrices implements Serializable
{

    @SerializedName("product_id")
    @Expose
    private Integer productId;
    @SerializedName("unit_id")
    @Expose
    private Integer unitId;
    @SerializedName("unit_name")
    @Expose
    private String unitName;
    /**
     * A boxed Double that is null when the key is absent, so unboxing it without a check would
     * throw.
     */
    @SerializedName("wholesale_price")
    @Expose
    private Double wholesalePrice;
    /**
     * Null without a promotion key; when it is set, Java serialization of this object needs the
     * Promotion to be Serializable too.
     */
    @SerializedName("promotion")
    @Expose
    private Promotion promotion;

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public Integer getUnitId() {
        return unitId;
    }

    public void setUnitId(Integer unitId) {
        this.unitId = unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public Double getWholesalePrice() {
        return wholesalePrice;
    }

    public void setWholesalePrice(Double wholesalePrice) {
        this.wholesalePrice = wholesalePrice;
    }

    public Promotion getPromotion() {
        return promotion;
    }

    public void setPromotion(Promotion promotion) {
        this.promotion = promotion;
    }

    /**
     * Client-side flag only (not part of the JSON), set by PromotionHelper.findPriceProductSelected.
     */
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
