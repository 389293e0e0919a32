/*
 * Runs the library end to end: builds a chain A -> B -> C over three task instances, then prints
 * the activities, A's children, B's parsed condition and whether it holds, and each status. It
 * finishes by adding the plan to the active registry and removing it again. The output depends on
 * the fixed rows written at the start.
 */
package com.ibm.tivoli.tpm.activityplan;

import java.sql.Connection;
import java.util.Arrays;

/**
 * Builds a plan of three activities on H2 and runs the library's jobs over it.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        Connection conn = TestDatabase.open();
        // What the rest of the engine writes: the plan instance, and the task instances with their
        // targets.
        TestDatabase.plan(conn, 1, "TC(2020-01-01 00:00,)");
        TestDatabase.task(conn, 1, "SUCCEEDED", "SUCCEEDED");
        TestDatabase.task(conn, 2, "PROGRESS", "PROGRESS", "SUCCEEDED");
        TestDatabase.task(conn, 3, "NOTSTARTED", "NOTSTARTED");

        ActivityPlanInstance plan = ActivityPlanInstance.findActivityPlanInstance(conn, 1);
        Activity a = Activity.createActivity(conn, "A", plan, 1, null, null, false);
        // B names A as its parent and requires ST(A); task 1's two targets both succeeded.
        Activity b = Activity.createActivity(conn, "B", plan, 2, new long[] { a.getId() }, "ST(A)", false);
        Activity.createActivity(conn, "C", plan, 3, new long[] { b.getId() }, null, true);

        // Loads the activities in id order and caches them in the plan, so activities[1] is B.
        Activity[] activities = plan.getActivities(conn);
        System.out.println("Activities: " + Arrays.asList(activities));
        System.out.println("Children of A: " + Arrays.asList(a.findChildActivity(conn)));
        // The condition is parsed from B's stored text each time it is asked for.
        System.out.println("Condition of B: " + activities[1].getParsedCondition(conn) + ", satisfied: "
                + activities[1].isConditionSatisfied(conn));
        for (int i = 0; i < activities.length; i++) {
            System.out.println("Status of " + activities[i].getName() + ": " + activities[i].getStatus(conn));
        }

        // The plan must be registered before findActiveActivity can see it.
        ActiveActivity.addActiveActivity(conn, plan);
        System.out.println("Active plan instance: " + ActiveActivity.findActiveActivity(conn, 1).getId());
        ActiveActivity.removeActiveActivity(conn, plan);
        // Prints 0 when this was the only registered plan.
        System.out.println("Active after removal: " + ActiveActivity.findAllActiveActivity(conn).size());
        conn.close();
    }
}
