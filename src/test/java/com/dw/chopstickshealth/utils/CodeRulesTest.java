/*
 * Pins down, with fixed sample inputs, the ID-number checks and field extraction in IDCardUtils,
 * the code and label lookups in Constants, and date formatting in DateUtils; each test calls
 * static helpers directly and shares no state, so the tests can run in any order.
 */
package com.dw.chopstickshealth.utils;

import com.dw.chopstickshealth.Constants;

import org.junit.Test;

import java.util.GregorianCalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules that real-name checks, family members, manual measurements and complaints rest on. */
public class CodeRulesTest {

    @Test
    public void idCardIsCheckedByLengthAndBirthDate() {
        assertTrue(IDCardUtils.checkIDCard("11010519491231002X"));
        // Both the 18-character form and the older 15-character form, which carries a two-digit
        // year, are accepted.
        assertTrue(IDCardUtils.checkIDCard("110105491231002"));
        // A 16-character number is rejected because its length matches neither accepted form.
        assertFalse("17 digits", IDCardUtils.checkIDCard("1101051949123100"));
        // The length is right, but letters in the birth-date positions make the check fail.
        assertFalse("birth date not a date", IDCardUtils.checkIDCard("110105ABCDEFGH002X"));
    }

    @Test
    public void idCardGivesGenderBirthdayAndMask() {
        // The expected genders follow the sequence digit before the check character: 2 is even and
        // gives 女, while 1 is odd and gives 男.
        assertEquals("女", IDCardUtils.getGender("11010519491231002X"));
        assertEquals("男", IDCardUtils.getGender("110105194912310011"));
        assertEquals("男", IDCardUtils.getGender("110105491231001"));
        assertEquals("1949-12-31", IDCardUtils.getBirthday("11010519491231002X"));
        // The mask keeps the first 4 and last 4 characters and replaces the 10 in between with
        // stars.
        assertEquals("1101**********0011", IDCardUtils.encryptIdCard("110105194912310011"));
    }

    @Test
    public void measurementPeriodsAndUnits() {
        assertEquals(1, Constants.RecordingPeriod.getRecordingPeriodCode("空腹"));
        assertEquals(5, Constants.RecordingPeriod.getRecordingPeriodCode("午餐后"));
        assertEquals(9, Constants.RecordingPeriod.getRecordingPeriodCode("凌晨1-3时"));
        // An unknown label gets the same code as 空腹 instead of an error.
        assertEquals("unknown label falls back to 空腹", 1, Constants.RecordingPeriod.getRecordingPeriodCode("下午"));
        assertEquals("mmHg", Constants.IndicatorUint.getIndicatorUint(3));
        assertEquals("℃", Constants.IndicatorUint.getIndicatorUint(5));
        assertEquals("kg", Constants.IndicatorUint.getIndicatorUint(6));
        assertEquals("bpm", Constants.IndicatorUint.getIndicatorUint(7));
        assertEquals("%", Constants.IndicatorUint.getIndicatorUint(8));
        assertEquals("mmol/L", Constants.IndicatorUint.getIndicatorUint(1));
        // Code 42 gives the same unit as code 1, so mmol/L is also the default for codes not
        // listed.
        assertEquals("unknown code", "mmol/L", Constants.IndicatorUint.getIndicatorUint(42));
    }

    @Test
    public void complaintStatus() {
        assertEquals("提交投诉", Constants.ProcessingStatus.getProcessingStatus(0));
        assertEquals("已受理", Constants.ProcessingStatus.getProcessingStatus(1));
        assertEquals("未受理", Constants.ProcessingStatus.getProcessingStatus(2));
        // A status outside 0 to 2 gives an empty string, not null.
        assertEquals("", Constants.ProcessingStatus.getProcessingStatus(3));
    }

    @Test
    public void datesAreFormattedWithTheGivenPattern() {
        // Calendar months count from zero, so 1 means February; the year is a leap year, so day 29
        // is valid.
        GregorianCalendar c = new GregorianCalendar(2024, 1, 29, 15, 5);
        // With no pattern given, only the year, month and day are printed.
        assertEquals("2024-02-29", DateUtils.parseDate(c.getTime()));
        assertEquals("2024-02-29 15:05", DateUtils.parseDate(c.getTime(), "yyyy-MM-dd HH:mm"));
        // A null date gives null instead of throwing.
        assertEquals(null, DateUtils.parseDate(null));
    }
}
