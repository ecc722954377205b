/*
 * Two install-referrer calls: prepare, and whether the delayed install referrer API is on.
 */
package measurement;

/**
 * Flags for reading the install referrer.
 */
public interface ReferrerFlags {

    void prepare();

    boolean delayedInstallReferrerApi();
}
