/*
 * Holds one invoice line as Gson reads it: product and unit ids and names, quantity, unit price,
 * line total, three promotion fields and a nested gift product. Each field takes its value from
 * the JSON key in its @SerializedName, and @Expose matters only when the Gson in use excludes
 * unannotated fields. Nothing here computes or checks values, so a field is null when its key is
 * absent or null in the reply.
 */
package vn.tellenix.distributionsales.response.invoices;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import vn.tellenix.distributionsales.response.productdetail.ProductGif;

/**
 * Gson model for one line of an invoice, as returned inside GET sale/invoices/{id}.
 */
public class DetailInvoice
{

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("product_id")
    @Expose
    private Integer productId;
    @SerializedName("unit_id")
    @Expose
    private Integer unitId;
    @SerializedName("unit_name")
    @Expose
    private String unitName;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("quantity")
    @Expose
    private Integer quantity;
    /**
     * Boxed, so it stays null when the reply omits the key, and callers that unbox it must check
     * first.
     */
    @SerializedName("price")
    @Expose
    private Double price;
    /**
     * Must not be null: DetailOrderAdapter unboxes it.
     */
    @SerializedName("total_price")
    @Expose
    private Double totalPrice;
    @SerializedName("promotion_type")
    @Expose
    private String promotionType;
    @SerializedName("promotion_value")
    @Expose
    private Double promotionValue;
    @SerializedName("promotion_rule")
    @Expose
    private Double promotionRule;
    /**
     * Parsed into a nested ProductGif, or null when product_gif is absent or null.
     */
    @SerializedName("product_gif")
    @Expose
    private ProductGif productGif;

    public Integer getId() {
        return id;
    }

    public Integer getProductId() {
        return productId;
    }

    public Integer getUnitId() {
        return unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public Double getPrice() {
        return price;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }

    public String getPromotionType() {
        return promotionType;
    }

    /**
     * This is the only setter, so the promotion type is the one field callers can change after
     * parsing.
     */
    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public Double getPromotionValue() {
        return promotionValue;
    }

    public Double getPromotionRule() {
        return promotionRule;
    }

    public ProductGif getProductGif() {
        return productGif;
    }
}
