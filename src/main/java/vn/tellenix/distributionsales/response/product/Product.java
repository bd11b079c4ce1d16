package vn.tellenix.distributionsales.response.product;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for one product of a list. It is Serializable so it can be passed in a Bundle.
 * Serializing it then requires ProductPrice to be Serializable too.
 */
public class Product implements Serializable
{

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("product_price")
    @Expose
    private ProductPrice productPrice;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public ProductPrice getProductPrice() {
        return productPrice;
    }
}
