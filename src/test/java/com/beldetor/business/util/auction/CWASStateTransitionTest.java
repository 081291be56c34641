package com.beldetor.business.util.auction;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.beldetor.business.entity.auction.CWASCarGetPageListComplete;
import com.beldetor.business.entity.auction.CWASDetailComplete;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The state of an auction item as the car lists (getVehicleTimeStatus) and the package detail
 * (getVehicleDetailAucitonTimeStatus) derive it from its tender (ap) and bidding (mp) windows and auction_status:
 * {code, label, seconds left, time shown}.
 */
@RunWith(RobolectricTestRunner.class)
public class CWASStateTransitionTest {
    private static final long NOW = System.currentTimeMillis() / 1000 * 1000;
    private static final int ME = 10001;

    private static String at(long secondsFromNow) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(NOW + secondsFromNow * 1000));
    }

    /** A car of this type and status whose windows open and close at these offsets (seconds from now). */
    private static CWASCarGetPageListComplete car(int type, int status, int winner, long apStart, long apEnd, long mpStart, long mpEnd) {
        CWASCarGetPageListComplete car = new CWASCarGetPageListComplete();
        car.setAuctionType(type);
        car.setAuctionStatus(status);
        car.setCurDealerID(winner);
        car.setApStartTime(at(apStart));
        car.setApEndTime(at(apEnd));
        car.setMpStartTime(at(mpStart));
        car.setMpEndTime(at(mpEnd));
        return car;
    }

    private static String[] list(CWASCarGetPageListComplete car) {
        return CWASStateTransition.getVehicleTimeStatus(car, NOW, ME);
    }

    /** The same car as the detail entity: both views must agree. */
    private static String[] detail(CWASCarGetPageListComplete c) {
        CWASDetailComplete car = new CWASDetailComplete();
        car.setAuctionType(c.getAuctionType());
        car.setAuctionStatus(c.getAuctionStatus());
        car.setCurDealerID(c.getCurDealerID());
        car.setApStartTime(c.getApStartTime());
        car.setApEndTime(c.getApEndTime());
        car.setMpStartTime(c.getMpStartTime());
        car.setMpEndTime(c.getMpEndTime());
        return CWASStateTransition.getVehicleDetailAucitonTimeStatus(car, NOW, ME);
    }

    private static void assertState(CWASCarGetPageListComplete car, String code, String label, String seconds, String time) {
        String[] expected = {code, label, seconds, time};
        assertArrayEquals(expected, list(car));
        assertArrayEquals(expected, detail(car));
    }

    @Test
    public void aVolunteerCarWaitsBidsAndCloses() {
        assertState(car(1, 0, 0, -7200, -3600, 600, 3600), "3", "等待竞价", "600", at(600));
        assertState(car(1, 0, 0, -7200, -3600, -600, 3600), "4", "正在竞价", "3600", at(3600));
        assertState(car(1, 0, 0, -7200, -3600, -3600, 0), "5", "结标中", "0", at(0));
    }

    @Test
    public void aTenderCarOnlyFollowsItsTenderWindow() {
        assertState(car(2, 0, 0, 60, 600, -7200, 7200), "1", "等待投标", "60", at(60));
        assertState(car(2, 0, 0, -60, 600, -7200, 7200), "2", "正在投标", "600", at(600));
        // bidding window still open, but a tender car closes with its tender window
        assertState(car(2, 0, 0, -600, -60, -7200, 7200), "5", "结标中", "0", at(-60));
    }

    @Test
    public void aCombinedCarTendersThenWaitsThenBids() {
        assertState(car(3, 0, 0, 60, 600, 900, 1800), "1", "等待投标", "60", at(60));
        assertState(car(3, 0, 0, -60, 600, 900, 1800), "2", "正在投标", "600", at(600));
        assertState(car(3, 0, 0, -600, -60, 900, 1800), "3", "等待竞价", "900", at(900));
        assertState(car(3, 0, 0, -900, -600, -60, 1800), "4", "正在竞价", "1800", at(1800));
        assertState(car(3, 0, 0, -900, -600, -300, -60), "5", "结标中", "0", at(-60));
    }

    @Test
    public void aSettledCarIsWonOnlyByItsBidderOrPassed() {
        // times no longer count once auction_status is set
        assertState(car(1, 1, ME, -7200, -3600, -600, 3600), "7", "中标", "0", at(3600));
        assertState(car(1, 1, 10002, -7200, -3600, -600, 3600), "6", "未中标", "0", at(3600));
        assertState(car(4, 2, ME, -7200, -3600, -600, 3600), "8", "已流拍", "0", at(3600));
        // a visitor (dealer 0) never wins a car without a bidder
        CWASCarGetPageListComplete noBidder = car(1, 1, 0, -7200, -3600, -600, -60);
        assertEquals("6", CWASStateTransition.getVehicleTimeStatus(noBidder, NOW, 0)[0]);
    }
}
