/*
 * Describes one event-subscriber method with its event type, thread mode, priority and sticky
 * flag. Equality compares a signature string built lazily from the declaring class, method name
 * and event type.
 */
package com.music.per;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.ThreadMode;

public class SubscriberMethod {
    public String methodSignature;
    public final Method method;
    public final Class<?> eventType;
    public final int priority;
    public final boolean sticky;
    public final ThreadMode threadMode;

    public SubscriberMethod(Method method, Class<?> eventType, ThreadMode threadMode, int priority, boolean sticky) {
        this.method = method;
        this.threadMode = threadMode;
        this.eventType = eventType;
        this.priority = priority;
        this.sticky = sticky;
    }

    /**
     * Builds the signature once, e.g. com.example.Player#onEvent(com.example.PlayEvent;
     * synchronized so two threads cannot race past the null check.
     */
    public final synchronized void prepareSignature() {
        if (this.methodSignature == null) {
            StringBuilder sb = new StringBuilder(64);
            sb.append(this.method.getDeclaringClass().getName());
            sb.append('#');
            sb.append(this.method.getName());
            sb.append('(');
            sb.append(this.eventType.getName());
            this.methodSignature = sb.toString();
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SubscriberMethod)) {
            return false;
        }
        prepareSignature();
        SubscriberMethod subscriberMethod = (SubscriberMethod) obj;
        subscriberMethod.prepareSignature();
        return this.methodSignature.equals(subscriberMethod.methodSignature);
    }

    @Override
    public int hashCode() {
        // Method.hashCode combines the declaring class name and method name, so objects with equal
        // signatures also get equal hash codes.
        return this.method.hashCode();
    }
}
