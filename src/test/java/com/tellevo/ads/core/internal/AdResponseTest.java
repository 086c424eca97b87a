/*
 * Unit tests for AdResponse and Bid parsing. The top bid has the highest cpm, an earlier bid wins
 * a tie, an empty list gives null, and unparseable text sets parseFailed. A bid of type 6 maps to
 * adType 7 and back to format 6, and targeting numbers are kept as strings.
 */
package com.tellevo.ads.core.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdResponseTest {

    @Test
    public void topBidIsTheHighestPriceAndTiesKeepTheFirst() {
        AdResponse response = new AdResponse("{\"bids\":[{\"id\":\"a\",\"cpm\":1.5},{\"id\":\"b\",\"cpm\":2.5},"
                + "{\"id\":\"c\",\"cpm\":2.5},{\"id\":\"d\"}]}");
        // b and c both bid 2.5; b comes first, so it wins, and d, which has no cpm, beats neither.
        assertEquals("b", response.getTopBid().source.optString("id"));
        assertNull(new AdResponse("{\"bids\":[]}").getTopBid());
        assertTrue(new AdResponse("not json").parseFailed);
    }

    @Test
    public void bidParsingMapsTypesAndTargeting() {
        Bid bid = Bid.parse(new org.json.JSONObject(java.util.Map.of("type", 6, "cpm", 0.7,
                "targeting", new org.json.JSONObject(java.util.Map.of("hb_pb", 0.7)))));
        assertEquals(7, bid.adType);
        assertEquals("0.7", bid.targetingMap.get("hb_pb"));
        assertEquals(6, AdFormatMapper.toFormat(bid.adType));
        assertEquals(3, AdFormatMapper.toFormat(3));
    }
}
