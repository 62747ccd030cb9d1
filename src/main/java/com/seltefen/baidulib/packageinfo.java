/*
 * Empty public class that only marks the package; it holds no code.
 */
package com.seltefen.baidulib;

public class packageinfo{}
