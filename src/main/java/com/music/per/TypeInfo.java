/*
 * Describes a class: its enclosing TypeInfo, its SubscriberMethod array and its Class object.
 */
package com.music.per;

public interface TypeInfo {
    TypeInfo getEnclosing();

    SubscriberMethod[] getFields();

    Class<?> getJavaClass();
}
