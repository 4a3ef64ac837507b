/*
 * Finds, by reflection, the getParameters method on a member's runtime class and the getName
 * method of the Parameter class, returning both as a ParameterInfo.
 */
package app.reflect;

import java.lang.reflect.Member;
import java.lang.reflect.Method;

public final class ParameterReflector {
    public static ParameterReflector.ParameterInfo cache;
    public static final ParameterReflector INSTANCE = new ParameterReflector();

    // Looks up getParameters() on the member's class and Parameter.getName() reflectively
    public static ParameterReflector.ParameterInfo getParameterInfo(Member member) throws ClassNotFoundException, NoSuchMethodException {
        // This is the runtime class of the member object itself, such as Method, not the class
        // that declares the member.
        Class cls = member.getClass();
        Method method = null;
        try {
            method = cls.getMethod("getParameters");
        }
        catch(NoSuchMethodException e) {
            // When getParameters is absent, both entries are null, since method was never
            // assigned.
            return new ParameterReflector.ParameterInfo(method, ((Method)null));
        }
        // Loads Parameter without running its static initializers, through the member class's
        // loader; ClassNotFoundException propagates to the caller.
        Class parameterClass = Class.forName("java.lang.reflect.Parameter", false, cls.getClassLoader());
        // A missing getName raises NoSuchMethodException here instead of yielding a null entry.
        return new ParameterReflector.ParameterInfo(method, parameterClass.getMethod("getName"));
    }

    public static final class ParameterInfo {
        public final Method getParametersMethod;
        public final Method getNameMethod;

        public ParameterInfo(Method getParametersMethod, Method getNameMethod) {
            this.getParametersMethod = getParametersMethod;
            this.getNameMethod = getNameMethod;
        }
    }
}
