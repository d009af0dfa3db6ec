/*
 * Gives callers typed fields for the three views of the item_app_flow layout, one ImageView and
 * two TextViews, so they need no id lookups. The subclass fills the fields once through the
 * protected constructor, and inflate and bind are the two ways to get an instance.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

public abstract class ItemAppFlowBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivLogo;

  @NonNull
  public final android.widget.TextView descText;

  @NonNull
  public final android.widget.TextView btnText;

  protected ItemAppFlowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivLogo,
      android.widget.TextView descText,
      android.widget.TextView btnText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLogo = ivLogo;
    this.descText = descText;
    this.btnText = btnText;
  }

  @NonNull
  public static ItemAppFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false. The tree comes back detached, and its root's
    // layout_ attributes are ignored because there is no parent to build layout params from.
    return ViewDataBinding.<ItemAppFlowBinding>inflateInternal(inflater, R.layout.item_app_flow, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemAppFlowBinding bind(@NonNull View view) {
    return (ItemAppFlowBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_app_flow);
  }
}
