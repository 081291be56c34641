/*
 * Keeps the logged-in Account as the only row of the xUtils account table, with a static cache
 * used by getCurrUser. Saving deletes every row before inserting, so through this class the table
 * holds at most one account. getSessionId, isLogined and getCurrentUser skip the cache and query
 * the database on each call.
 */
package com.beldetor.library.db;

import android.content.Context;

import com.beldetor.library.entity.Account;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

public class LoginService{

    /**
     * Only getCurrUser fills this; saveCurrUser and logout clear it, so the next getCurrUser
     * reloads from the database.
     */
    public static Account currUser = null;

    /**
     * 获取用户信息，可能为空
     * @param ctx
     * @return
     */
    public static Account getCurrUser(Context ctx) {
        // A null result from an empty table is not cached, so each call queries again until a user
        // is saved.
        if (currUser == null) {
            currUser = getCurrentUser(ctx);
        }
        return currUser;
    }

    /**
     * 获取SessionId
     * @param ctx
     * @return SessionId, if was not logined will get empty string.
     */
    public static String getSessionId(Context ctx) {
        Account user = getCurrentUser(ctx);

        if (user != null) {
            return user.getSessionId();
        }

        return "";
    }

    /**
     * 判断是否已经登录过
     *
     * @param ctx
     * @return true 已经登录
     */
    public static boolean isLogined(Context ctx) {
        Account user = getCurrentUser(ctx);

        // Only an empty string counts as logged out; a null session id still passes.
        if (user != null && !"".equals(user.getSessionId())) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean logout(Context ctx) {
        currUser = null;
        DbManager db = Databases.create(ctx);
        try {
            db.delete(Account.class);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 获取当前登录用户
     * @param ctx
     * @return 无登录或数据库异常, 返回null
     */
    public static Account getCurrentUser(Context ctx) {
        DbManager db = Databases.create(ctx);
        try {
            List<Account> userList = db.findAll(Account.class);
            if (userList != null && !userList.isEmpty()) {
                // Takes the first row; a DbException is swallowed and yields null, the same as an
                // empty table.
                return userList.get(0);
            }
        } catch (DbException e) {
        }

        return null;
    }

    /**
     * 存储登录用户
     * @param ctx
     * @return false 数据库异常
     */
    public static boolean saveCurrUser(Context ctx, Account user) {
        DbManager db = Databases.create(ctx);
        if (user == null) {
            return false;
        }

        try {
            currUser = null;
            db.delete(Account.class);
            db.save(user);
            return true;
        } catch (DbException e) {

        }
        return false;
    }

}
