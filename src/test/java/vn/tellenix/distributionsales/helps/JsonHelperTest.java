package vn.tellenix.distributionsales.helps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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
        assertEquals("Token invalid", json.getString(json.convertBodyToJsonObject(Response.error(401, body("{\"data\":\"Token invalid\"}"))), "data"));
        assertEquals("No content", json.getString(json.convertBodyToJsonObject(Response.<ResponseBody>success(null)), "data"));
        assertEquals("No content", json.getString(json.convertBodyToJsonObject(Response.success(body("<html>"))), "data"));
        assertEquals(1, json.getInt(json.convertBodyToJsonObject(body("{\"a\":1}")), "a"));
        assertNull(json.convertBodyToJsonObject(body("[1]")));
        assertNull(json.convertBodyToJsonObject((ResponseBody) null));
        assertNull(json.convertStringToJsonObject("nope"));
    }

    @Test
    public void lookupsFallBackInsteadOfThrowing() {
        JSONObject o = json.convertStringToJsonObject("{\"s\":\"x\",\"n\":2.9,\"t\":\"abc\",\"b\":\"true\",\"o\":{\"k\":1},\"a\":[{\"k\":2},\"y\"]}");
        assertEquals("x", json.getString(o, "s"));
        assertEquals("", json.getString(o, "missing"));
        assertEquals(2, json.getInt(o, "n"));
        assertEquals(0, json.getInt(o, "t"));
        assertEquals(0, json.getInt(o, "missing"));
        assertTrue(json.getBoolean(o, "b"));
        assertFalse(json.getBoolean(o, "t"));
        assertTrue(json.getBoolean(null, "b", true));
        assertEquals(1, json.getInt(json.getJsonObject(o, "o"), "k"));
        assertNull(json.getJsonObject(o, "s"));
        assertEquals(2, json.getInt(json.getJsonObjectAt(json.getJsonArray(o, "a"), 0), "k"));
        assertNull(json.getJsonObjectAt(json.getJsonArray(o, "a"), 1));
        assertNull(json.getJsonObjectAt(json.getJsonArray(o, "a"), 5));
        assertEquals("y", json.getJsonStringAt(json.getJsonArray(o, "a"), 1));
        assertNull(json.getJsonStringAt(json.getJsonArray(o, "a"), 5));
        assertNull(json.getJsonArray(o, "s"));
    }

    private static ResponseBody body(String text) {
        return ResponseBody.create(MediaType.get("application/json"), text);
    }
}
