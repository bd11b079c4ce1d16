/*
 * Wraps the product-detail reply: Gson sets msg and parses data into one ProductDetail, leaving
 * either null when its key is missing.
 */
package vn.tellenix.distributionsales.response.productdetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of GET sale/products/{id}.
 */
public class ProductDetailResponse
{

    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("data")
    @Expose
    private ProductDetail data;

    public String getMsg() {
        return msg;
    }

    public ProductDetail getData() {
        return data;
    }
}
