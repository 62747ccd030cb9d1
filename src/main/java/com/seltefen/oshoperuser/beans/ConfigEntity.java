/*
 * Extends HttpResult with a single public string field named data.
 */
package com.seltefen.oshoperuser.beans;

public class ConfigEntity extends HttpResult {

	public String data;
}
