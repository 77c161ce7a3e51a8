package com.talrabex.celuechaogu;

/**
 * 声明和第三方SDK相关的权限
 */
public final class Permissions {
    public static final class PushPermissions {
        /**
         * Both names are prefixed with the application ID com.talrabex.celuechaogu.
         */
        public static final String MIPUSH_PERMISSION = "com.talrabex.celuechaogu.permission.MIPUSH_RECEIVE";
        public static final String JPUSH_PERMISSION = "com.talrabex.celuechaogu.permission.JPUSH_MESSAGE";
    }
}
