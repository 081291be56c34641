/*
 * Works out display statuses for auction sessions and their vehicles by comparing schedule
 * timestamps with a caller-supplied current time in epoch milliseconds. Each of the three status
 * methods parses its item's time strings through convertToDate and picks a numeric status code
 * from the auction type and status. It counts the whole seconds left with getSurplusSeconds and
 * turns the code into a Chinese label through getSessionStatus or vehicleTimeStatus. All three
 * return a four-element String array: the status code, the label, the remaining seconds, and the
 * raw time string the display refers to. The class keeps no state, so calls can come in any order.
 */
package com.beldetor.business.util.auction;

import com.beldetor.business.entity.auction.CWASDetailComplete;
import com.beldetor.business.entity.auction.CWASHallGetPageListComplete;
import com.beldetor.business.entity.auction.CWASVIPCarListItem;
import com.beldetor.library.util.Utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Holds only static helpers; callers use the class name and need no instance.
 */
public class CWASVIPStateTransition {

    /**
     * Session-level status with codes 1 to 5, named by getSessionStatus. Example: type 2, start
     * 10:00:00, end 11:00:00 and now 10:30:00 skip the preview branch and land in bidding. The
     * result is status 2, diff 1800 and the raw end time string.
     */
    public static String[] getSessionTimeStatus(
            CWASHallGetPageListComplete item, long now) {

        int auctionType = item.getAuctionType();
        int auctionStatusCount = item.getAuctionStatusCount();
        // A null or empty time string comes back as the current instant, so that bound compares as
        // roughly equal to now instead of failing.
        Date starttTime = convertToDate(item.getStartTime());
        Date endTime = convertToDate(item.getEndTime());
        Date maxEndTime = convertToDate(item.getMaxEndTime());

        long strartTime = starttTime.getTime();
        long maxTime = maxEndTime.getTime();
        long end = endTime.getTime();

        // These defaults survive for an auction type outside 1 to 4. The result is then {"0", "",
        // "0", ""}.
        int status = 0;
        long diff = 0;
        String time = "";
        String statusName = "";

        // Within each type the branches are tested in order and the first match wins. So each
        // later branch already implies that the earlier windows have passed.
        switch (auctionType) {
            case 1:
                if (strartTime > now) {
                    // 备车，血拍：开始时间大于现在
                    // 状态：预展中
                    status = 1;
                    diff = getSurplusSeconds(strartTime, now);
                    time = item.getStartTime();
                } else if (strartTime <= now && maxTime > now) {
                    // 血拍：开始时间小于现在 并且最后一辆车的截止时间大于现在
                    // 状态：竞价中
                    status = 3;
                    diff = getSurplusSeconds(maxTime, now);
                    time = item.getMaxEndTime();
                } else if (auctionStatusCount > 0) {
                    // 血拍：开始时间小于现在 并且最后一辆车或者拍卖车的数量大于0
                    // 状态：结标中
                    status = 4;
                    time = item.getMaxEndTime();
                } else {
                    // 血拍 :开始时间小于现在 并且拍卖车辆=0
                    // 状态 ：已结束
                    status = 5;
                    time = item.getMaxEndTime();
                }

                break;
            case 2:
                if (strartTime > now) {
                    // 直拍：开始时间大于现在
                    // 状态：预展中
                    status = 1;
                    diff = getSurplusSeconds(strartTime, now);
                    time = item.getStartTime();
                } else if (strartTime <= now && end > now) {
                    // 直拍：开始时间小于现在 并且结束时间大于现在
                    // 状态：投标中
                    status = 2;
                    diff = getSurplusSeconds(end, now);
                    time = item.getEndTime();
                } else if (auctionStatusCount > 0) {
                    // 直拍：开始时间小于现在 并且最后一辆车或者拍卖车的数量大于0
                    // 状态：结标中
                    status = 4;
                    time = item.getMaxEndTime();
                } else {
                    // 直拍 :开始时间小于现在 并且拍卖车辆=0
                    // 状态 ：已结束
                    status = 5;
                    time = item.getMaxEndTime();
                }
                break;
            case 3:
                if (strartTime > now) {
                    // 直加 ：开始时间大于现在
                    // 状态 ：预展中
                    status = 1;
                    diff = getSurplusSeconds(strartTime, now);
                    time = item.getStartTime();// 取出开始时间
                } else if (strartTime <= now && end > now) {
                    // 直加 ：开始时间小于现在 并且结束时间大于现在
                    // 状态 ：投标中
                    status = 2;
                    diff = getSurplusSeconds(end, now);
                    time = item.getEndTime();
                } else if (end <= now && maxTime > now) {
                    // 直加 ：拍卖截止时间小于现在
                    // 状态：竞价中
                    status = 3;
                    diff = getSurplusSeconds(maxTime, now);
                    time = item.getMaxEndTime();
                } else if (auctionStatusCount > 0) {
                    // 直加 ：加拍截止时间小于现在 并且加拍车辆大于0
                    // 加拍状态：结标中
                    status = 4;
                    time = item.getMaxEndTime();
                } else {
                    // 直加 ：加拍截止时间小于现在 并且加拍车辆=0
                    // 加拍状态：已结束
                    status = 5;
                    time = item.getMaxEndTime();
                }
                break;
            case 4:
                // This type tests the end time rather than the start time for the preview status,
                // yet counts down to the start time. With start 09:00, end 12:00 and now 10:00,
                // the result is status 1 with diff 0, because getSurplusSeconds clamps a past
                // start to zero.
                if (end > now) {
                    // 联合 ：结束时间大于现在
                    // 状态：预展中
                    status = 1;
                    diff = getSurplusSeconds(strartTime, now);
                    time = item.getStartTime();
                } else if (end <= now && maxTime > now) {
                    // 联合 结束时间小于现在 并且 最后一辆车结束时间大于现在
                    // 状态：竞价中
                    status = 3;
                    diff = getSurplusSeconds(maxTime, now);
                    time = item.getMaxEndTime();
                } else if (auctionStatusCount > 0) {
                    // 联合 ：结束时间小于现在 并且 最后一辆车辆大于0
                    // 加拍状态：结标中
                    status = 4;
                    time = item.getMaxEndTime();
                } else {
                    // 联合 ：最后一辆车结束时间小于现在 并且 车辆=0
                    // 加拍状态：已结束
                    status = 5;
                    time = item.getMaxEndTime();
                }
                break;
        }

        // Only the code drives the label; an unmatched code yields an empty label.
        statusName = getSessionStatus(status);

        // Numbers are turned into strings by concatenation, so callers must parse element 0 and
        // element 2 back if they need numbers.
        String[] star = { "" + status, statusName, "" + diff, time };

        return star;
    }

