package vn.tellenix.distributionsales.response.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the signed-in sales account, parsed from the data object of
 * POST sale/account/login and POST sale/account/updateuser. UserLocal.update(Account) takes over
 * its token, the account itself and its selected address.
 */
public class Account
{

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("address")
    @Expose
    private String address;
    /**
     * Sent as-is as the Authorization header of every request.
     */
    @SerializedName("token")
    @Expose
    private String token;
    @SerializedName("administrator_id")
    @Expose
    private Integer administratorId;
    /**
     * The ids of the areas (locals) this sales account serves. Gson makes it an ArrayList.
     */
    @SerializedName("local_ids")
    @Expose
    private List<Integer> localIds;
    /**
     * JSON name "addresses".
     */
    @SerializedName("addresses")
    @Expose
    private List<Addresses> addressList;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getToken() {
        return token;
    }

    public Integer getAdministratorId() {
        return administratorId;
    }

    public List<Integer> getLocalIds() {
        return localIds;
    }

    public List<Addresses> getAddressList() {
        return addressList;
    }

    /**
     * Client-side only (not part of the JSON): the address chosen for delivery, set by
     * LoginActivity and ListAddressActivity before UserLocal.update(Account).
     */
    private Addresses addressesSelect;

    public Addresses getAddressesSelect() {
        return addressesSelect;
    }

    public void setAddressesSelect(Addresses addressesSelect) {
        this.addressesSelect = addressesSelect;
    }
}
