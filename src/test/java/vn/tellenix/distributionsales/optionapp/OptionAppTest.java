/*
 * Checks OptionApp in two ways. format turns the onboarding value, an object keyed "0", "1" and so
 * on, into a JSON array. bindData copies a key/value option list into the hotline, about-us and
 * onboarding fields.
 */
package vn.tellenix.distributionsales.optionapp;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;

/** OptionApp: the indexed-object onboarding value as an array, and how options bind. */
public class OptionAppTest {

    @Test
    public void formatTurnsIndexedObjectIntoArray() {
        OptionApp app = new OptionApp();
        // Empty input comes back unchanged, while an empty object becomes an empty array.
        assertEquals("", app.format(""));
        assertEquals("[{\"image\":\"a.png\"},{\"image\":\"b.png\"}]", app.format("{\"0\":{\"image\":\"a.png\"},\"1\":{\"image\":\"b.png\"}}"));
        assertEquals("[]", app.format("{}"));
    }

    @Test
    public void bindDataTakesLaterOptionsAndKeepsOnboardingOnEmptyValue() {
        OptionApp app = new OptionApp();
        // Of the two phone options, the later one wins. The unknown key other changes nothing that
        // is checked here.
        app.bindData(options("phone", "111", "phone", "222", "about_us", "<p>us</p>", "other", "x",
                "onboarding", "{\"0\":{\"image\":\"a.png\"},\"1\":{\"image\":\"b.png\"}}"));
        assertEquals("222", app.getHotline());
        assertEquals("<p>us</p>", app.getAboutUs());
        assertEquals(2, app.getOnboards().size());
        assertEquals("a.png", app.getOnboards().get(0).getImage());
        assertEquals("b.png", app.getOnboards().get(1).getImage());

        // Neither an empty value nor an empty object replaces the onboarding list. A list without
        // phone leaves the hotline as it was.
        app.bindData(options("onboarding", "", "onboarding", "{}"));
        assertEquals(2, app.getOnboards().size());
        assertEquals("222", app.getHotline());
    }

    /**
     * Takes key, value pairs and builds each Option through Gson, as if parsed from an API reply.
     * An odd count of strings throws on the missing value.
     */
    private static ArrayList<Option> options(String... keyValues) {
        ArrayList<Option> list = new ArrayList<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            JsonObject o = new JsonObject();
            o.addProperty("key", keyValues[i]);
            o.addProperty("value", keyValues[i + 1]);
            list.add(new Gson().fromJson(o, Option.class));
        }
        return list;
    }
}
