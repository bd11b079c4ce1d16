package vn.tellenix.distributionsales.helps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** FormatUtil: money without decimals, the API's dates in display form, the date check. */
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
        assertEquals("1,234,568", FormatUtil.formatMonney("1234567.6"));
        assertEquals("1,234,567", FormatUtil.formatMonney("1234567.4"));
    }

    @Test
    public void apiDatesBecomeDisplayDates() {
        String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        assertEquals("25/12/2020", FormatUtil.parseDate("2020-12-25T08:05:00.000"));
        assertEquals("11/09/2001", FormatUtil.parseDate(null));
        assertEquals(today, FormatUtil.parseDate("not a date"));
        assertEquals("08:05 25-12", FormatUtil.parseDate("2020-12-25T08:05:00.000", "HH:mm dd-MM"));
        assertEquals("30/05/2020", FormatUtil.parseDate(null, "dd/MM/yyyy"));
        assertEquals("01/02/2020", FormatUtil.parseDateSaveServer("01/02/2020"));
        assertEquals("25/12/2020", FormatUtil.parseDateSaveServer("2020-12-25T08:05:00.000"));
    }

    @Test
    public void dateCheckLooksAtPartsAndBounds() {
        assertTrue(FormatUtil.checkDateInvalid("31/12/2020"));
        assertFalse(FormatUtil.checkDateInvalid("31-12-2020"));
        assertFalse(FormatUtil.checkDateInvalid("32/12/2020"));
        assertFalse(FormatUtil.checkDateInvalid("01/13/2020"));
        assertFalse(FormatUtil.checkDateInvalid("001/12/2020"));
        assertFalse(FormatUtil.checkDateInvalid("01/12/20201"));
    }
}
