/*
 * Event with no fields, so it carries no URL itself; only its type signals.
 */
package com.pelmevex.app46400.event;

/**
 * 用于通知searchactivity变更话题当前加载的url
 */
public class SearchUrlEvent {

    public SearchUrlEvent() {
        super();
    }
}