    /**
     * Vehicle-level status for list items, with codes 1 to 8 named by vehicleTimeStatus. The outer
     * switch on the auction status decides first: 0 means the timed windows still decide, while 1
     * and 2 give fixed outcomes with no countdown. The dealer id argument is only read inside the
     * status-1 branch.
     */
    public static String[] getVehicleTimeStatus(CWASVIPCarListItem item,
            long now, int curDealerID) {

        int auctionType = item.getAuctionType();
        int auctionStatus = item.getAuctionStatus();
        Date aPStartTime = convertToDate(item.getApStartTime());
        Date aPEndTime = convertToDate(item.getApEndTime());
        Date mpStartTime = convertToDate(item.getMpStartTime());
        Date mpEndTime = convertToDate(item.getMpEndTime());

        long aPStartTime2 = aPStartTime.getTime();
        long aPEndTime2 = aPEndTime.getTime();
        long mpStartTime2 = mpStartTime.getTime();
        long mpEndTime2 = mpEndTime.getTime();

        int status = 0;
        String statusName = "";
        long diff = 0;
        String timeName = "";

        // A status other than 0, 1 or 2 leaves the defaults: code 0, an empty label, diff 0 and an
        // empty time.
        switch (auctionStatus) {
            case 0:
                // An auction type outside 1 to 4 also leaves code 0, even when the auction status
                // is 0.
                switch (auctionType) {
                    // Type 4 uses only the mp window: waiting (3) before it, running (4) inside
                    // it, and closing (5) after it.
                    case 4:
                        // 联合
                        if (mpStartTime2 > now) {

                            // 等待竞价
                            status = 3;
                            diff = getSurplusSeconds(mpStartTime2, now);
                            timeName = item.getMpStartTime();

                        } else if (mpStartTime2 <= now && mpEndTime2 > now) {
                            status = 4;
                            diff = getSurplusSeconds(mpEndTime2, now);
                            timeName = item.getMpEndTime();
                        } else {
                            status = 5;
                            // 结标中
                            timeName = item.getMpEndTime();
                        }
                        break;
                    // Type 3 checks the ap window first and the mp window only once ap has ended.
                    // Example: ap 10:00–10:30, mp 10:40–11:00, now 10:35. Now is not inside mp,
                    // but the mp end is ahead, so the result is status 3 with diff 300 counting to
                    // the mp start.
                    case 3:
                        if (aPStartTime2 > now) {
                            status = 1;
                            diff = getSurplusSeconds(aPStartTime2, now);
                            timeName = item.getApStartTime();

                        } else if (aPStartTime2 <= now && aPEndTime2 > now) {

                            status = 2;
                            diff = getSurplusSeconds(aPEndTime2, now);

                            timeName = item.getApEndTime();
                        } else {

                            // The running test must come before the plain "mp end still ahead"
                            // test. Otherwise a vehicle inside its mp window would be shown as
                            // waiting.
                            if (mpStartTime2 <= now && mpEndTime2 > now) {
                                status = 4;
                                diff = getSurplusSeconds(mpEndTime2, now);
                                timeName = item.getMpEndTime();

                            } else if (mpEndTime2 > now) {
                                // 等待竞价
                                status = 3;
                                diff = getSurplusSeconds(mpStartTime2, now);
                                timeName = item.getMpStartTime();
                            } else {
                                status = 5;
                                // 结标中
                                timeName = item.getMpEndTime();
                            }
                        }
                        break;
                    // Type 2 uses only the ap window. When that window has passed, the status is
                    // closing (5) with the ap end time.
                    case 2:
                        if (aPStartTime2 > now) {
                            status = 1;
                            diff = getSurplusSeconds(aPStartTime2, now);

                            timeName = item.getApStartTime();

                        } else if (aPStartTime2 <= now && aPEndTime2 > now) {
                            // 开始时间小于现在并且结束时间大于现在
                            status = 2;
                            diff = getSurplusSeconds(aPEndTime2, now);

                            timeName = item.getApEndTime();
                        } else {
                            status = 5;
                            // 结标中
                            timeName = item.getApEndTime();
                        }
                        break;
                    // Type 1 follows the same mp-only pattern as type 4.
                    case 1:
                        if (mpStartTime2 > now) {
                            status = 3;
                            diff = getSurplusSeconds(mpStartTime2, now);
                            timeName = item.getMpStartTime();
                            // 竞拍开始时间大于现在 状态 ： 等待竞价
                        } else if (mpStartTime2 <= now && mpEndTime2 > now) {
                            status = 4;
                            diff = getSurplusSeconds(mpEndTime2, now);
                            timeName = item.getMpEndTime();
                        } else {
                            status = 5;
                            timeName = item.getMpEndTime();
                        }
                        break;
                    default:
                        break;
                }
                break;
            // Status 1 starts as code 6 and only the condition below can raise it to 7. Both
            // branches report the mp end time and leave diff at 0.
            case 1:
                status = 6;
                if (curDealerID == 0 && curDealerID > 0) {
                    status = 7;
                    timeName = item.getMpEndTime();
                } else {
                    timeName = item.getMpEndTime();
                }
                break;
            // Status 2 always maps to code 8 with the mp end time.
            case 2:
                status = 8;
                timeName = item.getMpEndTime();

                break;
            default:
                break;
        }
        statusName = vehicleTimeStatus(status);
        String[] star = { "" + status, statusName, "" + diff, timeName };
        return star;

    }

