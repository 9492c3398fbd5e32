// Stand-in for the Icepick library: runs the target class's generated $$Icepick injector.
package icepick;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class Icepick {
    private static final Injector.Object<Object> NONE = new Injector.Object<Object>();
    private static final Map<Class<?>, Injector.Object<Object>> INJECTORS = new HashMap<>();

    private Icepick() {
    }

    public static void saveInstanceState(Object target, Bundle state) {
        injectorFor(target.getClass()).save(target, state);
    }

    public static void restoreInstanceState(Object target, Bundle state) {
        injectorFor(target.getClass()).restore(target, state);
    }

    // The injector of the class or its nearest superclass that has one; NONE when there is none.
    @SuppressWarnings("unchecked")
    private static synchronized Injector.Object<Object> injectorFor(Class<?> cls) {
        Injector.Object<Object> injector = INJECTORS.get(cls);
        if (injector != null) return injector;
        injector = NONE;
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                Class<?> found = Class.forName(c.getName() + "$$Icepick", true, cls.getClassLoader());
                injector = (Injector.Object<Object>) found.getDeclaredConstructor().newInstance();
                break;
            } catch (ClassNotFoundException e) {
                // no injector for this class: try its superclass
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create " + c.getName() + "$$Icepick", e);
            }
        }
        INJECTORS.put(cls, injector);
        return injector;
    }
}
