/*
 * Creates service objects on demand from a Service.xml asset and keeps one instance per ID. get
 * looks up the lowercased ID in a cache. On a miss it loads Config/Service.xml once through
 * loadConfig and finds the entry whose id matches, ignoring case. It then instantiates that
 * entry's class by reflection, passes the entry's params to an onManagingCreated method if one
 * exists, and caches the result. initialize must supply a Context before the first get, since the
 * asset is read through it; get and remove share one ReentrantLock over the static state.
 */
package com.ixnerel.videos.presenter.business.base;

import android.content.Context;
import android.os.Build;

import com.ixnerel.videos.common.utils.XmlParser;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 管理，获取指定namespace的实例对象
 */

public class ServiceManager {

    /**
     * Shape a managed service may implement; get does not require it, because it finds
     * onManagingCreated by name through reflection and never calls invoke.
     */
    public interface IService {
        void onManagingCreated(com.alibaba.fastjson.JSONObject args);

        void invoke(String key, com.alibaba.fastjson.JSONObject in, JSONObject out);
    }

    /**
     * Set by initialize; loadConfig reads the asset through it and loads nothing while it is null.
     */
    private static Context s_context;
    private static ReentrantLock s_lock = new ReentrantLock();
    /**
     * Folder prefix for config assets, set to "Config" by getPath on first use.
     */
    private static String s_configManagedServicePath;
    /**
     * Cache from lowercased service ID to the created instance; get adds entries and remove drops
     * them.
     */
    private static JSONObject s_managedServices;
    /**
     * Parsed service entries not yet instantiated; get takes an entry out before creating it, so
     * each entry is used at most once.
     */
    private static JSONArray s_managedServiceXml;

    /**
     * 全局初始化
     */
    public static void initialize(Context context) {
        // Stores the Context only; config is read lazily on the first get, so this must run before
        // that call.
        s_context = context;
    }

