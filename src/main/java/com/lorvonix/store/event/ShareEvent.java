/*
 * Empty class with no fields or methods, carrying no data.
 */
package com.lorvonix.store.event;

public class ShareEvent {


}
