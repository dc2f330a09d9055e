package com.draralio.sdk.net;

/**
 * The name the comment calls use for their callback; parsing and delivery are NSubscriber's.
 */
public abstract class NSubscriber2<T> extends NSubscriber<T> {
}
