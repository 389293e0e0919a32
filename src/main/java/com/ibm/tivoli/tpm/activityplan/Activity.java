/*
 * Represents one activity in a plan instance and its parent links, each stored as an ActivityAssoc
 * row that joins a parent activity id to this activity's id. The finders load activities for a
 * plan and fill in the plan reference, the parent links, and the hasParent and hasChildren flags,
 * which are not persisted columns. A condition string is parsed lazily against the owning plan and
 * cached in parsedCondition, and the plan itself is fetched on demand when it was not set by a
 * finder. Persistence goes through the ActivityDAO and ActivityAssocDAO classes, and any
 * SQLException is rethrown as DataCenterSystemException.
 */
package com.ibm.tivoli.tpm.activityplan;

import com.ibm.tivoli.tpm.activityplan.condition.ConditionParser;
import com.ibm.tivoli.tpm.activityplan.condition.ParseException;
import com.ibm.tivoli.tpm.activityplan.dao.ActivityAssocDAO;
import com.ibm.tivoli.tpm.activityplan.dao.ActivityDAO;
import com.ibm.tivoli.tpm.task.condition.Condition;
import com.ibm.tivoli.tpm.task.model.TaskStatus;
import com.ibm.tivoli.tpm.task.model.instance.TaskInstance;
import com.thinkdynamics.kanaha.datacentermodel.DataCenterSystemException;
import com.thinkdynamics.kanaha.datacentermodel.DomainObject;
import com.thinkdynamics.kanaha.util.logging.TIOLogger;

