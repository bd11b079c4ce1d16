package vn.tellenix.distributionsales.response.productdetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of GET sale/products/getList. data is a JSON array; Gson makes it an ArrayList.
 */
public class ListProductDetails
{

    @SerializedName("data")
    @Expose
    private List<ProductDetail> data;

    public List<ProductDetail> getData() {
        return data;
    }
}
