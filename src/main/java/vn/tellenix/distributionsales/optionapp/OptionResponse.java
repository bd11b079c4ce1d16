package vn.tellenix.distributionsales.optionapp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of GET base/option. data is a JSON array of options; Gson makes it an ArrayList.
 */
public class OptionResponse
{

    @SerializedName("data")
    @Expose
    private List<Option> data;

    public List<Option> getData() {
        return data;
    }
}
