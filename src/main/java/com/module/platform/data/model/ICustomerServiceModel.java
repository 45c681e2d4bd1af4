/*
 * Read-only contract for customer-service entries: texts, logo, id, method and two boolean flags.
 */
package com.module.platform.data.model;

/**
 * 客服
 */
public interface ICustomerServiceModel {
    String getTitle();

    String getText();

    String getLogo();

    int getId();

    String getMethod();

    boolean isUnderline();

    boolean getType();
}
