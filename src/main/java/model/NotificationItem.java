/*
 * One notification row, holding its text and its creation time, both as strings.
 */
package model;

public class NotificationItem {
    public String content;
    public String createdAt;
}
