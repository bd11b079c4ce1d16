package vn.tellenix.distributionsales.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One onboarding slide, parsed by OptionApp from the "onboarding" option value.
 */
public class Onboard
{

    @SerializedName("image")
    @Expose
    private String image;

    public String getImage() {
        return image;
    }
}
