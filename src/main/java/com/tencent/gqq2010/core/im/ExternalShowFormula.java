/*
 * Orders buddy records for display by packing three signals into one rank, where the status bit
 * outranks the preferred bit, which outranks flag bit 0x4. Records with equal ranks fall back to
 * their numeric sort key.
 */
package com.tencent.gqq2010.core.im;

import com.tencent.gqq2010.core.im.util.ShownFormula;

public class ExternalShowFormula implements ShownFormula
{
    // Higher rank sorts first; equal ranks are ordered by sort key.
    @Override
    public int compare(Object first, Object second)
    {
        // If either argument is null the pair compares as equal. Non-null arguments must be
        // BuddyRecord instances, or the casts throw ClassCastException.
        if(first != null && second != null)
        {
            BuddyRecord buddy = (BuddyRecord)first;
            BuddyRecord otherBuddy = (BuddyRecord)second;
            short status = buddy.getStatus();
            short otherStatus = otherBuddy.getStatus();
            // A status outside 0, 10 and 30 contributes nothing. Example: status 0 and preferred
            // gives 0x10|2 = 18, while status 10 with flag 0x4 gives 8|1 = 9, so the first record
            // sorts ahead (-1).
            int rank = 0;
            switch(status)
            {
            default:
                break;

            case 0:
                rank = 0 | 0x10;
                break;

            case 10:
                rank = 0 | 8;
                break;

            case 30:
                rank = 0 | 4;
                break;
            }
            int otherRank = 0;
            switch(otherStatus)
            {
            default:
                break;

            case 0:
                otherRank = 0 | 0x10;
                break;

            case 10:
                otherRank = 0 | 8;
                break;

            case 30:
                otherRank = 0 | 4;
                break;
            }
            if(buddy.isPreferred())
                rank |= 2;
            if(otherBuddy.isPreferred())
                otherRank |= 2;
            if((buddy.getFlags() & 0x4L) != 0L)
                rank |= 1;
            if((otherBuddy.getFlags() & 0x4L) != 0L)
                otherRank |= 1;
            // The higher rank wins, so -1 puts the first record earlier in an ascending sort.
            if(rank > otherRank)
                return -1;
            if(rank < otherRank)
                return 1;
            if(rank == otherRank)
            {
                if(buddy.getSortKey() < otherBuddy.getSortKey())
                    return -1;
                if(buddy.getSortKey() > otherBuddy.getSortKey())
                    return 1;
                if(buddy.getSortKey() == otherBuddy.getSortKey())
                    return 0;
            }
        }
        return 0;
    }
}
