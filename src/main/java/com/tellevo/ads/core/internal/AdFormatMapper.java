package com.tellevo.ads.core.internal;

/**
 * The loaders' ad types to the bid request's type: the inverse of Bid.parse, so 6 and 7 swap and
 * the rest pass through.
 */
public final class AdFormatMapper {

    public static int toFormat(int adType) {
        switch (adType) {
            // For example, 6 maps to 7, 7 maps to 6, and 3 stays 3.
            case 6:
                return 7;
            case 7:
                return 6;
            default:
                return adType;
        }
    }
}
