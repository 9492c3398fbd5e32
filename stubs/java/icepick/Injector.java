// Stand-in for the Icepick library: the base of generated $$Icepick injectors and their Bundle helper.
package icepick;

import android.os.Bundle;

import java.io.Serializable;
import java.util.Map;

public class Injector {

    // Base injector: saves and restores nothing (a class's injector adds its own fields).
    public static class Object<T> extends Injector {
        public void restore(T target, Bundle state) {
        }

        public void save(T target, Bundle state) {
        }
    }

    // Reads and writes values under keyPrefix + name.
    public static class Helper {
        private final String keyPrefix;

        public Helper(String keyPrefix, Map<String, Bundler<?>> bundlers) {
            this.keyPrefix = keyPrefix;
        }

        public boolean getBoolean(Bundle state, String key) {
            return state.getBoolean(keyPrefix + key);
        }

        public void putBoolean(Bundle state, String key, boolean value) {
            state.putBoolean(keyPrefix + key, value);
        }

        public String getString(Bundle state, String key) {
            return state.getString(keyPrefix + key);
        }

        public void putString(Bundle state, String key, String value) {
            state.putString(keyPrefix + key, value);
        }

        public int getInt(Bundle state, String key) {
            return state.getInt(keyPrefix + key);
        }

        public void putInt(Bundle state, String key, int value) {
            state.putInt(keyPrefix + key, value);
        }

        public Serializable getSerializable(Bundle state, String key) {
            return state.getSerializable(keyPrefix + key);
        }

        public void putSerializable(Bundle state, String key, Serializable value) {
            state.putSerializable(keyPrefix + key, value);
        }
    }
}
