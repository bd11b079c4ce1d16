package vn.tellenix.distributionsales.response.categories;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of GET sale/products/catalogs. data is a JSON array; Gson makes it an ArrayList.
 */
public class CatelogResponse
{

    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("data")
    @Expose
    private List<Catelog> data;

    public String getMsg() {
        return msg;
    }

    public List<Catelog> getData() {
        return data;
    }
}
