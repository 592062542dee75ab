/*
 * Abstract base for topic fragments that answer the scroll container's vertical-scroll checks and
 * report a tag string through getSelfTag.
 */
package com.pelmevex.app46400.fragment.pai.paiTag;

import com.pelmevex.app46400.base.BaseFragment;

import ru.noties.scrollable.CanScrollVerticallyDelegate;

public abstract class BaseTopicFragment extends BaseFragment implements CanScrollVerticallyDelegate {

    public abstract String getSelfTag();
}
