// Stand-in for the Getui push SDK's GTNotificationMessage: a notification the SDK showed.
package com.igexin.sdk.message;

/**
 * Empty here; the SDK's message carries the notification's title and content.
 */
public class GTNotificationMessage {
}
