/*
 * Maps common.EnumValues ordinals to the numbers 1 to 8, for example ordinal 6 to 3 and ordinal 2
 * to 4; any slot left unset stays 0.
 */
package app.mapping;

import common.EnumValues;

public abstract class OrdinalIndexMap {

    public static final int[] ordinalToIndex = new int[EnumValues._values().length];

    static {
        ordinalToIndex[0] = 1;
        ordinalToIndex[1] = 2;
        ordinalToIndex[6] = 3;
        ordinalToIndex[2] = 4;
        ordinalToIndex[3] = 5;
        ordinalToIndex[4] = 6;
        ordinalToIndex[5] = 7;
        ordinalToIndex[7] = 8;
    }
}
