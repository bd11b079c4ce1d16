/*
 * Holds one promotion record as read from JSON. Gson fills each field from the snake_case key
 * named in its @SerializedName, and the getters and setters only read and write those fields.
 * Serializable lets the object be written with Java serialization. Number fields are boxed, so a
 * key missing from the JSON leaves null rather than 0. @Expose matters only to a Gson built to
 * exclude fields without it, and every field here carries it.
 */
package vn.tellenix.distributionsales.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import vn.tellenix.distributionsales.response.productdetail.ProductGif;

public class Promotion  implements Serializable
{

    /**
     * Boxed Integer: Gson sets null when the key is absent or JSON null, so callers must check
     * before unboxing.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * Stored as given; no set of allowed values is checked here.
     */
    @SerializedName("promotion_type")
    @Expose
    private String promotionType;
    @SerializedName("product_id")
    @Expose
    private Integer productId;
    @SerializedName("product_price_id")
    @Expose
    private Integer productPriceId;
    @SerializedName("unit_id")
    @Expose
    private Integer unitId;
    @SerializedName("unit_name")
    @Expose
    private String unitName;
    /**
     * Unlike the other amounts this is a Double, so a fractional rule such as 1.5 is accepted.
     * Gson rejects a fractional number for the Integer fields.
     */
    @SerializedName("promotion_rule")
    @Expose
    private Double promotionRule;
    @SerializedName("promotion_value_money")
    @Expose
    private Integer promotionValueMoney;
    @SerializedName("promotion_value_product")
    @Expose
    private Integer promotionValueProduct;
    @SerializedName("promotion_value_product_unit")
    @Expose
    private Integer promotionValueProductUnit;
    @SerializedName("promotion_note")
    @Expose
    private String promotionNote;
    /**
     * Dates are kept as the raw strings from JSON; nothing here parses or validates them.
     */
    @SerializedName("start_date")
    @Expose
    private String startDate;
    @SerializedName("end_date")
    @Expose
    private String endDate;
    /**
     * Declared as Object, so Gson picks the Java type from the JSON value: null stays null, a
     * string becomes String and a number becomes Double.
     */
    @SerializedName("deleted_at")
    @Expose
    private Object deletedAt;
    /**
     * Nested object parsed with ProductGif's own mapping. Java serialization of a Promotion also
     * needs this field's value to be serializable when it is non-null.
     */
    @SerializedName("product_gif")
    @Expose
    private ProductGif productGif;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public Integer getProductPriceId() {
        return productPriceId;
    }

    public void setProductPriceId(Integer productPriceId) {
        this.productPriceId = productPriceId;
    }

    public Integer getUnitId() {
        return unitId;
    }

    public void setUnitId(Integer unitId) {
        this.unitId = unitId;
    }

    public Double getPromotionRule() {
        return promotionRule;
    }

    public void setPromotionRule(Double promotionRule) {
        this.promotionRule = promotionRule;
    }

    public Integer getPromotionValueMoney() {
        return promotionValueMoney;
    }

    public void setPromotionValueMoney(Integer promotionValueMoney) {
        this.promotionValueMoney = promotionValueMoney;
    }

    public Integer getPromotionValueProduct() {
        return promotionValueProduct;
    }

    public void setPromotionValueProduct(Integer promotionValueProduct) {
        this.promotionValueProduct = promotionValueProduct;
    }

    public Integer getPromotionValueProductUnit() {
        return promotionValueProductUnit;
    }

    public void setPromotionValueProductUnit(Integer promotionValueProductUnit) {
        this.promotionValueProductUnit = promotionValueProductUnit;
    }

    public String getPromotionNote() {
        return promotionNote;
    }

    public void setPromotionNote(String promotionNote) {
        this.promotionNote = promotionNote;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public Object getDeletedAt() {
        return deletedAt;
    }

    public void setDeletedAt(Object deletedAt) {
        this.deletedAt = deletedAt;
    }

    public ProductGif getProductGif() {
        return productGif;
    }

    public void setProductGif(ProductGif productGif) {
        this.productGif = productGif;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }
}
