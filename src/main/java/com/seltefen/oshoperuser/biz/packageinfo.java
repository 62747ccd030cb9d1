/*
 * Declares packageinfo, an empty class with no members, in the biz package.
 */
package com.seltefen.oshoperuser.biz;

public class packageinfo {
}
