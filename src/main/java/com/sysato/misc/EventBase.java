package com.sysato.misc;

/*
 * Abstrakte Basisklasse für alle Events.
 */
public abstract class EventBase {

}
