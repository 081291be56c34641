/*
 * Extends UserUtils with cleanup at logout and with saving and reading the user's selected auction
 * cities in shared preferences. saveCities writes two keys together: a short display label under
 * selectCitiesName and the whole list as fastjson JSON under selectCities. getCitiesName reads the
 * label, while getCitiesID and getCities parse the JSON back. logout hands the account logout to
 * UserUtils.logout. Only when that reports success does it clear WebView cookies, sign the
 * analytics profile off, remove the push alias and clear the launcher badge.
 */
package com.beldetor.business.util.user;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.alibaba.fastjson.JSON;
import com.beldetor.business.constant.ValueConst;
import com.beldetor.business.entity.auction.CWCityALLByAuctionPlace;
import com.beldetor.business.util.jpush.TagAliasOperatorHelper;
import com.beldetor.library.db.UserUtils;
import com.beldetor.library.entity.CWAccount;
import com.beldetor.library.helper.CommonNetworksHelper;
import com.beldetor.library.util.CWSharedPreferencesUtils;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.xrefreshview.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

public class UserHelper extends UserUtils {
    /**
     * Returns the result of UserUtils.logout. The device-info report and the voip lookup run
     * first, whatever that result is, and an exception from the report is printed and ignored
     * instead of stopping the logout.
     */
    public static boolean logout(final Context context) {
        try {
            CommonNetworksHelper.addAppDeviceInfo(context, CommonNetworksHelper.AppStatus.UN_LOGINED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // voip is read from the current account before UserUtils.logout runs, so the alias removed
        // below comes from the account being logged out. It stays null when there is no current
        // user.
        String voip = null;
        CWAccount user = getCurrUser(context, true);
        if (user != null) {
            voip = user.getVoip();
        }
        boolean isSuccessLogout = UserUtils.logout(context);
        if (isSuccessLogout) {
            // The CookieSyncManager instance is created before cookies are removed and synced
            // afterwards, so the cleared WebView cookies are flushed.
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
            try {
                MobclickAgent.onProfileSignOff();
            } catch (Exception e) {
                e.printStackTrace();
            }
            //极光删除别名
            TagAliasOperatorHelper.sequence++;
            // The shared sequence is bumped just before this request and passed with the bean,
            // giving each tag/alias request its own number.
            TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
            tagAliasBean.action = 3;
            tagAliasBean.alias = voip;
            tagAliasBean.isAliasAction = true;
            TagAliasOperatorHelper.getInstance().handleAction(context, TagAliasOperatorHelper.sequence, tagAliasBean);
            ValueConst.SHOW_CERTIFICATION_DIALOG = false;

            //清除角标
            boolean isRemoveSuccess = ShortcutBadger.removeCount(context);
            // A failed badge removal is only logged; logout still returns true.
            if (!isRemoveSuccess) {
                LogUtils.i("isRemoveSuccess==" + isRemoveSuccess);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Stores a label and the full list. One city gives its name; two give both names joined;
     * either is cut to three characters plus "..." once the length reaches 4. For example, names
     * "AB" and "CD" join to "ABCD" and become "ABC...". Three cities give their referred values
     * joined with no cap, and four or more give the first three referred values followed by "...".
     * A list that fails Utils.listIsValid stores the "全国" label.
     */
    public static void saveCities(Context context, List<CWCityALLByAuctionPlace> citis) {
        String allCitiesName = "";
        if (Utils.listIsValid(citis)) {
            if (citis.size() == 1) {
                allCitiesName = Utils.toString(citis.get(0).getName());
                if (allCitiesName.length() >= 4){
                    allCitiesName = allCitiesName.substring(0, 3) + "...";
                }

            } else if (citis.size() == 2) {
                allCitiesName += Utils.toString(citis.get(0).getName());
                allCitiesName += Utils.toString(citis.get(1).getName());
                if (allCitiesName.length() >= 4){
                    allCitiesName = allCitiesName.substring(0, 3) + "...";
                }
            }  else if (citis.size() == 3) {
                allCitiesName = Utils.toString(citis.get(0).getReferred());
                allCitiesName += Utils.toString(citis.get(1).getReferred());
                allCitiesName += Utils.toString(citis.get(2).getReferred());
            }  else {
                allCitiesName = Utils.toString(citis.get(0).getReferred());
                allCitiesName += Utils.toString(citis.get(1).getReferred());
                allCitiesName += Utils.toString(citis.get(2).getReferred()) + "...";
            }

        } else {
            allCitiesName = "全国";
        }
        CWSharedPreferencesUtils.putValue(context, "selectCitiesName", allCitiesName);
        // The whole list is serialized, including cities past the third that the label leaves out,
        // so getCitiesID and getCities see every selection.
        String allCities = JSON.toJSONString(citis);
        CWSharedPreferencesUtils.putValue(context, "selectCities", allCities);
    }

    /**
     * Falls back to the same "全国" label that saveCities writes for an empty selection when no
     * valid label is stored.
     */
    public static String getCitiesName(Context context) {
        String allCitieName = CWSharedPreferencesUtils.getValue(context, "selectCitiesName");
        if (Utils.stringIsValid(allCitieName)) {
            return allCitieName;
        } else {
            return "全国";
        }
    }

    /**
     * Returns codes in stored order, with duplicates kept. The result is an empty list when the
     * parsed value fails Utils.listIsValid.
     */
    public static List<Integer> getCitiesID(Context context) {
        List<Integer> allCity = new ArrayList<>();
        String allCities = CWSharedPreferencesUtils.getValue(context, "selectCities");
        List<CWCityALLByAuctionPlace> citis = JSON.parseArray(allCities, CWCityALLByAuctionPlace.class);
        if (Utils.listIsValid(citis)) {
            for (int i = 0; i < citis.size(); i++) {
                allCity.add(citis.get(i).getCode());
            }
        }
        return allCity;
    }

    /**
     * Unlike getCitiesID, drops repeated cities. An item is kept only if no city already kept has
     * the same code, so the first one wins and order is preserved: codes [1, 2, 1] give [1, 2].
     */
    public static List<CWCityALLByAuctionPlace> getCities(Context context) {
        String allCities = CWSharedPreferencesUtils.getValue(context, "selectCities");
        List<CWCityALLByAuctionPlace> allCityList = JSON.parseArray(allCities, CWCityALLByAuctionPlace.class);
        List<CWCityALLByAuctionPlace> allCityListTemp = new ArrayList<>();
        if (Utils.listIsValid(allCityList)) {
            for (int i = 0; i < allCityList.size(); i++) {
                //去重处理
                boolean result = true;
                CWCityALLByAuctionPlace cwCityALLByAuctionPlace = allCityList.get(i);
                for (int j = 0; j < allCityListTemp.size(); j++) {
                    if (allCityListTemp.get(j).getCode() == cwCityALLByAuctionPlace.getCode()) {
                        result = false;
                    }
                }
                if (result) {
                    allCityListTemp.add(cwCityALLByAuctionPlace);
                }
            }
        }
        return allCityListTemp;
    }
}
