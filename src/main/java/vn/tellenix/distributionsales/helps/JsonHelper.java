/*
 * Converts Retrofit/OkHttp response bodies and strings into org.json objects, and reads fields
 * with fixed fallbacks instead of exceptions. One lazily created instance serves all callers. The
 * converters read the body stream line by line, join the lines and parse them. The getters return
 * "", null, 0 or a default when a key or index is missing or cannot be converted.
 */
package vn.tellenix.distributionsales.helps;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class JsonHelper {

    private static JsonHelper instance = null;

    /**
     * The instance is created on the first call and reused afterwards; the class holds no other
     * state.
     */
    public static JsonHelper getInstance() {
        if (instance == null) {
            instance = new JsonHelper();
        }
        return instance;
    }

    /**
     * Tries the success body first and then the error body, so an HTTP error with a JSON payload
     * still yields its JSON. With neither body present, or on any read or parse failure, the
     * result is {"data": "No content"}.
     */
    public JSONObject convertBodyToJsonObject(Response<ResponseBody> response) {
        JSONObject returnObj = null;
        try {
            String line;
            StringBuilder builder = new StringBuilder();
            if (response.body() != null) {
                // readUtf8Line strips line terminators and returns null at the end of the stream;
                // the lines are joined with nothing between them before parsing.
                while ((line = response.body().source().readUtf8Line()) != null) {
                    builder.append(line);
                }
                returnObj = new JSONObject(builder.toString());
            } else if (response.errorBody() != null) {
                while ((line = response.errorBody().source().readUtf8Line()) != null) {
                    builder.append(line);
                }
                returnObj = new JSONObject(builder.toString());
            } else {
                returnObj = new JSONObject();
                returnObj.put("data", "No content");
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                returnObj = new JSONObject();
                returnObj.put("data", "No content");
            } catch (Exception ignored) {
                // Reached only if building the placeholder itself fails, which leaves the caller a
                // null result.
                returnObj = null;
            }
        }
        return returnObj;
    }

    /**
     * Unlike the Response overload, a failure here returns null rather than a placeholder, and a
     * null body also ends in the catch and returns null.
     */
    public JSONObject convertBodyToJsonObject(ResponseBody body) {
        JSONObject returnObj = null;
        try {
            String line;
            StringBuilder builder = new StringBuilder();
            while ((line = body.source().readUtf8Line()) != null) {
                builder.append(line);
            }
            returnObj = new JSONObject(builder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnObj;
    }

    /**
     * Malformed JSON text returns null.
     */
    public JSONObject convertStringToJsonObject(String body) {
        JSONObject returnObj = null;
        try {
            returnObj = new JSONObject(body);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnObj;
    }

    /**
     * Only JSONException is caught, so a null object throws NullPointerException to the caller; a
     * missing key gives an empty string.
     */
    public String getString(JSONObject object, String key) {
        try {
            return object.getString(key);
        } catch (JSONException e) {
            return "";
        }
    }

    public JSONArray getJsonArray(JSONObject object, String key) {
        try {
            return object.getJSONArray(key);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Every exception is caught, so a null array and an out-of-range index both return null.
     */
    public JSONObject getJsonObjectAt(JSONArray array, int index) {
        try {
            return array.getJSONObject(index);
        } catch (Exception e) {
            return null;
        }
    }

    public JSONObject getJsonObject(JSONObject object, String key) {
        try {
            return object.getJSONObject(key);
        } catch (Exception e) {
            return null;
        }
    }

    public String getJsonStringAt(JSONArray array, int index) {
        try {
            return array.getString(index);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A missing or non-numeric value returns 0, which callers cannot tell apart from a real zero;
     * a null object is not caught.
     */
    public int getInt(JSONObject object, String key) {
        try {
            return object.getInt(key);
        } catch (JSONException e) {
            return 0;
        }
    }

    public boolean getBoolean(JSONObject object, String key) {
        return getBoolean(object, key, false);
    }

    /**
     * A missing or non-boolean value and a null object all return defaultValue.
     */
    public boolean getBoolean(JSONObject object, String key, boolean defaultValue) {
        try {
            return object.getBoolean(key);
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