import java.io.StringReader;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class Activity extends DomainObject {
    public static final String IBM_COPYRIGHT = 
        "Licensed Materials - Property of Acme Systems\n" + 
        "5724-F75\n" + 
        "(C) Copyright Acme Systems  2003, 2004, 2005, 2006\n" + 
        "All Rights Reserved\n" + 
        "US Government Users Restricted Rights -Use, duplication or \n" + 
        "disclosure restricted by GSA ADP Schedule Contract with Acme Systems";

    private static TIOLogger log = TIOLogger.getTIOLogger(Activity.class);
    
    /**
     * Stays -1 until createActivity stores the id returned by the insert, or a DAO finder supplies
     * it.
     */
    private long id = -1;
    
    private String name;

    private String condition;
    
    /**
     * Cache for the parsed form of condition. It is filled on first use and never cleared, so
     * changing the condition string later does not reparse it.
     */
    private Condition parsedCondition;

    private long activityPlanId;

    private long taskInstanceId;

    private ActivityAssoc[] activityAssoc;
    
    /**
     * Set only by the finders and by createActivity. It is true when at least one ActivityAssoc
     * row names this activity as the child.
     */
    private boolean hasParent;

    /**
     * Set only by the finders. createActivity leaves it false, because a newly created activity
     * has no children yet.
     */
    private boolean hasChildren;
    
    private boolean finalActivity = false;
    
    /**
     * Set by the finders and createActivity, or loaded lazily by the condition and child lookups.
     */
    private ActivityPlanInstance plan;
    
    /**
     * Writes back only the parent-link rows held in activityAssoc. The activity's own fields are
     * not passed to any DAO here.
     */
    protected void doUpdate(Connection context){
        ActivityAssocDAO dao = new com.ibm.tivoli.tpm.activityplan.oracle.ActivityAssocDAO();
        try{
            for (int i=0;i<activityAssoc.length;i++){
                dao.update(context, activityAssoc[i]);
            }
        }catch(SQLException e){
            throw new DataCenterSystemException(e);
        }
    }
    
    public static Activity findByPrimaryKey(Connection conn, long activityId) {
        ActivityDAO taskDao = new com.ibm.tivoli.tpm.activityplan.oracle.ActivityDAO();
        try {
            return taskDao.findByPrimaryKey(conn, activityId);
        } catch (SQLException e) {
            throw new DataCenterSystemException(e);
        }
    }

    public static Activity findByTaskId(Connection conn, long taskId) {
        ActivityDAO activityDao = new com.ibm.tivoli.tpm.activityplan.oracle.ActivityDAO();
        try {
            return activityDao.findByTaskId(conn, taskId);
        } catch (SQLException e) {
            throw new DataCenterSystemException(e);
        }
    }

    /**
     * Runs two association queries per activity: links where it is the child, which fill
     * activityAssoc and hasParent, and links where it is the parent, which set hasChildren. For
     * example, an activity with links 5->9 and 7->9 gets two associations and hasParent true.
     */
    public static Activity[] findByActivityPlanInstance(Connection conn,
            ActivityPlanInstance plan) {
        ActivityDAO taskDao = new com.ibm.tivoli.tpm.activityplan.oracle.ActivityDAO();
        ActivityAssocDAO assocDao = new com.ibm.tivoli.tpm.activityplan.oracle.ActivityAssocDAO();
        try {
            Collection tasks = taskDao.findByActivityPlanInstance(conn, plan
                    .getId());
            Iterator iter = tasks.iterator();
            while (iter.hasNext()) {
                Activity task = (Activity) iter.next();
                task.plan = plan;
                Collection assocs = assocDao.findByActivityId(conn, task
                        .getId());
                task
                        .setTaskAssoc((ActivityAssoc[]) assocs
                                .toArray(new ActivityAssoc[assocs.size()]));
                task.hasParent = (assocs.size() > 0);
                task.hasChildren = assocDao.findByParent(conn, task.getId()).size() > 0;
            }
            return (Activity[]) tasks.toArray(new Activity[tasks.size()]);
        } catch (SQLException e) {
            throw new DataCenterSystemException(e);
        }
    }

    /**
     * Same loading as findByActivityPlanInstance, but the DAO query leaves out activities flagged
     * as final.
     */
    public static Activity[] findByActivityPlanInstanceExcludeFinal(
            Connection conn, ActivityPlanInstance plan) {
        ActivityDAO taskDao = new com.ibm.tivoli.tpm.activityplan.oracle.ActivityDAO();
        ActivityAssocDAO assocDao = new com.ibm.tivoli.tpm.activityplan.oracle.ActivityAssocDAO();
        try {
            Collection tasks = taskDao.findByActivityPlanInstanceAndIsFinal(
                    conn, plan.getId(), false);
            Iterator iter = tasks.iterator();
            while (iter.hasNext()) {
                Activity activity = (Activity) iter.next();
                activity.plan = plan;
                Collection assocs = assocDao.findByActivityId(conn, activity
                        .getId());
                activity.activityAssoc = (ActivityAssoc[]) assocs
                        .toArray(new ActivityAssoc[assocs.size()]);
                activity.hasParent = assocs.size() > 0;
                activity.hasChildren = assocDao.findByParent(conn, activity.getId()).size() > 0;
            }
            return (Activity[]) tasks.toArray(new Activity[tasks.size()]);
        } catch (SQLException e) {
            throw new DataCenterSystemException(e);
        }
    }

    /**
     * The activity row is inserted before the links because each link needs the generated activity
     * id. With parents {5, 7} and a new id of 9, the rows 5->9 and 7->9 are written. When parents
     * is null or empty, no links are written and hasParent stays false.
     */
    public static Activity createActivity(Connection conn, String name,
            ActivityPlanInstance plan, long taskInstanceId, long[] parents, String condition,
            boolean finalActivity) {
        ActivityAssocDAO assocDao = new com.ibm.tivoli.tpm.activityplan.oracle.ActivityAssocDAO();
        ActivityDAO taskDao = new com.ibm.tivoli.tpm.activityplan.oracle.ActivityDAO();
        try {
            Activity activity = new Activity();
            activity.setCondition(condition);
            activity.setActivityPlanInstanceId(plan.getId());
            activity.setName(name);
            activity.setFinalActivity(finalActivity);
            activity.setTaskInstanceId(taskInstanceId);
            activity.setId(taskDao.insert(conn, activity));
            activity.plan = plan;
            List assocs = new ArrayList();
            for (int i = 0; parents != null && i < parents.length; i++) {
                ActivityAssoc assoc = new ActivityAssoc();
                assoc.setParent(parents[i]);
                assoc.setActivityId(activity.getId());
                assocDao.insert(conn, assoc);
                assocs.add(assoc);
                activity.hasParent = true;
            }
            activity.setTaskAssoc((ActivityAssoc[]) assocs
                    .toArray(new ActivityAssoc[assocs.size()]));
            return activity;
        } catch (SQLException e) {
            throw new DataCenterSystemException(e);
        }
    }

    public long getTaskInstanceId() {
        return taskInstanceId;
    }

    public long getActivityPlanInstanceId() {
        return activityPlanId;
    }

    public void setActivityPlanInstanceId(long activityPlanId) {
        this.activityPlanId = activityPlanId;
    }

    public String getCondition() {
        return condition;
    }

    /**
     * A blank condition parses to null, so null is returned and parsing is attempted again on
     * every call.
     */
    public Condition getParsedCondition(Connection conn){
        if (parsedCondition == null){
            parsedCondition = parseCondition(conn, getCondition());
        }
        return parsedCondition;
    }
    
    /**
     * Loads the plan and calls getActivities on it before handing it to the parser when no plan
     * was attached. A ParseException is rethrown unchecked, so a malformed condition surfaces to
     * whoever first evaluates it.
     */
    private Condition parseCondition(Connection conn, String cond) {
        if (cond == null || cond.trim().length() == 0) {
            return null;
        }
        ConditionParser parser = new ConditionParser(new StringReader(cond));
        try {
            if (plan == null) {
                plan = ActivityPlanInstance.findActivityPlanInstance(conn,
                        activityPlanId);
                plan.getActivities(conn);
            }
            return parser.parse(plan);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }

    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ActivityAssoc[] getTaskAssoc() {
        return activityAssoc;
    }

    public void setTaskAssoc(ActivityAssoc[] taskAssoc) {
        this.activityAssoc = taskAssoc;
    }

    public void setTaskInstanceId(long taskInstanceId) {
        this.taskInstanceId = taskInstanceId;
    }

    public boolean hasChildren() {
        return hasChildren;
    }

    public boolean hasParent() {
        return hasParent;
    }

    /**
     * Produces the name followed by the parent links in parentheses, each link with a trailing
     * comma, for example "install(5->9,7->9,)".
     */
    public String toString() {
        return new StringBuffer().append(name).append("(").append(assocString())
                .append(")").toString();
    }

    private String assocString() {
        StringBuffer sb = new StringBuffer();

        for (int i = 0; activityAssoc != null && i < activityAssoc.length; i++) {
            sb.append(activityAssoc[i]).append(",");
        }
        return sb.toString();
    }

    /**
     * Requires the plan-level condition and then this activity's own condition. Because of the &&
     * short-circuit, the activity condition is not parsed when the plan condition fails.
     */
    public boolean isConditionSatisfied(Connection conn) {
        if (plan == null) {
            plan = ActivityPlanInstance.findActivityPlanInstance(conn,
                    activityPlanId);
            plan.getActivities(conn);
        }
        return plan.isConditionSatisfied(conn) && isActivityConditionSatisfied(conn);
    }
    
    /**
     * A missing or blank condition counts as possible to satisfy. Otherwise the condition is
     * parsed and cached if needed, then asked whether it can still be met.
     */
    public boolean isConditionisPossibleToSatisfy(Connection conn){
        String condition = getCondition();
        if (condition == null || condition.trim().length() == 0) {
            return true;
        }
        if (parsedCondition == null) {
            parsedCondition = parseCondition(conn, condition);
        }

        return parsedCondition.isPossibleToSatisfy(conn);
    }
    
    /**
     * A condition that reports itself as a target condition counts as satisfied here, without
     * isSatisfied being called.
     */
    private boolean isActivityConditionSatisfied(Connection conn){
        String condition = getCondition();
        if (condition == null || condition.trim().length() == 0) {
            return true;
        }
        if (parsedCondition == null){
            parsedCondition = parseCondition(conn, condition);                
        }
        return parsedCondition.isTargetCondition() || parsedCondition
                .isSatisfied(conn);        
    }

    /**
     * Scans every activity of the plan and keeps those that have a link whose parent is this
     * activity's id. The break adds each child once, even when it has several links. For example,
     * with A (id 3), B linked 3->B and C linked 4->C, the children of A are [B].
     */
    public Activity[] findChildActivity(Connection conn) {
        List result = new ArrayList();
        if (plan == null) {
            plan = ActivityPlanInstance.findActivityPlanInstance(conn,
                    getActivityPlanInstanceId());
        }
        Activity[] activities = plan.getActivities(conn);

        for (int i = 0; i < activities.length; i++) {
            ActivityAssoc[] parents = activities[i].getTaskAssoc();
            for (int j = 0; j < parents.length; j++) {
                if (parents[j].getParent() == this.getId()) {
                    result.add(activities[i]);
                    break;
                }
            }
        }

        return (Activity[]) result.toArray(new Activity[result.size()]);
    }

    /**
     * Looks up the task instance with the stored id narrowed to int.
     */
    public TaskStatus getStatus(Connection conn) {
        TaskInstance instance = TaskInstance.findById(conn,
                (int) this.getTaskInstanceId());
        return instance.getStatus();
    }

    public boolean isFinalActivity() {
        return finalActivity;
    }

    public void setFinalActivity(boolean finalActivity) {
        this.finalActivity = finalActivity;
    }

    /**
     * Reads the task instance id before deleting the activity row, then deletes that task
     * instance. Its parent-link rows are not deleted here.
     */
    public void delete(Connection context) {
        ActivityDAO dao = new com.ibm.tivoli.tpm.activityplan.oracle.ActivityDAO();
        try{
            int taskId = (int) getTaskInstanceId();
            dao.delete(context, getId());            
            TaskInstance.findById(context, taskId).delete(context);
        }catch(SQLException e){
            throw new DataCenterSystemException(e);
        }
    }
}
