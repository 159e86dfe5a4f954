/*
 * Checks that the enum lookups map the server's numeric codes to the expected constants: coupon
 * states 1 to 3 and expired 0, genders 1 and 2, unknown for any other gender code, and every
 * module type round-tripping through its value.
 */
package com.lorvonix.store.networkapi.enums;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The API's coupon-state, gender and module-type codes as the coupon lists, the profile screen and the modules read them. */
public class ApiEnumLookupTest {

    @Test
    public void couponStatesAndGendersFollowTheServerCodes() {
        assertEquals(CouponStateEnum.use, CouponStateEnum.parse(1));
        assertEquals(CouponStateEnum.used, CouponStateEnum.parse(2));
        assertEquals(CouponStateEnum.unused, CouponStateEnum.parse(3));
        assertEquals("已过期", CouponStateEnum.parse(0).name);
        assertEquals("男", GenderEnum.valueOf(1).getDesc());
        assertEquals("女", GenderEnum.valueOf(2).getDesc());
        assertEquals(GenderEnum.UNKNOWN, GenderEnum.valueOf(0));
        assertEquals(GenderEnum.UNKNOWN, GenderEnum.valueOf(7));
    }

    @Test
    public void moduleTypesFollowTheServerCodes() {
        for (ModuleTypeEnum type : ModuleTypeEnum.values()) {
            // This round trip also fails if two module types share a value, since the lookup can
            // then return only one of them.
            assertEquals(type, ModuleTypeEnum.valueOf(type.getValue()));
        }
    }
}
