/*
 * Checks the static resource-to-gems conversions of GoldCal and DarkElixirCal at fixed amounts,
 * comparing the doubles with zero tolerance.
 */
package com.fenvebex.cocgemscalculator;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The branches of the resource tables that the calculator screens rest on. */
public class CalculationTest {

    @Test
    public void goldAndElixirTable() {
        assertEquals(0, GoldCal.doCalcResourceToGems(0), 0);
        assertEquals(1, GoldCal.doCalcResourceToGems(100), 0);
        assertEquals(2467, GoldCal.doCalcResourceToGems(8001000), 0);
        // 16002000 is twice 8001000, and its expected count, 4934, is exactly twice 2467.
        assertEquals(4934, GoldCal.doCalcResourceToGems(16002000), 0);
    }

    @Test
    public void darkElixirTable() {
        // A negative amount must give 0 gems, not a negative count.
        assertEquals(0, DarkElixirCal.doCalcResourceToGems(-5), 0);
        assertEquals(1, DarkElixirCal.doCalcResourceToGems(1), 0);
        assertEquals(5667, DarkElixirCal.doCalcResourceToGems(200000), 0);
    }
}
