/*
 * Turns a user JSON string into a UserBean through JsonUtils, returning null for null or empty
 * input without parsing, the same check SpUtils.getUser makes.
 */
package com.talrabex.celuechaogu.util;

import android.text.TextUtils;

import com.talrabex.celuechaogu.bean.UserBean;

public class UserInfoUtils {

    private static String TAG = "UserInfoUtils";

    public static UserBean parseUser(String userJson){
        UserBean user = null;
        if (!TextUtils.isEmpty(userJson))
            user = JsonUtils.fromJson(userJson, UserBean.class);
        return user;
    }

}