    /**
     * 获取service
     */
    @SuppressWarnings("deprecation")
    public static Object get(String serviceID) {

        // Null or empty IDs return null without taking the lock.
        if (serviceID == null || serviceID.length() == 0) {
            return null;
        }
        // Lowercasing makes the cache key case-insensitive, so "Movie_Service_ID" and
        // "movie_service_id" share one instance.
        serviceID = serviceID.toLowerCase();

        // find service
        Object service = null;
        // The lock covers the cache check, the config load and the creation, so two threads asking
        // for one ID do not both create it.
        s_lock.lock();

        if (s_managedServices == null) {
            s_managedServices = new JSONObject();
        }

        service = s_managedServices.opt(serviceID);
        if (service == null) {

            // Config loads only once: loadConfig leaves at least an empty array here even when it
            // fails, so later misses find nothing and return null.
            if (s_managedServiceXml == null) {
                loadConfig(getPath("Service.xml"));
            }

            for (int i = 0; i < s_managedServiceXml.length(); i++) {
                JSONObject managedObject = s_managedServiceXml.optJSONObject(i);

                if (managedObject == null)
                    continue;

                String id = managedObject.optString("id");
                String className = managedObject.optString("class");
                JSONObject instanceArgs = managedObject.optJSONObject("param");

                if (id == null || id.length() == 0) continue;
                if (className == null || className.length() == 0) continue;

                if (!id.equalsIgnoreCase(serviceID))
                    continue;

                // The entry is taken out before its class is loaded, so a failed creation is not
                // retried on later calls.
                try {
                    // JSONArray.remove exists from API 19 (KitKat); older releases null the slot
                    // instead, and optJSONObject then skips it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        s_managedServiceXml.remove(i);
                    } else {
                        s_managedServiceXml.put(i, null);
                        int count = 0;
                        for (int j = 0; j < s_managedServiceXml.length(); j++) {
                            if (s_managedServiceXml.opt(j) == null)
                                count += 1;
                        }

                        // Once every slot is null the array is reset to empty; with two entries
                        // both taken, count 2 equals length 2.
                        if (count == s_managedServiceXml.length())
                            s_managedServiceXml = new JSONArray();
                    }
                } catch (Exception e) {
                }

                Class<?> targetClass = null;
                try {
                    targetClass = Class.forName(className);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A missing class ends the search; service stays null and get returns null.
                if (targetClass == null)
                    break;

                Object target = null;
                try {
                    // Class.newInstance needs an accessible no-argument constructor; if it throws,
                    // the error is logged and get returns null.
                    target = targetClass.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (target == null)
                    break;

                Method setter = null;
                Object setterArgs = instanceArgs;
                try {
                    // Looked up with an org.json.JSONObject parameter, matching the args built by
                    // paramArrayToJson, then with the fastjson type used by IService. If both are
                    // missing, the instance is still cached.
                    setter = targetClass.getMethod("onManagingCreated", JSONObject.class);
                } catch (Exception e) {
                }

                if (setter == null) {
                    try {
                        setter = targetClass.getMethod("onManagingCreated", com.alibaba.fastjson.JSONObject.class);
                        // The org.json params are converted by re-parsing their JSON text, so
                        // {"a":"1"} becomes a fastjson object with the same key and value.
                        setterArgs = instanceArgs == null ? null
                                : com.alibaba.fastjson.JSON.parseObject(instanceArgs.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (setter != null) {
                    try {
                        // Setter failures are only logged; the instance is still cached and
                        // returned.
                        setter.invoke(target, setterArgs);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                try {
                    s_managedServices.put(serviceID, target);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                service = target;
                break;
            }
        }

        // Both a cache hit and a miss reach this unlock before returning.
        s_lock.unlock();

        return service;
    }

    /***
     * 移除实例
     */
    public static void remove(String serviceID) {

        if (serviceID == null || serviceID.length() == 0) {
            return;
        }
        // Lowercased the same way as in get, so the key matches the cached one.
        serviceID = serviceID.toLowerCase();

        // 移除实例
        s_lock.lock();
        if (s_managedServices != null) {
            // Only the cached instance is dropped; get already consumed the config entry, so a
            // later get for this ID returns null.
            s_managedServices.remove(serviceID);
        }
        s_lock.unlock();
    }

    /**
     * Builds an asset path under the config folder: "Service.xml" gives "Config/Service.xml", and
     * a null or empty filename gives just "Config".
     */
    private static String getPath(String filename) {

        if (s_configManagedServicePath == null) {
            s_configManagedServicePath = "Config";
        }

        String path = s_configManagedServicePath;

        if (filename != null && filename.length() != 0) {
            path += "/" + filename;
        }

        return path;
    }

    /**
     * Flattens XmlParser's param list into a name-to-text map:
     * [{"name":"a","text":"1"},{"name":"","text":"2"}] gives {"a":"1"}. Nameless entries are
     * skipped, a repeated name keeps the last value, and a null list gives null.
     */
    private static JSONObject paramArrayToJson(JSONArray paramArray) {

        if (paramArray == null)
            return null;

        JSONObject params = new JSONObject();
        for (int i = 0; i < paramArray.length(); i++) {
            JSONObject param = paramArray.optJSONObject(i);

            if (param == null)
                continue;

            String name = param.optString("name");
            // optString yields "" for a missing text, so a param without a body maps to an empty
            // string.
            String value = param.optString("text");

            if (name == null || name.length() == 0)
                continue;

            if (value == null)
                value = "";

            try {
                params.put(name, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return params;
    }

    /**
     * Appends each entry of services.service from the parsed XML to s_managedServiceXml; a missing
     * asset or a missing level leaves the list empty.
     */
    private static void loadConfig(String path) {

        // Creating the array before any early return marks the config as loaded, so get does not
        // try again.
        if (s_managedServiceXml == null) {
            s_managedServiceXml = new JSONArray();
        }

        if (s_context == null)
            return;

        InputStream is = null;
        try {
            is = s_context.getAssets().open(path);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (is == null)
            return;

        // load data
        JSONObject root = new XmlParser(is).parse();
        if (root == null) {
            return;
        }

        JSONObject managedservices = root.optJSONObject("services");
        if (managedservices == null) {
            return;
        }

        JSONArray services = managedservices.optJSONArray("service");
        if (services == null)
            return;

        // add managed service
        for (int i = 0; i < services.length(); i++) {
            JSONObject service = services.optJSONObject(i);
            if (service == null)
                continue;

            JSONArray paramArray = service.optJSONArray("param");
            JSONObject params = paramArrayToJson(paramArray);

            // The raw param array and the element text are replaced by the flat map, so get reads
            // param as an object.
            service.remove("param");
            service.remove("text");

            if (params != null) {
                try {
                    service.put("param", params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            s_managedServiceXml.put(service);
        }
    }
}
