/*
 * Binds the activity_sign layout to typed references for a RecyclerView, a rule text, a title and
 * a toolbar under a RelativeLayout root. The inflate overloads create the view tree and hand it to
 * bind. bind looks up the four required children in order and either builds the binding or throws
 * with the name of the first missing ID.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;

public final class ActivitySignBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView signRule;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Private so that instances come only from bind, which has already checked all four children for
   * null.
   */
  private ActivitySignBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView recycler,
      @NonNull TextView signRule, @NonNull TextView title, @NonNull Toolbar toolBar) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.signRule = signRule;
    this.title = title;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent forced to false; the addView call below then does the
    // attaching, and it needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id set to the ID that failed. For example,
    // a missing title skips the tool_bar lookup and reports title.
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.sign_rule;
      TextView signRule = rootView.findViewById(id);
      if (signRule == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      // Casting assumes the inflated root is a RelativeLayout; a different root element raises
      // ClassCastException.
      return new ActivitySignBinding((RelativeLayout) rootView, recycler, signRule, title, toolBar);
    }
    // getResourceName turns the integer ID into a readable name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
