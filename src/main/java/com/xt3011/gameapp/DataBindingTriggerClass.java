package com.xt3011.gameapp;

/**
 * 用于触发 dataBinding 类的生成
 */
public class DataBindingTriggerClass {
}
