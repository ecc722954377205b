package com.bosch.de.tt.evlazo.mvp.business;

/**
 * The class {@link UseCase} defines the contract for a basic use case to comply with.
 */
public interface UseCase {

    /**
     * Start the use case.
     */
    void execute();
}
