package vn.tellenix.distributionsales.response.invoicesresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for one row of the order history. It is Serializable so it can be passed in a Bundle
 * under "EXTRA_ORDER_HISTORY".
 */
public class InvoiceResponse implements Serializable
{

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("sku")
    @Expose
    private String sku;
    /**
     * The status code. setStatus is a plain setter; the list shows current_status.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("current_status")
    @Expose
    private String current_status;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * Must not be null: OrderAdapter rounds it.
     */
    @SerializedName("total_price")
    @Expose
    private Double totalPrice;

    public Integer getId() {
        return id;
    }

    public String getSku() {
        return sku;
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

    public String getCreatedAt() {
        return createdAt;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }
}
