/*
 * Wraps a native notifier held by raw pointer and forwards Error and Success messages to it
 * through ComLibJNI. The listener constructor creates the native object and then connects this
 * Java instance to it. delete frees native memory only while this wrapper owns it, and the
 * ownership methods change that flag on both the Java and native sides.
 */
package com.bosch.de.tt.comlib;

public class ComlibCallbackNotifier {
  private transient long swigCPtr;
  public transient boolean swigCMemOwn;
  
  public ComlibCallbackNotifier(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(ComlibCallbackNotifier obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @Override
  public void finalize() {
    delete();
  }
  
  /**
   * Repeat calls do nothing, including the one from the finalizer, because the pointer is zeroed.
   * Native memory is freed only when this wrapper owns it.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ComLibJNI.delete_ComlibCallbackNotifier(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }
  
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    ComLibJNI.ComlibCallbackNotifier_change_ownership(this, swigCPtr, false);
  }
  
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    ComLibJNI.ComlibCallbackNotifier_change_ownership(this, swigCPtr, true);
  }
  
  public ComlibCallbackNotifier(ComlibCallbackListener l) {
    // A null listener passes pointer 0 along with the null reference.
    this(ComLibJNI.new_ComlibCallbackNotifier(ComlibCallbackListener.getCPtr(l), l), true);
    ComLibJNI.ComlibCallbackNotifier_director_connect(this, swigCPtr, swigCMemOwn, true);
  }
  
  public void Error(String msg) {
    // The exact-class check picks the plain native entry point for direct instances and the
    // Explicit variant when the method runs on a subclass.
    if (getClass() == ComlibCallbackNotifier.class) ComLibJNI.ComlibCallbackNotifier_Error(swigCPtr, this, msg);
    else ComLibJNI.ComlibCallbackNotifier_ErrorSwigExplicitComlibCallbackNotifier(swigCPtr, this, msg);
  }
  
  public void Success(String txt) {
    if (getClass() == ComlibCallbackNotifier.class) ComLibJNI.ComlibCallbackNotifier_Success(swigCPtr, this, txt);
    else ComLibJNI.ComlibCallbackNotifier_SuccessSwigExplicitComlibCallbackNotifier(swigCPtr, this, txt);
  }
  
}
