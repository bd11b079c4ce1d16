/*
 * Wraps the invoice-detail reply: Gson sets msg and parses data into a DataDetailInvoiceResponse,
 * leaving either null when its key is absent.
 */
package vn.tellenix.distributionsales.response.invoices;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of GET sale/invoices/{id}.
 */
public class DetailInvoiceResponse
{

    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("data")
    @Expose
    private DataDetailInvoiceResponse data;

    public String getMsg() {
        return msg;
    }

    public DataDetailInvoiceResponse getData() {
        return data;
    }
}
