// Stand-in for Fabric, the analytics and crash-report service, which no registry here serves.
package io.fabric.sdk.android;

/**
 * A part of Fabric that Fabric.with starts.
 */
public abstract class Kit {
}
