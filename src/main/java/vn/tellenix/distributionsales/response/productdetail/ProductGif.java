/*
 * A read-only gift product: Gson fills five fields from their JSON keys and the class offers only
 * getters, so values come only from parsing or from Java deserialization.
 */
package vn.tellenix.distributionsales.response.productdetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The gift product of a promotion. It is Serializable because Promotion holds it.
 */
public class ProductGif implements Serializable
{

    @SerializedName("product_id")
    @Expose
    private Integer productId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("unit_name")
    @Expose
    private String unitName;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * Kept as the raw string from the reply, and nothing here checks which values it may take.
     */
    @SerializedName("promotion_type")
    @Expose
    private String promotionType;

    public Integer getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getImage() {
        return image;
    }

    public String getPromotionType() {
        return promotionType;
    }
}
