/*
 * Declares the message codes for activity-plan errors, warnings and notices as public static
 * fields of one ErrorCode subclass. Each field's name starts with the COPAPM prefix and a
 * three-digit sequence. The class's static initializer passes the class to MessageCode.init, so
 * that call runs before other code can read any of the fields.
 */
package com.ibm.tivoli.tpm.activityplan;

import com.thinkdynamics.kanaha.util.exception.ErrorCode;
import com.thinkdynamics.kanaha.util.exception.MessageCode;

public class APMErrorCode extends ErrorCode {
    public static final String IBM_COPYRIGHT = 
        "Licensed Materials - Property of Acme Systems\n" + 
        "5724-F75\n" + 
        "(C) Copyright Acme Systems  2003, 2004, 2005, 2006\n" + 
        "All Rights Reserved\n" + 
        "US Government Users Restricted Rights -Use, duplication or \n" + 
        "disclosure restricted by GSA ADP Schedule Contract with Acme Systems";

    /**
     * Pinned at 1 so the serialized form of these codes stays fixed across rebuilds of the class.
     */
    private static final long serialVersionUID = 1L;

    static {
        // Runs once, when the class is first initialized. The fields below have no initializers of
        // their own, so this call is the only step in this class that runs before they are read.
        MessageCode.init(APMErrorCode.class);
    }

    /**
     * Declared without an initializer, like every code below, so any value it holds is assigned
     * outside these declarations.
     */
    public static APMErrorCode COPAPM001EIllegalState;
    
    public static APMErrorCode COPAPM002EDispatchFailed;
    
    public static APMErrorCode COPAPM003ENoDispatcherFound;
    
    public static APMErrorCode COPAPM004IEngineStarted;
    
    public static APMErrorCode COPAPM005IactivityPlanEngineHeartBeat;
    
    public static APMErrorCode COPAPM006EIllegalStateTransfer;

    public static APMErrorCode COPAPM007EScheduleFailed;

    public static APMErrorCode COPAPM008ESoftwarePackageNotFound;
    
    public static APMErrorCode COPAPM009EActivityPlanNotRunnable;
    
    public static APMErrorCode COPAPM010EActivityPlanContainsMoreThanOneFinalActivity;
    
    public static APMErrorCode COPAPM011EErrorLoadingOperationMappingFile;
    
    public static APMErrorCode COPAPM012EErrorMigratingActivityPlan;
    
    public static APMErrorCode COPAPM013ECannotSpecifyBothPlanAndActivityTargets;
    
    public static APMErrorCode COPAPM014ENoTargetFound;
    
    public static APMErrorCode COPAPM015EActivityReferredInConditionNotExist;
 
    public static APMErrorCode COPAPM016IActivityPlanStart;
    
    public static APMErrorCode COPAPM017IActivityPlanSuccess;
    
    public static APMErrorCode COPAPM018EActivityPlanFailed;

    public static APMErrorCode COPAPM019WActivityPlanNotMigrated;

    public static APMErrorCode COPAPM020EDiscoveryNotFound;

    public static APMErrorCode COPAPM021EEndPointTaskNotFound;
    
    public static APMErrorCode COPAPM022EcannotDeployActivityPlan;
    
    public static APMErrorCode COPAPM023EcannotFindGroup;
    
    public static APMErrorCode COPAPM024EtheConditionCannotBeSatisfied;
    
    public static APMErrorCode COPAPM025WRelativeExpDateNotSupported;
    
    public static APMErrorCode COPAPM026ETargetTypesNotSupported;
    
    public static APMErrorCode COPAPM027EConditioningNotSupported;
     
    public static APMErrorCode COPAPM028EApplicationNotSupported;
    
    public static APMErrorCode COPAPM029WOperationNotSupported;
    
    public static APMErrorCode COPAPM030WTransactionalNotSupported;
    
    public static APMErrorCode COPAPM031WRebootOptionsNotSupported;

    public static APMErrorCode COPAPM032WVariablesNotSupported;
    
    public static APMErrorCode COPAPM033WTargetComputationNotSupported;
    
    public static APMErrorCode COPAPM034WTargetResolutionNotSupported;

    public static APMErrorCode COPAPM035WStopOnErrorNotSupported;
            
    public static APMErrorCode COPAPM036ETargetParameterNotSet;
    
    public static APMErrorCode COPAPM037EInvalidOperation;
        
    /**
     * Passes the code's name straight to ErrorCode. No registration or validation happens here.
     */
    public APMErrorCode(String name) {
        super(name);
    }
}
