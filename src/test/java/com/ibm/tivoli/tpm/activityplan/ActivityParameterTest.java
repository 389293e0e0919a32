/*
 * Checks merge: values from the argument replace same-named ones, other values stay, and the
 * argument itself gains nothing.
 */
package com.ibm.tivoli.tpm.activityplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ActivityParameterTest {

    @Test
    public void mergeReplacesSameNamedValuesAndLeavesTheArgument() {
        ActivityParameter params = new ActivityParameter();
        params.addParameter("host", "a");
        params.addParameter("port", "80");
        ActivityParameter other = new ActivityParameter();
        other.addParameter("host", "b");
        params.merge(other);
        assertEquals("b", params.getParameter("host"));
        assertEquals("80", params.getParameter("port"));
        // other never had port, and merge did not add it there.
        assertNull(other.getParameter("port"));
    }
}
