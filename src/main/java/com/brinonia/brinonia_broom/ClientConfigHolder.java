/*
 * Keeps the client's copy of the four tuning values (the check interval, the horizontal speed cap,
 * and the linear and angular acceleration factors) in static fields that start at Config's
 * defaults. initFromConfig overwrites them from the local config spec, and syncFromServer
 * overwrites them with values received from the server. Code reads the values only through the
 * getters, so whichever writer ran last decides what the client sees.
 */
package com.brinonia.brinonia_broom;

public class ClientConfigHolder {

    // ==================== 默认值（与 Config 一致） ====================
    private static int checkInterval = 5;
    private static double maxHorizontalSpeed = 1.5;
    private static double accLinearFactor = 1.0;
    private static double accAngularFactor = 1.0;

    /**
     * 从本地 Config 初始化客户端配置（集成服务器/单机模式使用）
     */
    public static void initFromConfig() {
        // ModMain calls this from its ServerAboutToStartEvent listener, so a single-player or
        // integrated world picks up its own server config values.
        checkInterval = Config.CHECK_INTERVAL.getAsInt();
        maxHorizontalSpeed = Config.MAX_HORIZONTAL_SPEED.get();
        accLinearFactor = Config.ACC_LINEAR_FACTOR.get();
        accAngularFactor = Config.ACC_ANGULAR_FACTOR.get();
    }

    /**
     * 从服务端同步包更新（专用服务器模式使用）
     */
    public static void syncFromServer(int checkInterval, double maxHorizontalSpeed,
                                      double accLinearFactor, double accAngularFactor) {
        // The values are stored as received, with none of the range checks that Config applies.
        ClientConfigHolder.checkInterval = checkInterval;
        ClientConfigHolder.maxHorizontalSpeed = maxHorizontalSpeed;
        ClientConfigHolder.accLinearFactor = accLinearFactor;
        ClientConfigHolder.accAngularFactor = accAngularFactor;
    }

    // ==================== 读取方法 ====================
    public static int getCheckInterval() { return checkInterval; }
    public static double getMaxHorizontalSpeed() { return maxHorizontalSpeed; }
    public static double getAccLinearFactor() { return accLinearFactor; }
    public static double getAccAngularFactor() { return accAngularFactor; }
}
