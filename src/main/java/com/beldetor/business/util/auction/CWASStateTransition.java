/*
 * Derives a display state for an auction session or a vehicle by comparing its start and end
 * timestamps with a caller-supplied current time in epoch milliseconds. Each of the three status
 * methods parses the relevant "yyyy-MM-dd HH:mm:ss" strings through convertToDate and walks an
 * ordered chain of time-window checks to pick a numeric timeType. It then maps that type to a
 * Chinese label with getSessionStatus or vehicleTimeStatus. Every result is a four-element String
 * array of type code, label, remaining whole seconds from getSurplusSeconds, and the timestamp
 * string to show. All members are static and share no state.
 */
package com.beldetor.business.util.auction;

import android.util.Log;

import com.beldetor.business.entity.auction.CWASCarGetPageListComplete;
import com.beldetor.business.entity.auction.CWASDetailComplete;
import com.beldetor.business.entity.auction.CWASHallGetPageListComplete;
import com.beldetor.library.util.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 车辆状态转换
 */
public class CWASStateTransition {

    /**
     * 场次状态处理
     */
    public static String[] getSessionTimeStatus(CWASHallGetPageListComplete sessionGroup, long nowTime) {
        // These defaults are returned unchanged when auctionType is outside 1..4, giving type "0",
        // an empty label, "0" seconds and an empty time string.
        String timeStr = "";
        long timeDiff = 0;
        int timeType = 0;
        int auctionType = sessionGroup.getAuctionType();
        // Once every time window has passed, this count decides the ending state: greater than
        // zero gives type 4, zero or negative gives type 5.
        int auctionStatus = sessionGroup.getAuctionStatusCount();
        // A null or empty time string becomes the moment of the call (see convertToDate), so a
        // missing time compares as roughly "now" rather than failing.
        Date siteStartTime = convertToDate(sessionGroup.getStartTime());
        Date siteEndTime = convertToDate(sessionGroup.getEndTime());
        Date siteShowTime = convertToDate(sessionGroup.getMaxEndTime());
        long startTimeL = siteStartTime.getTime();
        long siteShowTimeL = siteShowTime.getTime();
        long endTimeL = siteEndTime.getTime();
        // Within each case the if/else chain is tested top to bottom, so the first window that
        // contains nowTime wins and later checks never see it.
        switch (auctionType) {
            // This case uses only the start time and the maximum end time, giving three phases:
            // type 1 before the start, type 3 up to the maximum end, then 4 or 5.
            case 1: // 志愿拍
                //未开始
                if (startTimeL > nowTime) {
                    timeType = 1;
                    timeDiff = getSurplusSeconds(startTimeL, nowTime);
                    timeStr = sessionGroup.getStartTime();
                    //进行中
                } else if ((startTimeL <= nowTime) && (siteShowTimeL > nowTime)) {
                    // For example, with start 10:00:00, maximum end 10:30:00 and now 10:10:00, the
                    // type is 3 and the countdown is (30 - 10) × 60 = 1200 seconds until the
                    // maximum end.
                    timeType = 3;
                    timeDiff = getSurplusSeconds(siteShowTimeL, nowTime);
                    timeStr = sessionGroup.getMaxEndTime();
                    //已经结束
                } else if (auctionStatus > 0) {
                    timeType = 4;
                    timeStr = sessionGroup.getMaxEndTime();
                    timeDiff = 0;
                } else {
                    //已结束
                    timeType = 5;
                    timeStr = sessionGroup.getMaxEndTime();
                    timeDiff = 0;
                }
                break;
            // This case uses the ordinary end time rather than the maximum end time for the live
            // window. Once endTime passes it drops straight to 4 or 5, even if the maximum end
            // time is later.
            case 2: // 投标,
                //未开始
                if (startTimeL > nowTime) {
                    timeType = 1;
                    timeDiff = getSurplusSeconds(startTimeL, nowTime);
                    timeStr = sessionGroup.getStartTime();
                    //进行中
                } else if ((startTimeL <= nowTime)
                        && (endTimeL > nowTime)) {
                    timeType = 2;
                    timeDiff = getSurplusSeconds(endTimeL, nowTime);
                    timeStr = sessionGroup.getEndTime();
                    //已经结束
                } else if (auctionStatus > 0) {
                    timeType = 4;
                    timeStr = sessionGroup.getMaxEndTime();
                    timeDiff = 0;
                } else {
                    //已经结束
                    timeType = 5;
                    timeStr = sessionGroup.getMaxEndTime();
                    timeDiff = 0;
                }

                break;
            // This case has two live phases in sequence. Type 2 runs from the start to endTime and
            // counts down to endTime. Type 3 runs from endTime to the maximum end time and counts
            // down to that.
            case 3: // 综合,
                //未开始
                if (startTimeL > nowTime) {
                    timeType = 1;
                    timeDiff = getSurplusSeconds(startTimeL, nowTime);
                    timeStr = sessionGroup.getStartTime();
                    //投标中
                } else if ((startTimeL <= nowTime)
                        && (endTimeL > nowTime)) {
                    timeType = 2;
                    timeDiff = getSurplusSeconds(endTimeL, nowTime);
                    timeStr = sessionGroup.getEndTime();
                    //竞价中
                } else if (endTimeL <= nowTime
                        && siteShowTimeL > nowTime) {
                    timeType = 3;
                    timeDiff = getSurplusSeconds(siteShowTimeL, nowTime);
                    timeStr = sessionGroup.getMaxEndTime();
                    //已经结束
                } else if (auctionStatus > 0) {
                    timeType = 4;
                    timeStr = sessionGroup.getMaxEndTime();
                    timeDiff = 0;
                } else {
                    //已经结束
                    timeType = 5;
                    timeStr = sessionGroup.getMaxEndTime();
                    timeDiff = 0;
                }
                break;
            // The first check tests endTime but counts down to startTime. If the start has already
            // passed while the end has not, the type stays 1 and getSurplusSeconds clamps the
            // countdown to 0.
            case 4: // CWASSpotOrFix
                //未开始
                if (endTimeL > nowTime) {
                    timeType = 1;
                    timeDiff = getSurplusSeconds(startTimeL, nowTime);
                    timeStr = sessionGroup.getStartTime();
                    //竞价中
                } else if (endTimeL <= nowTime
                        && siteShowTimeL > nowTime) {
                    timeType = 3;
                    timeDiff = getSurplusSeconds(siteShowTimeL, nowTime);
                    timeStr = sessionGroup.getMaxEndTime();
                    //已经结束
                } else if (auctionStatus > 0) {
                    timeType = 4;
                    timeStr = sessionGroup.getMaxEndTime();
                    timeDiff = 0;
                } else {
                    //已经结束
                    timeType = 5;
                    timeStr = sessionGroup.getMaxEndTime();
                    timeDiff = 0;
                }
                break;
        }

        // Type 0 has no case in getSessionStatus, so it yields an empty label.
        String session_status = getSessionStatus(timeType);
        // The array order is fixed: [0] type code, [1] label, [2] remaining seconds, [3] displayed
        // time string. Numbers are turned into text by concatenation with "".
        return new String[] { "" + timeType, session_status,
                "" + timeDiff, timeStr };
    }

