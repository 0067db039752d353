/*
 * Reads the value of a named field through reflection, after lifting its access check.
 */
package unnamed;

import java.lang.reflect.Field;

/**
 * Reads a field that a class declares, whatever its access.
 */
public class ReflectUtils {
    /**
     * getDeclaredField sees only fields that declaringClass itself declares, so an inherited field
     * needs its superclass passed; target may be null for a static field.
     */
    public static Object getFieldValue(Object target, Class<?> declaringClass, String name) throws ReflectiveOperationException {
        Field field = declaringClass.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }
}
