/*
 * Blocks that can be written supply their JSON body through toJSON.
 */
package com.bosch.tt.icomdata.block;

/**
 * blocks that can be serialized to JSON for writing use this interface.
 *
 */
public interface PutBlock
{
    public String toJSON();
}
