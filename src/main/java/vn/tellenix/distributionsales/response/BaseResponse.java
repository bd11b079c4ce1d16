package vn.tellenix.distributionsales.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Plain response with success and data. data is typed as Object, so it may be a string, an
 * object or null; DetailOrderHistoryActivity shows data.toString() when success is false.
 */
public class BaseResponse
{

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("data")
    @Expose
    private Object data;

    public Boolean getSuccess() {
        return success;
    }

    public Object getData() {
        return data;
    }
}
