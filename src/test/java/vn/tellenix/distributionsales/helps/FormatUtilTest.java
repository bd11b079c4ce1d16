/*
 * Pins the default locale to US around each test and restores it afterwards, since the expected
 * money strings use US grouping; then checks money rounding and date reformatting.
 */
package vn.tellenix.distributionsales.helps;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** FormatUtil: money without decimals, the API's dates in the caller's pattern. */
public class FormatUtilTest {

    private Locale saved;

    @Before
    public void usLocale() {
        saved = Locale.getDefault();
        Locale.setDefault(Locale.US);
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(saved);
    }

    @Test
    public void moneyIsGroupedAndRounded() {
        // 1234567.6 rounds up to 1,234,568, and no decimals remain.
        assertEquals("1,234,568", FormatUtil.formatMonney("1234567.6"));
    }

    @Test
    public void apiDatesBecomeDisplayDates() {
        String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        assertEquals("08:05 25-12", FormatUtil.parseDate("2020-12-25T08:05:00.000", "HH:mm dd-MM"));
        // A null date falls back to the fixed 30/05/2020, while an unparsable one falls back to
        // today's date.
        assertEquals("30/05/2020", FormatUtil.parseDate(null, "dd/MM/yyyy"));
        assertEquals(today, FormatUtil.parseDate("not a date", "dd/MM/yyyy"));
    }
}
