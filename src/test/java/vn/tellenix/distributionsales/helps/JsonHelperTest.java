/*
 * Checks the shared JsonHelper instance against Retrofit responses built in place.
 * convertBodyToJsonObject is tried on a success body, an error body, a null body and non-JSON
 * text. The getString and getJsonObject lookups are tried on missing or mistyped keys.
 */
package vn.tellenix.distributionsales.helps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.json.JSONObject;
import org.junit.Test;

import retrofit2.Response;

/** JsonHelper: replies read from the body or the error body, and lookups that never throw. */
public class JsonHelperTest {

    private final JsonHelper json = JsonHelper.getInstance();

    @Test
    public void repliesAreReadFromBodyOrErrorBody() {
        assertEquals("ok", json.getString(json.convertBodyToJsonObject(Response.success(body("{\"data\":\n\"ok\"}"))), "data"));
        // A 401 is still read, from its error body.
        assertEquals("Token invalid", json.getString(json.convertBodyToJsonObject(Response.error(401, body("{\"data\":\"Token invalid\"}"))), "data"));
        // A null body and an HTML body both end with getString returning No content.
        assertEquals("No content", json.getString(json.convertBodyToJsonObject(Response.<ResponseBody>success(null)), "data"));
        assertEquals("No content", json.getString(json.convertBodyToJsonObject(Response.success(body("<html>"))), "data"));
        // A bare ResponseBody is accepted as well as a Response.
        assertEquals("x", json.getString(json.convertBodyToJsonObject(body("{\"data\":\"x\"}")), "data"));
        // A JSON array is not an object, so the result is null.
        assertNull(json.convertBodyToJsonObject(body("[1]")));
    }

    @Test
    public void lookupsFallBackInsteadOfThrowing() throws Exception {
        JSONObject o = new JSONObject("{\"s\":\"x\",\"o\":{\"k\":\"1\"}}");
        assertEquals("x", json.getString(o, "s"));
        // A missing key gives an empty string, and a string value asked for as an object gives
        // null.
        assertEquals("", json.getString(o, "missing"));
        assertEquals("1", json.getString(json.getJsonObject(o, "o"), "k"));
        assertNull(json.getJsonObject(o, "s"));
    }

    /**
     * Every body is tagged application/json, even the HTML and array ones, so only the text
     * decides the outcome.
     */
    private static ResponseBody body(String text) {
        return ResponseBody.create(MediaType.get("application/json"), text);
    }
}
