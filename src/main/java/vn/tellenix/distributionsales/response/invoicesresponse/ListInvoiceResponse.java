package vn.tellenix.distributionsales.response.invoicesresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of GET sale/invoices. data is a JSON array; Gson makes it an ArrayList.
 */
public class ListInvoiceResponse
{

    @SerializedName("data")
    @Expose
    private List<InvoiceResponse> data;

    public List<InvoiceResponse> getData() {
        return data;
    }
}
