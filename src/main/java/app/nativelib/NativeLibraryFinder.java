package app.nativelib;

/**
 * Marker for classes that find a native library inside the app's installed APKs.
 */
public interface NativeLibraryFinder {
}
