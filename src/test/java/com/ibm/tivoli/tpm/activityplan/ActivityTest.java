/*
 * Tests creation, loading, edges, children, status and deletion on a plan of three activities. A
 * and B run tasks 10 (SUCCEEDED) and 11 (FAILED) and have no parents. The final activity C runs
 * task 12 (PROGRESS), has parents A and B and carries the condition ST(A).
 */
package com.ibm.tivoli.tpm.activityplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.tivoli.tpm.task.model.TaskStatus;
import com.ibm.tivoli.tpm.task.model.instance.TaskInstance;

import java.sql.Connection;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class ActivityTest {
    private Connection conn;

    private ActivityPlanInstance plan;

    private Activity a;

    private Activity b;

    private Activity c;

    @Before
    public void createPlan() throws Exception {
        conn = TestDatabase.open();
        TestDatabase.plan(conn, 1, null);
        TestDatabase.task(conn, 10, "SUCCEEDED");
        TestDatabase.task(conn, 11, "FAILED");
        TestDatabase.task(conn, 12, "PROGRESS");
        plan = ActivityPlanInstance.findActivityPlanInstance(conn, 1);
        a = Activity.createActivity(conn, "A", plan, 10, null, null, false);
        b = Activity.createActivity(conn, "B", plan, 11, null, null, false);
        // The long array lists C's parent ids; C is the only activity flagged final.
        c = Activity.createActivity(conn, "C", plan, 12, new long[] { a.getId(), b.getId() }, "ST(A)", true);
    }

    @Test
    public void createdActivitiesLoadWithTheirEdges() {
        Activity loaded = Activity.findByPrimaryKey(conn, c.getId());
        assertEquals("C", loaded.getName());
        assertEquals("ST(A)", loaded.getCondition());
        assertTrue(loaded.isFinalActivity());
        assertEquals(c.getId(), Activity.findByTaskId(conn, 12).getId());

        // Activities load in id order, so index 0 is A and index 2 is C.
        Activity[] all = Activity.findByActivityPlanInstance(conn, plan);
        assertFalse(all[0].hasParent());
        assertTrue(all[2].hasParent());
        assertTrue(all[0].hasChildren());
        assertFalse(all[2].hasChildren());
        // toString lists each edge as parent->child followed by a comma, in parent id order.
        assertEquals("C(" + a.getId() + "->" + c.getId() + "," + b.getId() + "->" + c.getId() + ",)",
                all[2].toString());
        // Leaving out the final activity keeps A and B, which print with no edges of their own.
        assertEquals("[A(), B()]",
                Arrays.asList(Activity.findByActivityPlanInstanceExcludeFinal(conn, plan)).toString());
    }

    @Test
    public void updateWritesEdgesBackAndDeleteRemovesOne() {
        Activity d = Activity.createActivity(conn, "D", plan, 10, null, null, false);
        Activity loaded = Activity.findByActivityPlanInstance(conn, plan)[2];
        // C's edges are ordered by parent id, so index 1 is the edge from B. Repointing it to D
        // and updating adds D->C, while B->C stays because update never removes a pair.
        loaded.getTaskAssoc()[1].setParent(d.getId());
        loaded.update(conn);
        // Arguments are the child id, then the parent id, so this removes A->C.
        new ActivityAssoc().delete(conn, c.getId(), a.getId());
        assertEquals("C(" + b.getId() + "->" + c.getId() + "," + d.getId() + "->" + c.getId() + ",)",
                plan.getActivities(conn)[2].toString());
    }

    @Test
    public void childrenAreTheActivitiesNamingTheParent() {
        // A's only child is C; C has none.
        assertEquals("C", a.findChildActivity(conn)[0].getName());
        assertEquals(0, c.findChildActivity(conn).length);
    }

    @Test
    public void statusIsTheTaskInstancesAndDeleteRemovesBoth() {
        // The status comes from task instance 12.
        assertEquals(TaskStatus.PROGRESS, c.getStatus(conn));
        // Deleting C also removes its task instance and its edge from A, as the asserts below
        // check.
        c.delete(conn);
        assertNull(Activity.findByPrimaryKey(conn, c.getId()));
        assertNull(TaskInstance.findById(conn, 12));
        assertEquals(0, a.findChildActivity(conn).length);
    }
}
