/*
 * Attaches the seven views of ChatContactsActivity's layout to the activity's fields by resource
 * id, and detaches them again. bind finds each view with findRequiredView and casts it to the
 * declared type of its field with castView. unbind sets the same seven fields back to null. The
 * ids and fields here match the @Bind annotations in the activity, so adding or removing a bound
 * view means changing both places.
 */
package com.pelmevex.app46400.activity.Chat;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelmevex.app46400.R;

public class ChatContactsActivity$$ViewBinder<T extends ChatContactsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each id names the target field, so a missing view or a
   * failed cast in this layout reports which field was at fault.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_finish, "field 'rl_finish'");
    target.rl_finish = finder.castView(view, R.id.rl_finish, "field 'rl_finish'");
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'tool_bar'");
    target.tool_bar = finder.castView(view, R.id.tool_bar, "field 'tool_bar'");
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
    target.swiperefreshlayout = finder.castView(view, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
    view = finder.findRequiredView(source, R.id.ll_search_contacts, "field 'll_search_contacts'");
    target.ll_search_contacts = finder.castView(view, R.id.ll_search_contacts, "field 'll_search_contacts'");
    view = finder.findRequiredView(source, R.id.edit_contacts_name, "field 'edit_contacts_name'");
    target.edit_contacts_name = finder.castView(view, R.id.edit_contacts_name, "field 'edit_contacts_name'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
  }

  /**
   * Sets to null exactly the fields that bind filled, so the activity stops holding references to
   * the layout's views.
   */
  @Override public void unbind(T target) {
    target.rl_finish = null;
    target.tool_bar = null;
    target.swiperefreshlayout = null;
    target.ll_search_contacts = null;
    target.edit_contacts_name = null;
    target.recyclerView = null;
    target.cancel = null;
  }
}
