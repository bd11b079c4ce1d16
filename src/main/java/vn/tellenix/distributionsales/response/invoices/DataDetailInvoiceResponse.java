/*
 * Holds the invoice header and its line list from one invoice-detail response. Gson fills the
 * fields by their serialized names. With getters only and no setters, the values come solely from
 * parsing. A key missing from the JSON leaves its field null, and the boxed Integer and Double
 * fields are null rather than zero.
 */
package vn.tellenix.distributionsales.response.invoices;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The data object of GET sale/invoices/{id}: the invoice header and its lines.
 */
public class DataDetailInvoiceResponse
{

    @SerializedName("sku")
    @Expose
    private String sku;
    /**
     * The status code (for example new, cancel, accepted); current_status is its display label.
     */
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Field and getter keep the JSON's snake_case name, unlike the other fields.
     */
    @SerializedName("current_status")
    @Expose
    private String current_status;
    /**
     * Integer rather than int, so a missing or null id stays null instead of becoming 0.
     */
    @SerializedName("employee_id")
    @Expose
    private Integer employeeId;
    @SerializedName("agent_id")
    @Expose
    private Integer agentId;
    /**
     * Kept as the raw string from the JSON, with no date parsing here.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * Must not be null: DetailOrderHistoryActivity rounds it.
     */
    @SerializedName("total_price")
    @Expose
    private Double totalPrice;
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
    /**
     * Null when the key is missing, which callers can use to tell "no reason" apart from an empty
     * reason.
     */
    @SerializedName("cancellation_reason")
    @Expose
    private String cancellationReason;
    /**
     * Null when the key is absent, and otherwise a list of lines in JSON order.
     */
    @SerializedName("invoice_details")
    @Expose
    private List<DetailInvoice> invoiceDetails;

    public String getSku() {
        return sku;
    }

    public String getStatus() {
        return status;
    }

    public String getCurrent_status() {
        return current_status;
    }

    public Integer getEmployeeId() {
        return employeeId;
    }

    public Integer getAgentId() {
        return agentId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }

    public String getFullname() {
        return fullname;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public String getAddress() {
        return address;
    }

    public String getDescription() {
        return description;
    }

    public String getCancellationReason() {
        return cancellationReason;
    }

    public List<DetailInvoice> getInvoiceDetails() {
        return invoiceDetails;
    }
}
