package vn.tellenix.distributionsales.response.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for one delivery address of an account. It is Serializable so it can be passed in a
 * Bundle under "EXTRA_ADDRESS". The JSON names match the addresses_attributes keys sent to
 * updateuser.
 */
public class Addresses implements Serializable
{

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("receiver_name")
    @Expose
    private String receiverName;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("address_name")
    @Expose
    private String addressName;
    @SerializedName("primary")
    @Expose
    private boolean primary;

    public Integer getId() {
        return id;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddressName() {
        return addressName;
    }

    public boolean isPrimary() {
        return primary;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }
}