    /**
     * 车辆状态处理
     */
    public static String[] getVehicleTimeStatus(CWASCarGetPageListComplete vehicle,
                                                long nowTime, int dealerID) {
        // When auction_status is not 0, 1 or 2, none of the switch cases runs. The method then
        // returns type "0", an empty label, "0" seconds and an empty time string.
        String timeStr = "";
        int timeType = 0;
        long timeDiff = 0;

        int auction_type = vehicle.getAuctionType();
        int auction_status = vehicle.getAuctionStatus();
        // This dealer id is compared with the caller's dealerID to tell a won vehicle (type 7)
        // from a lost one (type 6).
        int winBidderID = vehicle.getCurDealerID();
        Date apStartDate = convertToDate(vehicle.getApStartTime());
        Date apEndDate = convertToDate(vehicle.getApEndTime());
        Date mpStartDate = convertToDate(vehicle.getMpStartTime());
        Date mpEndDate = convertToDate(vehicle.getMpEndTime());
        long apStartL = apStartDate.getTime();
        long apEndL = apEndDate.getTime();
        long mpStartL = mpStartDate.getTime();
        long mpEndL = mpEndDate.getTime();
        // The settled states 1 and 2 are decided before any time comparison, so they hold
        // regardless of nowTime. Only status 0 goes on to the time-window logic keyed by auction
        // type.
        switch (auction_status) {
            case 1:
                // The dealerID > 0 guard means a caller id of 0 or less never counts as the
                // winner, even when curDealerID holds the same value.
                if (dealerID == winBidderID && dealerID > 0) {
                    timeType = 7;
                    timeStr = vehicle.getMpEndTime();
                    timeDiff = 0;
                } else {
                    timeType = 6;
                    timeStr = vehicle.getMpEndTime();
                    timeDiff = 0;
                }
                break;
            case 2:
                timeType = 8;
                timeStr = vehicle.getMpEndTime();
                timeDiff = 0;
                break;
            case 0:
                switch (auction_type) {
                    // This type reads only the mp start and end times. It moves through type 3
                    // (waiting), type 4 (running, counting to mpEnd) and type 5 (ended).
                    case 1: // 志愿拍
                        if (mpStartL > nowTime) {
                            timeType = 3;
                            timeDiff = getSurplusSeconds(mpStartL, nowTime);
                            timeStr = vehicle.getMpStartTime();
                        } else if (mpStartL <= nowTime
                                && mpEndL > nowTime) {
                            timeType = 4;
                            timeDiff = getSurplusSeconds(mpEndL, nowTime);
                            timeStr = vehicle.getMpEndTime();
                        } else {
                            timeType = 5;
                            timeDiff = 0;
                            timeStr = vehicle.getMpEndTime();
                        }
                        break;
                    // This type reads only the ap start and end times. It moves through type 1
                    // (waiting), type 2 (running, counting to apEnd) and type 5, which shows
                    // apEndTime rather than the mp time.
                    case 2: // 投标
                        if (apStartL > nowTime) {
                            timeType = 1;
                            timeDiff = getSurplusSeconds(apStartL, nowTime);
                            timeStr = vehicle.getApStartTime();
                        } else if (apStartL <= nowTime
                                && apEndL > nowTime) {
                            timeType = 2;
                            timeDiff = getSurplusSeconds(apEndL, nowTime);
                            timeStr = vehicle.getApEndTime();
                        } else {
                            timeType = 5;
                            timeDiff = 0;
                            timeStr = vehicle.getApEndTime();
                        }
                        break;
                    // The ap phase is checked first, then the mp window. The branch with mpEnd
                    // still ahead catches the gap between apEnd and mpStart. For example, with
                    // apEnd 10:00:00, mpStart 10:05:00 and now 10:02:00, the mp-window test fails
                    // but mpEnd > now holds, giving type 3 with a 180-second countdown to mpStart.
                    case 3: // 综合
                        if (apStartL > nowTime) {
                            timeType = 1;
                            timeDiff = getSurplusSeconds(apStartL, nowTime);
                            timeStr = vehicle.getApStartTime();
                        } else if (apStartL <= nowTime
                                && apEndL > nowTime) {
                            timeType = 2;
                            timeDiff = getSurplusSeconds(apEndL, nowTime);
                            timeStr = vehicle.getApEndTime();
                        } else if (mpStartL <= nowTime
                                && mpEndL > nowTime) {
                            timeType = 4;
                            timeDiff = getSurplusSeconds(mpEndL, nowTime);
                            timeStr = vehicle.getMpEndTime();
                        } else if (mpEndL > nowTime) {
                            timeType = 3;
                            timeDiff = getSurplusSeconds(mpStartL, nowTime);
                            timeStr = vehicle.getMpStartTime();
                        } else {
                            timeType = 5;
                            timeDiff = 0;
                            timeStr = vehicle.getMpEndTime();
                        }
                        break;
                    // The same three-phase rule as auction type 1, driven only by the mp times.
                    case 4: // 现场/即时
                        if (mpStartL > nowTime) {
                            timeType = 3;
                            timeDiff = getSurplusSeconds(mpStartL, nowTime);
                            timeStr = vehicle.getMpStartTime();
                        } else if (mpStartL <= nowTime
                                && mpEndL > nowTime) {
                            timeType = 4;
                            timeDiff = getSurplusSeconds(mpEndL, nowTime);
                            timeStr = vehicle.getMpEndTime();
                        } else {
                            timeType = 5;
                            timeDiff = 0;
                            timeStr = vehicle.getMpEndTime();
                        }
                        break;
                    // An unknown auction type leaves timeStr at its initial empty value.
                    default:
                        timeType = 0;
                        timeDiff = 0;
                        break;
                }

                break;
        }
        // Codes 1..8 map to labels, and type 0 maps to an empty string.
        String session_status = vehicleTimeStatus(timeType);
        return new String[] { "" + timeType, session_status,
                "" + timeDiff, timeStr };
    }

