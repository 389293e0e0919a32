/*
 * A named code whose toString returns its name. init fills a class's constants by reflection, so
 * each constant's name equals its field name.
 */
package com.thinkdynamics.kanaha.util.exception;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * A named message code. The name is the code.
 */
public class MessageCode implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;

    public MessageCode(String name) {
        this.name = name;
    }

    /**
     * Sets each public static field of c whose type is c to a new instance of c named after the
     * field.
     */
    public static void init(Class c) {
        // getFields lists public fields only, inherited ones included. A field typed as a
        // supertype is skipped by the exact type check.
        Field[] fields = c.getFields();
        try {
            for (int i = 0; i < fields.length; i++) {
                if (Modifier.isStatic(fields[i].getModifiers()) && fields[i].getType() == c) {
                    // Needs a public constructor taking one String. Passing null as the target
                    // works because the field is static.
                    fields[i].set(null, c.getConstructor(new Class[] { String.class })
                            .newInstance(new Object[] { fields[i].getName() }));
                }
            }
        } catch (Exception e) {
            // Any reflective failure, such as a final field or a missing constructor, stops init
            // with IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    public String toString() {
        return name;
    }
}
