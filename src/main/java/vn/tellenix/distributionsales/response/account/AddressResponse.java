package vn.tellenix.distributionsales.response.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of GET sale/account/{id}/agent_addresses. data is a JSON array; Gson makes it an ArrayList.
 */
public class AddressResponse
{

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("data")
    @Expose
    private List<Addresses> data;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<Addresses> getData() {
        return data;
    }

    public void setData(List<Addresses> data) {
        this.data = data;
    }
}
