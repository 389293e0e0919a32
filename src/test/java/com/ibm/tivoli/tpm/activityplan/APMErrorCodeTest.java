/*
 * Checks that APMErrorCode constants print exactly their own field names.
 */
package com.ibm.tivoli.tpm.activityplan;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class APMErrorCodeTest {

    @Test
    public void eachCodeCarriesItsFieldName() {
        // The expected text is the field name itself, with no prefix or suffix.
        assertEquals("COPAPM004IEngineStarted", APMErrorCode.COPAPM004IEngineStarted.toString());
        assertEquals("COPAPM037EInvalidOperation", APMErrorCode.COPAPM037EInvalidOperation.toString());
    }
}
