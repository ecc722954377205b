// Stands in for the JNI bindings of the native comms library (libcomlib-*.so), which is not
// available. The SWIG wrappers userdata_t, service_type_t, ComlibCallbackNotifier and
// StringCallback call these methods; here they are plain Java. A "pointer" is a handle from a
// counter, and the native objects behind it are kept in maps.
package com.bosch.de.tt.comlib;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class ComLibJNI {

    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);

    /** userdata_t handle to its fields (values may be null). */
    private static final Map<Long, Map<String, Object>> USERDATA = new ConcurrentHashMap<>();

    /** ComlibCallbackNotifier handle to the listener it reports to. */
    private static final Map<Long, ComlibCallbackListener> NOTIFIERS = new ConcurrentHashMap<>();

    static long newHandle() {
        return NEXT_HANDLE.getAndIncrement();
    }

    // userdata_t

    public static long new_userdata_t() {
        long ptr = newHandle();
        USERDATA.put(ptr, Collections.synchronizedMap(new HashMap<String, Object>()));
        return ptr;
    }

    public static void delete_userdata_t(long ptr) {
        USERDATA.remove(ptr);
    }

    private static void set(long ptr, String field, Object value) {
        Map<String, Object> fields = USERDATA.get(ptr);
        if (fields != null) {
            fields.put(field, value);
        }
    }

    private static Object get(long ptr, String field) {
        Map<String, Object> fields = USERDATA.get(ptr);
        return fields == null ? null : fields.get(field);
    }

    public static void userdata_t_useSecureCommunication_set(long ptr, userdata_t self, boolean value) {
        set(ptr, "useSecureCommunication", value);
    }

    public static boolean userdata_t_useSecureCommunication_get(long ptr, userdata_t self) {
        return Boolean.TRUE.equals(get(ptr, "useSecureCommunication"));
    }

    public static void userdata_t_serverHost_set(long ptr, userdata_t self, String value) {
        set(ptr, "serverHost", value);
    }

    public static String userdata_t_serverHost_get(long ptr, userdata_t self) {
        return (String) get(ptr, "serverHost");
    }

    public static void userdata_t_jumpHost_set(long ptr, userdata_t self, String value) {
        set(ptr, "jumpHost", value);
    }

    public static String userdata_t_jumpHost_get(long ptr, userdata_t self) {
        return (String) get(ptr, "jumpHost");
    }

    public static void userdata_t_jumpHostPort_set(long ptr, userdata_t self, String value) {
        set(ptr, "jumpHostPort", value);
    }

    public static String userdata_t_jumpHostPort_get(long ptr, userdata_t self) {
        return (String) get(ptr, "jumpHostPort");
    }

    public static void userdata_t_gatewayId_set(long ptr, userdata_t self, String value) {
        set(ptr, "gatewayId", value);
    }

    public static String userdata_t_gatewayId_get(long ptr, userdata_t self) {
        return (String) get(ptr, "gatewayId");
    }

    public static void userdata_t_gatewayPassword_set(long ptr, userdata_t self, String value) {
        set(ptr, "gatewayPassword", value);
    }

    public static String userdata_t_gatewayPassword_get(long ptr, userdata_t self) {
        return (String) get(ptr, "gatewayPassword");
    }

    public static void userdata_t_userPassword_set(long ptr, userdata_t self, String value) {
        set(ptr, "userPassword", value);
    }

    public static String userdata_t_userPassword_get(long ptr, userdata_t self) {
        return (String) get(ptr, "userPassword");
    }

    public static void userdata_t_userAgent_set(long ptr, userdata_t self, String value) {
        set(ptr, "userAgent", value);
    }

    public static String userdata_t_userAgent_get(long ptr, userdata_t self) {
        return (String) get(ptr, "userAgent");
    }

    // service_type_t: each value equals its index in service_type_t.swigValues.

    public static int SERVICE_TYPE_REST_OVER_HTTP_get() { return 0; }
    public static int SERVICE_TYPE_REST_OVER_XMPP_get() { return 1; }
    public static int SERVICE_TYPE_GSERVICE_OVER_XMPP_get() { return 2; }
    public static int SERVICE_TYPE_GSERVICE_ALARM_get() { return 3; }
    public static int SERVICE_TYPE_GSERVICE_PROF_get() { return 4; }
    public static int SERVICE_TYPE_REST_AUTO_get() { return 5; }
    public static int SERVICE_TYPE_GSERVICE_TARIFF_get() { return 6; }
    public static int SERVICE_TYPE_RRC2_REST_OVER_XMPP_get() { return 7; }
    public static int SERVICE_TYPE_REST_OVER_HTTPS_get() { return 8; }
    public static int SERVICE_TYPE_REST_OVER_XMPP_TLS_get() { return 9; }
    public static int SERVICE_TYPE_GSERVICE_OVER_XMPP_TLS_get() { return 10; }
    public static int SERVICE_TYPE_GSERVICE_ALARM_TLS_get() { return 11; }
    public static int SERVICE_TYPE_GSERVICE_PROF_TLS_get() { return 12; }
    public static int SERVICE_TYPE_GSERVICE_TARIFF_TLS_get() { return 13; }
    public static int SERVICE_TYPE_RRC2_REST_OVER_XMPP_TLS_get() { return 14; }
    public static int SERVICE_TYPE_RRC2_REST_OVER_HTTP_get() { return 15; }
    public static int SERVICE_TYPE_RRC2_REST_OVER_HTTPS_get() { return 16; }
    public static int SERVICE_TYPE_RRC2_REST_AUTO_get() { return 17; }
    public static int SERVICE_TYPE_I_COM_WIFI_REST_OVER_HTTPS_get() { return 18; }
    public static int SERVICE_TYPE_I_COM_WIFI_AUTO_get() { return 19; }
    public static int SERVICE_TYPE_RW_REST_OVER_XMPP_get() { return 20; }
    public static int SERVICE_TYPE_RW_REST_OVER_XMPP_TLS_get() { return 21; }
    public static int SERVICE_TYPE_RW_REST_OVER_HTTP_get() { return 22; }
    public static int SERVICE_TYPE_RW_REST_OVER_HTTPS_get() { return 23; }
    public static int SERVICE_TYPE_RW_REST_AUTO_get() { return 24; }
    public static int SERVICE_TYPE_POINTT_HTTPS_get() { return 25; }

    // ComlibCallbackNotifier: Success and Error reach the listener given at construction.

    public static long new_ComlibCallbackNotifier(long listenerPtr, ComlibCallbackListener listener) {
        long ptr = newHandle();
        if (listener != null) {
            NOTIFIERS.put(ptr, listener);
        }
        return ptr;
    }

    public static void delete_ComlibCallbackNotifier(long ptr) {
        NOTIFIERS.remove(ptr);
    }

    /**
     * This is empty here. SWIG's version switches the JNI reference between strong and weak to
     * hand ownership over, but no native object exists in this stub.
     */
    public static void ComlibCallbackNotifier_change_ownership(ComlibCallbackNotifier self, long ptr, boolean takeOrRelease) {
    }

    /**
     * This is empty here. SWIG's version binds the native director to this Java object so native
     * virtual calls reach the Java overrides. In this stub, only the listener stored by
     * new_ComlibCallbackNotifier is ever reached.
     */
    public static void ComlibCallbackNotifier_director_connect(ComlibCallbackNotifier self, long ptr, boolean memOwn, boolean weakGlobal) {
    }

    public static void ComlibCallbackNotifier_Error(long ptr, ComlibCallbackNotifier self, String msg) {
        ComlibCallbackListener listener = NOTIFIERS.get(ptr);
        if (listener != null) {
            listener.OnError(msg);
        }
    }

    /**
     * In SWIG, the explicit variant calls the base class method without virtual dispatch. With no
     * native class behind it, this stub sends it to the same listener lookup as Error.
     */
    public static void ComlibCallbackNotifier_ErrorSwigExplicitComlibCallbackNotifier(long ptr, ComlibCallbackNotifier self, String msg) {
        ComlibCallbackNotifier_Error(ptr, self, msg);
    }

    public static void ComlibCallbackNotifier_Success(long ptr, ComlibCallbackNotifier self, String txt) {
        ComlibCallbackListener listener = NOTIFIERS.get(ptr);
        if (listener != null) {
            listener.OnSuccess(txt);
        }
    }

    public static void ComlibCallbackNotifier_SuccessSwigExplicitComlibCallbackNotifier(long ptr, ComlibCallbackNotifier self, String txt) {
        ComlibCallbackNotifier_Success(ptr, self, txt);
    }

    // StringCallback: the base handle does nothing; ComLib calls the Java object directly.

    public static long new_StringCallback() {
        return newHandle();
    }

    public static void delete_StringCallback(long ptr) {
    }

    public static void StringCallback_change_ownership(StringCallback self, long ptr, boolean takeOrRelease) {
    }

    public static void StringCallback_director_connect(StringCallback self, long ptr, boolean memOwn, boolean weakGlobal) {
    }

    public static void StringCallback_handle(long ptr, StringCallback self, String arg0) {
    }
}
