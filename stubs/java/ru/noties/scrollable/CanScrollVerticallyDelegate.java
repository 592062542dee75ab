/*
 * Stand-in for the Scrollable library's (ru.noties:scrollable, not served here) delegate interface:
 * a ScrollableLayout asks its current page whether that page can still scroll.
 */
package ru.noties.scrollable;

public interface CanScrollVerticallyDelegate {
    boolean canScrollVertically(int direction);
}
