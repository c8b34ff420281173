/*
 * Mutable holder of a code location (class, method and line, all as strings) plus a popup class
 * name and popup address. It has one shared volatile static instance, and toString lists all five
 * fields.
 */
package com.music.per;

public class StackDumpInfo {
    public String lineNum;
    public String className;
    public String methodName; // method name

    public String popupAddress;
    public String popupClassName;

    public volatile static StackDumpInfo instance;

    @Override
    public String toString() {
        return "StackDumpInfo{className='" + this.className + '\'' + ", methodName='" + this.methodName + '\'' + ", lineNum='" + this.lineNum + '\'' + ", popupClassName='" + this.popupClassName + '\'' + ", popupAddress='" + this.popupAddress + '\'' + '}';
    }
}
