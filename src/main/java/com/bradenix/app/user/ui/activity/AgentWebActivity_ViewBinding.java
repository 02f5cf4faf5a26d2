/*
 * Binds AgentWebActivity's four annotated view fields to their layout views, and clears them again
 * on unbind. The one-argument constructor searches the window's decor view.
 * Utils.findRequiredViewAsType throws, naming the field, when an id is missing or has the wrong
 * view type.
 */
package com.bradenix.app.user.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradenix.app.user.R;

public class AgentWebActivity_ViewBinding implements Unbinder {
  private AgentWebActivity target;

  public AgentWebActivity_ViewBinding(AgentWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgentWebActivity_ViewBinding(AgentWebActivity target, View source) {
    this.target = target;

    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.lin_layout, "field 'linearLayout'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.topImg = Utils.findRequiredViewAsType(source, R.id.top_img_web, "field 'topImg'", ImageView.class);
    target.delTv = Utils.findRequiredViewAsType(source, R.id.del_tv, "field 'delTv'", ImageView.class);
  }

  @Override
  public void unbind() {
    AgentWebActivity target = this.target;
    // Binding may be released only once: target is nulled below, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.title = null;
    target.topImg = null;
    target.delTv = null;
  }
}
