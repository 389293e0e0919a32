/*
 * Holds string parameters in a name-to-value map. merge copies another instance's entries into
 * this one, and its values replace any existing values with the same name.
 */
package com.ibm.tivoli.tpm.activityplan;

import java.util.HashMap;
import java.util.Map;

public class ActivityParameter {
    public static final String IBM_COPYRIGHT = 
        "Licensed Materials - Property of Acme Systems\n" + 
        "5724-F75\n" + 
        "(C) Copyright Acme Systems  2003, 2004, 2005, 2006\n" + 
        "All Rights Reserved\n" + 
        "US Government Users Restricted Rights -Use, duplication or \n" + 
        "disclosure restricted by GSA ADP Schedule Contract with Acme Systems";

    private Map parameters = new HashMap();
    
    public void addParameter(String paramName, String value){
        parameters.put(paramName, value);
    }
    
    /**
     * Returns null when the name was never added.
     */
    public String getParameter(String paramName){
        return (String)parameters.get(paramName);
    }
    
    /**
     * Copies param's entries into this map. For a name present in both, the value from param wins.
     */
    public void merge(ActivityParameter param){
        parameters.putAll(param.parameters);
    }
}
