// Stand-in for the game client: settings. A config answers the value set by its key, else its default.
package net.runelite.client.config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class ConfigManager {

    private final Map<String, String> values = new HashMap<>();

    public void setConfiguration(String key, String value) {
        values.put(key, value);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T extends Config> T getConfig(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // Keys here ignore the config group, unlike RuneLite, which stores each setting under
            // its group and key.
            String value = values.get(method.getAnnotation(ConfigItem.class).keyName());
            if (value == null) {
                return InvocationHandler.invokeDefault(proxy, method, args);
            }
            Class<?> returnType = method.getReturnType();
            if (returnType == boolean.class) {
                return Boolean.parseBoolean(value);
            }
            return returnType.isEnum() ? Enum.valueOf((Class) returnType, value) : value;
        });
    }
}
