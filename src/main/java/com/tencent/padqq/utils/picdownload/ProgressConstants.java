package com.tencent.padqq.utils.picdownload;

/**
 * Holds no members; the phase and status values live in the $Phases and $Status classes.
 */
public interface ProgressConstants 
{
}
