/*
 * Fills app settings from key/value options. bindData copies the phone and about-us values into
 * fields. For the onboarding key, it reshapes the value with format so Gson can parse it into
 * Onboard objects. onboards starts empty, so it stays non-null unless setOnboards passes null.
 */
package vn.tellenix.distributionsales.optionapp;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;

import vn.tellenix.distributionsales.response.Onboard;

public class OptionApp {

    public static final String key_hotline = "phone";
    public static final String key_about_us = "about_us";
    public static final String key_on_board = "onboarding";
    String hotline;
    String aboutUs;
    ArrayList<Onboard> onboards = new ArrayList<>();
    ArrayList<Option> options;

    public String getHotline() {
        return hotline;
    }

    public void setHotline(String hotline) {
        this.hotline = hotline;
    }

    public String getAboutUs() {
        return aboutUs;
    }

    public void setAboutUs(String aboutUs) {
        this.aboutUs = aboutUs;
    }

    public ArrayList<Onboard> getOnboards() {
        return onboards;
    }

    public void setOnboards(ArrayList<Onboard> onboards) {
        this.onboards = onboards;
    }


    /**
     * Options are applied in list order, so a repeated key leaves the last value. Unknown keys are
     * ignored.
     */
    public void bindData(ArrayList<Option> options){
        for (Option option:options){
            if (option.getKey().equals(key_hotline)){
                this.hotline = option.getValue();
            }
            if (option.getKey().equals(key_about_us)){
                this.aboutUs = option.getValue();
            }
            if (option.getKey().equals(key_on_board)){
                String result = format(option.getValue());
                Gson gson = new GsonBuilder()
                        .create();
                if (result.length()>0) {
                    Onboard[] arr = gson.fromJson(result, Onboard[].class);
                    // An empty array keeps the previous onboarding list.
                    if (arr.length > 0) {
                        this.onboards = new ArrayList<>( Arrays.asList(arr) );
                    }
                }
            }
        }
    }

    // Turns an indexed JSON object ({"0":{...},"1":{...}}) into a JSON array.
    public String format(String indexedJson) {
        if (indexedJson == null || indexedJson.length() == 0)return "";
        String result = indexedJson;
        // Example: {"0":{"a":1},"1":{"a":2}} loses its "0": and "1": prefixes. The first brace
        // then becomes [ and the last character becomes ], giving [{"a":1},{"a":2}]. Only indices
        // 0 to 49 are stripped.
        for (int i = 0 ; i < 50; i++){
            result = result.replaceAll("\""+i+"\":","");
        }
        result = result.replaceFirst("\\{", "[");
        result = result.substring(0, result.length() -1) + "]";
        return result;
    }
}
