/*
 * Wraps a native string callback held by pointer. The no-argument constructor creates the native
 * object and connects this instance to it, and handle passes a string to the native side. delete
 * frees native memory only while this wrapper owns it.
 */
package com.bosch.de.tt.comlib;

public class StringCallback {
  private transient long swigCPtr;
  public transient boolean swigCMemOwn;
  
  public StringCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(StringCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @Override
  public void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ComLibJNI.delete_StringCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void swigDirectorDisconnect() {
    // Because ownership is cleared first, delete only zeroes the pointer and leaves the native
    // memory in place.
    swigCMemOwn = false;
    delete();
  }
  
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    ComLibJNI.StringCallback_change_ownership(this, swigCPtr, false);
  }
  
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    ComLibJNI.StringCallback_change_ownership(this, swigCPtr, true);
  }
  
  public StringCallback() {
    this(ComLibJNI.new_StringCallback(), true);
    ComLibJNI.StringCallback_director_connect(this, swigCPtr, swigCMemOwn, true);
  }
  
  public void handle(String arg0) {
    ComLibJNI.StringCallback_handle(swigCPtr, this, arg0);
  }
  
}
