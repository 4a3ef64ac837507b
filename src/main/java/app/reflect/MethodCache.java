/*
 * Holds, in a mutable static field, one set of four reflected Method references grouped in
 * AccessorMethods.
 */
package app.reflect;

import java.lang.reflect.Method;

public final class MethodCache {
    public static MethodCache.AccessorMethods cache;

    public static final class AccessorMethods {
        public final Method getFirstMethod;
        public final Method getSecondMethod;
        public final Method getThirdMethod;
        public final Method getFourthMethod;
        /**
         * Stores the four methods in argument order into final fields, so a set cannot change
         * after construction.
         */
        public AccessorMethods(Method method, Method method2, Method method3, Method method4) {
            super();
            this.getFirstMethod = method;
            this.getSecondMethod = method2;
            this.getThirdMethod = method3;
            this.getFourthMethod = method4;
        }
    }
}
