package vn.tellenix.distributionsales.response.area;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of GET sale/locals. data is a JSON array; Gson makes it an ArrayList.
 */
public class AreaResponse
{

    @SerializedName("data")
    @Expose
    private List<Area> data;

    public List<Area> getData() {
        return data;
    }
}
