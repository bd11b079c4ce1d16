package vn.tellenix.distributionsales.response.invoicesresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of GET sale/invoices. data is a JSON array; Gson makes it an ArrayList.
 */
public class ListInvoiceResponse
{

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("data")
    @Expose
    private List<InvoiceResponse> data;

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

    public List<InvoiceResponse> getData() {
        return data;
    }

    public void setData(List<InvoiceResponse> data) {
        this.data = data;
    }
}
