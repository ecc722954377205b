// Stands in for the SWIG director class ComlibCallbackListener of the native comms library.
// Subclasses override OnSuccess and OnError; a ComlibCallbackNotifier built on a listener calls
// exactly one of them per request. The ownership methods only keep the SWIG bookkeeping.
package com.bosch.de.tt.comlib;

public class ComlibCallbackListener {
    private transient long swigCPtr;
    public transient boolean swigCMemOwn;

    public ComlibCallbackListener() {
        swigCPtr = ComLibJNI.newHandle();
        swigCMemOwn = true;
    }

    public static long getCPtr(ComlibCallbackListener obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * This only zeroes the handle and the ownership flag. SWIG's generated delete also frees the
     * native object it owns through a JNI delete call.
     */
    public synchronized void delete() {
        swigCMemOwn = false;
        swigCPtr = 0;
    }

    public void swigDirectorDisconnect() {
        delete();
    }

    public void swigReleaseOwnership() {
        swigCMemOwn = false;
    }

    public void swigTakeOwnership() {
        swigCMemOwn = true;
    }

    public void OnSuccess(String txt) {
    }

    public void OnError(String msg) {
    }
}
