package com.solrevia.third.utils;

/*
 * 空接口，用于防默认proguard混淆设置的接口，继承使用
 * 继承的任何内容类和接口类不会被混淆
 *
 */
public interface UnProguard {
}
