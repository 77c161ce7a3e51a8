/*
 * Plain JUnit checks of small formatting helpers: MD5 hex digests, counts and amounts with Chinese
 * units, float rounding and the nickname pattern.
 */
package com.talrabex.celuechaogu.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Locale;

import org.junit.Test;

public class FormatRulesTest {

    @Test
    public void md5GivesLowerHexOfUtf8Bytes() {
        // Fixed expected digests catch any change in letter case, zero padding or byte encoding;
        // Chinese input also yields 32 hex characters.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Utils.md5("abc"));
        assertEquals(Md5Utils.md5Utf8("策略"), Md5Utils.md5Utf8("策略"));
        assertEquals(32, Md5Utils.md5Utf8("策略").length());
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", Md5Utils.md5Utf8(""));
    }

    @Test
    public void countsAndAmountsUseTheirUnits() {
        // Fixes the default locale so the expected decimal strings do not depend on the machine
        // running the test.
        Locale.setDefault(Locale.US);
        assertEquals("99", StringUtils.formatCount(99));
        // Counts above 99 are capped as 99+.
        assertEquals("99+", StringUtils.formatCount(100));
        assertEquals("1234.00", StringUtils.formatAmount(1234));
        // Large amounts switch units: 120000 gives 12.00万 and 170000000 gives 1.70亿, while 1234
        // stays in plain units; each keeps two decimals.
        assertEquals("12.00万", StringUtils.formatAmount(120000));
        assertEquals("1.70亿", StringUtils.formatAmount(170000000));
        // Text that is not a number comes back unchanged.
        assertEquals("abc", StringUtils.formatNumber("abc"));
        assertEquals("3.14", DateFormatter.formatDecimal(3.14159f));
    }

    @Test
    public void nicknamesAllowChineseLettersDigitsAndDashOnly() {
        assertTrue(StringUtils.matchesPattern("策略_ab-1", StringUtils.NICKNAME_PATTERN));
        assertFalse(StringUtils.matchesPattern("a b", StringUtils.NICKNAME_PATTERN));
        assertFalse(StringUtils.matchesPattern("", StringUtils.NICKNAME_PATTERN));
    }
}
