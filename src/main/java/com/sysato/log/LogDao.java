/*
 * Declares a class with no fields or methods.
 */
package com.sysato.log;

public class LogDao {
}
