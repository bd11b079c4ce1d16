package vn.tellenix.distributionsales.response.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of GET sale/account/{id}/agent_addresses. data is a JSON array; Gson makes it an ArrayList.
 */
public class AddressResponse
{

    @SerializedName("data")
    @Expose
    private List<Addresses> data;

    public List<Addresses> getData() {
        return data;
    }
}
