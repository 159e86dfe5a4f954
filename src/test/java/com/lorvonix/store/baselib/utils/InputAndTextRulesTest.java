/*
 * Checks two string rules: which phone numbers the sign-in checks accept, and how CharacterParser
 * turns Chinese text into lowercase pinyin initials while leaving other text unchanged.
 */
package com.lorvonix.store.baselib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The sign-in phone check and the pinyin initials that group brands. */
public class InputAndTextRulesTest {

    @Test
    public void onlyElevenDigitMainlandMobilesPass() {
        assertTrue(ValidatorUtil.mobileValidate("13812345678"));
        // Leading and trailing spaces still pass, while a second digit of 2, ten or twelve digits,
        // a letter, empty text and null all fail.
        assertTrue(ValidatorUtil.mobileValidate(" 15012345678 "));
        assertFalse(ValidatorUtil.mobileValidate("12812345678"));
        assertFalse(ValidatorUtil.mobileValidate("1381234567"));
        assertFalse(ValidatorUtil.mobileValidate("138123456789"));
        assertFalse(ValidatorUtil.mobileValidate("1381234567a"));
        assertFalse(ValidatorUtil.mobileValidate(""));
        assertFalse(ValidatorUtil.mobileValidate(null));
        // LoginActivity checks with both before sending a code and before signing in: they must agree.
        assertTrue(ViewUtils.isMobileNO("13812345678"));
        assertFalse(ViewUtils.isMobileNO("1381234567"));
    }

    @Test
    public void chineseTextGivesPinyinInitialsAndLatinStaysAsIs() {
        CharacterParser parser = CharacterParser.getInstance();
        assertEquals("pld", parser.getSelling("普拉达"));
        assertEquals("xne", parser.getSelling("香奈儿"));
        // Each Chinese character gives one initial, so four characters give four letters.
        assertEquals("agzj", parser.getSelling("爱国在家"));
        // The first and last characters of the GB2312 level-1 table.
        assertEquals("az", parser.getSelling("啊座"));
        assertEquals("Coach 1", parser.getSelling("Coach 1"));
        // Null gives an empty string rather than throwing.
        assertEquals("", parser.getSelling(null));
    }
}
