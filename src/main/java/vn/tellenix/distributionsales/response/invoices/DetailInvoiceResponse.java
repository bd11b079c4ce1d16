package vn.tellenix.distributionsales.response.invoices;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of GET sale/invoices/{id}.
 */
public class DetailInvoiceResponse
{

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("data")
    @Expose
    private DataDetailInvoiceResponse data;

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

    public DataDetailInvoiceResponse getData() {
        return data;
    }

    public void setData(DataDetailInvoiceResponse data) {
        this.data = data;
    }
}