    /**
     * Same decision tree as getVehicleTimeStatus, but it reads the current dealer id from the item
     * and compares it with the dealerId argument. Example: dealerId 15 with an item whose
     * curDealerID is 15 gives code 7. A dealerId of 0 gives code 6 even when the item's id is also
     * 0.
     */
    public static String[] getVehicleDetailAucitonTimeStatus(
            CWASDetailComplete item, long now, int dealerId) {
        int auctionType = item.getAuctionType();
        int auctionStatus = item.getAuctionStatus();
        int curDealerId = item.getCurDealerID();
        Date aPStartTime = convertToDate(item.getApStartTime());
        Date aPEndTime = convertToDate(item.getApEndTime());
        Date mpStartTime = convertToDate(item.getMpStartTime());
        Date mpEndTime = convertToDate(item.getMpEndTime());

        long aPStartTime2 = aPStartTime.getTime();
        long aPEndTime2 = aPEndTime.getTime();
        long mpStartTime2 = mpStartTime.getTime();
        long mpEndTime2 = mpEndTime.getTime();

        int status = 0;
        String statusName = "";
        long diff = 0;
        String timeName = "";

        // Status 0 falls through to the same per-type window checks as the list variant, so
        // changes to one tree usually need to be made in the other as well.
        switch (auctionStatus) {

        case 0:
            switch (auctionType) {
            case 4:
                // 联合
                if (mpStartTime2 > now) {

                    // 等待竞价
                    status = 3;
                    diff = getSurplusSeconds(mpStartTime2, now);
                    timeName = item.getMpStartTime();

                } else if (mpStartTime2 <= now && mpEndTime2 > now) {
                    status = 4;
                    diff = getSurplusSeconds(mpEndTime2, now);
                    timeName = item.getMpEndTime();
                } else {
                    status = 5;
                    // 结标中
                    timeName = item.getMpEndTime();
                }
                break;
            case 3:
                if (aPStartTime2 > now) {
                    status = 1;
                    diff = getSurplusSeconds(aPStartTime2, now);
                    timeName = item.getApStartTime();

                } else if (aPStartTime2 <= now && aPEndTime2 > now) {

                    status = 2;

                    diff = getSurplusSeconds(aPEndTime2, now);

                    timeName = item.getApEndTime();

                } else {

                    // As in the list variant, the running mp window is checked before the waiting
                    // case.
                    if (mpStartTime2 <= now && mpEndTime2 > now) {
                        status = 4;
                        diff = getSurplusSeconds(mpEndTime2, now);
                        timeName = item.getMpEndTime();

                    } else if (mpEndTime2 > now) {
                        // 等待竞价
                        status = 3;
                        diff = getSurplusSeconds(mpStartTime2, now);
                        timeName = item.getMpStartTime();
                    } else {
                        status = 5;
                        // 结标中
                        timeName = item.getMpEndTime();
                    }
                }
                break;
            case 2:
                if (aPStartTime2 > now) {
                    status = 1;
                    diff = getSurplusSeconds(aPStartTime2, now);

                    timeName = item.getApStartTime();

                } else if (aPStartTime2 <= now && aPEndTime2 > now) {
                    // 开始时间小于现在并且结束时间大于现在
                    status = 2;
                    diff = getSurplusSeconds(aPEndTime2, now);

                    timeName = item.getApEndTime();
                } else {
                    status = 5;
                    // 结标中
                    timeName = item.getApEndTime();
                }
                break;
            case 1:
                if (mpStartTime2 > now) {
                    status = 3;
                    diff = getSurplusSeconds(mpStartTime2, now);
                    timeName = item.getMpStartTime();
                    // 竞拍开始时间大于现在 状态 ： 等待竞价
                } else if (mpStartTime2 <= now && mpEndTime2 > now) {
                    status = 4;
                    diff = getSurplusSeconds(mpEndTime2, now);
                    timeName = item.getMpEndTime();
                } else {
                    status = 5;
                    timeName = item.getMpEndTime();
                }
                break;
            default:
                break;
            }
            break;
        // The dealerId > 0 guard keeps a zero or negative caller id from matching an unset id on
        // the item.
        case 1:
            status = 6;
            if (dealerId == curDealerId && dealerId > 0) {
                status = 7;
                timeName = item.getMpEndTime();
            } else {
                timeName = item.getMpEndTime();
            }
            break;
        case 2:
            status = 8;
            timeName = item.getMpEndTime();

            break;
        default:
            break;
        }
        // The same four-element layout as the other status methods, so callers can read every
        // result the same way.
        statusName = vehicleTimeStatus(status);
        String[] star = { "" + status, statusName, "" + diff, timeName };
        return star;
    }

