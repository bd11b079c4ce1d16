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
    @SerializedName("current_status")
    @Expose
    private String current_status;
    @SerializedName("employee_id")
    @Expose
    private Integer employeeId;
    @SerializedName("agent_id")
    @Expose
    private Integer agentId;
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
    @SerializedName("cancellation_reason")
    @Expose
    private String cancellationReason;
    @SerializedName("invoice_details")
    @Expose
    private List<DetailInvoice> invoiceDetails;

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCurrent_status() {
        return current_status;
    }

    public void setCurrent_status(String current_status) {
        this.current_status = current_status;
    }

    public Integer getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(Integer employeeId) {
        this.employeeId = employeeId;
    }

    public Integer getAgentId() {
        return agentId;
    }

    public void setAgentId(Integer agentId) {
        this.agentId = agentId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCancellationReason() {
        return cancellationReason;
    }

    public void setCancellationReason(String cancellationReason) {
        this.cancellationReason = cancellationReason;
    }

    public List<DetailInvoice> getInvoiceDetails() {
        return invoiceDetails;
    }

    public void setInvoiceDetails(List<DetailInvoice> invoiceDetails) {
        this.invoiceDetails = invoiceDetails;
    }
}
