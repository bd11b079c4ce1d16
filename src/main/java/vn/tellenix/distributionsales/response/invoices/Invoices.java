package vn.tellenix.distributionsales.response.invoices;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Request body of POST sale/invoices (InvoicesApi.createInvoice), written as JSON by the Gson
 * converter: the agent ordered for, the delivery contact and address, a note, and the ordered
 * lines under "invoice_details". Null fields are left out of the JSON.
 */
public class Invoices
{

    @SerializedName("agent_id")
    @Expose
    private Integer agentId;
    @SerializedName("fullname")
    @Expose
    private String fullname;
    @SerializedName("phonenumber")
    @Expose
    private String phonenumber;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("invoice_details")
    @Expose
    private List<InvoiceDetail> invoiceDetails;

    public void setAgentId(Integer agentId) {
        this.agentId = agentId;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setInvoiceDetails(List<InvoiceDetail> invoiceDetails) {
        this.invoiceDetails = invoiceDetails;
    }

    /**
     * One ordered line of the invoice: a product in one unit, its quantity and unit price.
     */
    public static class InvoiceDetail {

        @SerializedName("product_id")
        @Expose
        private Integer productId;
        @SerializedName("unit_id")
        @Expose
        private Integer unitId;
        @SerializedName("quantity")
        @Expose
        private Integer quantity;
        @SerializedName("price")
        @Expose
        private Double price;

        public InvoiceDetail(Integer productId, Integer unitId, Integer quantity, Double price) {
            this.productId = productId;
            this.unitId = unitId;
            this.quantity = quantity;
            this.price = price;
        }
    }
}