    /**
     * 车辆交易状态处理（车辆详情）
     */
    public static String[] getVehicleDetailAucitonTimeStatus(CWASDetailComplete vehicle,
                                                             long nowTime, int dealerID) {
        // This method repeats getVehicleTimeStatus branch for branch, reading a CWASDetailComplete
        // instead. A rule changed in one needs the same change in the other for the same vehicle
        // to get the same result from both.
        String timeStr = "";
        int timeType = 0;
        long timeDiff = 0;

        int auction_type = vehicle.getAuctionType();
        int auction_status = vehicle.getAuctionStatus();
        int winBidderID = vehicle.getCurDealerID();
        Date apStartDate = convertToDate(vehicle
                .getApStartTime());
        Date apEndDate = convertToDate(vehicle.getApEndTime());
        Date mpStartDate = convertToDate(vehicle.getMpStartTime());
        Date mpEndDate = convertToDate(vehicle.getMpEndTime());
        long apStartL = apStartDate.getTime();
        long apEndL = apEndDate.getTime();
        long mpStartL = mpStartDate.getTime();
        long mpEndL = mpEndDate.getTime();
        // As in the list version, status 1 or 2 wins over all time checks, and any status other
        // than 0, 1 or 2 returns type 0 with an empty label.
        switch (auction_status) {
            case 1:
                // A caller dealerID of 0 or below can never produce type 7, because of the > 0
                // test.
                if (dealerID == winBidderID && dealerID > 0) {
                    timeType = 7;
                    timeStr = vehicle.getMpEndTime();
                    timeDiff = 0;
                } else {
                    timeType = 6;
                    timeStr = vehicle.getMpEndTime();
                    timeDiff = 0;
                }
                break;
            case 2:
                timeType = 8;
                timeStr = vehicle.getMpEndTime();
                timeDiff = 0;
                break;
            case 0:
                switch (auction_type) {
                    case 1: // 志愿
                        if (mpStartL > nowTime) {
                            timeType = 3;
                            timeDiff = getSurplusSeconds(mpStartL, nowTime);
                            timeStr = vehicle.getMpStartTime();
                        } else if (mpStartL <= nowTime
                                && mpEndL > nowTime) {
                            timeType = 4;
                            timeDiff = getSurplusSeconds(mpEndL, nowTime);
                            timeStr = vehicle.getMpEndTime();
                        } else {
                            timeType = 5;
                            timeDiff = 0;
                            timeStr = vehicle.getMpEndTime();
                        }
                        break;
                    case 2: // 投标
                        if (apStartL > nowTime) {
                            timeType = 1;
                            timeDiff = getSurplusSeconds(apStartL, nowTime);
                            timeStr = vehicle.getApStartTime();
                        } else if (apStartL <= nowTime
                                && apEndL > nowTime) {
                            timeType = 2;
                            timeDiff = getSurplusSeconds(apEndL, nowTime);
                            timeStr = vehicle.getApEndTime();
                        } else {
                            timeType = 5;
                            timeDiff = 0;
                            timeStr = vehicle.getApEndTime();
                        }
                        break;
                    case 3: // 综合
                        // This logs the vehicle number, the parsed mp start and end in
                        // milliseconds and nowTime at info level under the tag "processTask". It
                        // runs on every call for a combined auction, before the branch is chosen.
                        Log.i("processTask", " carNo:" + vehicle.getNo() + " mpStartL:" + mpStartL
                                + " mpEndL:" + mpEndL + " curL:" + nowTime);
                        if (apStartL > nowTime) {
                            timeType = 1;
                            timeDiff = getSurplusSeconds(apStartL, nowTime);
                            timeStr = vehicle.getApStartTime();
                        } else if (apStartL <= nowTime
                                && apEndL > nowTime) {
                            timeType = 2;
                            timeDiff = getSurplusSeconds(apEndL, nowTime);
                            timeStr = vehicle.getApEndTime();
                        } else if (mpStartL <= nowTime && mpEndL > nowTime) {
                            timeType = 4;
                            timeDiff = getSurplusSeconds(mpEndL, nowTime);
                            timeStr = vehicle.getMpEndTime();
                        } else if (mpEndL > nowTime) {
                            timeType = 3;
                            timeDiff = getSurplusSeconds(mpStartL, nowTime);
                            timeStr = vehicle.getMpStartTime();
                        } else {
                            timeType = 5;
                            timeDiff = 0;
                            timeStr = vehicle.getMpEndTime();
                        }
                        break;
                    case 4: // 现场
                        if (mpStartL > nowTime) {
                            timeType = 3;
                            timeDiff = getSurplusSeconds(mpStartL, nowTime);
                            timeStr = vehicle.getMpStartTime();
                        } else if (mpStartL <= nowTime
                                && mpEndL > nowTime) {
                            timeType = 4;
                            timeDiff = getSurplusSeconds(mpEndL, nowTime);
                            timeStr = vehicle.getMpEndTime();
                        } else {
                            timeType = 5;
                            timeDiff = 0;
                            timeStr = vehicle.getMpEndTime();
                        }
                        break;
                    // Unlike the list version, the default branch clears timeStr explicitly. The
                    // outcome is the same empty string.
                    default:
                        timeType = 0;
                        timeDiff = 0;
                        timeStr = "";
                        break;
                }
                break;

        }

        String session_status = vehicleTimeStatus(timeType);
        return new String[] { "" + timeType, session_status,
                "" + timeDiff, timeStr };
    }

