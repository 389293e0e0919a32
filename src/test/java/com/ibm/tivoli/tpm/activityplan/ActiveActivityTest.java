/*
 * Exercises the registry of active plans on the test database: adding, finding by plan id, listing
 * and removing.
 */
package com.ibm.tivoli.tpm.activityplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.sql.Connection;

import org.junit.Test;

public class ActiveActivityTest {

    @Test
    public void registryKeepsOneRowPerPlanInstance() throws Exception {
        Connection conn = TestDatabase.open();
        TestDatabase.plan(conn, 7, "TI(1:0)");
        ActivityPlanInstance plan = ActivityPlanInstance.findActivityPlanInstance(conn, 7);

        ActiveActivity first = ActiveActivity.addActiveActivity(conn, plan);
        // A second add for the same plan returns the row already there rather than a new one, so
        // the listing holds one entry.
        assertEquals(first.getId(), ActiveActivity.addActiveActivity(conn, plan).getId());
        assertEquals(1, ActiveActivity.findAllActiveActivity(conn).size());
        // The found object carries the plan's condition text, here TI(1:0).
        assertEquals("TI(1:0)", ActiveActivity.findActiveActivity(conn, 7).getCondition());

        ActiveActivity.removeActiveActivity(conn, plan);
        assertEquals(0, ActiveActivity.findAllActiveActivity(conn).size());
        // After removal the lookup by plan id gives null.
        assertNull(ActiveActivity.findActiveActivity(conn, 7));
    }
}
