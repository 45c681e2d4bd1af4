/*
 * Eight constants naming authorization modes; the enum carries no fields or behaviour.
 */
package com.module.platform.data.model;

// 授权模式
public enum AuthMode {
    MOBILE_LOGIN, PASSWORD_LOGIN, FORGET_PASSWORD, RESET_PASSWORD, SETTING_PASSWORD, PLATFORM_AUTH, REGISTER, PRIVACY_POLICY
}