    /**
     * 获取当前剩余时间（秒）
     */
    public static long getSurplusSeconds(long endDtl, long now) {
        // A deadline at or before now yields 0 rather than a negative count, so ended or reached
        // times never show negative seconds.
        if (endDtl <= now)
            return 0L;
        // Integer division truncates toward zero. For example, 2,999 ms remaining gives 2 seconds,
        // and anything under 1,000 ms gives 0.
        return (endDtl - now) / 1000L;
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string in the device's default time zone. A null or empty
     * input yields the current time instead of being parsed.
     */
    public static Date convertToDate(String datetimeStr) {
        if (Utils.stringIsNullOrEmpty(datetimeStr)) {
            return new Date();
        }

        // A new formatter is built on each call because SimpleDateFormat keeps mutable parse state
        // and cannot be shared between threads.
        SimpleDateFormat dateformat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        Date d = null;
        try {
            // A string that does not match the pattern throws ParseException. The stack trace is
            // printed and the method returns null.
            d = dateformat.parse(datetimeStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;

    }

    /**
     * Maps session type codes 1..5 from getSessionTimeStatus to labels. Any other code, including
     * the default 0, returns an empty string.
     */
    public static String getSessionStatus(int element) {
        String result = "";
        switch (element) {
            case 1:
                result = ("预展中");
                break;
            case 2:
                result = ("投标中");
                break;
            case 3:
                result = ("竞价中");
                break;
            case 4:
                result = ("结标中");
                break;
            case 5:
                result = ("已结束");
                break;
        }
        return result;

    }

    /**
     * Maps vehicle type codes 1..8 from the two vehicle status methods to labels. Codes 6, 7 and 8
     * come from the settled auction statuses, and 1..5 come from the time windows. Any other value
     * returns an empty string.
     */
    public static String vehicleTimeStatus(int Status) {
        switch (Status) {
            case 1:
                return ("等待投标");
            case 2:
                return ("正在投标");
            case 3:
                return ("等待竞价");
            case 4:
                return ("正在竞价");
            case 5:
                return ("结标中");
            case 6:
                return ("未中标");
            case 7:
                return ("中标");
            case 8:
                return ("已流拍");
        }
        return "";
    }

}
