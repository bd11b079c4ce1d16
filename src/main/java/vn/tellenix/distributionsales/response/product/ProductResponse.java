package vn.tellenix.distributionsales.response.product;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of GET sale/products. data is a JSON array; Gson makes it an ArrayList.
 */
public class ProductResponse
{

    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("data")
    @Expose
    private List<Product> data;

    public String getMsg() {
        return msg;
    }

    public List<Product> getData() {
        return data;
    }
}
