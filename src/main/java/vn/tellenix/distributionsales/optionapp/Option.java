package vn.tellenix.distributionsales.optionapp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one app option, a key/value pair from GET base/option.
 * OptionApp.bindData reads hotline ("phone"), about us ("about_us") and onboarding ("onboarding").
 */
public class Option
{

    @SerializedName("key")
    @Expose
    private String key;
    @SerializedName("value")
    @Expose
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
