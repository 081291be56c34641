package com.beldetor.business.util.auction;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.beldetor.business.entity.auction.CWASHallGetPageListComplete;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * When a session is in preview, tendering, bidding, closing or over, per auction type, and the seconds its
 * countdown shows (CWASStateTransition.getSessionTimeStatus; the cars' states are in CWASStateTransitionTest).
 */
public class CWASSessionStateTest {
    private static final long NOW = System.currentTimeMillis() / 1000 * 1000;

    private static String at(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(NOW + seconds * 1000));
    }

    /** Code, label and seconds left of a session with these times (seconds from now). */
    private static String[] session(int type, long start, long end, long maxEnd, int dealtCars) {
        CWASHallGetPageListComplete s = new CWASHallGetPageListComplete();
        s.setAuctionType(type);
        s.setStartTime(at(start));
        s.setEndTime(at(end));
        s.setMaxEndTime(at(maxEnd));
        s.setAuctionStatusCount(dealtCars);
        String[] r = CWASStateTransition.getSessionTimeStatus(s, NOW);
        return new String[]{r[0], r[1], r[2]};
    }

    @Test
    public void sessionStatesPerAuctionType() {
        // 志愿拍: preview until the start, bidding until the latest end, then closing (cars dealt) or over
        assertArrayEquals(new String[]{"1", "预展中", "60"}, session(1, 60, 120, 180, 0));
        assertArrayEquals(new String[]{"3", "竞价中", "180"}, session(1, -60, 120, 180, 0));
        assertArrayEquals(new String[]{"4", "结标中", "0"}, session(1, -180, -120, -60, 2));
        assertArrayEquals(new String[]{"5", "已结束", "0"}, session(1, -180, -120, -60, 0));
        // 投标拍: tendering until the end, then over
        assertArrayEquals(new String[]{"2", "投标中", "120"}, session(2, -60, 120, 180, 0));
        assertArrayEquals(new String[]{"5", "已结束", "0"}, session(2, -180, -1, 180, 0));
        // 综合拍: tendering until the end, bidding until the latest end
        assertArrayEquals(new String[]{"2", "投标中", "120"}, session(3, -60, 120, 180, 0));
        assertArrayEquals(new String[]{"3", "竞价中", "180"}, session(3, -120, -60, 180, 0));
        assertArrayEquals(new String[]{"5", "已结束", "0"}, session(3, -180, -120, -60, 0));
        // type 4: preview until the end, bidding until the latest end
        assertEquals("1", session(4, 60, 120, 180, 0)[0]);
        assertArrayEquals(new String[]{"3", "竞价中", "180"}, session(4, -120, -60, 180, 0));
        assertEquals("5", session(4, -180, -120, -60, 0)[0]);
    }
}