    /**
     * Returns the whole seconds from now until the target, truncating toward zero. A target at or
     * before now gives 0, never a negative number. Example: a target 1500 ms ahead gives 1.
     */
    public static long getSurplusSeconds(long strartTime2, long now) {
        long m;
        if (strartTime2 <= now) {
            m = 0;
        } else {
            m = (strartTime2 - now) / 1000;
        }
        return m;
    }

    /**
     * Parses the "yyyy-MM-dd HH:mm:ss" form in the JVM default time zone. Null or empty input
     * gives the current time. Unparseable input prints the stack trace and returns null.
     */
    public static Date convertToDate(String format) {

        if (Utils.stringIsNullOrEmpty(format)) {
            return new Date();
        }

        // A new formatter on each call keeps SimpleDateFormat, which is not thread-safe, from
        // being shared between callers. The default lenient parsing rolls out-of-range fields over
        // instead of rejecting them.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = dateFormat.parse(format);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Session labels: 1 preview, 2 tendering, 3 competitive bidding, 4 closing, 5 ended. Code 0
     * and any unknown code give an empty string.
     */
    public static String getSessionStatus(int status) {
        String statusName = "";
        switch (status) {
        case 0:
            break;
        case 1:
            statusName = "预展中";
            break;
        case 2:
            statusName = "投标中";
            break;
        case 3:
            statusName = "竞价中";
            break;
        case 4:
            statusName = "结标中";
            break;
        case 5:
            statusName = "已结束";
            break;
        default:
            break;
        }

        return statusName;

    }

    /**
     * Vehicle labels: 1 waiting to tender, 2 tendering, 3 waiting for bidding, 4 bidding, 5
     * closing, 6 not won, 7 won, 8 unsold. Code 0 and any unknown code give an empty string.
     */
    public static String vehicleTimeStatus(int status) {
        String stateName = "";
        switch (status) {
        case 0:
            break;
        case 1:
            stateName = "等待投标";
            break;
        case 2:
            stateName = "正在投标";
            break;
        case 3:
            stateName = "等待竞价";
            break;
        case 4:
            stateName = "正在竞价";
            break;
        case 5:
            stateName = "结标中";
            break;
        case 6:
            stateName = "未中标";
            break;
        case 7:
            stateName = "中标";
            break;
        case 8:
            stateName = "已流拍";
            break;

        default:
            break;
        }
        return stateName;
    }

}
