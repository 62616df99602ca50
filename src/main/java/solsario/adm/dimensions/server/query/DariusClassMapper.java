package solsario.adm.dimensions.server.query;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Maps ADM object classes to the server's object class numbers, the
 * {@code OC_} constants of {@link AdmSchemaServerMappings}.
 */
public class DariusClassMapper
{
    /** Upper-case simple class name to class number, built on first use. */
    private static Map<String, Long> s_classNumbers;

    private DariusClassMapper() { }

    /**
     * Looks up the number of a class by the simple part of its name, upper-cased
     * ("solsario.adm.dimensions.objects.WorkSet" looks up OC_WORKSET).
     *
     * @param classStr a class name, simple or fully qualified
     * @return the class number, or -1 for an unknown class or null
     */
    public static long mapClassToConstant(String classStr)
    {
        if (classStr == null) {
            return -1;
        }
        String objName = classStr.substring(classStr.lastIndexOf('.') + 1).toUpperCase(Locale.US);
        Long classNum = getClassNumbers().get(objName);
        return classNum != null ? classNum.longValue() : -1;
    }

    private static synchronized Map<String, Long> getClassNumbers()
    {
        if (s_classNumbers == null) {
            Map<String, Long> numbers = new HashMap<String, Long>();
            for (Field field : AdmSchemaServerMappings.class.getDeclaredFields()) {
                Class<?> type = field.getType();
                if (field.getName().startsWith("OC_") && Modifier.isStatic(field.getModifiers())
                        && (type == long.class || type == int.class)) {
                    try {
                        numbers.put(field.getName().substring(3), Long.valueOf(field.getLong(null)));
                    } catch (IllegalAccessException e) {
                        // interface fields are public; nothing to skip
                    }
                }
            }
            s_classNumbers = numbers;
        }
        return s_classNumbers;
    }
}
